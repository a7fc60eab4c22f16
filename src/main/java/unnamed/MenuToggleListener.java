/*
 * Switches the web screen from floating buttons to the toolbar: both floating buttons are removed
 * and the toolbar is shown, which WebPageTouchListener reverses on any page touch.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

/**
 * 显示菜单响应函数
 */
final class MenuToggleListener implements View.OnClickListener
{
	private WebPageLayout layout;
	
	MenuToggleListener(WebPageLayout layout, WebActivity a)
	{
		this.layout = layout;
	}
	
	public final void onClick(View v)
	{
		// 隐藏浮动按钮，显示工具栏
		WebActivity.getGoBackButton(this.layout.activity).setVisibility(View.GONE);
		WebActivity.getMenuButton(this.layout.activity).setVisibility(View.GONE);
		WebActivity.getToolbar(this.layout.activity).setVisibility(View.VISIBLE);
	}
}
