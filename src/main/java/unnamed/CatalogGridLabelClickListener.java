/*
 * Tap handler for a label in the grid screen's label list. It prepares the activity, makes the
 * label its current action item and reloads the grid for it.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;

final class CatalogGridLabelClickListener implements View.OnClickListener {
	private LabelListAdapter adapter;
	private ActionItem label;

	CatalogGridLabelClickListener(LabelListAdapter adapter, ActionItem label) {
		this.adapter = adapter;
		this.label = label;
	}

	public void onClick(View view) {
		CListGridActivity.prepareForAction(adapter.activity);
		// The tapped label becomes the current action before reloading, so the reload reads this
		// label.
		adapter.activity.actionItem = label;
		CListGridActivity.reloadLabel(adapter.activity, adapter.context);
	}

}
