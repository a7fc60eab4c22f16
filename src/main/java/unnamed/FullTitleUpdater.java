/*
 * Sets the activity's current result title, rendered as HTML. It uses the activity's own title
 * view or, in inner mode, the title view of ContentActivityGroup, and does nothing while result is
 * null.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

public final class FullTitleUpdater implements Runnable {
	
	private CListFullActivity activity;
	
	public FullTitleUpdater(CListFullActivity Activity) {
		this.activity = Activity;
	}

	public final void run() {
		if (activity.result != null)
			if(!activity.innerMode)
			{
			activity.titleText.setText(Html.fromHtml(activity.result.title));
			}	
			else
			{
			ContentActivityGroup.titleText.setText(Html.fromHtml(activity.result.title));
			}
	}
}
