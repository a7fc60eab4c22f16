/*
 * Follows the same pattern as the title-bar listener, but for the content area. hide runs for
 * every event of a gesture, and only the view is kept from the constructor.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

final class WeiboDetailTouchListener implements View.OnTouchListener {

    private WeiboDetailView view = null;

    WeiboDetailTouchListener(WeiboDetailView weiboDetailView, WeiboDetailPageActivity activity) {
        this.view = weiboDetailView;
    }

    /**
     * Any touch on the content hides the menu. Returning false lets scrolling and clicks in the
     * content work as before.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        this.view.activity.menuBar.hide();
        return false;
    }
}
