/*
 * Hides the activity's menu bar when the grid screen's title bar is touched, returning false so
 * normal touch handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

final class GridTitleTouchListener implements View.OnTouchListener {
   private CListGridLayout owner;

   GridTitleTouchListener(CListGridLayout layout, CListGridImgTxtActivity activity) {
      this.owner = layout;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      this.owner.activity.menuBar.hide();
      return false;
   }
}
