package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.MapCardActivity;

/**
 * The menu button opens or closes the menu bar.
 */
final class MenuClickListener7 implements View.OnClickListener {
	private MapCardView card;

	MenuClickListener7(MapCardView v, MapCardActivity card2) {
		card = v;
	}

	@Override
	public final void onClick(View v) {
		card.activity.menuBar.toggle();
	}
}
