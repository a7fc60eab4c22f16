/*
 * Click handler that hides the loading layout of a BaseActivityGroup, so a tap dismisses the
 * loading overlay.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.BaseActivityGroup;

public final class HideLayoutClickListener implements View.OnClickListener
{
	private BaseActivityGroup group;

	public HideLayoutClickListener(BaseActivityGroup group)
	{
		this.group = group;
	}

	public final void onClick(View arg0)
	{
		//点击时隐藏掉loading
		this.group.loadingLayout.setVisibility(View.GONE);
	}
}
