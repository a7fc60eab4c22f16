package com.calnonix.jiuyuan.client1869440.modulepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.MyGallery;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.DensityUtil;
import unnamed.ImageCache;
import unnamed.ItemInfo;
import unnamed.ModulePage;
import unnamed.ModuleStyle;

/**
 * The view of a server-built page: its modules stacked in the order the page gives them. The
 * carousels turn on their own threads until the modules are removed or the page closes.
 */
public class ModulePageLayout extends LinearLayout
{
  Context context;
  int screenWidth;
  ImageCache imageDownloader;
  Bitmap graybmp;
  private ArrayList<Thread> carousels = new ArrayList<Thread>();

  public ModulePageLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    this.screenWidth = DensityUtil.getScreenWidth((Activity)context);
    this.imageDownloader = new ImageCache(context);
    this.graybmp = Bitmap.createBitmap(4, 3, Bitmap.Config.RGB_565);
    this.graybmp.eraseColor(Color.LTGRAY);
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  /** Adds the page's modules; false when it has none to show. */
  public boolean addModules(ModulePage page)
  {
    for (ModulePage.Module module : page.modules)
      addModule(module.kind, module.style, module.items);
    return getChildCount() > 0;
  }

  private void addModule(String kind, ModuleStyle style, ArrayList<ItemInfo> items)
  {
    if (kind.equals("CarouselsAuto"))
    {
      ModulePageLayout$CarouselsAuto auto = new ModulePageLayout$CarouselsAuto(this, this.context);
      showGallery(auto.gallery, new ModulePageLayout$GalleryCItemAdapter(this, this.context, items, ModulePageLayout$GalleryCItemAdapter.GALLERYTYPE_AUTO, style), items);
      addView(auto);
      turn(new ModulePageLayout$2(this, auto, items, style));
    }
    else if (kind.equals("CarouselsManual"))
    {
      ModulePageLayout$CarouselsManual manual = new ModulePageLayout$CarouselsManual(this, this.context);
      showGallery((MyGallery)manual.findViewById(R.id.modulegallery_gallery), new ModulePageLayout$GalleryCItemAdapter(this, this.context, items, ModulePageLayout$GalleryCItemAdapter.GALLERYTYPE_NORMAL, style), items);
      addView(manual);
    }
    else if (kind.equals("SingleCarousels_Dot"))
    {
      ModulePageLayout$SingleCarousels_Dot dot = new ModulePageLayout$SingleCarousels_Dot(this, this.context);
      showGallery(dot.gallery, new ModulePageLayout$GalleryCItemAdapter(this, this.context, items, ModulePageLayout$GalleryCItemAdapter.GALLERYTYPE_DOT, style), items);
      dot.pageView.setPageCount(items.size());
      dot.gallery.setOnItemSelectedListener(new ModulePageLayout$5(this, dot));
      addView(dot);
      turn(new ModulePageLayout$7(this, dot, items));
    }
    else if (kind.equals("Channelnavigate_H"))
    {
      ModulePageLayout$Channelnavigate_H grid = new ModulePageLayout$Channelnavigate_H(this, this.context);
      grid.grid.setNumColumns(style.columns > 0 ? style.columns : 1);
      grid.grid.setAdapter(new ModulePageLayout$GalleryCItemAdapter(this, this.context, items, ModulePageLayout$GalleryCItemAdapter.GALLERYTYPE_NORMAL, style));
      grid.grid.setOnItemClickListener(new ModulePageLayout$6(this, items));
      addView(grid);
    }
    else if (kind.equals("Channelnavigate_V"))
    {
      ModulePageLayout$Channelnavigate_V list = new ModulePageLayout$Channelnavigate_V(this, this.context);
      list.list.setAdapter(new ModuleListAdapter(this, items));
      list.list.setOnItemClickListener(new ModulePageLayout$6(this, items));
      addView(list);
    }
    else if (kind.equals("ImagetxtSummary"))
    {
      ModulePageLayout$ImagetxtSummary list = new ModulePageLayout$ImagetxtSummary(this, this.context);
      list.list.setAdapter(new ModuleListAdapter(this, items));
      list.list.setOnItemClickListener(new ModulePageLayout$6(this, items));
      addView(list);
    }
    else if (kind.equals("ImageLink"))
    {
      for (ItemInfo item : items)
      {
        ModulePageLayout$ImageLink link = new ModulePageLayout$ImageLink(this, this.context);
        showImage(link.image, item);
        link.setOnClickListener(new ModulePageLayout$3(this, item));
        addView(link);
      }
    }
    else if (kind.equals("ImageTitle"))
    {
      for (ItemInfo item : items)
      {
        ModulePageLayout$ImageTitle title = new ModulePageLayout$ImageTitle(this, this.context);
        showImage(title.image, item);
        title.setOnClickListener(new ModulePageLayout$8(this, item));
        addView(title);
      }
    }
    else if (kind.equals("Jigsaw"))
    {
      // a layout this app does not bundle cannot be cut
      if (DensityUtil.getLayoutId(this.context, style.layout) == 0)
        return;
      ModulePageLayout$Jigsaw jigsaw = new ModulePageLayout$Jigsaw(this, this.context, style.layout);
      ArrayList<ImageView> cells = new ArrayList<ImageView>();
      findImages(jigsaw.view, cells);
      // the layout's pictures take the entries in order
      for (int i = 0; i < cells.size() && i < items.size(); i++)
      {
        showImage(cells.get(i), items.get(i));
        cells.get(i).setOnClickListener(new ModulePageLayout$9(this, items.get(i)));
      }
      addView(jigsaw);
    }
    else if (kind.equals("Search"))
    {
      ModulePageLayout$Search search = new ModulePageLayout$Search(this, this.context);
      search.button.setOnClickListener(new ModulePageLayout$4(this, search, style));
      addView(search);
    }
  }

  private void showGallery(MyGallery gallery, ModulePageLayout$GalleryCItemAdapter adapter, ArrayList items)
  {
    gallery.setAdapter(adapter);
    gallery.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, adapter.getImageHeight() + DensityUtil.dipToPx(this.context, 24)));
    gallery.setOnItemClickListener(new ModulePageLayout$6(this, items));
  }

  private void showImage(ImageView image, ItemInfo item)
  {
    image.setImageBitmap(this.graybmp);
    if (!item.imageUrl.equals(""))
      this.imageDownloader.display(this.context, AppHelper.getResizedImageUrl(this.context, item.imageUrl, this.screenWidth, 0), image, this.graybmp, 0, 0, null, 0);
  }

  private static void findImages(View view, ArrayList<ImageView> out)
  {
    if (view instanceof ImageView)
      out.add((ImageView)view);
    else if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
        findImages(((ViewGroup)view).getChildAt(i), out);
  }

  private void turn(Runnable carousel)
  {
    Thread thread = new Thread(carousel);
    this.carousels.add(thread);
    thread.start();
  }

  private void stopCarousels()
  {
    for (Thread thread : this.carousels)
      thread.interrupt();
    this.carousels.clear();
  }

  @Override
  public void removeAllViews()
  {
    stopCarousels();
    super.removeAllViews();
  }

  @Override
  protected void onDetachedFromWindow()
  {
    stopCarousels();
    super.onDetachedFromWindow();
  }
}
