package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

public final class MenuBarClickListener2
  implements View.OnClickListener
{
  private BaseMenuBar menuBar;
  
  public MenuBarClickListener2(BaseMenuBar paramBaseMenuBar)
  {
    this.menuBar = paramBaseMenuBar;
  }
  
  public final void onClick(View paramView)
  {
    this.menuBar.toggle();
  }
}
