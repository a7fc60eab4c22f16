package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ActionActivity;

import java.util.ArrayList;

final class ActionClickListener5 implements View.OnClickListener
{
  private DetailRefresher host;
  private ActionItem item;
  private ArrayList items;
  
  ActionClickListener5(DetailRefresher paramDetailRefresher, ActionItem paramMenuItem, ArrayList paramArrayList)
  {
    this.host = paramDetailRefresher;
    this.item = paramMenuItem;
    this.items = paramArrayList;
  }
  
  public final void onClick(View view)
  {
    ActionActivity.open(this.host.holder.activity, view.getContext(), this.item, this.items);
  }
}
