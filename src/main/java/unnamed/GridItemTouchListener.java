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
        if (motionEvent.getAction() == 0) {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
        } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 4 || motionEvent.getAction() == 3) {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
        }
        // Returning false keeps click handling working.
        return false;
    }
}
