/*
 * Gives a touched view focus on press or release if it lacks it, and returns false so the view
 * still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.main;

public final class FocusOnTouchListener implements View.OnTouchListener {

	public FocusOnTouchListener(main mainActivity) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!view.hasFocus()) {
				view.requestFocus();
			}
			break;
		}

		return false;
	}
}
