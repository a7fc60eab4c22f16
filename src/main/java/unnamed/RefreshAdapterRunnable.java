/*
 * Fills the menu bar and title from the loaded page data, but only when the menu adapter is
 * missing or empty, so entries already shown are not overwritten. In inner mode the static menu
 * bar and title of ContentActivityGroup are filled instead of the activity's own. When pageData is
 * null nothing happens.
 */
package unnamed;

import android.text.Html;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

public final class RefreshAdapterRunnable implements Runnable {
	private CListGridImgTxtActivity activity;

	public RefreshAdapterRunnable(CListGridImgTxtActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (this.activity.pageData != null) {
			if (!this.activity.innerMode) {
				if ((this.activity.menuBar.listAdapter == null)
						|| (this.activity.menuBar.listAdapter
								.getCount() <= 0)) {
					this.activity.menuBar.setlistAdapter(this.activity,
							this.activity.pageData.actions);
					this.activity.titleText.setText(Html
					.fromHtml(this.activity.pageData.title));
				}

			} else if ((ContentActivityGroup.menuBar.listAdapter == null)
					|| (ContentActivityGroup.menuBar.listAdapter
							.getCount() <= 0)) {
				ContentActivityGroup.menuBar.setlistAdapter(
						this.activity, this.activity.pageData.actions);
				ContentActivityGroup.titleText.setText(Html
						.fromHtml(this.activity.pageData.title));
			}
		}

	}
}
