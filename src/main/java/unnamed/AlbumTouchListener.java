/*
 * Inner-mode touch handler for the album gallery. It hides the shared ContentActivityGroup menu
 * bar instead of an activity's own, and returns false so the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class AlbumTouchListener implements View.OnTouchListener
{
	AlbumTouchListener(AlbumLayout albumLayout, AlbumActivity activity)
	{
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		ContentActivityGroup.menuBar.hide();
		return false;
	}
}
