/*
 * Registers a new user on a background thread. It builds the UserReg URL with the encoded username
 * and optional phone and email, posts the password as the request body, and parses the reply as a
 * PassportResponse. On success it saves the login string and username and closes the activity with
 * RESULT_OK. Otherwise it shows RegFailureRunnable on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.RegActivity;

import java.net.URLEncoder;

final class RegTaskRunnable implements Runnable {
	private RegSubmitListener owner;
	private String userName;
	private String passWord;
	private String phone;
	private String mail;

	RegTaskRunnable(RegSubmitListener owner, String userName, String passWord, String phone, String mail) {
		this.owner = owner;
		this.userName = userName;
		this.passWord = passWord;
		this.phone = phone;
		this.mail = mail;
	}

	@Override
	public final void run() {
		try{
			RegActivity activity = owner.owner.activity;
			String userName = this.userName;
			String passWord = this.passWord;
			String phone = this.phone;
			String mail = this.mail;
			
			// Example: the username "a b" is encoded as UserName=a+b, followed by whatever
			// buildRequestParams appends; the optional fields come after that.
			String weburl = ApiRequestBuilder.resolveApiUrl(activity,"") + "/passport/UserReg."+ ApiRequestBuilder.format+"?UserName="+ URLEncoder.encode(userName) + ApiRequestBuilder.buildRequestParams(activity);
			if(phone!=null&&!phone.equals("")){
				weburl = weburl + "&UserPhone="+URLEncoder.encode(phone);
			}
			if(mail!=null&&!mail.equals("")){
				weburl = weburl + "&UserEmail="+URLEncoder.encode(mail);
				
			}
			// The password goes in the POST body rather than in the URL.
			String DownLoadString = FileDownloader.postString(activity, weburl, "PassWord="+ URLEncoder.encode(passWord));
		
			PassportResponse response = new PassportResponse(DownLoadString);
			if(response.result.success == true){
				ApiRequestBuilder.loginInfo = response.loginString;
				//存储添加新的登录信息
				SharedPreferences sharedPreferences = owner.owner.activity.getSharedPreferences("login", 0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("loginstr", response.loginString);
				editor.putString("username", userName);
				// The stored password is always left empty; UserInfoLayout shows a placeholder
				// text in that case.
				editor.putString("password", "");
				editor.commit();
				
				owner.owner.activity.setResult(android.app.Activity.RESULT_OK);
				owner.owner.activity.finish();
			}else{
				activity.runOnUiThread(new RegFailureRunnable(activity, response.result.message));
			}
		}catch(Exception ex){
			ex.printStackTrace();
			owner.owner.activity.runOnUiThread(new RegFailureRunnable(owner.owner.activity, owner.owner.activity.getString(R.string.wrong) + ": " + ex.getMessage()));
		}
	}
}
