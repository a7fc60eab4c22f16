/*
 * Mirror of the go-back drag handler for the menu button: it moves the touched menu button and the
 * go-back button to the same vertical span, keeping their own horizontal edges, using the dragging
 * flag and last Y held in the activity.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.WebActivity;

final class RightBarDragListener implements View.OnTouchListener
{
	private WebPageLayout layout;
	
	RightBarDragListener(WebPageLayout layout, WebActivity a){		this.layout = layout;	}
	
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
			// Example: last Y 300, raw Y 280, top 1000 gives delta -20, so the span rises by 20
			// pixels.
			int delta = (int) e.getRawY() - WebActivity.getLastY(this.layout.activity);
			
			int nLeft = WebActivity.getGoBackButton(this.layout.activity).getLeft();
			int nLeftR = v.getLeft();
			int nTop = v.getTop() + delta;
			
			
			int nRight = WebActivity.getGoBackButton(this.layout.activity).getRight();
			int nRightR = v.getRight();
			int nBottom = v.getBottom() + delta;
			
			
			boolean sameLine = WebActivity.isDragging(this.layout.activity);
			boolean moveBeyond5 = (Math.abs(nTop - v.getTop()) > 5) || (Math.abs(nBottom - v.getBottom()) > 5);
			
			if (sameLine && moveBeyond5)
			{
			
				// 控件左上角不能超出屏幕
				if(nTop < 0){
					// Example: a new top of -12 clamps to 0, with bottom equal to the view's
					// height.
					nTop = 0;
					nBottom = 0 + v.getHeight();
				}
				
				// 控件下边不能超出下边界
				if(nBottom > WebActivity.getMaxBottom(this.layout.activity)){
					// WebPageLayout sets the max bottom to screen height minus 150, so a
					// 1920-pixel screen gives 1770.
					nBottom = WebActivity.getMaxBottom(this.layout.activity);
					nTop = nBottom - v.getHeight();
				}

				v.layout(nLeftR, nTop, nRightR, nBottom);
				WebActivity.getGoBackButton(this.layout.activity).layout(nLeft, nTop, nRight, nBottom);
				// Updated only after a real move; moves under the threshold keep the old reference
				// so they accumulate.
				WebActivity.setLastY(this.layout.activity, (int) e.getRawY());
				isDraged = true;
			}
			break;
		}

		return isDraged;
	}
}
