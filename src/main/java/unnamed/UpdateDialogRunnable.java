package unnamed;

import android.app.AlertDialog;

import com.calnonix.jiuyuan.client1869440.R;

/**
 * Shows the update-offer dialog with the message prepared by UpdateCheckRunnable. The positive
 * button goes to UpdatePositiveClickListener, which is given this runnable, and the negative
 * button uses a listener that does nothing.
 */
final class UpdateDialogRunnable implements Runnable {
    final UpdateCheckRunnable owner;
    /**
     * Package-visible so UpdatePositiveClickListener, which holds this runnable, can read the URL.
     */
    final String downloadUrl;
    private String message;

    UpdateDialogRunnable(UpdateCheckRunnable owner, String message, String downloadUrl) {
        this.owner = owner;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    public final void run() {
        // The activity is reached through UpdateCheckRunnable, then UpdateClickListener, then its
        // adapter.
        String okName = owner.owner.adapter.activity.getString(R.string.ensureupdate);
        String cancelName = owner.owner.adapter.activity.getString(R.string.notupdate);
        new AlertDialog.Builder(owner.owner.adapter.activity)
                .setIcon(R.drawable.icon32x32)
                .setTitle(R.string.updatesoftware)
                .setMessage(message)
                .setPositiveButton(okName, new UpdatePositiveClickListener(UpdateDialogRunnable.this))
                .setNegativeButton(cancelName, new NoOpDialogListener())
                .show();
    }
}
