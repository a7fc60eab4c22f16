/*
 * Drags the floating go-back button vertically and moves the menu button with it, keeping each
 * button's own left and right edges. Press and release toggle a dragging flag held in the
 * activity, where the last raw Y is stored too, shared with the menu button's drag handler.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class LeftBarDragListener implements View.OnTouchListener
{
	private WebPageLayout layout;
	
	LeftBarDragListener(WebPageLayout layout, WebActivity a){		this.layout = layout;	}
	
	public final boolean onTouch(View v, MotionEvent e)
	{
		boolean isDraged = false;
		int action = e.getAction();

		switch (action)
		{
		case MotionEvent.ACTION_DOWN:
			WebActivity.setLastY(this.layout.activity, (int) e.getRawY());
			WebActivity.setDragging(this.layout.activity, true);
			break;
		
		case MotionEvent.ACTION_UP:
			WebActivity.setDragging(this.layout.activity, false);
			break;
		
		case MotionEvent.ACTION_MOVE:
			// Example: top 400, bottom 500, last Y 800, now 790 gives delta -10 and a new span of
			// 390 to 490.
			int delta = (int) e.getRawY() - WebActivity.getLastY(this.layout.activity);
			
			int nLeft = v.getLeft();
			int nLeftR = WebActivity.getMenuButton(this.layout.activity).getLeft();
			int nTop = v.getTop() + delta;
			
			
			int nRight = v.getRight();
			int nRightR = WebActivity.getMenuButton(this.layout.activity).getRight();
			int nBottom = v.getBottom() + delta;
			
			
			
			boolean sameLine = WebActivity.isDragging(this.layout.activity);
			// Moves of 5 pixels or less leave last Y unchanged, so small deltas add up until they
			// pass the threshold.
			boolean moveBeyond5 = (Math.abs(nTop - v.getTop()) > 5) || (Math.abs(nBottom - v.getBottom()) > 5);
			
			if (sameLine && moveBeyond5)
			{

				// 控件左上角不能超出屏幕
				if(nTop < 0){
					nTop = 0;
					nBottom = 0 + v.getHeight();
				}
				
				// 控件下边不能超出下边界
				if(nBottom > WebActivity.getMaxBottom(this.layout.activity)){
					// Checked after the top clamp, so a view taller than the max bottom ends with
					// a negative top.
					nBottom = WebActivity.getMaxBottom(this.layout.activity);
					nTop = nBottom - v.getHeight();
				}

				v.layout(nLeft, nTop, nRight, nBottom);
				WebActivity.getMenuButton(this.layout.activity).layout(nLeftR, nTop, nRightR, nBottom);
				WebActivity.setLastY(this.layout.activity, (int) e.getRawY());
				isDraged = true;
			}
			break;
		}

		// True only when the views moved; press and release return false.
		return isDraged;
	}
}
