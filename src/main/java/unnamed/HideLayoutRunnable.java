/*
 * Runnable that hides a BaseActivityGroup's loading layout, for code that posts or schedules the
 * hide instead of waiting for a click.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.BaseActivityGroup;

public final class HideLayoutRunnable implements Runnable
{
	private BaseActivityGroup group;

	public HideLayoutRunnable(BaseActivityGroup group)
	{
		this.group = group;
	}

	public final void run()
	{
		//hide loading layout
		this.group.loadingLayout.setVisibility(View.GONE);
	}
}
