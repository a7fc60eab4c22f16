/*
 * Menu button handler for the standalone catalog screen that toggles the list activity's own menu
 * bar open or closed.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CatalogMenuListener implements View.OnClickListener
{
	private CatalogLayout layout;
	
	CatalogMenuListener(CatalogLayout cL,CListActivity listacti){layout = cL;}
		
	public final void onClick(View paramView)
	{
		layout.activity.menuBar.toggle();
	}
}
