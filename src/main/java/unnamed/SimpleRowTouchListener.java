/*
 * Highlights a simple-list row while it is pressed and restores its alternating background when
 * the press ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class SimpleRowTouchListener implements View.OnTouchListener{
    private int position;
    SimpleRowTouchListener(SimpleListItemAdapter adapter, int position){
        this.position=position;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
        }
        else if (event.getAction() != MotionEvent.ACTION_MOVE)
        {
          // After any action other than DOWN or MOVE, the color follows the position's parity: 1 %
          // 2 = 1 gives listcolor1, and 2 gives listcolor2.
          if ((this.position % 2) == 1)
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
          else {
              view.setBackgroundColor(view.getResources().getColor(R.color.listcolor2));
          }
        }

        // Returning false lets the row's own click handling still run.
        return false;
	}
}
