/*
 * Loads an action group on a worker thread. It either downloads the group from the action Show
 * endpoint or takes a serialized copy from the intent that launched the activity. Every path
 * dismisses the progress dialog and then posts exactly one follow-up to the activity's handler.
 * That follow-up is a failure runnable when the result reports no success, an error dialog when
 * anything throws, or a DetailRefresher on success.
 */
package unnamed;

import android.content.Context;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

public final class ActionLoadTask implements Runnable
{
    final ActionActivity activity;

    public ActionLoadTask(ActionActivity actionActivity)
    {
        activity = actionActivity;
    }

    @Override
    public final void run()
    {
        try
        {
            if (!ActionActivity.isFromIntent(activity))
            {
                ActionActivity theActivity = activity;
                Context context = activity;
                int zid = activity.actionItem.zid;
                int actionId = activity.actionItem.actionId;
                String sourceId = activity.actionItem.sourceId;
                String suffix = activity.actionItem.extraParams;
                ActionItem item = activity.actionItem;

                String baseUrl = ApiRequestBuilder.resolveApiUrl(context, item.host);
                // For actionId 5 and zid 2 this gives the base URL + "/action/Show." + format +
                // "?ActionID=5&ZID=2", followed by the common request parameters.
                String fullUrl = baseUrl
                        + "/action/Show."
                        + ApiRequestBuilder.format
                        + "?ActionID="
                        + actionId
                        + "&ZID="
                        + zid
                        + ApiRequestBuilder
                                .buildRequestParams(context);
                if (sourceId != null)
                {
                    fullUrl += "&SourceID=" + sourceId;
                }
                if (suffix != null)
                {
                    // The suffix is appended raw, so it must carry its own & separators.
                    fullUrl += suffix;
                }
                theActivity.actionGroup = new ActionGroup(FileDownloader.downloadString(theActivity, fullUrl, item.timeout, item.timeout >= 0, false));
            }
            else
            {
                // A missing extra leaves actionGroup null, which throws on the success check below
                // and ends in the error dialog path.
                activity.actionGroup = (ActionGroup)activity.getIntent().getSerializableExtra(
                        "ApiFormShowList");
            }
            activity.progressDialog.dismiss();
            if (!activity.actionGroup.result.success)
            {
            	PageResult pageResult = activity.actionGroup.result;
                activity.handler.post(new ResultFailureRunnable(this, pageResult));
                return;
            }
        }
        catch (Exception ex)
        {
            activity.progressDialog.dismiss();
            activity.handler.post(new ActionErrorDialogRunnable(this, ex));
            return;
        }
        activity.handler.post(new DetailRefresher(this));
    }
}
