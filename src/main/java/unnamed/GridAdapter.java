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
  private ArrayList items;
  private LayoutInflater inflater;
  final main activity;
  Context context;
  
  public GridAdapter(main parammain, Context paramContext, ArrayList paramArrayList)
  {
    this.activity = parammain;
    this.context = paramContext;
    this.items = paramArrayList;
    this.inflater = 
      ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }
  
  public final int getCount()
  {
    return this.items.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ActionItem localMenuItem2 = (ActionItem)this.items.get(paramInt);
    GridItemHolder localViewHolder2;
    View localView;
    if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof GridItemHolder)))
    {
      localViewHolder2 = new GridItemHolder(this);
      localView = this.inflater.inflate(R.layout.bottom_griditem_img, null);
      localViewHolder2.icon = ((ImageView)localView.findViewById(R.id.ItemImage));
      localViewHolder2.text = ((TextView)localView.findViewById(R.id.ItemText));
      localView.setTag(localViewHolder2);
    }
    else
    {
      localViewHolder2 = (GridItemHolder)paramView.getTag();
      localView = paramView;
    }
    String str2;
    // Every cell but the last shows a menu item; the last one opens the options screen.
    if (paramInt != this.items.size() - 1)
    {
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      String str1 = localMenuItem2.iconUrl;
      // Pick the icon size that matches the screen density.
      if (localDisplayMetrics.density == 0.75D)
        str2 = str1.replace("32x32", "48x48");
      else if (localDisplayMetrics.density == 1.0D)
        str2 = str1.replace("32x32", "64x64");
      else if (localDisplayMetrics.density == 1.5D)
        str2 = str1.replace("32x32", "96x96");
      else if (localDisplayMetrics.density == 2.0D)
        str2 = str1.replace("32x32", "128x128");
      else {
        str2 = str1.replace("32x32", "64x64");
      }
      this.activity.imageLoader.display(this.context, AppHelper.getResizedImageUrl(this.context, str2, 0, 0), localViewHolder2.icon, null, 0, 0, null, 0);
      localViewHolder2.text.setText(localMenuItem2.title);
      localView.setOnClickListener(new GridItemClickListener3(this, localMenuItem2));
    }
    else
    {
      localViewHolder2.icon.setImageResource(R.drawable.button_icon_option);
      localViewHolder2.text.setText(this.activity.getResources().getString(R.string.option));
      localView.setOnClickListener(new OptionClickListener(this));
    }
    return localView;
  }
}
