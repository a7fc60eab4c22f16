/*
 * Gesture callbacks for LayoutRelative that report a nearly horizontal rightward drag as handled.
 * onDown marks the layout as scrolling when both slideEnabled and touchEnabled are set. onScroll
 * returns true only under those same flags.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calnonix.jiuyuan.client1869440.component.LayoutRelative;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private LayoutRelative layout;

    public SwipeGestureListener(LayoutRelative relative) {
        this.layout = relative;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        if (this.layout.slideEnabled && this.layout.touchEnabled) {
            LayoutRelative.setScrolling(this.layout, true);
        }
        return super.onDown(event);
    }

    @Override
    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        if (event1 != null && event2 != null) {
            if (this.layout.slideEnabled && this.layout.touchEnabled) {
                if (LayoutRelative.isScrolling(this.layout) || LayoutRelative.getScrollListener(this.layout) == null) {
                    // Returns true when the drag ends to the right of where it began, with less
                    // than 6 px of vertical drift. From (100, 200) to (150, 203) the differences
                    // are -50 and 3, so it returns true. Both branches apply the same test.
                    if (event1.getX() - event2.getX() < 0.0F && Math.abs(event1.getY() - event2.getY()) < 6.0F) {
                        return true;
                    }
                } else {
                    LayoutRelative.getScrollListener(this.layout);
                    if (event1.getX() - event2.getX() < 0.0F && Math.abs(event1.getY() - event2.getY()) < 6.0F) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
