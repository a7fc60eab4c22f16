/*
 * Dialog button handler that takes the activity directly, not through the listener that created
 * it. It sets RESULT_OK, calls the application's exitApp and ends the process with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;
import com.calnonix.jiuyuan.client1869440.MyApplication;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlModeActivity activity;

    public ExitDialogListener(HtmlModeActivity activity) {
        this.activity = activity;
    }// end

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exitApp();
        System.exit(0);
    }// end onClick

}
