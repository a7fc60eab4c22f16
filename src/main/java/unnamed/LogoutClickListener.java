/*
 * Handles the logout/register button on the user info screen. It opens one of two dialogs
 * depending on whether a stored login string exists. Each dialog button gets a listener holding
 * this object, so the listener can reach the layout's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.UserInfoActivity;

final class LogoutClickListener implements View.OnClickListener {
	final UserInfoLayout layout;
	private String loginString;

	LogoutClickListener(UserInfoLayout layout, UserInfoActivity activity, String loginString) {
		this.layout = layout;
		this.loginString = loginString;
	}

	@Override
	public final void onClick(View v) {
// 登录处理
		if(!loginString.equals("")){
			AlertDialog dialog = new AlertDialog.Builder(layout.activity)
					.setIcon(R.drawable.icon32x32)
					.setTitle(R.string.prompt)
					.setMessage(R.string.warnstring8)
					.setPositiveButton(R.string.ensure,new LogoutConfirmListener(this))
					.setNegativeButton(R.string.cancel, new NoOpDialogListener())
					.show();
		}else{
			AlertDialog dialog = new AlertDialog.Builder(layout.activity)
					.setIcon(R.drawable.icon32x32)
					.setTitle(R.string.prompt)
					.setMessage(layout.activity.getString(R.string.FirstStr))
					.setPositiveButton(R.string.login,new GoToLoginListener(this))
					.setNeutralButton(R.string.unautoreg,new GoToRegisterListener(this))
					.setNegativeButton(R.string.autoreg, new AutoRegisterListener(this))
					.show();
		}
	}
}
