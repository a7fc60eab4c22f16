/*
 * Submit handler for the change-password form: each tap starts a new thread running
 * PasswordChangeTask, which gets this listener and through it the layout and both password fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.calnonix.jiuyuan.client1869440.ChangePasswordActivity;

final class SubmitClickListener  implements View.OnClickListener {

	final ChangePasswordLayout layout;
	final EditText oldPassword;
	final EditText newPassword;
	
	
	
	SubmitClickListener(ChangePasswordLayout changePasswordLayout,
			ChangePasswordActivity activity, EditText oldPwdEdittext,
			EditText newPwdEdittext) {
		super();
		layout=changePasswordLayout;
		oldPassword = oldPwdEdittext;
		newPassword = newPwdEdittext;
	}

	@Override
	public void onClick(View view) {
		// The work runs on a separate thread, so the click returns at once without blocking the UI
		// thread.
		new Thread(new PasswordChangeTask(this)).start();	
	}
	

}
