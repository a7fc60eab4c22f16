package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

/**
 * Returning false leaves every editor action to the TextView's default handling.
 */
public final class NoOpEditorListenerB
  implements TextView.OnEditorActionListener
{
  public NoOpEditorListenerB(ActionActivity activity)
  {
  }

  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    return false;
  }
}
