/*
 * Shown when loading person details fails. It builds an alert whose message is the exception's
 * message, with a retry button that reloads and a close button handled by CloseScreenListener.
 * run() changes the UI, so it belongs on the UI thread. Any exception while building or showing
 * the alert is printed and otherwise ignored.
 */
package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

final class PersonDetailErrorDialog implements Runnable {
    /**
     * This field is package-visible so the retry listener can reach the loader's activity through
     * it.
     */
    final PersonDetailLoader owner;
    private Exception exception;

    PersonDetailErrorDialog(PersonDetailLoader owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        try {
            new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon32x32)
                    .setTitle(R.string.prompt).setMessage(exception.getMessage())
                    .setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this))
                    .setNegativeButton(R.string.close, new CloseScreenListener(owner.activity)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
