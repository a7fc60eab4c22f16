/*
 * Runs a pay request in the background. It builds the PayGet URL from the action's parameters and
 * the shared request parameters, downloads the response, parses it into a PayResponse and stores
 * it on the activity. Afterwards, on the UI thread, a successful response starts PayExecutor with
 * the stored order info and pay key. If that call returns true, the progress display is swapped
 * for a "paying" dialog.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.PaylistActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class PayTask extends AsyncTask {
    private ActionItem payParams;
    private Context context;
    private int payType;

    private PaylistActivity activity;
    /**
     * Set in doInBackground and read in onPostExecute; it stays false when the request or the
     * parsing throws.
     */
    private boolean success;

    public PayTask(PaylistActivity activity, ActionItem payParams, Context context, int payType) {
        this.activity = activity;
        this.payParams = payParams;
        this.context = context;
        this.payType = payType;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            String url = ApiRequestBuilder.resolveApiUrl(context, payParams.host) + "/pay/PayGet." + ApiRequestBuilder.format;
            // extraParams is appended directly after the ZID value. The shared request parameters
            // are concatenated straight after UIControl, with no separator added here.
            String param = "ActionID=" + payParams.actionId + "&SourceID=" + payParams.sourceId
                    + "&ZID=" + payParams.zid + payParams.extraParams
                    + "&PayType=" + payType + "&UIControl=" + payParams.uiControl;
            String packParam = ApiRequestBuilder.buildRequestParams(context);
            param = param + packParam;

            // Caching is enabled only when timeout is zero or more.
            String path = FileDownloader.downloadString(context, url+"?"+param , payParams.timeout, payParams.timeout >= 0, false);

            PayResponse response = new PayResponse(path);
            PaylistActivity.setResponse(this.activity, response);

            // Success is read back from the activity's state only after the response has been
            // stored there.
            success = PaylistActivity.getState(this.activity).response.success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the flag boxed; onPostExecute reads the field rather than its argument.
        return success;
    }

    @Override
    protected final void onPostExecute(Object o) {
        // When the request did not succeed, nothing more happens here.
        if (success)
            try {
                PayExecutor payExecutor = new PayExecutor();
                boolean ret = payExecutor.pay(PaylistActivity.getState(this.activity).orderInfo,
                        PaylistActivity.getPayKey(this.activity), 1, this.activity);
                // Only when pay returns true is the progress replaced by the paying dialog, which
                // is stored on the activity.
                if (ret) {
                    activity.hideProgress();
                    String message = activity.getString(R.string.paying);
                    PaylistActivity.setProgressDialog(this.activity, AppHelper.showProgressDialog(this.activity, null, message, false));
                }
            } catch (Exception e) {
                // Any exception from the payment call ends in a short remote-call-failed toast.
                Toast.makeText(this.activity, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
            }
        super.onPostExecute(o);
    }
}
