/*
 * Opens the dialer prefilled with the current card's phone number; ACTION_DIAL lets the user
 * confirm instead of calling directly.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.MapCardActivity;

final class PhoneDialClickListener implements View.OnClickListener {
	private MapCardLoader card;

	PhoneDialClickListener(MapCardLoader loader) {
		card = loader;
	}

	@Override
	public final void onClick(View v) {
		// The number is read at click time, so it follows whatever card the activity holds then.
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCard(card.activity).phone);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		card.activity.startActivity(it);
	}
}
