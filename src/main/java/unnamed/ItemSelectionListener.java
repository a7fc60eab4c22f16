/*
 * Highlights the selected grid cell and restores the one selected before it. It keeps the last
 * selected view and the color to give back to that view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.R;

final class ItemSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private CatalogGridView view;
  private int selectedColor;
  private View selectedView;

  ItemSelectionListener(CatalogGridView view,
			CListGridActivity activity)
  {
    this.view = view;
    this.selectedColor = 0;
    this.selectedView = null;
  }

  public final void onItemSelected(AdapterView adapterView, View itemView, int position, long id)
  {
    try
    {
      if (this.selectedView != null) {
        this.selectedView.setBackgroundColor(this.selectedColor);
      }
      // The restore color is always listcolor1, not the view's own earlier background, so every
      // deselected cell returns to that color. Any failure here, such as a null itemView, is
      // ignored.
      this.selectedColor = this.view.getResources().getColor(R.color.listcolor1);
      this.selectedView = itemView;
      this.selectedView.setBackgroundColor(this.selectedView.getResources().getColor(R.color.listcolor_press));
    } catch (Exception e) {
    }
  }

  public final void onNothingSelected(AdapterView adapterView) {
    // The reference is kept, so the next selection restores this view again.
    if (this.selectedView != null)
      this.selectedView.setBackgroundColor(this.selectedColor);
  }
}
