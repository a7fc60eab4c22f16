/*
 * Sends a username change to the server off the UI thread and reports the reply through the
 * activity's handler. The new name goes URL-encoded in the query, and the password goes in the
 * POST body.
 */
package unnamed;

import android.content.SharedPreferences;

import com.calnonix.jiuyuan.client1869440.ChangeUsernameActivity;

import java.net.URLEncoder;

final class UsernameChangeTask implements Runnable{
	final ChangeUsernameClickListener owner;
	UsernameChangeTask(ChangeUsernameClickListener owner){
		this.owner=owner;
	}
	public void run() {
		try{
			String password=owner.passwordInput.getText().toString();
			String username=owner.usernameInput.getText().toString();
			ChangeUsernameActivity activity=owner.owner.activity;
			String requestUrl=ApiRequestBuilder.resolveApiUrl(activity,"")
								+"/passport/UserNameEdit."+ApiRequestBuilder.format
								+"?NewUserName="+URLEncoder.encode(username)
								+ApiRequestBuilder.buildRequestParams(activity);
			String str=FileDownloader.postString(activity, requestUrl, "PassWord="+URLEncoder.encode(password));
			PassportResponse info = new PassportResponse(str);
			final String errmsg=info.result.message;
			// The server's message is posted whether or not the change succeeded.
			ChangeUsernameActivity.getHandler(owner.owner.activity).post(new ChangeUsernameResultTask(this,errmsg));
			// On success the new login string replaces the shared ApiRequestBuilder.loginInfo. It
			// is saved with the new name in the login preferences, and then the activity finishes.
			if (info.result.success) {
				ApiRequestBuilder.loginInfo=info.loginString;
				SharedPreferences.Editor editor=owner.owner.activity.getSharedPreferences("login", 0).edit();
				editor.putString("loginstr", info.loginString);
				editor.putString("username", username);
				editor.commit();
				owner.owner.activity.finish();
			}
		}catch(final Exception e){
			// Any failure in the request or the parsing goes to ChangeUsernameErrorTask instead of
			// the result task.
			ChangeUsernameActivity.getHandler(owner.owner.activity).post(new ChangeUsernameErrorTask(this,e));
		}
	}
}
