/*
 * Flips the map activity's locating flag and applies the new state. Turning it on starts the
 * location client if needed, updates and requests a location, enables the compass and shows the on
 * icon. Turning it off stops the client, disables the compass and shows the off icon.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.CListMapActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class LocationToggleTask implements Runnable {
   private MapLocateClickListener owner;

   LocationToggleTask(MapLocateClickListener listener) {
      this.owner = listener;
   }

   @Override
   public final void run() {
      // The flag is flipped first, so the branch below follows the new state.
      CListMapActivity.setLocating(this.owner.activity, !CListMapActivity.isLocating(this.owner.activity));
      if(CListMapActivity.isLocating(this.owner.activity)) {
         if(!this.owner.activity.locationClient.isStarted()) {
            this.owner.activity.locationClient.start();
         }

         CListMapActivity.updateLocation(this.owner.activity);
         this.owner.activity.locationClient.requestLocation();
         this.owner.activity.locationOverlay.enableCompass();
         CListMapActivity.getLocateButton(this.owner.activity).setBackgroundResource(R.drawable.map_icon_location_on);
      } else {
         if(this.owner.activity.locationClient.isStarted()) {
            this.owner.activity.locationClient.stop();
         }

         this.owner.activity.locationOverlay.disableCompass();
         CListMapActivity.getLocateButton(this.owner.activity).setBackgroundResource(R.drawable.map_icon_location_off);
      }

   }
}
