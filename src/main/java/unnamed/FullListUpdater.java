/*
 * Applies a page already stored by FullListLoader to the full-list activity, on the UI thread. It
 * first clears the accumulated rows or strips the previous page's trailing marker. It then appends
 * the page's gallery items or, if there are none, its list entries, and adds a "see more" marker
 * when more pages remain. Finally it adds fixed actions to the result, rebinds the menu and title,
 * and clears the loading flag.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.MyApplication;

import java.util.ArrayList;

final class FullListUpdater implements Runnable {
	private FullListLoader loader;

	FullListUpdater(FullListLoader FullListLoader) {
		this.loader = FullListLoader;
	}

	public final void run() {
		// On a reset both accumulated lists are emptied. Otherwise only the last row is removed
		// when it is the marker, so new rows follow the last real row.
		if(CListFullActivity.isResetList(loader.activity))
		{
			CListFullActivity.getListItems(loader.activity).clear();
			CListFullActivity.getListEntries(loader.activity).clear();
		}
			
		else
		{
			if ((CListFullActivity.getListItems(loader.activity).size() > 0) && (CListFullActivity.getListItems(loader.activity)
					.get(CListFullActivity.getListItems(loader.activity).size() - 1) instanceof SeeMoreItem)) {
				CListFullActivity.getListItems(loader.activity).remove(
						CListFullActivity.getListItems(loader.activity).size() - 1);
			}
			if ((CListFullActivity.getListEntries(loader.activity).size() > 0) && (CListFullActivity.getListEntries(loader.activity)
					.get(CListFullActivity.getListEntries(loader.activity).size() - 1) instanceof HeaderItem)) {
				CListFullActivity.getListEntries(loader.activity).remove(
						CListFullActivity.getListEntries(loader.activity).size() - 1);
			}
		}
		
		// Items take precedence over entries. A page with neither leaves both lists and the
		// adapter unchanged.
		if (loader.activity.result.items.size() > 0) {
			for (GalleryItem galleryitem : (ArrayList<GalleryItem>) loader.activity.result.items) {
				CListFullActivity.getListItems(loader.activity).add(galleryitem);
			}
			// With pageCount 5 and currentPage 2 a see-more row is added; on page 5 none is added.
			if (loader.activity.result.paging.pageCount > loader.activity.currentPage) { 
				CListFullActivity.getListItems(loader.activity)
						.add(new SeeMoreItem(loader.activity
								.getString(com.calnonix.jiuyuan.client1869440.R.string.seemore)));
			}
			// Pages after the first reuse the adapter already on the list and point it at the
			// grown list; the first page installs a new adapter.
			if (loader.activity.currentPage > 1)
				try {
					ListItemAdapter listitemadapter = (ListItemAdapter) loader.activity.listView
							.getAdapter();
					listitemadapter.items = CListFullActivity.getListItems(loader.activity);
					listitemadapter.notifyDataSetChanged();
				} catch (Exception exception) {
					
				}
			else
				loader.activity.listView
						.setAdapter(new ListItemAdapter(
								loader.activity, loader.activity));
		} else if (loader.activity.result.entries.size() > 0) {
			for (ListEntry listentry : (ArrayList<ListEntry>) loader.activity.result.entries) {
				CListFullActivity.getListEntries(loader.activity).add(listentry);
			}
			// The entries branch marks more pages with a HeaderItem, which is the type stripped at
			// the top of the next run.
			if (loader.activity.result.paging.pageCount > loader.activity.currentPage) { 
				CListFullActivity.getListEntries(loader.activity)
						.add(new HeaderItem(loader.activity
								.getString(com.calnonix.jiuyuan.client1869440.R.string.seemore)));
			}
			if (loader.activity.currentPage > 1)
				try {
					SimpleListItemAdapter simplelistitemadapter = (SimpleListItemAdapter) loader.activity.listView
							.getAdapter();
					simplelistitemadapter.items = CListFullActivity.getListEntries(loader.activity);
					simplelistitemadapter.notifyDataSetChanged();
				} catch (Exception exception1) {
					
				}
			else
				loader.activity.listView
						.setAdapter(new SimpleListItemAdapter(
								loader.activity, loader.activity));

		}
		// Type 102 is appended at the end of the result's own action list. When not standalone,
		// type 100 is inserted at the front.
		ActionItem action = new ActionItem();
		action.actionType = 102;
		loader.activity.result.actions.add(action);
		
		if(!MyApplication.standalone)
		{
			action = new ActionItem();
			action.actionType = 100;
			loader.activity.result.actions.add(0,action);
		}
		// Inner mode binds the static menu bar and title of ContentActivityGroup instead of the
		// activity's own views.
		if(!loader.activity.innerMode)
		{
		loader.activity.menuBar.menuList.setAdapter(new ActionAdapter(
				loader.activity, loader.activity,
				loader.activity.result.actions));
		loader.activity.titleText.setText(Html
				.fromHtml(loader.activity.result.title));
		}
		else
		{
		ContentActivityGroup.menuBar.menuList.setAdapter(new ActionAdapter(
				loader.activity, loader.activity,
				loader.activity.result.actions));
		ContentActivityGroup.titleText.setText(Html
				.fromHtml(loader.activity.result.title));
		}
		// Cleared only after the rows, menu and title are all rebuilt.
		loader.activity.loading = false;
	}
}
