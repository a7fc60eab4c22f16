/*
 * Touch handler on the album title bar that hides the activity's menu bar; returning false leaves
 * the event unconsumed for the title bar.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;

final class AlbumTitleTouchListener implements View.OnTouchListener
{
	private AlbumLayout layout;

	AlbumTitleTouchListener(AlbumLayout aL,AlbumActivity alba){layout = aL;}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		layout.activity.menuBar.hide();
		return false;
	}
}
