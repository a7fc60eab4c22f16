/*
 * Checks for a new app version by downloading and parsing the Update response. It then posts one
 * of three runnables to the activity's handler: a version dialog on success, an error runnable
 * when the response header reports failure, or an exception runnable when anything throws. run
 * itself touches no UI.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class UpdateCheckRunnable implements Runnable {
    /**
     * Package-visible so the posted runnables can reach the activity through owner.adapter.
     */
    final UpdateClickListener owner;

    UpdateCheckRunnable(UpdateClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            OptionListActivity activity = owner.adapter.activity;
            String url = ApiRequestBuilder.resolveApiUrl(activity, "") + "/utility/Update." + ApiRequestBuilder.format;
            String param = ApiRequestBuilder.buildRequestParams(activity);
            String path = FileDownloader.downloadString(activity, url + "?" + param , 0, true, true);
            //解析
            UpdateResponse response = new UpdateResponse(path);
            //显示
            if (response.header.success) {
                // The message holds the current version, the new version and the update notes, one
                // per line; the download URL is passed separately.
                String softName = owner.adapter.activity.getString(R.string.currentversion) + "：" + owner.adapter.activity.getString(R.string.softversionshow) + "\n";
                String serverName = owner.adapter.activity.getString(R.string.newversion) + "："+response.version + "\n";
                String serverInfo = owner.adapter.activity.getString(R.string.updateinfo) + "："+response.info+"";
                String serverUrl = response.url;
                owner.adapter.activity.handler.post(new UpdateDialogRunnable(this, softName+serverName+serverInfo, serverUrl));
            } else {
                owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, response));
            }
        } catch (Exception e) {
            owner.adapter.activity.handler.post(new UpdateExceptionRunnable(this, e));
        }
    }
}
