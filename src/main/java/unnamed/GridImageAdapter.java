/*
 * Feeds the grid one image cell per list entry, taken from the activity when the adapter is built.
 * Each cell is a MyGridImageView sized from the activity's imageSize and filled through the
 * activity's shared image downloader. Each cell also gets a click listener bound to its entry.
 * Recycled views are reused and only re-bound.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.component.MyGridImageView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
   final CListGridImgTxtActivity activity;
   ArrayList items;
   private Context context;

   GridImageAdapter(CListGridImgTxtActivity activity, Context context) {
      this.activity = activity;
      this.items = CListGridImgTxtActivity.getListEntries(activity);
      this.context = context;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int i) {
      return this.items.get(i);
   }

   @Override
   public final long getItemId(int i) {
      // The position doubles as the id, so an entry's id changes if the list is reordered.
      return i;
   }

   @Override
   public final View getView(int i, View view, ViewGroup group) {
      MyGridImageView imageView;
      ListEntry data;
      if(view == null) {
         data = (ListEntry)this.items.get(i);
         if(data == null) {
            return null;
         }

         imageView = new MyGridImageView(this.context, true);
         // Cells are imageSize wide and 30 pixels taller, so imageSize 360 gives a 360 by 390
         // cell.
         imageView.setLayoutParams(new AbsListView.LayoutParams(this.activity.imageSize, this.activity.imageSize + 30));
         imageView.setAdjustViewBounds(false);
         imageView.setScaleType(ImageView.ScaleType.CENTER);
      } else {
         imageView = (MyGridImageView)view;
      }

      data = (ListEntry)this.items.get(i);
      // The entry's URL is passed through AppHelper.getImageShowUrl with imageSize, and the result
      // goes to the downloader along with graybmp and this cell.
      this.activity.imageDownload.display(this.context, AppHelper.getImageShowUrl(this.context, data.imageUrl, this.activity.imageSize), imageView, this.activity.graybmp, 0, 0, null, 0);
      imageView.setClickable(true);
      // A new listener is set on every bind, so a recycled view never keeps the click target of
      // its previous entry.
      imageView.setOnClickListener(new GridEntryClickListener(this, data));
      return imageView;
   }
}
