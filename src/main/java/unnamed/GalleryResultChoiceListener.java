/*
 * Handles a pick from a gallery result dialog. The choices are the result's menu actions in order,
 * with one extra slot after them for loading the next page.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;

public final class GalleryResultChoiceListener implements DialogInterface.OnClickListener {
	
	private CListGalleryActivity activity;
	private PageResult result;
	private CharSequence[] items;
	
	public GalleryResultChoiceListener(CListGalleryActivity Activity, PageResult Result, CharSequence[] Items) {
		activity = Activity;
		result = Result;
		items = Items;
	}

	/**
	 * Indices below the menu size run that menu action. The index just past them loads the next
	 * page unless this is the last page.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		// Example: with 2 actions, indices 0 and 1 start an action, and index 2 starts
		// CListGalleryActivity's load task unless retryDisabled is set.
		if (i < result.actions.size())
			ActionIntents.startAction(activity, (ActionItem) result.actions
				.get(i));
		else if (i == result.actions.size() && !result.retryDisabled)
		{
        // A fresh thread keeps the load off the UI thread that delivers the dialog click.
        Thread thread = new Thread(CListGalleryActivity.getLoadTask(activity));
		thread.start();
		}
		else
		{
			CharSequence[] selected = this.items;
		}
	}
}
