package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.OptionListActivity;

final class OptionClickListener implements View.OnClickListener
{
  private GridAdapter adapter;
  
  OptionClickListener(GridAdapter paramGridAdapter)
  {
    this.adapter = paramGridAdapter;
  }
  
  public final void onClick(View view)
  {
    Intent localIntent = new Intent(this.adapter.activity, OptionListActivity.class);
    this.adapter.activity.startActivity(localIntent);
  }
}
