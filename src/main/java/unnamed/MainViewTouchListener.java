/*
 * Touch handler for the content WebView. Any touch first hides the menu bar and toolbar and shows
 * the menu and back buttons. It records the x position where a press begins, and on each move it
 * decides whether the sliding main view may take the gesture. It returns false so the WebView
 * still scrolls and handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class MainViewTouchListener implements View.OnTouchListener {
    private ContentShowLayout holder;
    MainViewTouchListener(ContentShowLayout contentShowActivity, ContentShowActivity a) {
        holder = contentShowActivity;
    }

    @Override
    public final boolean onTouch(android.view.View v, MotionEvent event) {
       
        holder.activity.menuBar.hide();
        
        {
            ContentShowActivity.getToolbar(holder.activity).setVisibility(View.GONE);
            ContentShowActivity.getMenuButton(holder.activity).setVisibility(View.VISIBLE);
            ContentShowActivity.getGoBackButton(holder.activity).setVisibility(View.VISIBLE);
        }
        int i = event.getAction();

        switch (i) {
            case MotionEvent.ACTION_DOWN:
                holder.lastX = event.getX();
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            case MotionEvent.ACTION_MOVE:
            	// With a press at x 100 and a move to x 150, 100 - 150 is -50, so at scroll 0 the
            	// main view becomes touchable; a move to x 80 gives 20 and keeps it disabled.
            	holder.lastY = event.getX();
                // Let the main view take the swipe only when scrolled to the left edge and moving right
                if(v.getScrollX() == 0 && holder.lastX - holder.lastY < 0)
                {
                	holder.activity.mainview.setTouchable(true);
                	break;
                }
                else
                {
                	holder.activity.mainview.setTouchable(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
            default:
                break;
        }
        return false;
    }
}
