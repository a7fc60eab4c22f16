package unnamed;

import android.content.DialogInterface;

final class DialogOkListener2 implements DialogInterface.OnClickListener {
	DialogOkListener2(MainWebChromeClient owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
