/*
 * Back button handler that finishes the album activity reached through the AlbumLayout it stores.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;

final class AlbumBackListener implements View.OnClickListener
{
	private AlbumLayout layout;
	
	AlbumBackListener(AlbumLayout aL,AlbumActivity alba){layout = aL;}

	public final void onClick(View view)
	{
		layout.activity.finish();
	}
}
