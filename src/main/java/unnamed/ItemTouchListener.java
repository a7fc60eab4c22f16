/*
 * Gives a person-list row a pressed colour while it is touched: a press sets listcolor_press, a
 * move leaves it, and any other action restores listcolor1.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class ItemTouchListener implements View.OnTouchListener {
    ItemTouchListener(PersonDetailAdapter adapter) {
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
        } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
        }

        // Returning false leaves the event unconsumed, so the row's click listener still fires.
        return false;
    }
}
