/*
 * Tap handler for a gallery cell. It picks the item's action flagged selected, or the first action
 * if none is, prepares the grid activity and starts that action.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

/**
 * Runs one of a gallery item's actions when its cell is tapped. Items with null or empty actions
 * ignore the tap.
 */
final class CatalogGridItemClickListener implements View.OnClickListener {
	private GalleryItem item;
	private ItemGridAdapter adapter;

	CatalogGridItemClickListener(ItemGridAdapter adapter, GalleryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		if ((this.item.actions != null) && (this.item.actions.size() > 0)) {
			// prefer the action flagged as default, otherwise the first one
			ActionItem menu = (ActionItem) this.item.actions.get(0);
			// The loop stops at the first selected action, so with actions A, B (selected) and C
			// (selected), B runs.
			for (int i = 0; i < this.item.actions.size(); i++)
				if (((ActionItem) this.item.actions.get(i)).selected) {
					menu = (ActionItem) this.item.actions.get(i);
					break;
				}
			if (menu != null) {

				// prepareForAction runs before the action is started.
				CListGridActivity.prepareForAction(this.adapter.activity);
				ActionIntents.startAction(this.adapter.activity, menu);

			}
		}
	}
}
