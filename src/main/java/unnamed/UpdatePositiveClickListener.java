/*
 * Starts a VIEW intent for the owner's download url from the activity reached through three owner
 * links. The system picks which app handles it, and the dialog closes after the button is tapped.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Update": the new version's address is handed to whatever app views it.
 */
final class UpdatePositiveClickListener implements DialogInterface.OnClickListener {
	private UpdateDialogRunnable owner;

	UpdatePositiveClickListener(UpdateDialogRunnable owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.owner.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.downloadUrl)));
	}
}
