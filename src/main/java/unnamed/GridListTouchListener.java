/*
 * Hides the activity's menu bar whenever the grid is touched outside inner mode, returning false
 * so the grid still scrolls and handles taps.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

final class GridListTouchListener implements View.OnTouchListener {
   private CListGridLayout owner;

   GridListTouchListener(CListGridLayout layout, CListGridImgTxtActivity activity) {
      this.owner = layout;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      this.owner.activity.menuBar.hide();
      return false;
   }
}
