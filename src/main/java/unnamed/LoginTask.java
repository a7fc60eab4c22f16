/*
 * Performs a login on a worker thread. It sends the URL-encoded username in the query of the
 * passport UserLogin URL and the password in a POST body, then parses the reply as a
 * PassportResponse. On success it stores the login string in the shared
 * ApiRequestBuilder.loginInfo and in the "login" preferences, then finishes the login activity
 * with RESULT_OK. A failure or any exception is reported by posting a runnable to the activity's
 * handler.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.calnonix.jiuyuan.client1869440.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable 
{ 
        LoginTask(LoginClickListener l,String us,String pwd) 
        { 
                owner=l; 
                username=us; 
                password=pwd; 
        } 

        @Override
        public final void run() 
        { 
                try
                { 
                        String loginurl = ApiRequestBuilder.resolveApiUrl(owner.owner.activity, "") +
                        		"/passport/UserLogin." +
                        		ApiRequestBuilder.format +
                                "?u=" + 
                                URLEncoder.encode(username) + 
                                ApiRequestBuilder.buildRequestParams(owner.owner.activity); 

                        PassportResponse result = new PassportResponse(FileDownloader.postString(owner.owner.activity, loginurl, "p=" + URLEncoder.encode(password))); 
                        if(result.result.success)
                        {
                            ApiRequestBuilder.loginInfo = result.loginString;
                            // Mode 0 is the private mode; the username is kept, but this code
                            // stores the password as an empty string, and commit() writes
                            // synchronously before the activity finishes.
                            SharedPreferences.Editor edit = owner.owner.activity.getSharedPreferences("login",0).edit();
                            edit.putString("loginstr", result.loginString);
                            edit.putString("username", username);
                            edit.putString("password","");
                            edit.commit();
                            owner.owner.activity.setResult(Activity.RESULT_OK);
                            owner.owner.activity.finish();
                        }
                        else
                        {
                            LoginActivity.getHandler(owner.owner.activity).post(new LoginFailureRunnable(this,result));
                        }
                }
                catch (Exception ex) { 
                        LoginActivity.getHandler(owner.owner.activity).post(new LoginErrorRunnable(this,ex)); 
                } 
        } 

        final LoginClickListener owner; 
        private String username; 
        private String password; 
}
