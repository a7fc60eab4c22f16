/*
 * Merges a loaded page into the gallery on the UI thread. A reload clears both stored lists, while
 * a later page first drops a trailing SeeMoreItem or HeaderItem. The page's gallery items are
 * appended, or its list entries when it has no items. Page 1 gets a new adapter, while later pages
 * repoint the existing one and notify it. The menu bar and HTML title are then set from the page
 * result and loading is cleared.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

import java.util.ArrayList;

final class GalleryRefreshTask implements Runnable {
	private GalleryLoadTask owner;

	GalleryRefreshTask(GalleryLoadTask owner) {
		this.owner = owner;
	}

	public final void run() {
		// 本次加载结束
		if (CListGalleryActivity.isReload(owner.activity)) {
			CListGalleryActivity.getItemList(owner.activity).clear();
			CListGalleryActivity.getEntryList(owner.activity).clear();
		} else {
			// Only the last element is checked, and only in a non-empty list, so at most one
			// placeholder is removed per list.
			if (CListGalleryActivity.getItemList(owner.activity).size() > 0
					&& CListGalleryActivity.getItemList(owner.activity).get(
							CListGalleryActivity.getItemList(owner.activity).size() - 1) instanceof SeeMoreItem) {
				CListGalleryActivity.getItemList(owner.activity).remove(CListGalleryActivity.getItemList(owner.activity).size() - 1);
			}

			if (CListGalleryActivity.getEntryList(owner.activity).size() > 0
					&& CListGalleryActivity.getEntryList(owner.activity).get(
							CListGalleryActivity.getEntryList(owner.activity).size() - 1) instanceof HeaderItem) {
				CListGalleryActivity.getEntryList(owner.activity).remove(CListGalleryActivity.getEntryList(owner.activity).size() - 1);
			}
		}

		// Tested after clearing or trimming: a screen that still holds content gets updateMenu, an
		// empty one gets initMenu.
		if (CListGalleryActivity.getItemList(owner.activity).size() > 0 || CListGalleryActivity.getEntryList(owner.activity).size() > 0) {
			CListGalleryActivity.updateMenu(owner.activity,
					owner.activity.pageResult.actions);
		} else {
			owner.activity.initMenu(owner.activity.pageResult.actions);
		}

		// 图库类型资源
		if (owner.activity.pageResult.items.size() > 0) {
			for (GalleryItem item : (ArrayList<GalleryItem>) owner.activity.pageResult.items) {
				CListGalleryActivity.getItemList(owner.activity).add(item);
			}

			int displayItemCount = owner.activity.pageResult.paging.pageCount;
			int currentCount = owner.activity.currentPage;

			// Example: currentPage 1 installs a new GalleryAdapter; currentPage 3 takes the
			// gallery's current adapter, swaps in the grown list and calls notifyDataSetChanged,
			// and a failed cast there leaves the gallery unchanged.
			if (owner.activity.currentPage > 1) {
				try {
					GalleryAdapter photoListAdapter = (GalleryAdapter) CListGalleryActivity.getGallery(owner.activity)
							.getAdapter();
					photoListAdapter.items = CListGalleryActivity.getItemList(owner.activity);
					photoListAdapter.notifyDataSetChanged();
				} catch (Exception ex) {
				}
			} else {
				GalleryAdapter mainListAdapter = new GalleryAdapter(owner.activity, owner.activity);
				CListGalleryActivity.getGallery(owner.activity).setAdapter(mainListAdapter);
			}
			// 列表类型资源
		} else if (owner.activity.pageResult.entries.size() > 0) {
			for (ListEntry item : (ArrayList<ListEntry>) owner.activity.pageResult.entries) {
				CListGalleryActivity.getEntryList(owner.activity).add(item);
			}

			int displayItemCount = owner.activity.pageResult.paging.pageCount;
			int currentCount = owner.activity.currentPage;

			if (owner.activity.currentPage > 1) {
				try {
					GalleryImageAdapter imageListAdapter = (GalleryImageAdapter) CListGalleryActivity.getGallery(owner.activity)
							.getAdapter();
					imageListAdapter.items = CListGalleryActivity.getEntryList(owner.activity);
					imageListAdapter.notifyDataSetChanged();
				} catch (Exception ex) {
				}
			} else {
				GalleryImageAdapter imageListAdapter = new GalleryImageAdapter(
						owner.activity, owner.activity);
				CListGalleryActivity.getGallery(owner.activity).setAdapter(imageListAdapter);
			}
		}

		// Inner mode writes to ContentActivityGroup's static menu bar and title instead of the
		// activity's own.
		if (!owner.activity.innerMode) {
			owner.activity.menuBar.setlistAdapter(owner.activity,
					owner.activity.pageResult.actions);
			owner.activity.titleText.setText(Html.fromHtml(owner.activity.pageResult.title));
		} else {
			ContentActivityGroup.menuBar.setlistAdapter(owner.activity,
					owner.activity.pageResult.actions);
			ContentActivityGroup.titleText.setText(Html.fromHtml(owner.activity.pageResult.title));
		}

		// Cleared last, once the views show the new page.
		owner.activity.loading = false;
	}
}
