/*
 * Hides the menu bar when the change-username form itself is touched, returning false so normal
 * touch handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ChangeUsernameActivity;

final class UsernameTouchListener implements View.OnTouchListener {
   private ChangeUsernameView owner;

   UsernameTouchListener(ChangeUsernameView view, ChangeUsernameActivity activity) {
      this.owner = view;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      this.owner.activity.menuBar.hide();
      return false;
   }
}
