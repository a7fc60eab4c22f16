/*
 * Touch handler on the web view in inner mode. Every event hides the group's menu bar and the
 * toolbar and brings back the floating buttons, while horizontal moves decide whether the outer
 * page layouts may take over the touch. Returning false always lets the web view handle the event
 * itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.WebActivity;

/**
 * 内容页主面板触屏监听
 */
final class WebPageTouchListener implements View.OnTouchListener
{
	private WebPageLayout layout;

	WebPageTouchListener(WebPageLayout layout, WebActivity a)
	{
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e)
	{
		// 收起提示框
		ContentActivityGroup.menuBar.hide();

		int action = e.getAction();

		// 隐藏工具栏，显示浮动按钮
		WebActivity.getToolbar(this.layout.activity).setVisibility(View.GONE);
		WebActivity.getMenuButton(this.layout.activity).setVisibility(View.VISIBLE);
		WebActivity.getGoBackButton(this.layout.activity).setVisibility(View.VISIBLE);

		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			layout.touchDownX = e.getX();
			break;
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus())
			{
				v.requestFocus();
			}
			if (!v.hasFocus())
			{
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			layout.touchMoveX = e.getX();

			// Example: down at x 100 and move to x 160 with scroll x 0 gives -60, so the outer
			// layouts become touchable; any other move disables them.
			if (v.getScrollX() == 0 && (layout.touchDownX - layout.touchMoveX) < 0)
			{
				// 交由外层翻页处理
				ContentActivityGroup.contentLayout
						.setTouchable(true);
				layout.activity.mainview
						.setTouchable(true);

			} else
			{
				// 监听停掉
				ContentActivityGroup.contentLayout
						.setTouchable(false);
				layout.activity.mainview
						.setTouchable(false);
			}
			break;
		default:
			break;
		}

		return false;
	}
}
