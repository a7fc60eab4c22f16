/*
 * Touch listener that hides the static ContentActivityGroup.menuBar on any touch and returns
 * false, so the touch still reaches the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;

final class ContentGroupTouchListener
  implements View.OnTouchListener
{
  ContentGroupTouchListener(ActionLayout layout, ActionActivity actionactivity)
  {
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    ContentActivityGroup.menuBar.hide();
    return false;
  }
}
