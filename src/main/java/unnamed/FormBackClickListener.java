/*
 * Back button handler for the action form layout. The constructor's activity argument is not kept;
 * finishing goes through the layout's own activity reference.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

final class FormBackClickListener
  implements View.OnClickListener
{
  private ActionLayout layout;

  FormBackClickListener(ActionLayout layout, ActionActivity activity)
  {
    this.layout = layout;
  }

  /**
   * The back button finishes the owning action screen.
   */
  public final void onClick(View v)
  {
    this.layout.activity.finish();
  }
}
