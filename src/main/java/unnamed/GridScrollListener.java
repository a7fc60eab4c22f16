/*
 * Loads the next page of grid entries when the user scrolls to the bottom, by bumping the
 * activity's page index and starting its loader on a new thread while the progress dialog shows.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

final class GridScrollListener implements AbsListView.OnScrollListener {
   private int lastFirstVisible;
   private CListGridLayout owner;

   GridScrollListener(CListGridLayout layout, CListGridImgTxtActivity activity) {
      this.owner = layout;
      // Starts at -1 so the first bottom-of-list event can fire, and afterwards it holds the first
      // visible position at which the last page load fired.
      this.lastFirstVisible = -1;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // All five must hold: the grid overflows the screen, the last item is visible, the position
      // differs from the last trigger, pages remain (pageIndex 2 of pageCount 3 passes), and no
      // load is running.
      if(visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != this.lastFirstVisible && this.owner.activity.pageIndex < this.owner.activity.pageCount && !this.owner.activity.isLoading) {
         this.lastFirstVisible = firstVisibleItem;
         CListGridImgTxtActivity.setResetList(this.owner.activity, false);
         this.owner.activity.pageIndex++;
         this.owner.activity.isLoading = true;
         this.owner.activity.progressDialog.show();
         (new Thread(CListGridImgTxtActivity.createLoader(this.owner.activity))).start();
      }

   }

   @Override
   public final void onScrollStateChanged(AbsListView absListView, int i) {
   }
}
