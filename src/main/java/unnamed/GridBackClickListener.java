/*
 * Closes the grid screen when the back button is tapped, by finishing the activity reached through
 * the owning CListGridLayout.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

final class GridBackClickListener implements View.OnClickListener {
   private CListGridLayout owner;

   GridBackClickListener(CListGridLayout layout, CListGridImgTxtActivity activity) {
      this.owner = layout;
   }

   @Override
   public final void onClick(View view) {
      this.owner.activity.finish();
   }
}
