/*
 * Dialog button handler that only records RESULT_CANCELED as the activity's result; finishing the
 * activity is left to other code.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;

public final class CancelDialogListener implements
        DialogInterface.OnClickListener {

    private HtmlModeActivity activity;

    public CancelDialogListener(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
    }

}
