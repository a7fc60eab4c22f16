/*
 * Merges a loaded page into the catalog list on the UI thread. It clears the stored lists on
 * reload or trims the previous trailing placeholder, then picks updateMenu or initMenu. It appends
 * the page's items or, when there are none, its entries, and adds a see-more placeholder while
 * pages remain. Finally it installs or refreshes the list adapter and sets the menu bar and title.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

final class ListRefreshTask implements Runnable {
	private LoadListRunnable owner;
	
	ListRefreshTask(LoadListRunnable owner)
	{
		this.owner = owner;
	}
	
	public final void run() {
			
		//本次加载结束
		if (CListActivity.isReload(owner.activity))
		{
			CListActivity.getItemList(owner.activity).clear();
			CListActivity.getEntryList(owner.activity).clear();
		}
		else
		{
			// Dropping the old placeholder keeps it from ending up between pages; a new one is
			// added after the fresh rows when needed.
			if (CListActivity.getItemList(owner.activity).size() > 0 && CListActivity.getItemList(owner.activity).get(CListActivity.getItemList(owner.activity).size() - 1) instanceof SeeMoreItem)
			{
				CListActivity.getItemList(owner.activity).remove(CListActivity.getItemList(owner.activity).size() - 1);
			}
			
			if (CListActivity.getEntryList(owner.activity).size() > 0 && CListActivity.getEntryList(owner.activity).get(CListActivity.getEntryList(owner.activity).size() - 1) instanceof HeaderItem)
			{
				CListActivity.getEntryList(owner.activity).remove(CListActivity.getEntryList(owner.activity).size() - 1);
			}
		}
		
		if (CListActivity.getItemList(owner.activity).size() > 0 || CListActivity.getEntryList(owner.activity).size() > 0)
		{
			CListActivity.updateMenu(owner.activity, owner.activity.pageResult.actions);
		}
		else
		{
			owner.activity.initMenu(owner.activity.pageResult.actions);
		}

		if (owner.activity.pageResult.items.size() > 0)
		{
			for (GalleryItem item : (ArrayList<GalleryItem>) owner.activity.pageResult.items)
			{
				CListActivity.getItemList(owner.activity).add(item);
			}
			
			// Example: pageCount 5 with currentPage 2 appends a SeeMoreItem; on page 5 none is
			// added, so the list ends with real rows.
			if (owner.activity.pageResult.paging.pageCount > owner.activity.currentPage)
			{
				CListActivity.getItemList(owner.activity).add(
				new SeeMoreItem(owner.activity.getString(R.string.seemore)));
			}
			
			// Page 1 gets a new ItemAdapter; later pages reuse the list's adapter, repoint it at
			// the grown list and notify it, and a failed cast there leaves the list as it was.
			if (owner.activity.currentPage > 1)
			{
				try
				{
					ItemAdapter adapter = (ItemAdapter)owner.activity.listView.getAdapter();
					adapter.items = CListActivity.getItemList(owner.activity);
					adapter.notifyDataSetChanged();
				}
				catch (Exception ex)
				{
					;
				}
			}
			else
			{
				ItemAdapter mainListAdapter = new ItemAdapter(owner.activity, owner.activity);
				owner.activity.listView.setAdapter(mainListAdapter);
				mainListAdapter.notifyDataSetChanged();
			}
		}
		else if (owner.activity.pageResult.entries.size() > 0)
		{
			for (ListEntry item : (ArrayList<ListEntry>) owner.activity.pageResult.entries)
			{
				CListActivity.getEntryList(owner.activity).add(item);
			}
			
			// Entries use a HeaderItem with the same see-more text as their placeholder.
			if (owner.activity.pageResult.paging.pageCount > owner.activity.currentPage)
			{
				CListActivity.getEntryList(owner.activity).add(
				new HeaderItem(owner.activity.getString(R.string.seemore)));
			}
			
			if (owner.activity.currentPage > 1)
			{
				try
				{
					ForumListAdapter adapter = (ForumListAdapter)owner.activity.listView.getAdapter();
					adapter.items = CListActivity.getEntryList(owner.activity);
					adapter.notifyDataSetChanged();
				}
				catch (Exception ex)
				{
					;
				}
			}
			else
			{
				ForumListAdapter forumListAdapter = new ForumListAdapter(owner.activity, owner.activity);
				owner.activity.listView.setAdapter(forumListAdapter);
			}
		}
		
		// Inner mode targets ContentActivityGroup's static menu bar and title; the title is parsed
		// as HTML either way.
		if (!CListActivity.isInnerMode(owner.activity))
		{
			owner.activity.menuBar.setlistAdapter(owner.activity, owner.activity.pageResult.actions);
			owner.activity.titleText.setText(Html.fromHtml(owner.activity.pageResult.title));
		}
		else
		{
			ContentActivityGroup.menuBar.setlistAdapter(owner.activity, owner.activity.pageResult.actions);
			ContentActivityGroup.titleText.setText(Html.fromHtml(owner.activity.pageResult.title));
		}
		
		// Cleared only after the adapter and title reflect the new page.
		owner.activity.loading = false;
	}
}
