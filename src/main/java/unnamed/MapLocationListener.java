/*
 * Receives fixes from the location client and copies latitude, longitude, radius and direction
 * into the activity's locationData. It then pushes that data to the location overlay, refreshes
 * the map and animates the map to the fix. Null fixes are ignored, and POI callbacks do nothing.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.calnonix.jiuyuan.client1869440.CListMapActivity;

public final class MapLocationListener implements BDLocationListener {
   private CListMapActivity activity;

   public MapLocationListener(CListMapActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceiveLocation(BDLocation location) {
      if(location != null) {
         this.activity.locationData.latitude = location.getLatitude();
         this.activity.locationData.longitude = location.getLongitude();
         this.activity.locationData.accuracy = location.getRadius();
         this.activity.locationData.direction = location.getDerect();
         this.activity.locationOverlay.setData(this.activity.locationData);
         CListMapActivity.mapView.refresh();
         // Degrees are scaled to microdegrees for GeoPoint, so a latitude of 39.915 becomes
         // 39915000, and the int cast drops any remaining fraction.
         GeoPoint geoPoint = new GeoPoint((int)(this.activity.locationData.latitude * 1.0E6D), (int)(this.activity.locationData.longitude * 1.0E6D));
         // A handler message with what 1 is handed to animateTo together with the point.
         CListMapActivity.getMapController(this.activity).animateTo(geoPoint, CListMapActivity.getHandler(this.activity).obtainMessage(1));
      }

   }

   @Override
   public final void onReceivePoi(BDLocation bdLocation) {
   }
}
