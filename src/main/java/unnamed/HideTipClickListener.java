/*
 * Click handler that hides a BaseActivity's tip layout, so a tap dismisses the tip message.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.BaseActivity;

public final class HideTipClickListener implements View.OnClickListener
{
	private BaseActivity activity;

	public HideTipClickListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View v)
	{
		//点击时隐藏掉提示信息
		activity.tiplayout.setVisibility(View.GONE);
	}
}
