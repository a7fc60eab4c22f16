/*
 * Runs after a detail page load fails. Its dialog sends retry to WeiboDetailRetryListener, which
 * reaches the activity back through the task field, and sends close to CloseScreenListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class WeiboDetailErrorDialogTask implements Runnable {

    /**
     * Read by WeiboDetailRetryListener as task.task.activity.
     */
    final HtmlLoadTask task;
    private Exception error;

    WeiboDetailErrorDialogTask(HtmlLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    /**
     * Shows the load error's message with retry and close buttons. If the dialog cannot be shown,
     * the failure is only logged.
     */
    public final void run() {
        try {
            new AlertDialog.Builder(this.task.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new WeiboDetailRetryListener(this)).setNegativeButton(R.string.close, new CloseScreenListener(this.task.activity)).show();
        } catch (Exception inner) {
            inner.printStackTrace();
        }
    }
}
