/*
 * Supplies the cells of the main activity's bottom grid from a list of ActionItem entries,
 * recycling views through a GridItemHolder kept as each view's tag. Every position except the last
 * shows its item's icon, loaded at a size matched to screen density through the activity's
 * imageLoader, with a listener that opens that item. The last position always becomes the options
 * button, whatever item sits there. PageSetupRunnable appends a blank ActionItem to the list to
 * fill that slot.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

import java.util.ArrayList;

public final class GridAdapter extends BaseAdapter
{
  /**
   * Held by reference, so the final element must be the placeholder the caller appended, or a real
   * menu item is shown as the options cell.
   */
  private ArrayList items;
  private LayoutInflater inflater;
  final main activity;
  Context context;
  
  public GridAdapter(main activity, Context context, ArrayList items)
  {
    this.activity = activity;
    this.context = context;
    this.items = items;
    this.inflater = 
      ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }
  
  public final int getCount()
  {
    return this.items.size();
  }
  
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  public final long getItemId(int position)
  {
    // Items have no ids of their own, so the position serves as the id.
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem item = (ActionItem)this.items.get(position);
    GridItemHolder holder;
    View view;
    // A convertView is reused only when it carries a GridItemHolder tag; any other view is
    // discarded and a fresh cell is inflated.
    if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof GridItemHolder)))
    {
      holder = new GridItemHolder(this);
      view = this.inflater.inflate(R.layout.bottom_griditem_img, null);
      holder.icon = ((ImageView)view.findViewById(R.id.ItemImage));
      holder.text = ((TextView)view.findViewById(R.id.ItemText));
      view.setTag(holder);
    }
    else
    {
      holder = (GridItemHolder)convertView.getTag();
      view = convertView;
    }
    String sizedIconUrl;
    // Every cell but the last shows a menu item; the last one opens the options screen.
    if (position != this.items.size() - 1)
    {
      DisplayMetrics metrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Only the "32x32" part of the URL is rewritten, and URLs without it pass through unchanged.
      // For example, at density 1.5 "icon32x32.png" becomes "icon96x96.png"; densities not listed,
      // such as 3.0, fall back to the 64x64 size used for 1.0.
      String iconUrl = item.iconUrl;
      // Pick the icon size that matches the screen density.
      if (metrics.density == 0.75D)
        sizedIconUrl = iconUrl.replace("32x32", "48x48");
      else if (metrics.density == 1.0D)
        sizedIconUrl = iconUrl.replace("32x32", "64x64");
      else if (metrics.density == 1.5D)
        sizedIconUrl = iconUrl.replace("32x32", "96x96");
      else if (metrics.density == 2.0D)
        sizedIconUrl = iconUrl.replace("32x32", "128x128");
      else {
        sizedIconUrl = iconUrl.replace("32x32", "64x64");
      }
      this.activity.imageLoader.display(this.context, AppHelper.getResizedImageUrl(this.context, sizedIconUrl, 0, 0), holder.icon, null, 0, 0, null, 0);
      holder.text.setText(item.title);
      // Listeners are reset on every bind because a recycled view may still hold the listener set
      // for another position.
      view.setOnClickListener(new BottomGridItemClickListener(this, item));
    }
    else
    {
      holder.icon.setImageResource(R.drawable.button_icon_option);
      holder.text.setText(this.activity.getResources().getString(R.string.option));
      view.setOnClickListener(new OptionClickListener(this));
    }
    return view;
  }
}
