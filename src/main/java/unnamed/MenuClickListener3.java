package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

final class MenuClickListener3 implements View.OnClickListener {
	private CatalogGridView view;

	MenuClickListener3(CatalogGridView view, CListGridActivity activity) {
		this.view = view;
	}

	/**
	 * Toggles this activity's own menu bar, not the static ContentActivityGroup one.
	 */
	public final void onClick(View clicked) {
		this.view.activity.menuBar.toggle();
	}
}
