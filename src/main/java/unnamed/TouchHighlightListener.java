/*
 * Highlights a weibo row while it is pressed. On any action other than DOWN or MOVE, it sets the
 * row back to listcolor1, the fixed background those rows get.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class TouchHighlightListener implements View.OnTouchListener{
    TouchHighlightListener(ListItemAdapter adapter){
    }
	@Override
	public final boolean onTouch(View view, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
        }
        else if (event.getAction() != MotionEvent.ACTION_MOVE)
        {
          view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
        }

        // Returning false keeps the event unconsumed, so clicks on the row still register.
        return false;
	}
}
