/*
 * Click listener that calls toggle on the given menu bar each time its view is clicked.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

public final class MenuBarToggleClickListener
  implements View.OnClickListener
{
  private BaseMenuBar menuBar;
  
  public MenuBarToggleClickListener(BaseMenuBar menuBar)
  {
    this.menuBar = menuBar;
  }
  
  public final void onClick(View paramView)
  {
    this.menuBar.toggle();
  }
}
