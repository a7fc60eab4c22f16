/*
 * Handles a click on any button of an AlertDialogActivity's dialog, and does not distinguish which
 * button was pressed. Result dialogs either set a result code or return to main, depending on the
 * dialog type. Other dialogs start their attached action, if there is one.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.component.AlertDialogActivity;
import com.calnonix.jiuyuan.client1869440.main;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    private AlertDialogActivity activity;

    public DialogClickListener(AlertDialogActivity dialog) {
        activity = dialog;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int button) {
        if (AlertDialogActivity.isResultDialog(activity)) {
            // Types 1, 2 and 6 set a result code equal to the type and then finish, while unlisted
            // types finish with no result set. Types 7 and 8 bring main to the top, with 8 also
            // passing RELOAD true. Both return without finishing this activity.
            switch (AlertDialogActivity.getDialogType(activity)) {
                case 1:
                    activity.setResult(1);
                    break;
                case 2:
                    activity.setResult(2);
                    break;
                case 6:
                    activity.setResult(6);
                    break;
                case 7:
                    Intent intent = new Intent(activity, main.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(536870912);
                    activity.startActivity(intent);
                    return;
                case 8:
                    Intent restartIntent = new Intent(activity, main.class);
                    restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    restartIntent.addFlags(536870912);
                    restartIntent.putExtra("RELOAD", true);
                    activity.startActivity(restartIntent);
                    return;
            }
            activity.finish();
        } else if (AlertDialogActivity.getAction(activity) != null) {
            ActionIntents.startAction(activity, AlertDialogActivity.getAction(activity));
            activity.finish();
        }
    }
}
