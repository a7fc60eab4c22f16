/*
 * Tracks horizontal swipes on a content view to decide whether the outer layouts may take touches.
 * Any touch first hides the menu bar and toolbar and shows the menu and go-back buttons. A press
 * stores the x position in lastX, and each move compares the current x against it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class SwipeTouchListener implements View.OnTouchListener {
    private ContentShowLayout pThis;

    SwipeTouchListener(ContentShowLayout pThis, ContentShowActivity activity) {
        this.pThis = pThis;
    }

    @Override
    public final boolean onTouch(View buttomview, MotionEvent event) {

        ContentActivityGroup.menuBar.hide();
        ContentShowActivity.getToolbar(pThis.activity)
                .setVisibility(View.GONE);
        ContentShowActivity.getMenuButton(pThis.activity).setVisibility(View.VISIBLE);
        ContentShowActivity.getGoBackButton(pThis.activity).setVisibility(View.VISIBLE);
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                pThis.lastX = event.getX();

                if (!buttomview.hasFocus()) {
                    buttomview.requestFocus();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!buttomview.hasFocus()) {
                    buttomview.requestFocus();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // lastY holds an x coordinate here. With lastX 100, current x 140 and scroll 0,
                // the difference is -40 and touches are enabled; any scroll offset or a leftward
                // move disables them.
                pThis.lastY = event.getX();

                // only a rightward swipe at the left edge lets the outer views take the touch
                if (buttomview.getScrollX() == 0
                        && (pThis.lastX - pThis.lastY) < 0) {
                    ContentActivityGroup.contentLayout
                            .setTouchable(true);
                    pThis.activity.mainview.setTouchable(true);
                } else {
                    ContentActivityGroup.contentLayout
                            .setTouchable(false);
                    pThis.activity.mainview.setTouchable(false);
                }
                break;
        }

        return false;
    }// emd onTouch

}
