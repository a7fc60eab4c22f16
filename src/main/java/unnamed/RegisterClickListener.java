/*
 * Handles the first-run dialog's register choice by starting RegActivity for a result with request
 * code 1. The main activity is reached through the dialog task and its monitor.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.RegActivity;

final class RegisterClickListener implements DialogInterface.OnClickListener
{

	private FirstRunDialogTask owner;
	
	RegisterClickListener(FirstRunDialogTask owner){
		this.owner=owner;
	}
	
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		Intent menuDIntent = new Intent();
		menuDIntent.setClass(this.owner.monitor.activity, RegActivity.class);
		this.owner.monitor.activity.startActivityForResult(menuDIntent,1);
	}
}
