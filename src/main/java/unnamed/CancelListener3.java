package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the exit question asked by the floating back button: the app stays.
 */
final class CancelListener3 implements DialogInterface.OnClickListener {
	CancelListener3(DragToolbarTouchListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
