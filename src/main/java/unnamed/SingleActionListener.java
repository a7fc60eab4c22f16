/*
 * Click handler for the button on a forum row with exactly one action. It resets the view and
 * starts that action. For the removing actions it also drops the entry and installs a new
 * ForumListAdapter.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class SingleActionListener
    implements View.OnClickListener
{
    private ForumListAdapter adapter;
    private ListEntry item;

	SingleActionListener(ForumListAdapter adapter, ListEntry item)
	{
	    this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View paramView)
	{
		CListActivity.resetView(adapter.activity);
		ActionIntents.startAction(adapter.activity, (ActionItem) item.actions.get(0));
    	// The type-4 check here reads the entry's type, while CatalogItemActionClickListener reads
    	// the action's actionType.
    	if ((((ActionItem) item.actions.get(0)).actionId == 402) 
    			|| (item.type == 4 && ((ActionItem) item.actions.get(0)).uiControl == 1))
    		{
              CListActivity.getEntryList(adapter.activity).remove(item);
              adapter.activity.listView.setAdapter(new ForumListAdapter(adapter.activity, adapter.context));
    		}
	}
}
