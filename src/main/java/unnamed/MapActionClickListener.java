/*
 * Toggles the map activity's menu bar open or closed when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListMapActivity;

public final class MapActionClickListener implements View.OnClickListener {
   private CListMapActivity activity;

   public MapActionClickListener(CListMapActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.menuBar.toggle();
   }
}
