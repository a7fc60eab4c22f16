/*
 * The listener is called for every event of a gesture, down, move and up alike, so hide runs
 * several times per touch. Only the view is kept from the constructor.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

final class WeiboDetailTitleTouchListener implements View.OnTouchListener {

    private WeiboDetailView view = null;

    WeiboDetailTitleTouchListener(WeiboDetailView weiboDetailView, WeiboDetailPageActivity activity) {
        this.view = weiboDetailView;
    }

    /**
     * Any touch on the title bar hides the menu. Returning false leaves the event to the bar's own
     * handling.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        this.view.activity.menuBar.hide();
        return false;
    }
}
