/*
 * Back button of the catalog grid screen. It reaches the activity through the grid view it was
 * built with and finishes it.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

final class CatalogGridBackClickListener implements View.OnClickListener {
	private CatalogGridView gridView;

	CatalogGridBackClickListener(CatalogGridView view, CListGridActivity activity) {
		this.gridView = view;
	}

	/**
	 * Back closes only this activity. The constructor's activity argument is unused.
	 */
	public final void onClick(View view) {
		this.gridView.activity.finish();
	}
}
