/*
 * Touch handler on the standalone album gallery that hides the activity's menu bar and returns
 * false, so the gallery still receives the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;

final class AlbumPicTouchListener implements View.OnTouchListener
{
	private AlbumLayout layout;

	AlbumPicTouchListener(AlbumLayout aL,AlbumActivity alba){layout = aL;}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		layout.activity.menuBar.hide();
		return false;
	}
}
