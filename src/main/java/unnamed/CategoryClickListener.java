/*
 * Row click handler for forum category entries. It resets the view, points the activity's source
 * id at the tapped category, rewinds to page 1, flags a reload, then runs the load task on a new
 * thread.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CategoryClickListener
    implements View.OnClickListener
{
    private ForumListAdapter adapter;
    private ListEntry item;

	CategoryClickListener(ForumListAdapter adapter, ListEntry item)
	{
	    this.adapter = adapter;
		this.item = item;
	}
	
	public void onClick(View v)
	{

		CListActivity.resetView(adapter.activity);
		adapter.activity.currentPage = 1; 
		adapter.activity.actionItem.sourceId = item.categoryId;
		CListActivity.setReload(adapter.activity, true);
		CListActivity.reloadPage(adapter.activity);
		new Thread(CListActivity.getLoadTask(adapter.activity)).start();
	}
}
