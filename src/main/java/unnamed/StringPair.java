/*
 * Plain holder of a label and its value; both fields are public and can be changed after
 * construction.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

public final class StringPair
{
  public String label;
  public String value;

  public StringPair(ActionActivity activity, String label, String value)
  {
    this.label = label;
    this.value = value;
  }
}
