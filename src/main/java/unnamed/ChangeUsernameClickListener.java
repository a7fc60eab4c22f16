/*
 * Starts the username change when the button is tapped. It gives the owning view and both input
 * fields to a UsernameChangeTask, which then runs on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.calnonix.jiuyuan.client1869440.ChangeUsernameActivity;

final class ChangeUsernameClickListener implements View.OnClickListener{
	final EditText passwordInput;
	final EditText usernameInput;
	final ChangeUsernameView owner;
	ChangeUsernameClickListener(ChangeUsernameView owner,ChangeUsernameActivity activity,EditText passwordInput,EditText usernameInput){
		this.owner=owner;
		this.passwordInput=passwordInput;
		this.usernameInput=usernameInput;
	}
	public void onClick(View arg0) {
		new Thread(new UsernameChangeTask(this)).start();
	}
}
