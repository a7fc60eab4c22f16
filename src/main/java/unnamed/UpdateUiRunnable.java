/*
 * Applies a successfully loaded page to a CListGridImgTxtActivity on the UI thread, after
 * LoadDataRunnable posts it. It clears or trims the shared gallery and entry lists, then sets up
 * the labels. It appends the page's gallery items, or its entries when there are no gallery items,
 * and swaps or refreshes the grid adapter. It then always sets the menu bar and title, clears
 * isLoading and dismisses the progress dialog.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

import java.util.Iterator;

final class UpdateUiRunnable implements Runnable {
	private LoadDataRunnable loader;

	UpdateUiRunnable(LoadDataRunnable loader) {
		this.loader = loader;
	}

	public final void run() {
		// On reset both lists are emptied, so the labels are built fresh below and the page's
		// items start a new grid.
		if (CListGridImgTxtActivity.isResetList(this.loader.activity)) {
			CListGridImgTxtActivity.getGalleryItems(this.loader.activity).clear();
			CListGridImgTxtActivity.getListEntries(this.loader.activity).clear();
		} else {
			// drop the footer items left over from the previous page
			if (CListGridImgTxtActivity.getGalleryItems(this.loader.activity).size() > 0
					&& CListGridImgTxtActivity.getGalleryItems(this.loader.activity)
							.get(
									CListGridImgTxtActivity
											.getGalleryItems(this.loader.activity).size() - 1) instanceof SeeMoreItem) {
				CListGridImgTxtActivity.getGalleryItems(this.loader.activity).remove(
						CListGridImgTxtActivity.getGalleryItems(loader.activity)
								.size() - 1);
			}
			if (CListGridImgTxtActivity.getListEntries(this.loader.activity)
					.size() > 0
					&& CListGridImgTxtActivity.getListEntries(this.loader.activity)
							.get(
									CListGridImgTxtActivity
											.getListEntries(this.loader.activity).size() - 1) instanceof HeaderItem) {
				CListGridImgTxtActivity.getListEntries(this.loader.activity).remove(
						CListGridImgTxtActivity.getListEntries(this.loader.activity)
								.size() - 1);
			}
		}
		// Labels are chosen before the new items are added. When both lists are empty, as after a
		// reset or on a first load, initLabels builds them; otherwise updateLabels changes the
		// existing ones.
		if ((CListGridImgTxtActivity.getGalleryItems(this.loader.activity).size() > 0)
				|| (CListGridImgTxtActivity.getListEntries(this.loader.activity).size() > 0))
			CListGridImgTxtActivity.updateLabels(this.loader.activity,
					this.loader.activity.pageData.actions);
		else {
			this.loader.activity
					.initLabels(this.loader.activity.pageData.actions);
		}
		this.loader.activity.onLowMemory();
		// Gallery items take precedence, and entries are used only when the page has no gallery
		// items.
		if (this.loader.activity.pageData.items.size() > 0) {
			Iterator galleryIterator = this.loader.activity.pageData.items
					.iterator();
			while (galleryIterator.hasNext()) {
				GalleryItem galleryItem = (GalleryItem) galleryIterator.next();
				CListGridImgTxtActivity.getGalleryItems(this.loader.activity).add(
						galleryItem);
			}
			// On page 2 or later, the existing ShopGridAdapter is given the whole accumulated list
			// and notified. A failed cast or a null adapter is ignored, which leaves the grid as
			// it was. Page 1 gets a new adapter.
			if (this.loader.activity.pageIndex > 1) {
				try {
					ShopGridAdapter galleryAdapter = (ShopGridAdapter) this.loader.activity.gridView
							.getAdapter();
					galleryAdapter.items = CListGridImgTxtActivity
							.getGalleryItems(this.loader.activity);
					galleryAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				this.loader.activity.gridView
						.setAdapter(new ShopGridAdapter(
								this.loader.activity,
								this.loader.activity));
			}
		} else if (this.loader.activity.pageData.entries.size() > 0) {
			Iterator entryIterator = this.loader.activity.pageData.entries
					.iterator();
			while (entryIterator.hasNext()) {
				ListEntry entry = (ListEntry) entryIterator.next();
				CListGridImgTxtActivity.getListEntries(this.loader.activity).add(
						entry);
			}
			// The same choice is made for entries, with GridImageAdapter.
			if (this.loader.activity.pageIndex > 1)
				try {
					GridImageAdapter entryAdapter = (GridImageAdapter) this.loader.activity.gridView
							.getAdapter();
					entryAdapter.items = CListGridImgTxtActivity
							.getListEntries(this.loader.activity);
					entryAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			else {
				this.loader.activity.gridView
						.setAdapter(new GridImageAdapter(
								this.loader.activity,
								this.loader.activity));
			}
		}
		// Unlike RefreshAdapterRunnable, this always replaces the menu bar and title, even when
		// they are already filled.
		if (!this.loader.activity.innerMode) {
			this.loader.activity.menuBar.setlistAdapter(
					this.loader.activity,
					this.loader.activity.pageData.actions);
			this.loader.activity.titleText.setText(Html
					.fromHtml(this.loader.activity.pageData.title));
		} else {
			ContentActivityGroup.menuBar.setlistAdapter(
					this.loader.activity, this.loader.activity.pageData.actions);
			ContentActivityGroup.titleText.setText(Html
					.fromHtml(this.loader.activity.pageData.title));
		}

		// isLoading is cleared and the dialog dismissed last, which marks the load as done once
		// the grid and menu have been updated.
		this.loader.activity.isLoading = false;
		this.loader.activity.progressDialog.dismiss();
	}
}
