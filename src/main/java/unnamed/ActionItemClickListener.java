/*
 * Runs a tapped entry's first action, then for some entries removes that entry and rebuilds the
 * list with a new SimpleListItemAdapter.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class ActionItemClickListener implements View.OnClickListener {
	private SimpleListItemAdapter owner;
	private ListEntry item;
	
	ActionItemClickListener(SimpleListItemAdapter owner, ListEntry item)
	{
		this.owner = owner;
		this.item = item;
	}

	public final void onClick(View v) {
		CListFullActivity.onListClick(owner.activity);
		ActionIntents.startAction(owner.activity,
		(ActionItem)item.actions.get(0));
		
		// Removal applies when actionId is 402, or when the entry's type is 4 and actionType is 1;
		// actions must hold at least one element.
		if (((ActionItem)item.actions.get(0)).actionId == 402 || (
		item.type == 4 && ((ActionItem)item.actions.get(0)).actionType == 1))
		{
			CListFullActivity.getListEntries(owner.activity).remove(item);
			owner.activity.listView.setAdapter(new SimpleListItemAdapter(owner.activity, owner.context));
		}
	}
}
