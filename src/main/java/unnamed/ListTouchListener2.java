package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

final class ListTouchListener2 implements View.OnTouchListener {
	private CatalogGridView view;

	ListTouchListener2(CatalogGridView view, CListGridActivity activity) {
		this.view = view;
	}

	/**
	 * Any grid touch hides this activity's menu. Returning false keeps scrolling and taps working.
	 */
	public final boolean onTouch(View touched, MotionEvent event) {
		this.view.activity.menuBar.hide();
		return false;
	}
}
