/*
 * Menu button handler for the standalone album screen that toggles the album activity's own menu
 * bar open or closed.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.AlbumActivity;

final class AlbumMenuListener implements View.OnClickListener
{
	private AlbumLayout layout;
	
	AlbumMenuListener(AlbumLayout aL,AlbumActivity alba){layout = aL;}
		
	public final void onClick(View view)
	{
		layout.activity.menuBar.toggle();
	}
}
