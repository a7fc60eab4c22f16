/*
 * Menu button handler for the action form layout. The constructor's activity argument is ignored,
 * so each tap toggles the menu bar of the layout's own activity.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

final class FormMenuClickListener
  implements View.OnClickListener
{
  private ActionLayout layout;

  FormMenuClickListener(ActionLayout layout, ActionActivity activity)
  {
    this.layout = layout;
  }

  /**
   * Every click on the menu button toggles the activity's menuBar.
   */
  public final void onClick(View v)
  {
    this.layout.activity.menuBar.toggle();
  }
}
