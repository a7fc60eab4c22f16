package unnamed;

import android.content.DialogInterface;

final class UpdateNegativeClickListener implements DialogInterface.OnClickListener {
	UpdateNegativeClickListener(UpdateDialogRunnable owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
