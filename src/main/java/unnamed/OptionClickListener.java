/*
 * Click handler for the options cell that GridAdapter places last in the bottom grid; it starts
 * OptionListActivity from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;

final class OptionClickListener implements View.OnClickListener
{
  private GridAdapter adapter;
  
  OptionClickListener(GridAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public final void onClick(View view)
  {
    this.adapter.activity.startActivity(new Intent(this.adapter.activity, OptionListActivity.class));
  }
}
