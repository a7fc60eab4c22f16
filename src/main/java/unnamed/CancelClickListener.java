/*
 * Dialog button handler that marks the PhoneGap activity's result as cancelled; it neither
 * finishes the activity nor exits the app.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.PhoneGap;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    private PhoneGap activity;

    public CancelClickListener(PhoneGap activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
    }
}
