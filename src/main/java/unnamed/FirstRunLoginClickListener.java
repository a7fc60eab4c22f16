/*
 * Opens the login screen from the first-run dialog. The activity held by the dialog task's monitor
 * serves both as the launch context and as the receiver of the result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.LoginActivity;

final class FirstRunLoginClickListener implements DialogInterface.OnClickListener
{
	private FirstRunDialogTask owner;
	
	FirstRunLoginClickListener(FirstRunDialogTask owner){
		this.owner=owner;
	}
	
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		// startActivityForResult is used rather than startActivity, so the login outcome comes
		// back to that same activity.
		Intent menuDIntent = new Intent();
		menuDIntent.setClass(owner.monitor.activity, LoginActivity.class);
		// Request code 1 is shared with the register button, so both results arrive under one
		// code.
		owner.monitor.activity.startActivityForResult(menuDIntent,1);
	}
}
