/*
 * Drags a view and the activity's menu button up and down together. A press records lastY and sets
 * the dragging flag, and a release clears it. Each move takes the step from lastY, clamps the new
 * position to the range from 0 to the drag bottom limit, and lays out both views at the new top
 * and bottom.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class DragTouchListener implements View.OnTouchListener {
    private ContentShowLayout pThis;

    /**
     * The activity argument is unused; the activity is read through pThis.
     */
    DragTouchListener(ContentShowLayout pThis, ContentShowActivity activity) {
        this.pThis = pThis;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean returnvalue = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ContentShowActivity.setLastY(pThis.activity, (int) event.getRawY());
                ContentShowActivity.setDragging(pThis.activity, true);
                break;
            case MotionEvent.ACTION_UP:
                ContentShowActivity.setDragging(pThis.activity, false);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = ((int) event.getRawY()) - ContentShowActivity.getLastY(pThis.activity);// 相对移动

                int left1 = v.getLeft();
                int left2 = ContentShowActivity.getMenuButton(pThis.activity).getLeft();
                int top = deltaY + v.getTop();// top往上变小，往下变大
                int right1 = v.getRight();
                int right2 = ContentShowActivity.getMenuButton(pThis.activity).getRight();
                int bottom = deltaY + v.getBottom();

                if (ContentShowActivity.isDragging(pThis.activity)) {
                    // Steps of 5 pixels or less are ignored and lastY is not advanced, so small
                    // moves add up until they pass the threshold: from lastY 200, raw 203 is
                    // skipped, and raw 207 then moves 7.
                    if ((Math.abs(top - v.getTop()) > 5 || Math
                            .abs(bottom - v.getBottom()) > 5)) {

                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        if (
                                bottom > ContentShowActivity.getDragBottomLimit(pThis.activity)) {
                            bottom = ContentShowActivity.getDragBottomLimit(pThis.activity);
                            top = bottom - v.getHeight();
                        }

                        // The menu button follows with the same top and bottom but keeps its own
                        // left and right.
                        v.layout(left1, top, right1, bottom);

                        ContentShowActivity.getMenuButton(pThis.activity)
                                .layout(left2, top, right2, bottom);

                        ContentShowActivity.setLastY(pThis.activity, (int) event.getRawY());
                        // Only a move that relaid the views consumes the event; down and up return
                        // false.
                        returnvalue = true;
                    }
                }
                break;
        }

        return returnvalue;

    }// end onTouch
}
