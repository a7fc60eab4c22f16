/*
 * Any touch on the attached view hides the web activity's menu bar. Returning false lets the view
 * still handle the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebTouchListener implements View.OnTouchListener {

    private WebPageLayout holder = null;

    WebTouchListener(WebPageLayout webPageHolder, WebActivity activity) {
        this.holder = webPageHolder;
    }

    public final boolean onTouch(View v, MotionEvent event) {
    	holder.activity.menuBar.hide();
        return false;
    }
}
