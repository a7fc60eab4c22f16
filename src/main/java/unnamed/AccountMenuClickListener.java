/*
 * Menu-button handler for the account management screen: each click calls toggle() on the
 * activity's menuBar, reached through the owning AccountManageView.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ManageAccountActivity;

final class AccountMenuClickListener implements View.OnClickListener 
{
    private AccountManageView owner;

    AccountMenuClickListener(AccountManageView optionView, ManageAccountActivity a) {
        owner = optionView;
    }

    @Override
    public final void onClick(View view) { 
        owner.activity.menuBar.toggle();
    }
}
