/*
 * Registers an account automatically in the background, then saves the returned login and marks
 * the main activity logged in. doInBackground builds the request URL, downloads the reply and
 * parses it into a RegResponse. onPostExecute then runs on the UI thread and reads the fields that
 * doInBackground filled in. The success field is the only gate between the two: when it is false,
 * nothing is saved or reloaded.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

public final class AutoRegTask extends AsyncTask
{
  private RegResponse result;
  private String message;
  /**
   * Stays false if any step in doInBackground throws, so a failed request or unparsable reply
   * leaves onPostExecute doing nothing but calling super.
   */
  private boolean success = false;
  private Context context;
  
  public AutoRegTask(Context context)
  {
    this.context = context;
  }
  
  protected final Object doInBackground(Object[] params)
  {
    try
    {
      // The URL is the API base resolved with an empty argument, then "/passport/UserRegAuto."
      // with ApiRequestBuilder.format as the extension, a DevName query parameter taken from
      // resources, and whatever buildRequestParams appends after it.
      String url = ApiRequestBuilder.resolveApiUrl(context, "") + "/passport/" + "UserRegAuto." + ApiRequestBuilder.format + "?" + "DevName" + "=" + context.getString(R.string.DevName) + ApiRequestBuilder.buildRequestParams(context);
      this.result = new RegResponse(FileDownloader.download(context, url, 0, false, true));
      // If the parsed reply has no data object, this dereference throws, the catch below swallows
      // it, and success keeps its false value.
      this.success = this.result.data.success;
      this.message = this.result.data.message;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The Boolean passed on to onPostExecute is not consulted there; the success field decides
    // instead.
    return Boolean.valueOf(this.success);
  }
  
  protected final void onPostExecute(Object succeeded)
  {
    if (this.success)
    {
      ApiRequestBuilder.loginInfo = this.result.loginInfo;
      String password = this.result.password;
      // The dialog showing user name and password appears only when the AutoReg resource string is
      // empty; otherwise registration completes silently.
      if (this.context.getString(R.string.AutoReg).equals(""))
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setIcon(R.drawable.icon32x32).setTitle(this.message).setMessage(this.context.getString(R.string.autoreg) + "：" + "\n\n" + this.context.getString(R.string.username) + "：" + this.result.userName + "\n" + this.context.getString(R.string.password) + "：" + password + "\n\n" + this.context.getString(R.string.messagestring5));
        builder.show();
      }
      // Mode 0 is a private preferences file. commit writes synchronously, so the saved login is
      // in place before loggedIn is set and reloadAfterLogin runs.
      SharedPreferences.Editor editor = this.context.getSharedPreferences("login", 0).edit();
      editor.putString("loginstr", this.result.loginInfo);
      editor.putString("username", this.result.userName);
      editor.putString("password", password);
      editor.commit();
      main.loggedIn = true;
      AppHelper.printDebug("reg success");
      main.reloadAfterLogin(this.context);
    }
    super.onPostExecute(succeeded);
  }
}
