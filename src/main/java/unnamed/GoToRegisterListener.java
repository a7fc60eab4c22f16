/*
 * Same flow as the login handler but aimed at RegActivity: the dialog and button index are
 * ignored, the registration screen is started and the current activity is finished.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.RegActivity;

final class GoToRegisterListener implements DialogInterface.OnClickListener {

	private LogoutClickListener parent;


	GoToRegisterListener(LogoutClickListener l) {
		parent = l;
	}


	public final void onClick(DialogInterface d, int i) {
		Intent intent = new Intent();
		intent.setClass(parent.layout.activity, RegActivity.class);
		parent.layout.activity.startActivity(intent);
		parent.layout.activity.finish();
	}
}
