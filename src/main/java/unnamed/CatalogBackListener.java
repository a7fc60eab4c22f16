/*
 * Back button handler for the standalone catalog list that finishes the CListActivity held by the
 * CatalogLayout.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListActivity;

final class CatalogBackListener implements View.OnClickListener
{
	private CatalogLayout layout;
	
	CatalogBackListener(CatalogLayout cL,CListActivity listacti){layout = cL;}

	public final void onClick(View paramView)
	{
		layout.activity.finish();
	}
}
