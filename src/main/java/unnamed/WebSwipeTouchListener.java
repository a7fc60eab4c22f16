/*
 * Watches touches on the web view. Every touch hides the menu bar and toolbar and shows the menu
 * and back buttons. Horizontal movement then decides whether the enclosing main view may take the
 * gesture. Returning false leaves the event to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class WebSwipeTouchListener implements View.OnTouchListener {

    private WebPageLayout holder = null;

    WebSwipeTouchListener(WebPageLayout webPageHolder, WebActivity activity) {
        this.holder = webPageHolder;
    }

    public final boolean onTouch(View v, MotionEvent event) {
    	holder.activity.menuBar.hide();
    	WebActivity.getToolbar(holder.activity).setVisibility(View.GONE);
    	WebActivity.getMenuButton(holder.activity).setVisibility(View.VISIBLE);
    	WebActivity.getGoBackButton(holder.activity).setVisibility(View.VISIBLE);
        switch (event.getAction()) {
            // 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            case 0:
            	// The down x is kept on the shared holder so that later move events can compare
            	// against it.
            	holder.touchDownX = event.getX();
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            case 1:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            case 2:
            	holder.touchMoveX = event.getX();
                // the page may only be swiped away when scrolled fully left and moving right
                if (v.getScrollX() != 0 || holder.touchDownX - holder.touchMoveX >= 0.0f) {
                    holder.activity.mainview.setTouchable(false);
                    break;
                }
                holder.activity.mainview.setTouchable(true);
                break;
        }
        return false;
    }
}
