/*
 * Shows the pressed background colour on a grid item from touch down until an up, outside or
 * cancel event restores the normal list colour. Moves leave the colour as it is. Returning false
 * lets the view's own click handling still receive the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGridImageTextItem;

public final class GridItemTouchListener implements View.OnTouchListener {
    public GridItemTouchListener(MyGridImageTextItem item) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
        }
        return false;
    }
}
