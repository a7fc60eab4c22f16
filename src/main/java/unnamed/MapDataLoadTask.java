/*
 * Fetches the first page of map items off the main thread. On success it stores them in the
 * activity and posts a MapSetupTask centred on the first item's coordinates. Any exception,
 * including one from an empty list or unparsable coordinates, is printed and leaves the map unset.
 */
package unnamed;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.calnonix.jiuyuan.client1869440.CListMapActivity;

public final class MapDataLoadTask implements Runnable {
   final CListMapActivity activity;

   public MapDataLoadTask(CListMapActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      try {
         this.activity.pageResult = AppHelper.getListPage(this.activity, this.activity.menuItem, 1, 0, false);
         if(this.activity.pageResult.result.success) {
            CListMapActivity.setItems(this.activity, this.activity.pageResult.items);
            // Degrees become the integer microdegrees GeoPoint takes, so 116.404 becomes
            // 116404000.
            int lng = (int)(Double.parseDouble(((GalleryItem)CListMapActivity.getItems(this.activity).get(0)).detail.location.longitude) * 1000000.0D);
            int lat = (int)(Double.parseDouble(((GalleryItem)CListMapActivity.getItems(this.activity).get(0)).detail.location.latitude) * 1000000.0D);
            GeoPoint pt = new GeoPoint(lat, lng);
            CListMapActivity.getHandler(this.activity).post(new MapSetupTask(this, pt));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
