/*
 * Editor action listener that never consumes an action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

/**
 * Returning false leaves every editor action to the TextView's default handling.
 */
public final class NoOpEditorListener
  implements TextView.OnEditorActionListener
{
  /**
   * The activity argument is not kept, so one instance can serve any text field.
   */
  public NoOpEditorListener(ActionActivity activity)
  {
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    return false;
  }
}
