/*
 * Finishes the MapCardActivity reached through the MapCardView it was built with, on any click.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.MapCardActivity;

/**
 * The back button closes the map card screen.
 */
final class MapCardBackClickListener implements View.OnClickListener {
	private MapCardView card;

	MapCardBackClickListener(MapCardView v, MapCardActivity card2) {
		card = v;
	}

	@Override
	public final void onClick(View v) {
		card.activity.finish();
	}
}
