/*
 * Shows the pressed color while a finger is down and restores the normal list color on any later
 * event except a move; returning false leaves click handling to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;

final class PressTouchListener implements View.OnTouchListener {

	PressTouchListener(ShopGridAdapter adapter) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {					
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackgroundColor(v.getResources().getColor(R.color.listcolor_press));
		}else if (event.getAction() != MotionEvent.ACTION_MOVE){
			v.setBackgroundColor(v.getResources().getColor(R.color.listcolor1));
		}
		return false;
	}

}
