/*
 * Builds a page from ModulePage data. addModules walks the modules in order, and addModule maps
 * each kind string to a nested LinearLayout wrapper, fills it, wires click listeners and appends
 * it. Every module shares this layout's context, screen width, ImageCache and a light gray
 * placeholder. The two self-turning carousels run Runnables on threads recorded in carousels, and
 * removeAllViews or detaching interrupts them all. Clicks anywhere resolve an item's ActionItem
 * list the same way: several entries open ContentActivityGroup, and one entry runs through
 * ActionIntents.
 */
package com.calnonix.jiuyuan.client1869440.modulepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.component.FrameImageView;
import com.calnonix.jiuyuan.client1869440.component.MyGallery;
import com.calnonix.jiuyuan.client1869440.component.MyGridView;
import com.calnonix.jiuyuan.client1869440.component.MyListView;
import com.calnonix.jiuyuan.client1869440.component.PointPageView;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ActionIntents;
import unnamed.ActionItem;
import unnamed.ActionItemRequest;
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
  /**
   * Also used as the Activity whose screen width is read, so this view must be inflated with an
   * Activity context or the cast in the constructor fails.
   */
  Context context;
  /**
   * Read once at construction; every picture width, gallery image size and the jigsaw height
   * derive from it.
   */
  int screenWidth;
  ImageCache imageDownloader;
  /**
   * A single bitmap shared by every row and cell of the page, shown before a picture arrives or
   * when there is none.
   */
  Bitmap graybmp;
  /**
   * Only turn adds to this list and only stopCarousels clears it, so it holds exactly the threads
   * started since the last stop.
   */
  private ArrayList<Thread> carousels = new ArrayList<Thread>();

  public ModulePageLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    this.screenWidth = DensityUtil.getScreenWidth((Activity)context);
    this.imageDownloader = new ImageCache(context);
    // RGB_565 has no alpha channel, so the placeholder is opaque, and 4 by 3 keeps a 4:3 shape
    // when scaled.
    this.graybmp = Bitmap.createBitmap(4, 3, Bitmap.Config.RGB_565);
    this.graybmp.eraseColor(Color.LTGRAY);
    // Focusable in touch mode, so the layout itself can hold focus while the user is touching the
    // screen.
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  /** Adds the page's modules; false when it has none to show. */
  public boolean addModules(ModulePage page)
  {
    // Modules are appended after whatever the layout already holds. An unknown kind, a Jigsaw
    // whose layout is missing, or image modules with no items add nothing, so a page made only of
    // those returns false.
    for (ModulePage.Module module : page.modules)
      addModule(module.kind, module.style, module.items);
    return getChildCount() > 0;
  }

  private void addModule(String kind, ModuleStyle style, ArrayList<ItemInfo> items)
  {
    // kind must not be null; matching is exact and case-sensitive, and an unmatched kind adds
    // nothing.
    if (kind.equals("CarouselsAuto"))
    {
      CarouselsAuto auto = new CarouselsAuto(this, this.context);
      // The adapter is built before showGallery, because showGallery reads the adapter's image
      // height to size the gallery.
      showGallery(auto.gallery, new GalleryCItemAdapter(this, this.context, items, GalleryCItemAdapter.GALLERYTYPE_AUTO, style), items);
      addView(auto);
      // The turner starts after the view is added and sleeps 3 s before its first step.
      turn(new AutoCarouselTurner(this, auto, items, style));
    }
    else if (kind.equals("CarouselsManual"))
    {
      CarouselsManual manual = new CarouselsManual(this, this.context);
      // No turner thread is started, so only the user moves this gallery.
      showGallery((MyGallery)manual.findViewById(R.id.modulegallery_gallery), new GalleryCItemAdapter(this, this.context, items, GalleryCItemAdapter.GALLERYTYPE_NORMAL, style), items);
      addView(manual);
    }
    else if (kind.equals("SingleCarousels_Dot"))
    {
      SingleCarousels_Dot dot = new SingleCarousels_Dot(this, this.context);
      showGallery(dot.gallery, new GalleryCItemAdapter(this, this.context, items, GalleryCItemAdapter.GALLERYTYPE_DOT, style), items);
      // One dot per item; DotSelectionListener then keeps the filled dot on the selection.
      dot.pageView.setPageCount(items.size());
      dot.gallery.setOnItemSelectedListener(new DotSelectionListener(this, dot));
      addView(dot);
      turn(new DotCarouselTurner(this, dot, items));
    }
    else if (kind.equals("Channelnavigate_H"))
    {
      Channelnavigate_H grid = new Channelnavigate_H(this, this.context);
      // A columns value of 0 or less falls back to one column, matching the full-width images the
      // adapter gives that case.
      grid.grid.setNumColumns(style.columns > 0 ? style.columns : 1);
      grid.grid.setAdapter(new GalleryCItemAdapter(this, this.context, items, GalleryCItemAdapter.GALLERYTYPE_NORMAL, style));
      grid.grid.setOnItemClickListener(new CatalogItemClickListener(this, items));
      addView(grid);
    }
    else if (kind.equals("Channelnavigate_V"))
    {
      Channelnavigate_V list = new Channelnavigate_V(this, this.context);
      // The adapter and the click listener share one items list, so positions agree.
      list.list.setAdapter(new ModuleListAdapter(this, items));
      list.list.setOnItemClickListener(new CatalogItemClickListener(this, items));
      addView(list);
    }
    else if (kind.equals("ImagetxtSummary"))
    {
      ImagetxtSummary list = new ImagetxtSummary(this, this.context);
      list.list.setAdapter(new ModuleListAdapter(this, items));
      list.list.setOnItemClickListener(new CatalogItemClickListener(this, items));
      addView(list);
    }
    else if (kind.equals("ImageLink"))
    {
      // Each item becomes its own full-width picture view, and an empty list adds nothing.
      for (ItemInfo item : items)
      {
        ImageLink link = new ImageLink(this, this.context);
        showImage(link.image, item);
        link.setOnClickListener(new ImageLinkClickListener(this, item));
        addView(link);
      }
    }
    else if (kind.equals("ImageTitle"))
    {
      for (ItemInfo item : items)
      {
        ImageTitle title = new ImageTitle(this, this.context);
        showImage(title.image, item);
        title.setOnClickListener(new ImageTitleClickListener(this, item));
        addView(title);
      }
    }
    else if (kind.equals("Jigsaw"))
    {
      // a layout this app does not bundle cannot be cut
      if (DensityUtil.getLayoutId(this.context, style.layout) == 0)
        return;
      // Built only after the layout id check, so the Jigsaw constructor always gets a layout that
      // exists.
      Jigsaw jigsaw = new Jigsaw(this, this.context, style.layout);
      ArrayList<ImageView> cells = new ArrayList<ImageView>();
      // Collects ImageViews depth-first in child order, so the nth picture in the layout file gets
      // the nth item; pictures beyond the items get no image or listener from here, and extra
      // items are ignored.
      findImages(jigsaw.view, cells);
      // the layout's pictures take the entries in order
      for (int i = 0; i < cells.size() && i < items.size(); i++)
      {
        showImage(cells.get(i), items.get(i));
        // Each cell gets its own listener for its own item.
        cells.get(i).setOnClickListener(new JigsawCellClickListener(this, items.get(i)));
      }
      addView(jigsaw);
    }
    else if (kind.equals("Search"))
    {
      Search search = new Search(this, this.context);
      // The search URL comes from the style, not from an item, so this module ignores items.
      search.button.setOnClickListener(new SearchClickListener(this, search, style));
      addView(search);
    }
  }

  private void showGallery(MyGallery gallery, GalleryCItemAdapter adapter, ArrayList<ItemInfo> items)
  {
    // The adapter is set first, and its image height then fixes the gallery height.
    gallery.setAdapter(adapter);
    // Full width, and as tall as one image plus 24 dp; the height stays fixed however many items
    // the gallery holds.
    gallery.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, adapter.getImageHeight() + DensityUtil.dipToPx(this.context, 24)));
    // Every gallery kind uses CatalogItemClickListener, which looks up items by the clicked
    // position.
    gallery.setOnItemClickListener(new CatalogItemClickListener(this, items));
  }

  private void showImage(ImageView image, ItemInfo item)
  {
    // The placeholder goes in first, so the view shows gray while the download runs, and stays
    // gray when the URL is empty.
    image.setImageBitmap(this.graybmp);
    if (!item.imageUrl.equals(""))
      this.imageDownloader.display(this.context, AppHelper.getResizedImageUrl(this.context, item.imageUrl, this.screenWidth, 0), image, this.graybmp, 0, 0, null, 0);
  }

  /**
   * An ImageView is collected without looking inside it, groups are searched child by child, and
   * other views are skipped.
   */
  private static void findImages(View view, ArrayList<ImageView> out)
  {
    if (view instanceof ImageView)
      out.add((ImageView)view);
    else if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
        findImages(((ViewGroup)view).getChildAt(i), out);
  }

  /**
   * The thread is recorded before it starts, so a later stopCarousels reaches every turner.
   */
  private void turn(Runnable carousel)
  {
    Thread thread = new Thread(carousel);
    this.carousels.add(thread);
    thread.start();
  }

  private void stopCarousels()
  {
    // interrupt() wakes a sleeping turner, whose catch then returns; a turner caught inside a step
    // has its flag restored by MyGallery and ends at its next sleep.
    for (Thread thread : this.carousels)
      thread.interrupt();
    // Clearing the list lets a rebuilt page start from an empty one.
    this.carousels.clear();
  }

  @Override
  public void removeAllViews()
  {
    // Turners stop before the views go, so none keeps stepping a gallery that has left the page.
    stopCarousels();
    super.removeAllViews();
  }

  @Override
  protected void onDetachedFromWindow()
  {
    // Detaching stops the turners as well, so closing the page ends them even when removeAllViews
    // is never called.
    stopCarousels();
    super.onDetachedFromWindow();
  }

  /**
   * Wrapper for the self-turning carousel; AutoCarouselTurner reads gallery and reads and writes
   * flag from its own thread.
   */
  static class CarouselsAuto extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    /**
     * true means the auto-scroll runnable steps backward; it flips at each end.
     */
    boolean flag = true;
    MyGallery gallery;
    private RelativeLayout layout;

    public CarouselsAuto(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_gallery, this);
      this.gallery = ((MyGallery)findViewById(R.id.modulegallery_gallery));
      this.layout = ((RelativeLayout)findViewById(R.id.arrowlayout));
      // The arrow row is gone, so it takes no space in the layout.
      this.layout.setVisibility(View.GONE);
      // A spacing of -1 makes neighbouring pictures overlap by one pixel.
      this.gallery.setSpacing(-1);
    }
  }

  /**
   * Uses the same gallery layout as the auto carousel, but keeps the arrow row at its layout default
   * and has no direction flag.
   */
  static class CarouselsManual extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    private MyGallery gallery;

    public CarouselsManual(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_gallery, this);
      this.gallery = ((MyGallery)findViewById(R.id.modulegallery_gallery));
      // Spacing 0, unlike the -1 of the auto and dot carousels, puts pictures edge to edge with no
      // overlap.
      this.gallery.setSpacing(0);
    }
  }

  /**
   * Wrapper for the dot carousel; DotCarouselTurner steps its gallery, and DotSelectionListener
   * moves its dots.
   */
  static class SingleCarousels_Dot extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    private RelativeLayout arrowlayout;
    /**
     * true means the runnable steps backward first; it flips at each end.
     */
    boolean flag = true;
    MyGallery gallery;
    PointPageView pageView;

    public SingleCarousels_Dot(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_gallery, this);
      this.gallery = ((MyGallery)findViewById(R.id.modulegallery_gallery));
      this.arrowlayout = ((RelativeLayout)findViewById(R.id.arrowlayout));
      this.pageView = ((PointPageView)findViewById(R.id.arrow_point));
      // The dot row is shown while the arrow row is removed.
      this.pageView.setVisibility(View.VISIBLE);
      this.arrowlayout.setVisibility(View.GONE);
      this.gallery.setSpacing(-1);
    }

    /**
     * Called from the gallery's selection listener with the selected position.
     */
    public void movePoint(int index)
    {
      this.pageView.setPageIndex(index);
    }
  }

  /**
   * Inflates module_gird into itself. The grid field is package-visible and filled from the inflated
   * view.
   */
  static class Channelnavigate_H extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    MyGridView grid;

    public Channelnavigate_H(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_gird, this);
      this.grid = ((MyGridView)findViewById(R.id.modulegrid_grid));
    }
  }

  /**
   * Inflates module_list into itself. The list field is package-visible and taken from the inflated
   * view.
   */
  static class Channelnavigate_V extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    MyListView list;

    public Channelnavigate_V(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_list, this);
      this.list = ((MyListView)findViewById(R.id.modulelist_list));
    }
  }

  /**
   * Inflates the same module_list layout as Channelnavigate_V and exposes only its list.
   */
  static class ImagetxtSummary extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    MyListView list;

    public ImagetxtSummary(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_list, this);
      this.list = ((MyListView)findViewById(R.id.modulelist_list));
    }
  }

  /**
   * Inflates module_image and exposes its FrameImageView; ImageTitle uses the same layout.
   */
  static class ImageLink extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    FrameImageView image;

    public ImageLink(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_image, this);
      this.image = ((FrameImageView)findViewById(R.id.moduleimage_image));
    }
  }

  /**
   * Same module_image layout as ImageLink, exposing only the FrameImageView.
   */
  static class ImageTitle extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    FrameImageView image;

    public ImageTitle(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_image, this);
      this.image = ((FrameImageView)findViewById(R.id.moduleimage_image));
    }
  }

  /**
   * Wrapper for a layout chosen by name from the module style, whose pictures become clickable
   * cells.
   */
  static class Jigsaw extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    View view;

    public Jigsaw(ModulePageLayout pageLayout, Context context, String layoutName)
    {
      super(context);
      this.pageLayout = pageLayout;
      // With a non-null root, View.inflate returns the root, so view is this layout and the params
      // below size the whole Jigsaw.
      this.view = View.inflate(context, DensityUtil.getLayoutId(context, layoutName), this);
      // Full screen width at 5/8 height: 720 wide gives 450 high.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pageLayout.screenWidth, 5 * pageLayout.screenWidth / 8);
      this.view.setLayoutParams(layoutParams);
    }
  }

  static class Search extends LinearLayout
  {
    final ModulePageLayout pageLayout;
    TextView button;
    /**
     * Read only when the button is clicked, so whatever is typed at that moment is searched.
     */
    EditText text;

    /**
     * SearchClickListener reads text on click and substitutes it into the search URL.
     */
    public Search(ModulePageLayout pageLayout, Context context)
    {
      super(context);
      this.pageLayout = pageLayout;
      inflate(context, R.layout.module_search, this);
      this.text = ((EditText)findViewById(R.id.modulesearch_text));
      this.button = ((TextView)findViewById(R.id.modulesearch_btn));
    }
  }

  /**
   * Thread body that steps a CarouselsAuto back and forth; each step blocks until the UI thread
   * has applied it.
   */
  static class AutoCarouselTurner
    implements Runnable
  {
    final ModulePageLayout pageLayout;
    final CarouselsAuto carouselsAuto;
    final ArrayList<ItemInfo> items;
    /**
     * Only columns is read from the style, to find where forward travel turns.
     */
    final ModuleStyle moduleStyle;

    AutoCarouselTurner(ModulePageLayout pageLayout, CarouselsAuto carouselsAuto, ArrayList<ItemInfo> items, ModuleStyle moduleStyle)
    {
      this.pageLayout = pageLayout;
      this.carouselsAuto = carouselsAuto;
      this.items = items;
      this.moduleStyle = moduleStyle;
    }

    // Moves the carousel one step every three seconds and turns around at either end
    @Override
    public void run()
    {
      // Only an interrupt ends the loop; stepping itself never stops it.
      while (true)
      {
        try
        {
          // The page interrupts the carousel when it closes or reloads, which ends it.
          Thread.sleep(3000L);
        }
        catch (InterruptedException e)
        {
          return;
        }
        // flag starts true, so the first move is backward toward position 0; it flips at each end.
        if (this.carouselsAuto.flag)
        {
          this.carouselsAuto.gallery.previous();
          // previous() has already waited for its step, so this reads the new position; from 2,
          // tick one lands on 1, and tick two lands on 0 and flips.
          if (this.carouselsAuto.gallery.getSelectedItemPosition() > 0)
            continue;
          // After the flip the next tick calls next(), so position 0 is shown for a single tick.
          this.carouselsAuto.flag = (!this.carouselsAuto.flag);
          continue;
        }
        // next() also waits for its step, so the check below sees the position just reached.
        this.carouselsAuto.gallery.next();
        // Turns at the last position from which a full row of columns fits: 6 items and 3 columns
        // give 6-1-3 = 2. With one column or fewer it is the last index.
        if (this.carouselsAuto.gallery.getSelectedItemPosition() >= -1 + this.items.size() - (1 < this.moduleStyle.columns ? this.moduleStyle.columns : 0))
          this.carouselsAuto.flag = (!this.carouselsAuto.flag);
      }
    }
  }

  /**
   * Thread body that steps a SingleCarousels_Dot back and forth, checking the position it starts
   * from rather than the one it reaches.
   */
  static class DotCarouselTurner
    implements Runnable
  {
    final ModulePageLayout pageLayout;
    final SingleCarousels_Dot singleCarousels_Dot;
    /**
     * Only its size is read, to find the last index.
     */
    final ArrayList<ItemInfo> items;

    DotCarouselTurner(ModulePageLayout pageLayout, SingleCarousels_Dot singleCarousels_Dot, ArrayList<ItemInfo> items)
    {
      this.pageLayout = pageLayout;
      this.singleCarousels_Dot = singleCarousels_Dot;
      this.items = items;
    }

    // Moves the carousel one step every three seconds and turns around at either end
    @Override
    public void run()
    {
      while (true)
      {
        try
        {
          Thread.sleep(3000L);
        }
        catch (InterruptedException e)
        {
          // An interrupt during the sleep ends the thread, just as in the auto carousel.
          return;
        }
        // Position is read before stepping, so the direction flips on the tick that starts at an
        // end. That is one tick later than in the auto carousel.
        int position = this.singleCarousels_Dot.gallery.getSelectedItemPosition();
        if (this.singleCarousels_Dot.flag)
        {
          this.singleCarousels_Dot.gallery.previous();
          // With 4 items from 1: one tick reads 1 and lands on 0; the next reads 0, previous()
          // leaves 0, and the flag flips, so the end is held for an extra tick.
          if (position > 0)
            continue;
          this.singleCarousels_Dot.flag = (!this.singleCarousels_Dot.flag);
          continue;
        }
        // At the end the step is dropped by MyGallery, so the tick that flips moves nothing.
        this.singleCarousels_Dot.gallery.next();
        // With 4 items, forward travel flips once next() is called from index 3; no column
        // adjustment applies here.
        if (position >= -1 + this.items.size())
          this.singleCarousels_Dot.flag = (!this.singleCarousels_Dot.flag);
      }
    }
  }

  /**
   * Keeps the dot indicator on the same index as the gallery's selected item.
   */
  static class DotSelectionListener
    implements AdapterView.OnItemSelectedListener
  {
    final ModulePageLayout pageLayout;
    final SingleCarousels_Dot singleCarousels_Dot;

    DotSelectionListener(ModulePageLayout pageLayout, SingleCarousels_Dot singleCarousels_Dot)
    {
      this.pageLayout = pageLayout;
      this.singleCarousels_Dot = singleCarousels_Dot;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
      // Fires for user swipes and turner steps alike, since both change the selection.
      this.singleCarousels_Dot.movePoint(position);
    }

    /**
     * The dots keep the last index when nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }
  }

  /**
   * Shared by the galleries, the grid and both list modules; each click resolves the entry list of
   * the item at the clicked position.
   */
  static class CatalogItemClickListener
    implements AdapterView.OnItemClickListener
  {
    final ModulePageLayout pageLayout;
    final ArrayList<ItemInfo> items;

    CatalogItemClickListener(ModulePageLayout pageLayout, ArrayList<ItemInfo> items)
    {
      this.pageLayout = pageLayout;
      this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
      // position indexes items directly, so the list's adapter must hold these items in the same
      // order. A null or empty entry list ignores the click.
      if ((this.items.get(position).items != null) && (this.items.get(position).items.size() > 0))
      {
        // Read only after the null and empty checks, so the entry list has at least one element.
        ItemInfo itemInfo = this.items.get(position);
        // The first entry marked selected wins; otherwise the first entry is used.
        ActionItem selectedItem = itemInfo.items.get(0);
        for (int i = 0; i < itemInfo.items.size(); i++)
        {
          if (itemInfo.items.get(i).selected)
          {
            selectedItem = itemInfo.items.get(i);
            break;
          }
        }
        // Several entries open ContentActivityGroup with the item as "mitem"; a single entry runs
        // its action directly.
        if (itemInfo.items.size() > 1)
        {
          // The whole item is passed rather than the chosen entry, so the receiving screen sees
          // every entry and its selected flags.
          Intent intent = new Intent(this.pageLayout.context, ContentActivityGroup.class);
          intent.putExtra("mitem", itemInfo);
          this.pageLayout.context.startActivity(intent);
          return;
        }
        // With exactly one entry, selectedItem is that entry whether or not it is flagged.
        if ((itemInfo.items.size() == 1) && (selectedItem != null))
        {
          ActionIntents.startAction(this.pageLayout.context, selectedItem);
          return;
        }
        return;
      }
    }
  }

  /**
   * Same resolution as CatalogItemClickListener, but for the one item this picture was built from.
   */
  static class ImageLinkClickListener
    implements View.OnClickListener
  {
    final ModulePageLayout pageLayout;
    final ItemInfo item;

    ImageLinkClickListener(ModulePageLayout pageLayout, ItemInfo item)
    {
      this.pageLayout = pageLayout;
      this.item = item;
    }

    @Override
    public void onClick(View view)
    {
      // A null or empty entry list makes the click do nothing.
      if ((this.item.items != null) && (this.item.items.size() > 0))
      {
        // The first entry marked selected wins; with none marked, the first entry is used.
        ActionItem selectedItem = this.item.items.get(0);
        for (int i = 0; i < this.item.items.size(); i++)
        {
          if (this.item.items.get(i).selected)
          {
            selectedItem = this.item.items.get(i);
            break;
          }
        }
        // More than one entry opens ContentActivityGroup with the whole item under "mitem"; exactly
        // one entry starts its action directly.
        if (this.item.items.size() > 1)
        {
          Intent intent = new Intent(this.pageLayout.context, ContentActivityGroup.class);
          intent.putExtra("mitem", this.item);
          this.pageLayout.context.startActivity(intent);
          return;
        }
        if ((this.item.items.size() == 1) && (selectedItem != null))
        {
          ActionIntents.startAction(this.pageLayout.context, selectedItem);
          return;
        }
        return;
      }
    }
  }

  /**
   * Same resolution as CatalogItemClickListener, but for the one item this titled picture was
   * built from.
   */
  static class ImageTitleClickListener
    implements View.OnClickListener
  {
    final ModulePageLayout pageLayout;
    final ItemInfo item;

    ImageTitleClickListener(ModulePageLayout pageLayout, ItemInfo item)
    {
      this.pageLayout = pageLayout;
      this.item = item;
    }

    @Override
    public void onClick(View view)
    {
      // A null or empty entry list leaves the click with no effect.
      if ((this.item.items != null) && (this.item.items.size() > 0))
      {
        // Takes the first entry flagged selected, falling back to the first entry.
        ActionItem selectedItem = this.item.items.get(0);
        for (int i = 0; i < this.item.items.size(); i++)
        {
          if (this.item.items.get(i).selected)
          {
            selectedItem = this.item.items.get(i);
            break;
          }
        }
        // Two or more entries open ContentActivityGroup carrying the item as "mitem"; exactly one
        // entry starts its own action instead.
        if (this.item.items.size() > 1)
        {
          Intent intent = new Intent(this.pageLayout.context, ContentActivityGroup.class);
          intent.putExtra("mitem", this.item);
          this.pageLayout.context.startActivity(intent);
          return;
        }
        if ((this.item.items.size() == 1) && (selectedItem != null))
        {
          ActionIntents.startAction(this.pageLayout.context, selectedItem);
          return;
        }
        return;
      }
    }
  }

  /**
   * Same resolution as CatalogItemClickListener, but for the one item assigned to this jigsaw
   * cell.
   */
  static class JigsawCellClickListener
    implements View.OnClickListener
  {
    final ModulePageLayout pageLayout;
    final ItemInfo item;

    JigsawCellClickListener(ModulePageLayout pageLayout, ItemInfo item)
    {
      this.pageLayout = pageLayout;
      this.item = item;
    }

    @Override
    public void onClick(View view)
    {
      // Nothing happens when the entry list is null or empty.
      if ((this.item.items != null) && (this.item.items.size() > 0))
      {
        // Uses the first entry flagged selected, or the first entry when none is flagged.
        ActionItem selectedItem = this.item.items.get(0);
        for (int i = 0; i < this.item.items.size(); i++)
        {
          if (this.item.items.get(i).selected)
          {
            selectedItem = this.item.items.get(i);
            break;
          }
        }
        // With several entries the whole item goes to ContentActivityGroup as "mitem"; with exactly
        // one, that entry's action starts directly.
        if (this.item.items.size() > 1)
        {
          Intent intent = new Intent(this.pageLayout.context, ContentActivityGroup.class);
          intent.putExtra("mitem", this.item);
          this.pageLayout.context.startActivity(intent);
          return;
        }
        if ((this.item.items.size() == 1) && (selectedItem != null))
        {
          ActionIntents.startAction(this.pageLayout.context, selectedItem);
          return;
        }
        return;
      }
    }
  }

  /**
   * Turns the typed text into a search request built from the style's URL pattern.
   */
  static class SearchClickListener
    implements View.OnClickListener
  {
    final ModulePageLayout pageLayout;
    final Search search;
    final ModuleStyle moduleStyle;

    SearchClickListener(ModulePageLayout pageLayout, Search search, ModuleStyle moduleStyle)
    {
      this.pageLayout = pageLayout;
      this.search = search;
      this.moduleStyle = moduleStyle;
    }

    @Override
    public void onClick(View view)
    {
      try
      {
        // Encodes the typed text so it can sit inside a URL. The one-argument form uses the platform
        // default charset.
        String keyword = URLEncoder.encode(this.search.text.getText().toString());
        // String.replace swaps every {zhuiword} occurrence, not just the first.
        String url = this.moduleStyle.searchUrl.replace("{zhuiword}", keyword);
        // The URL is wrapped as a request inside an ActionItem and started the same way as a
        // tapped entry.
        ActionItemRequest request = new ActionItemRequest(url);
        ActionItem menuItem = new ActionItem(request);
        ActionIntents.startAction(this.pageLayout.context, menuItem);
      }
      catch (Exception e)
      {
        // Any failure, such as a null searchUrl, is printed, and the tap then does nothing.
        e.printStackTrace();
      }
    }
  }

  /**
   * Gallery adapter that sizes every image from the screen width, the column count and the module
   * style type.
   */
  static class GalleryCItemAdapter extends BaseAdapter
  {
    /**
     * Types 0, 1 and 3 show captions unless hideText is set; type 2 always hides them.
     */
    public static final int GALLERYTYPE_AUTO = 1;
    public static final int GALLERYTYPE_DOT = 2;
    public static final int GALLERYTYPE_NEW = 3;
    public static final int GALLERYTYPE_NORMAL = 0;
    final ModulePageLayout pageLayout;
    private Context context;
    /**
     * Picks caption handling, both when a row is created and when it is filled.
     */
    private int galleryType = 0;
    private int imageHeight;
    private int imageWidth;
    private LayoutInflater mInflater;
    /**
     * Raw list expected to hold ItemInfo; getView casts every element.
     */
    private ArrayList mData;
    private ModuleStyle moduleStyle;

    GalleryCItemAdapter(ModulePageLayout pageLayout, Context context, ArrayList mData, int galleryType, ModuleStyle moduleStyle)
    {
      this.pageLayout = pageLayout;
      this.mData = mData;
      this.context = context;
      this.mInflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
      this.moduleStyle = moduleStyle;
      // Zero or fewer columns means one image per screen width. 720 px over 3 columns gives 240 px,
      // using integer division.
      if (moduleStyle.columns > 0)
        this.imageWidth = (pageLayout.screenWidth / moduleStyle.columns);
      else
        this.imageWidth = pageLayout.screenWidth;
      // Image height follows the aspect ratio selected by the module style
      switch (moduleStyle.type)
      {
      case 0:
      case 5:
        // Golden-ratio height: 720 wide gives 720000 / 1618 = 444 high after truncation.
        this.imageHeight = 1000 * this.imageWidth / 1618;
        break;
      case 1:
        // Square: 240 wide gives 240 high.
        this.imageHeight = this.imageWidth;
        break;
      case 2:
        // 4:3: 240 wide gives 180 high.
        this.imageHeight = 3 * this.imageWidth / 4;
        break;
      case 3:
        // 2:1: 240 wide gives 120 high.
        this.imageHeight = this.imageWidth / 2;
        break;
      case 4:
        // 16:9: 240 wide gives 135 high.
        this.imageHeight = 9 * this.imageWidth / 16;
        break;
      case 6:
        // 6:1: 240 wide gives 40 high.
        this.imageHeight = this.imageWidth / 6;
        break;
      case 7:
        // 3:1: 240 wide gives 80 high.
        this.imageHeight = this.imageWidth / 3;
        break;
      default:
        // Any other type, negative ones included, falls back to 4:3.
        this.imageHeight = 3 * this.imageWidth / 4;
        break;
      }
      this.galleryType = galleryType;
    }

    @Override
    public int getCount()
    {
      return this.mData.size();
    }

    @Override
    public Object getItem(int position)
    {
      return this.mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    /**
     * showGallery reads this to size the gallery.
     */
    public int getImageHeight()
    {
      return this.imageHeight;
    }

    public int getImageWidth()
    {
      return this.imageWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ItemInfo itemInfo = (ItemInfo)this.mData.get(position);
      ViewHolder viewHolder;
      View itemView;
      // Image size and initial caption visibility are set only when a row is inflated; reused rows
      // keep them.
      if (convertView == null)
      {
        viewHolder = new ViewHolder(this);
        itemView = this.mInflater.inflate(R.layout.moduleitem_gallery, null);
        viewHolder.image = ((ImageView)itemView.findViewById(R.id.image));
        // Children of a row inflated with a null root still keep their XML LayoutParams, so the
        // image's params can be edited in place.
        viewHolder.image.getLayoutParams().width = this.imageWidth;
        viewHolder.image.getLayoutParams().height = this.imageHeight;
        viewHolder.text = ((TextView)itemView.findViewById(R.id.text));
        // Only the four known types are handled; any other value leaves the caption as the XML
        // gives it.
        switch (this.galleryType)
        {
        case GALLERYTYPE_NORMAL:
        case GALLERYTYPE_AUTO:
        case GALLERYTYPE_NEW:
          if (!this.moduleStyle.hideText)
          {
            // A shown caption is exactly as wide as the image.
            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.text.getLayoutParams().width = this.imageWidth;
            break;
          }
          // GONE takes no space, so the row is only as tall as its image.
          viewHolder.text.setVisibility(View.GONE);
          break;
        case GALLERYTYPE_DOT:
          viewHolder.text.setVisibility(View.GONE);
          break;
        default:
          break;
        }
        itemView.setTag(viewHolder);
      }
      else
      {
        // Rows are tagged with their holder when created, so a reused row yields its cached views
        // here.
        viewHolder = (ViewHolder)convertView.getTag();
        itemView = convertView;
      }
      String imagePath;
      // Items without an image of their own take the image of the content they link to
      if ((itemInfo.link.linkType == 2) && (itemInfo.link.target != null) && (itemInfo.imageUrl.equals("")))
      {
        // A cover takes precedence even when its picUrl is empty; target.imageUrl is used only when
        // there is no cover.
        if (itemInfo.link.target.cover != null)
        {
          if (!itemInfo.link.target.cover.picUrl.equals(""))
            imagePath = itemInfo.link.target.cover.picUrl;
          else
            imagePath = "";
        }
        else if (!itemInfo.link.target.imageUrl.equals(""))
          imagePath = itemInfo.link.target.imageUrl;
        else
          imagePath = "";
      }
      else
        imagePath = itemInfo.imageUrl;
      // With an empty path nothing is loaded, and the image keeps what it already shows: the XML
      // image on a new row, or the earlier picture on a reused one.
      if (!imagePath.equals(""))
        this.pageLayout.imageDownloader.display(this.context, AppHelper.getResizedImageUrl(this.context, imagePath, this.imageWidth, this.imageHeight), viewHolder.image, this.pageLayout.graybmp, 0, 0, null, 0);
      // Captions are filled only for types 0 and 1. Type 3 rows keep the visibility chosen at
      // creation and get no text here.
      if ((this.galleryType <= 1) && (!this.moduleStyle.hideText))
      {
        // An empty text hides the caption for this row.
        if (!itemInfo.text.equals(""))
        {
          viewHolder.text.setVisibility(View.VISIBLE);
          // The text is parsed as HTML, not shown literally.
          viewHolder.text.setText(Html.fromHtml(itemInfo.text));
        }
        else
          viewHolder.text.setVisibility(View.GONE);
      }
      return itemView;
    }

    /**
     * Caches one gallery row's two child views so reused rows skip findViewById.
     */
    static class ViewHolder
    {
      /**
       * Sized once at creation, so image and text keep the adapter's dimensions across reuse.
       */
      ImageView image;
      TextView text;
      final GalleryCItemAdapter adapter;

      ViewHolder(GalleryCItemAdapter adapter)
      {
        this.adapter = adapter;
      }
    }
  }
}
