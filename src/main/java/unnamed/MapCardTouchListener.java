/*
 * Touch listener for the map card: any touch hides the card activity's menu bar, and the event
 * still goes on to the card's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.MapCardActivity;

/**
 * Hides the menu bar when the card is touched; false leaves the event unconsumed.
 */
final class MapCardTouchListener implements View.OnTouchListener {
	private MapCardView card;

	/**
	 * Only the card view is kept; the activity argument is not stored.
	 */
	MapCardTouchListener(MapCardView v, MapCardActivity card2) {
		card = v;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		card.activity.menuBar.hide();
		return false;
	}

}
