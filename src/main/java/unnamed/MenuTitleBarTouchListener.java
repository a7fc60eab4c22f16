/*
 * Hides the owning ActionActivity's menu bar on any touch of the title bar it is attached to,
 * returning false so the touch passes on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

final class MenuTitleBarTouchListener
  implements View.OnTouchListener
{
  private ActionLayout layout;

  MenuTitleBarTouchListener(ActionLayout layout, ActionActivity activity)
  {
    this.layout = layout;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    this.layout.activity.menuBar.hide();
    return false;
  }
}
