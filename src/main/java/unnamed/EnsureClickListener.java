package unnamed;

import android.content.DialogInterface;

final class EnsureClickListener implements DialogInterface.OnClickListener {
	EnsureClickListener(AboutClickListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
