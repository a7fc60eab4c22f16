/*
 * Posts a LocationToggleTask to the map activity's handler when clicked, so switching location
 * tracking on or off runs on that handler's thread.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListMapActivity;

public final class MapLocateClickListener implements View.OnClickListener {
   final CListMapActivity activity;

   public MapLocateClickListener(CListMapActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      CListMapActivity.getHandler(this.activity).post(new LocationToggleTask(this));
   }
}
