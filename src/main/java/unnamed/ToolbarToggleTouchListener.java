/*
 * Makes a floating view draggable up and down together with the activity's back button, and turns
 * a short press into opening the toolbar. Press, move and release share lastY, downY and the
 * dragging flag through HtmlModeActivity's static accessors, the same fields
 * DragToolbarTouchListener uses.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;

public final class ToolbarToggleTouchListener implements View.OnTouchListener {
    private HtmlModeActivity activity;

    public ToolbarToggleTouchListener(HtmlModeActivity activity) {
        this.activity = activity;
    }// end

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setLastY(activity, ((int) event.getRawY()));
                // downY stays at the press point for the tap test, while lastY follows each move.
                HtmlModeActivity.setDownY(activity, HtmlModeActivity.getLastY(activity));
                HtmlModeActivity.setDragging(activity, true);
                break;
            case MotionEvent.ACTION_UP:
                HtmlModeActivity.setDragging(activity, false);
                // a release close to the press point counts as a tap
                if (Math.abs(HtmlModeActivity.getDownY(activity)
                        - ((int) event.getRawY())) < 5) {
                    // A tap opens the toolbar only when it is not already visible, hiding the back
                    // and toggle buttons; a tap while the toolbar is shown changes nothing.
                    if (HtmlModeActivity.getToolbar(activity)
                            .getVisibility() != View.VISIBLE) {
                        HtmlModeActivity.getToolbar(activity)
                                .setVisibility(View.VISIBLE);
                        HtmlModeActivity.getBackButton(activity)
                                .setVisibility(View.GONE);
                        HtmlModeActivity.getToggleButton(activity
                        ).setVisibility(View.GONE);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (HtmlModeActivity.isDragging(activity)) {
                    // Each step is measured from the previous event, so with lastY 500 and raw 488
                    // both views move up 12 pixels.
                    int deltaY = ((int) event.getRawY())
                            - HtmlModeActivity.getLastY(activity);// 相对移动

                    int toolbar1Left = HtmlModeActivity.getBackButton(activity).getLeft();
                    int left1 = v.getLeft();
                    int top = deltaY + v.getTop();// top往上变小，往下变大
                    int toolbar1Right = HtmlModeActivity.getBackButton(activity).getRight();
                    int right1 = v.getRight();
                    int bottom = deltaY + v.getBottom();

                    // Top and bottom are clamped to 0 and the drag bottom limit with the height
                    // kept, so the view stays within that band.
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (
                            bottom > HtmlModeActivity.getDragBottomLimit(activity)) {
                        bottom = HtmlModeActivity.getDragBottomLimit(activity);
                        top = bottom - v.getHeight();
                    }

                    v.layout(left1, top, right1, bottom);

                    // The back button gets the same vertical bounds but keeps its own left and
                    // right.
                    HtmlModeActivity.getBackButton(activity).layout(toolbar1Left, top, toolbar1Right, bottom);
                    HtmlModeActivity.setLastY(activity, ((int) event.getRawY()));
                }
                break;
        }
        // Always returns false, leaving every event unconsumed.
        return false;
    }// end onTouch
}
