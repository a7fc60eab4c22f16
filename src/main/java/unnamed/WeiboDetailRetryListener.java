/*
 * Retry button for the detail page's error dialog. It reaches the activity through
 * task.task.activity and reuses the load Runnable the activity hands out.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;

final class WeiboDetailRetryListener implements DialogInterface.OnClickListener {

    private WeiboDetailErrorDialogTask task = null;

    WeiboDetailRetryListener(WeiboDetailErrorDialogTask errorDialogTask) {
        this.task = errorDialogTask;
    }

    /**
     * Starts loading again on a new thread and reshows the progress dialog that the failed attempt
     * dismissed.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // The same Runnable object runs on a fresh Thread on each retry.
        new Thread(WeiboDetailPageActivity.getLoadTask(this.task.task.activity)).start();
        WeiboDetailPageActivity.getProgressDialog(this.task.task.activity).show();
    }
}
