/*
 * Reloads the gallery for the tapped category entry. It cancels any running load, rewinds to page
 * 1, points the current action item at the entry's category and flags a full reload. It then shows
 * a spinner dialog and starts the load task on a new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class GalleryEntryClickListener implements View.OnClickListener{
	private GalleryImageAdapter adapter;
	private ListEntry item;
	
	GalleryEntryClickListener(GalleryImageAdapter adapter, ListEntry item){
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * Reloads the gallery from page 1 using the clicked entry's URL.
	 */
	public final void onClick(View v) {
		// The running load is cancelled before the page and category are rewritten, so the next
		// load task starts from page 1 of the new category.
		CListGalleryActivity.cancelLoading(adapter.activity);
		// Example: after paging forward to page 4, tapping an entry sets this back to 1.
		adapter.activity.currentPage = 1;
		//把标签的URL设置为给定的URL
		adapter.activity.actionItem.sourceId = item.categoryId;
		
		// Reload is flagged true here, while GallerySelectedListener sets it false when appending
		// pages.
		CListGalleryActivity.setReload(adapter.activity, true);
		
		// A new dialog is built and shown before the load thread starts. Back or an outside touch
		// can dismiss it.
		adapter.activity.progressDialog=new ProgressDialog(v.getContext());
	    adapter.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		adapter.activity.progressDialog.setMessage(v.getContext().getString(R.string.loadingstring1));
		adapter.activity.progressDialog.setCancelable(true);
		adapter.activity.progressDialog.setCanceledOnTouchOutside(true);
		//显示进度条
		adapter.activity.progressDialog.show();
		// The load runs off the UI thread. The dialog stays reachable through the activity's
		// progressDialog field.
		new Thread(CListGalleryActivity.getLoadTask(adapter.activity)).start();
	}
}
