/*
 * Click handler for a label row. It makes the row's ActionItem the activity's current action, then
 * resets the list and reloads it for that item.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CatalogLabelClickListener implements View.OnClickListener
{
	private LabelAdapter adapter;
	private ActionItem item;
	
	 CatalogLabelClickListener(LabelAdapter a,ActionItem i)
	 {
		 adapter = a;
		 item = i;
	 }

	public final void onClick(View view)
	{
		adapter.activity.actionItem = item;
		CListActivity.resetList(adapter.activity, adapter.context);
		CListActivity.reload(adapter.activity);
	}
}
