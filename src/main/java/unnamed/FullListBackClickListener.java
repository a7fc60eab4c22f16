/*
 * Back button handler for the full list layout. The constructor drops its activity argument and
 * finishes through the layout's activity reference instead.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;

final class FullListBackClickListener implements View.OnClickListener {
	private FullListLayout owner;
	
	FullListBackClickListener(FullListLayout owner, CListFullActivity activity)
	{
		this.owner = owner;
	}

	/**
	 * The back button simply finishes the activity that owns this layout.
	 */
	public final void onClick(View v) {
		owner.activity.finish();
	}
}
