/*
 * Starts the chosen action of a gallery item when its view is clicked. The first action marked
 * selected wins, and otherwise the first action is used. Items with a null or empty action list do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

final class SelectedItemClickListener implements View.OnClickListener {
   private ShopGridAdapter owner;
   private GalleryItem data;

   SelectedItemClickListener(ShopGridAdapter adapter, GalleryItem item) {
      this.owner = adapter;
      this.data = item;
   }

   @Override
   public final void onClick(View view) {
      if(this.data.actions != null && this.data.actions.size() > 0) {
         ActionItem selected = (ActionItem)this.data.actions.get(0);

         // For actions [A, B(selected), C] the loop picks B, and if none is marked, A from the
         // line above stays.
         for(int i = 0; i < this.data.actions.size(); ++i) {
            if(((ActionItem)this.data.actions.get(i)).selected) {
               selected = (ActionItem)this.data.actions.get(i);
               break;
            }
         }

         if(selected != null) {
            // The activity is prepared before ActionIntents starts the chosen action.
            CListGridImgTxtActivity.prepareForAction(this.owner.activity);
            ActionIntents.startAction(this.owner.activity, selected);
         }
      }

   }
}
