/*
 * Click listener for one label of the grid screen: it makes that label the activity's current item
 * and reloads the list.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

/**
 * Switches the activity to the tapped label and reloads its list.
 */
final class GridLabelClickListener implements View.OnClickListener {
   private GridLabelAdapter owner;
   private ActionItem label;

   GridLabelClickListener(GridLabelAdapter adapter, ActionItem label) {
      this.owner = adapter;
      this.label = label;
   }

   @Override
   public final void onClick(View view) {
      // Items are cleared before currentItem changes and the reload runs.
      CListGridImgTxtActivity.prepareForAction(this.owner.activity);
      // The whole current item is replaced, so the reload uses this label's own source id and
      // settings.
      owner.activity.currentItem = this.label;
      // The reload is given the adapter's context, not the context of the clicked view.
      CListGridImgTxtActivity.reload(owner.activity, owner.context);
   }
}
