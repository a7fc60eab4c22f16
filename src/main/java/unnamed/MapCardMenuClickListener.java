/*
 * Toggles the menu bar of the activity reached through the MapCardView on each click.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.MapCardActivity;

/**
 * The menu button opens or closes the menu bar.
 */
final class MapCardMenuClickListener implements View.OnClickListener {
	private MapCardView card;

	MapCardMenuClickListener(MapCardView v, MapCardActivity card2) {
		card = v;
	}

	@Override
	public final void onClick(View v) {
		card.activity.menuBar.toggle();
	}
}
