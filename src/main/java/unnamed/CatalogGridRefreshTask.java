/*
 * UI-side half of a grid page load. It reads the page data the load task left on the activity and
 * merges its gallery items or list entries into the activity's accumulated lists. It then points
 * the grid at those lists and updates the menu and title, on either the activity or the enclosing
 * ContentActivityGroup. Because it ends by clearing the loading flag and dismissing the progress
 * dialog, it must run only after the page has been fetched.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

import java.util.ArrayList;

/**
 * Runnable run on the UI once a page has loaded. It merges the page into the activity's
 * accumulated lists, then refreshes the adapter, menu and title.
 */
final class CatalogGridRefreshTask implements Runnable {

	private LoadTask holder;
	CatalogGridRefreshTask(LoadTask task){
		holder=task;
	}
	@Override
	public final void run() {

		// On a refresh the accumulated lists are emptied first, so the new page replaces them
		// rather than appending to them.
		if (CListGridActivity.isResetList(holder.activity)) {
			// Clearing both lists keeps a refresh from mixing old gallery items with new list
			// entries, or the reverse.
			CListGridActivity.getGalleryItems(holder.activity).clear();
			CListGridActivity.getListEntries(holder.activity).clear();
		}
		// If the lists still hold items, this is a later page and the menu items are updated
		// rather than rebuilt.
		if(CListGridActivity.getGalleryItems(holder.activity).size()>0 || CListGridActivity.getListEntries(holder.activity).size()>0)
			CListGridActivity.updateMenuItems(holder.activity, holder.activity.pageData.actions);
		else
			holder.activity.initMenuItems(holder.activity.pageData.actions);
		// Gallery items take precedence; list entries are used only when the page has no gallery
		// items.
		if (holder.activity.pageData.items.size() > 0) {
			// Items are appended in page order, so 20 accumulated items plus a page of 10 leave 30
			// in the list.
			for (GalleryItem item : (ArrayList<GalleryItem>) holder.activity.pageData.items)
			CListGridActivity.getGalleryItems(holder.activity).add(item);
			// Pages after the first keep the existing adapter and point it at the accumulated
			// list; page 1 gets a new adapter.
			if (holder.activity.currentPage > 1){
				try{
				ItemGridAdapter adapter = (ItemGridAdapter)holder.activity.gridView.getAdapter();
				adapter.items = CListGridActivity.getGalleryItems(holder.activity);
				adapter.notifyDataSetChanged();
				}catch(Exception e){}
			}else
			
				holder.activity.gridView.setAdapter(new ItemGridAdapter(holder.activity, holder.activity));
		} else if (holder.activity.pageData.entries.size() > 0) {
			for (ListEntry entry : (ArrayList<ListEntry>) holder.activity.pageData.entries)
			CListGridActivity.getListEntries(holder.activity).add(entry);
			if (holder.activity.currentPage > 1){
				try{
					ProductGridAdapter adapter = (ProductGridAdapter)holder.activity.gridView.getAdapter();
					adapter.items = CListGridActivity.getListEntries(holder.activity);
					adapter.notifyDataSetChanged();
					}catch(Exception e){}
			}else
				holder.activity.gridView.setAdapter(new ProductGridAdapter(holder.activity, holder.activity));
		}
		// Outside inner mode the activity's own menu bar and title are updated, with the title's
		// HTML rendered through Html.fromHtml.
		if (!holder.activity.innerMode) {
			holder.activity.menuBar
					.setlistAdapter(holder.activity, holder.activity.pageData.actions);
			holder.activity.titleText.setText(Html
					.fromHtml(holder.activity.pageData.title));
		} else {// 内嵌在ContentActivityGroup中时更新分组的菜单和标题
			ContentActivityGroup.menuBar.setlistAdapter(holder.activity,
					holder.activity.pageData.actions);
			ContentActivityGroup.titleText.setText(Html
					.fromHtml(holder.activity.pageData.title));
		}	
		// The loading flag is cleared only after all views are updated.
		holder.activity.loading = false;
		// Dismissing only here, after the views are filled, keeps the spinner up until the new
		// page is in place.
		holder.activity.progressDialog.dismiss();
	}
	
}
