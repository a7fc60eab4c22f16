/*
 * Dialog button listener for the share activity that ignores both its constructor argument and
 * every click.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.ShareActivity;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
	public ShareDialogClickListener(ShareActivity activity) {}

	@Override
	public final void onClick(DialogInterface dialog, int i) {}
}
