/*
 * Toggles the activity's menu bar open or shut when the grid screen's menu button is tapped.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

final class GridMenuClickListener implements View.OnClickListener {
   private CListGridLayout owner;

   GridMenuClickListener(CListGridLayout layout, CListGridImgTxtActivity activity) {
      this.owner = layout;
   }

   @Override
   public final void onClick(View view) {
      this.owner.activity.menuBar.toggle();
   }
}
