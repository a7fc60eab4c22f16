/*
 * Positive button of the install dialog. It opens the file at path with an ACTION_VIEW intent of
 * the Android package MIME type, then drops the holder's dialog reference.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Hands the downloaded plug-in to the system installer. */
final class InstallConfirmListener implements DialogInterface.OnClickListener {
	private InstallDialogHolder holder;
	private String path;
	private Context context;

	InstallConfirmListener(InstallDialogHolder holder, String path, Context context) {
		this.holder = holder;
		this.path = path;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// the installer runs as another app: it must be able to read the file
		new File(path).setReadable(true, false);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The type must be the package MIME type for the system installer to take the intent.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		context.startActivity(intent);
		// Cleared only after startActivity returns. If startActivity throws, the holder keeps its
		// reference.
		holder.dialog = null;
	}
}
