/*
 * Toggles the change-username activity's menu bar open or shut when the menu button is tapped.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ChangeUsernameActivity;

final class UsernameMenuClickListener implements View.OnClickListener {
   private ChangeUsernameView owner;

   UsernameMenuClickListener(ChangeUsernameView view, ChangeUsernameActivity activity) {
      this.owner = view;
   }

   @Override
   public final void onClick(View view) {
      this.owner.activity.menuBar.toggle();
   }
}
