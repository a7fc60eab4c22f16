package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

/**
 * Inner-mode grid touch: hides ContentActivityGroup.menuBar and returns false so the grid still
 * handles the touch.
 */
final class InnerModeTouchListener implements View.OnTouchListener {
   InnerModeTouchListener(CListGridLayout layout, CListGridImgTxtActivity activity) {
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      ContentActivityGroup.menuBar.hide();
      return false;
   }
}
