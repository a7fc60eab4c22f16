/*
 * Gives a standard row a press color while it is touched and restores its alternating background
 * afterwards.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class RowTouchListener implements View.OnTouchListener{
    private int position;
    RowTouchListener(ListItemAdapter adapter, int position){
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
          // Any action other than DOWN and MOVE, such as UP or CANCEL, restores the color the
          // adapter chose: listcolor1 for odd positions, listcolor2 for even ones.
          if ((this.position % 2) == 1)
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
          else {
              view.setBackgroundColor(view.getResources().getColor(R.color.listcolor2));
          }
        }

        // Returning false leaves the event unconsumed, so the row's click listener still fires.
        return false;
	}
}
