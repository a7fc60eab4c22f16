/*
 * Menu button of the catalog grid screen; each tap calls toggle on the menu bar of the activity
 * reached through the grid view.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

final class CatalogGridMenuClickListener implements View.OnClickListener {
	private CatalogGridView view;

	CatalogGridMenuClickListener(CatalogGridView view, CListGridActivity activity) {
		this.view = view;
	}

	/**
	 * Toggles this activity's own menu bar, not the static ContentActivityGroup one.
	 */
	public final void onClick(View clicked) {
		this.view.activity.menuBar.toggle();
	}
}
