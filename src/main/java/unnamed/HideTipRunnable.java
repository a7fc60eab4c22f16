/*
 * Runnable that hides a BaseActivity's tip layout, for code that schedules the tip's removal
 * instead of waiting for a tap.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.BaseActivity;

public final class HideTipRunnable implements Runnable
{
	private BaseActivity activity;

	public HideTipRunnable(BaseActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		//hide tip layout
		activity.tiplayout.setVisibility(View.GONE);
	}
}
