/*
 * Loads one ActionItem from the server by id and starts it. The constructor shows a loading dialog
 * at once. doInBackground fetches and parses the item off the UI thread. onPostExecute then
 * dismisses the dialog and starts the item if one came back.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.calnonix.jiuyuan.client1869440.R;

final class LoadActionTask extends AsyncTask
{
  private ProgressDialog progressDialog = null;
  private Activity activity = null;

  protected final Object doInBackground(Object[] args)
  {
    return fetchActionItem(args);
  }

  protected final void onPostExecute(Object item)
  {
    ActionItem actionItem = (ActionItem)item;
    this.progressDialog.dismiss();

    // A null item, which any failure in fetchActionItem produces, only closes the dialog.
    if (actionItem != null)
    {
      // activity is typed Activity, so the Activity overload runs and the item starts through
      // startActionWithCallback.
      ActionIntents.startAction(activity, actionItem);
    }
  }

  public LoadActionTask(Activity activity)
  {
    this.activity = activity;
    this.progressDialog = new ProgressDialog(this.activity);

    this.progressDialog.setProgressStyle(0);
    this.progressDialog.setMessage(this.activity.getString(R.string.loadingstring1));
    this.progressDialog.setCancelable(true);
    this.progressDialog.setCanceledOnTouchOutside(true);
    // Cancelling this dialog only hides it; the task keeps running and may still start the item.
    this.progressDialog.show();
  }

  private ActionItem fetchActionItem(Object[] args)
  {
    ActionItem menuItem = null;
    try
    {
      String id = args[0].toString();
      // For id 42 the path is "/content/Share2ActionItem." plus format plus "?AIID=42", followed
      // by the common request parameters.
      String url = 
    		  ApiRequestBuilder.resolveApiUrl(activity, "") + 
    		  "/content/Share2ActionItem." + 
    		  ApiRequestBuilder.format + 
    		  "?AIID=" + 
    		  id + 
    		  ApiRequestBuilder.buildRequestParams(activity);
      String json =FileDownloader.downloadString(activity, url, 0, true, false);
      
      ActionResponse actionResponser = new ActionResponse(json);
      menuItem = actionResponser.actionItem;
    }
    catch (Exception e)
    {
    }

    return menuItem;
  }
}
