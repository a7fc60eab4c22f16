/*
 * Click listener for one tile of the image grid: it points the CListGridImgTxtActivity at the
 * tapped entry's category and reloads from the first page behind a spinner.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.R;

/**
 * Tapping a tile reloads the grid from page 1 for that entry's id.
 */
final class GridEntryClickListener implements View.OnClickListener {
   private GridImageAdapter owner;
   /**
    * The tapped entry. Only its categoryId is used, and it becomes the list's source id.
    */
   private ListEntry item;

   GridEntryClickListener(GridImageAdapter adapter, ListEntry item) {
      this.owner = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      // Items are cleared and page is reset before the new id is set, so results start fresh.
      CListGridImgTxtActivity.prepareForAction(this.owner.activity);
      owner.activity.pageIndex = 1;
      // The new categoryId replaces the sourceId on the current item, so the next request asks for
      // that category.
      owner.activity.currentItem.sourceId = this.item.categoryId;
      CListGridImgTxtActivity.setResetList(owner.activity, true);
      // A cancelable spinner dialog is shown first, then the loader runs on a new thread.
      owner.activity.progressDialog = new ProgressDialog(view.getContext());
      owner.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      owner.activity.progressDialog.setMessage(owner.activity.getString(R.string.loadingstring1));
      // A cancel by Back or by an outside touch only closes the spinner. It does not stop the
      // loader thread.
      owner.activity.progressDialog.setCancelable(true);
      owner.activity.progressDialog.setCanceledOnTouchOutside(true);
      owner.activity.progressDialog.show();
      (new Thread(CListGridImgTxtActivity.createLoader(owner.activity))).start();
   }
}
