/*
 * Refreshes the gallery screen's menu actions and HTML title from the activity's page result. It
 * updates the activity's own menu bar and title or, in inner mode, the static ones of
 * ContentActivityGroup. Nothing changes while pageResult is null.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

public final class GalleryUpdater implements Runnable {
	
	private CListGalleryActivity activity;
	
	public GalleryUpdater(CListGalleryActivity Activity) {
		this.activity = Activity;
	}

	public final void run() {
		if (activity.pageResult != null)
			if(!activity.innerMode)
			{
			activity.menuBar.setlistAdapter(activity, activity.pageResult.actions);
			activity.titleText.setText(Html.fromHtml(activity.pageResult.title));
			}	
			else
			{
			ContentActivityGroup.menuBar.setlistAdapter(activity, activity.pageResult.actions);
			ContentActivityGroup.titleText.setText(Html.fromHtml(activity.pageResult.title));
			}
	}
}
