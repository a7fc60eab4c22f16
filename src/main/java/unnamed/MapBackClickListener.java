/*
 * Closes the map screen by finishing the CListMapActivity when the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListMapActivity;

public final class MapBackClickListener implements View.OnClickListener {
   private CListMapActivity activity;

   public MapBackClickListener(CListMapActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
