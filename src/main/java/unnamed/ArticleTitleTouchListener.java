/*
 * Touch listener on an article's title bar. Any touch hides the activity's menu bar, and returning
 * false leaves the touch to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class ArticleTitleTouchListener implements View.OnTouchListener {
    private ContentShowLayout holder;

    ArticleTitleTouchListener(ContentShowLayout contentShowActivity, ContentShowActivity a) {
        holder = contentShowActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        holder.activity.menuBar.hide();
        return false;
    }
}
