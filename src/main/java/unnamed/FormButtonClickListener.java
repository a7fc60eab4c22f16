/*
 * Opens an action screen when a form button is tapped. ActionActivity.open receives the host
 * holder's activity, the button's context, the item the button stands for and the full item list
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

import java.util.ArrayList;

final class FormButtonClickListener implements View.OnClickListener
{
  private DetailRefresher host;
  private ActionItem item;
  private ArrayList items;
  
  FormButtonClickListener(DetailRefresher host, ActionItem item, ArrayList items)
  {
    this.host = host;
    this.item = item;
    this.items = items;
  }
  
  public final void onClick(View view)
  {
    ActionActivity.open(this.host.holder.activity, view.getContext(), this.item, this.items);
  }
}
