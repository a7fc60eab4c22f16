/*
 * Click handler for the ">>" button on a forum row with several actions: it resets the activity's
 * view, then opens a chooser over all of the entry's actions.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class ActionButtonListener
    implements View.OnClickListener
{
    private ForumListAdapter adapter;
    private ListEntry item;

	ActionButtonListener(ForumListAdapter adapter, ListEntry item)
	{
	    this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View paramView)
	{
		CListActivity.resetView(adapter.activity);	

		ActionIntents.showActionChooser(adapter.activity, item.actions);
	}
}
