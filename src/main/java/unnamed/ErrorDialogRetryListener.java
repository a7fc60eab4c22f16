/*
 * Handles the retry button of the person-detail error dialog. It starts the activity's load task
 * again on a new background thread and shows the shared progress dialog again, which the update
 * task later dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog owner;

    ErrorDialogRetryListener(PersonDetailErrorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(PersonDetailPageActivity.getLoadTask(owner.owner.activity)).start();
        PersonDetailPageActivity.getProgressDialog(owner.owner.activity).show();
    }

}
