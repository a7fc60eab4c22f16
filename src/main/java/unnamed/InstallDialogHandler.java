/*
 * Shows a confirmation dialog for installing a file when it receives a message whose what is 2 and
 * whose obj holds the file path. The holder's dialog field is shared state: this handler dismisses
 * and replaces it, and the confirm and cancel listeners receive the same holder. Failures are
 * printed and swallowed, so a bad message never propagates.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calnonix.jiuyuan.client1869440.R;

final class InstallDialogHandler extends Handler {

    private InstallDialogHolder dialogHolder;

    InstallDialogHandler(InstallDialogHolder dialogHolder) {
    	// The no-argument Handler constructor binds to the looper of the creating thread, so
    	// messages are handled on that thread.
    	super();
        this.dialogHolder = dialogHolder;
    }

    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Any other what value only reaches the base handling below.
                case 2:
                    try {
                        // Any earlier dialog is closed first so that a new prompt does not stack
                        // on top of it.
                        if (this.dialogHolder.dialog != null) {
                            this.dialogHolder.dialog.dismiss();
                            this.dialogHolder.dialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // obj must be a String; any other type throws ClassCastException, which the
                    // outer catch absorbs.
                    String path = (String) msg.obj;
                    InstallDialogHolder holder = this.dialogHolder;
                    final String filePath = path;
                    final Context ct = holder.context;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(ct);

                    dialog.setIcon(R.drawable.infoicon);
                    dialog.setTitle(ct.getResources().getString(R.string.confirm_install_hint));
                    dialog.setMessage(ct.getResources().getString(R.string.confirm_install));
                    dialog.setPositiveButton(R.string.ensure, new InstallConfirmListener(holder, filePath, ct));
                    dialog.setNegativeButton(ct.getResources().getString(R.string.cancel), new InstallCancelListener(holder));
                    // The shown dialog is kept so that the next message can dismiss it.
                    this.dialogHolder.dialog = dialog.show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
