/*
 * Lets a floating view be dragged vertically and treats a short press as a tap. Press, move and
 * release share the activity's lastY, downY and dragging state through HtmlModeActivity's static
 * accessors. Each move shifts this view and the toggle button by the same step, within the band
 * from 0 to the drag bottom limit. A tap goes back in the web view or, with no history, asks to
 * exit.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class DragToolbarTouchListener implements View.OnTouchListener {
    /**
     * Package-private so DragExitConfirmListener can set the result on it.
     */
    final HtmlModeActivity activity;

    public DragToolbarTouchListener(HtmlModeActivity activity) {
        this.activity = activity;
    }// end

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setLastY(activity, ((int) event.getRawY()));
                // downY keeps the press point for the tap test on release, while lastY advances
                // with every move.
                HtmlModeActivity.setDownY(activity, HtmlModeActivity.getLastY(activity));
                HtmlModeActivity.setDragging(activity, true);
                break;
            case MotionEvent.ACTION_UP:
                HtmlModeActivity.setDragging(activity, false);
                // a release close to the press point counts as a tap
                if (Math.abs(HtmlModeActivity.getDownY(activity)
                        - ((int) event.getRawY())) < 5) {
                    if (activity.webView.canGoBack()) {
                        activity.webView.goBack();
                        return true;
                    } else {
                        new AlertDialog.Builder(activity)
                                .setIcon(R.drawable.icon32x32)
                                .setTitle(R.string.prompt)
                                .setMessage(R.string.warnstring5)
                                .setPositiveButton(R.string.ensure, new DragExitConfirmListener(this))
                                .setNegativeButton(R.string.cancel, new NoOpDialogListener())
                                .show();
                        return false;
                    }

                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (HtmlModeActivity.isDragging(activity)) {
                    // Measured from the previous event rather than the press, so each move adds
                    // only its own step; for example, lastY 300 and raw 310 move both views down
                    // 10 pixels.
                    int deltaY = ((int) event.getRawY())
                            - HtmlModeActivity.getLastY(activity);// 相对移动

                    int left1 = v.getLeft();
                    int left2 = HtmlModeActivity.getToggleButton(activity
                    ).getLeft();
                    int top = deltaY + v.getTop();// top往上变小，往下变大
                    int right1 = v.getRight();
                    int right2 = HtmlModeActivity.getToggleButton(activity
                    ).getRight();
                    int bottom = deltaY + v.getBottom();

                    // Clamping keeps the height: a top of -4 becomes 0, and the bottom becomes the
                    // view's height.
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (
                            bottom > HtmlModeActivity.getDragBottomLimit(activity)) {
                        bottom = HtmlModeActivity.getDragBottomLimit(activity);
                        top = bottom - v.getHeight();
                    }

                    // The toggle button takes the same top and bottom as this view, so the two
                    // move as one, each keeping its own horizontal bounds.
                    v.layout(left1, top, right1, bottom);
                    HtmlModeActivity.getToggleButton(activity
                    ).layout(left2, top, right2, bottom);

                    HtmlModeActivity.setLastY(activity, ((int) event.getRawY()));
                }
                break;
        }
        // Every path except a tap that went back returns false, leaving the event unconsumed.
        return false;
    }// end onTouch

}
