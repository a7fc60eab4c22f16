/*
 * Reads the four registration fields when the submit button is clicked. If both username and
 * password are present, it starts RegTaskRunnable on a new thread to make the network request.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.calnonix.jiuyuan.client1869440.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
	final RegLayout owner;
	private EditText regname;
	private EditText regpassword;
	private EditText regphone;
	private EditText regmail;

	RegSubmitListener(RegLayout owner, RegActivity activity, EditText regname, EditText regpassword, EditText regphone, EditText regmail) {
		this.owner = owner;
		this.regname = regname;
		this.regpassword = regpassword;
		this.regphone = regphone;
		this.regmail = regmail;
	}

	@Override
	public final void onClick(View v) {
		String username = regname.getText().toString().trim();
		String password = regpassword.getText().toString().trim();
		String phone = regphone.getText().toString().trim();
		String email = regmail.getText().toString().trim();
		// A blank username or password after trimming makes the click do nothing. Phone and email
		// may be empty; RegTaskRunnable leaves empty ones out.
		if(username==null||password==null||username.equals("")||password.equals("")){

		}else{
			new Thread(new RegTaskRunnable(this,username, password, phone, email)).start();
		}


	}
}
