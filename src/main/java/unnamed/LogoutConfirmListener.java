/*
 * Logs out after the user confirms. It clears the in-memory login info, blanks the stored login
 * string, username and password, resets the TSID and haveSend entries in the app's default
 * preference file, and finishes the activity with RESULT_FIRST_USER.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private LogoutClickListener listener;

	LogoutConfirmListener(LogoutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//注销并清除sharedPreferences中帐号信息
		ApiRequestBuilder.loginInfo = "";
		SharedPreferences login = listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = login.edit();

		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		// commit writes synchronously, so the blanked values are saved before the activity result
		// is set and the screen closes.
		editor.commit();
		listener.layout.activity.setResult(android.app.Activity.RESULT_FIRST_USER);
		Context context =listener.layout.activity.getBaseContext();
		SharedPreferences sp = context.getSharedPreferences("com.calnonix.jiuyuan.client1869440_preferences", 0);
		PreferenceStore store = new PreferenceStore(sp);
		store.putString("TSID", "");
		store.putBoolean("haveSend", false);
		listener.layout.activity.finish();
	}
}
