/*
 * Inflates the action_checkbox layout into itself and exposes its single CheckBox through a static
 * getter that takes the layout.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class CheckBoxLayout extends LinearLayout
{
  private CheckBox checkBox;

  public static CheckBox getCheckBox(CheckBoxLayout layout)
  {
    return layout.checkBox;
  }

  public CheckBoxLayout(ActionActivity activity, Context context)
  {
    super(context);
    inflate(context, R.layout.action_checkbox, this);
    // Looked up once after inflation; the getter returns this cached view.
    this.checkBox = ((CheckBox)findViewById(R.id.action_checkbox));
  }
}
