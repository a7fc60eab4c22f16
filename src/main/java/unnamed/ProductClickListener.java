/*
 * Opens a product tapped in the grid. It resets paging to page 1, points the shared actionItem at
 * the product's categoryId, marks the list for reset and reloads through the activity's load task
 * on a new thread, behind a progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class ProductClickListener implements View.OnClickListener {
	private ListEntry product;
	private ProductGridAdapter adapter;

	ProductClickListener(ProductGridAdapter adapter, ListEntry product) {
		this.adapter = adapter;
		this.product = product;
	}

	public final void onClick(View view) {
		// prepareForAction runs first, before the paging and action fields are changed.
		CListGridActivity.prepareForAction(adapter.activity);
		adapter.activity.currentPage = 1;
		// The product is written into the shared actionItem, so every later page load uses this
		// product.
		adapter.activity.actionItem.sourceId = product.categoryId;
		// resetList is set to true here, while LoadMoreScrollListener sets it to false when it
		// appends a page.
		CListGridActivity.setResetList(adapter.activity, true);
		adapter.activity.progressDialog = new ProgressDialog(view.getContext());
		adapter.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		adapter.activity.progressDialog.setMessage(adapter.activity.getString(R.string.loadingstring1));
		adapter.activity.progressDialog.setCancelable(true);
		adapter.activity.progressDialog.setCanceledOnTouchOutside(true);
		adapter.activity.progressDialog.show();
		new Thread(CListGridActivity.getLoadTask(adapter.activity)).start();
	}
}
