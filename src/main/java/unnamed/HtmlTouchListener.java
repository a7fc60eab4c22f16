/*
 * Touch handler for the HTML view that swaps the toggle button for the toolbar and back button,
 * then makes the touched view take focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;

public final class HtmlTouchListener implements View.OnTouchListener {
	private HtmlModeActivity activity;
	
	public HtmlTouchListener(HtmlModeActivity a) {
		activity = a;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The swap runs only while options are enabled and the toggle button is showing, so later
		// touches leave the toolbar as it is.
		if (activity.options.enabled == true && HtmlModeActivity.getToggleButton(activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getToggleButton(activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbar(activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getBackButton(activity).setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		// Returning false leaves the event for the view's own touch handling.
		return false;
	}
}
