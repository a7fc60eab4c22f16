/*
 * Positive-button handler of the About dialog that opens ManageAccountActivity, using the activity
 * reached through the owning AboutClickListener's adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.ManageAccountActivity;

final class AccountManageClickListener implements DialogInterface.OnClickListener {
    private AboutClickListener owner;

    AccountManageClickListener(AboutClickListener owner) {
        this.owner = owner;
    }

    /**
     * The button index is ignored.
     */
    public final void onClick(DialogInterface dialog, int which) {
        owner.adapter.activity.startActivity(new Intent(owner.adapter.activity, ManageAccountActivity.class));
    }
}
