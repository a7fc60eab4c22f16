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
  private boolean success = false;
  private Context context;
  
  public AutoRegTask(Context paramContext)
  {
    this.context = paramContext;
  }
  
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    try
    {
      Context localContext = this.context;
      String str = ApiRequestBuilder.resolveApiUrl(localContext, "") + "/passport/" + "UserRegAuto." + ApiRequestBuilder.format + "?" + "DevName" + "=" + localContext.getString(R.string.DevName) + ApiRequestBuilder.buildRequestParams(localContext);
      this.result = new RegResponse(FileDownloader.download(localContext, str, 0, false, true));
      this.success = this.result.data.success;
      this.message = this.result.data.message;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return Boolean.valueOf(this.success);
  }
  
  protected final void onPostExecute(Object paramObject)
  {
    if (this.success)
    {
      ApiRequestBuilder.loginInfo = this.result.loginInfo;
      String str1 = this.result.password;
      if (this.context.getString(R.string.AutoReg).equals(""))
      {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context).setIcon(R.drawable.icon32x32).setTitle(this.message).setMessage(this.context.getString(R.string.autoreg) + "：" + "\n\n" + this.context.getString(R.string.username) + "：" + this.result.userName + "\n" + this.context.getString(R.string.password) + "：" + str1 + "\n\n" + this.context.getString(R.string.messagestring5));
        localBuilder.show();
      }
      SharedPreferences.Editor localEditor = this.context.getSharedPreferences("login", 0).edit();
      localEditor.putString("loginstr", this.result.loginInfo);
      localEditor.putString("username", this.result.userName);
      localEditor.putString("password", str1);
      localEditor.commit();
      main.loggedIn = true;
      AppHelper.printDebug("reg success");
      main.reloadAfterLogin(this.context);
    }
    super.onPostExecute(paramObject);
  }
}
