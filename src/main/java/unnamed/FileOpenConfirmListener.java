/*
 * Handles the positive button of the file confirmation dialog. It reaches the file list activity
 * through owner.adapter.activity and keeps the chosen path from construction until the click.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * "OK" on the chosen file: the file list closes and hands the file's path back as "FilePath".
 */
final class FileOpenConfirmListener implements DialogInterface.OnClickListener {
	private FileItemClickListener owner;
	private String filename;

	FileOpenConfirmListener(FileItemClickListener owner, String filename) {
		this.owner = owner;
		this.filename = filename;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// setResult has to come before finish, so that the caller's onActivityResult receives
		// RESULT_OK together with the stored filename.
		owner.adapter.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("FilePath", filename));
		owner.adapter.activity.finish();
	}
}
