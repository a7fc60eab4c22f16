/*
 * Closes the change-username screen by finishing its activity when the back button is tapped.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ChangeUsernameActivity;

final class UsernameBackClickListener implements View.OnClickListener {
   private ChangeUsernameView owner;

   UsernameBackClickListener(ChangeUsernameView view, ChangeUsernameActivity activity) {
      this.owner = view;
   }

   @Override
   public final void onClick(View view) {
      this.owner.activity.finish();
   }
}
