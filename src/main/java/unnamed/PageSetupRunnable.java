/*
 * Builds the main page once StartUpMonitor's activity has its contentList. With no html and no
 * module, listItems are shown as an icon grid in mode 0, and as a list with summaries in any other
 * mode. Otherwise the html is loaded into the web view, or the module page is laid out. The bottom
 * menu grid is then filled or hidden, and the content-shown and loading flags are always updated
 * last.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

final class PageSetupRunnable implements Runnable
{
  private StartUpMonitor host;
  
  PageSetupRunnable(StartUpMonitor host)
  {
    this.host = host;
  }
  
  public final void run()
  {
    // Records which branch ran, so the plain background and splash hiding at the end apply only to
    // grid or list pages.
    boolean htmlOrModule = false;
    if ((this.host.activity.contentList.html.equals("")) && (this.host.activity.contentList.module == null))
    {
      if (this.host.activity.contentList.mode == 0)
      {
        BitmapItemAdapter adapter = new BitmapItemAdapter(this.host.activity, this.host.activity.listItems, R.layout.griditem, new String[] { "ItemImage", "ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText });
        // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the list and the grid stays on
        // screen.
        this.host.activity.listView.setVisibility(8);
        this.host.activity.iconGrid.setVisibility(0);
        this.host.activity.iconGrid.setAdapter(adapter);
        this.host.activity.iconGrid.setOnItemClickListener(new ItemSelectListener(this.host.activity));
      }
      else
      {
        BitmapItemAdapter adapter = new BitmapItemAdapter(this.host.activity, this.host.activity.listItems, R.layout.mainlistitem, new String[] { "ItemImage", "ItemText", "ItemComment" }, new int[] { R.id.listicon, R.id.title, R.id.summary });
        this.host.activity.iconGrid.setVisibility(8);
        this.host.activity.listView.setVisibility(0);
        this.host.activity.listView.setAdapter(adapter);
        this.host.activity.listView.setOnItemClickListener(new ItemSelectListener(this.host.activity));
      }
    }
    else
    {
      ((TextView)this.host.activity.findViewById(R.id.launchtxt)).setText(R.string.loadingstring4);
      if (!this.host.activity.contentList.html.equals(""))
      {
        // The API base is used as the base URL so relative links in the html resolve against the
        // server.
        this.host.activity.webView.loadDataWithBaseURL(ApiRequestBuilder.resolveApiUrl(this.host.activity, ""), this.host.activity.contentList.html, "text/html", "utf-8", "");
      }
      else
      {
        // A background color of 0 is taken as unset and leaves the layout's color unchanged.
        if (this.host.activity.contentList.module.backgroundColor != 0)
          main.getModuleLayout(this.host.activity).setBackgroundColor(this.host.activity.contentList.module.backgroundColor);
        if ((this.host.activity.contentList.module.backgroundImage != null) && (!this.host.activity.contentList.module.backgroundImage.equals("")))
          new IconLoadTask(this.host.activity, main.getModuleLayout(this.host.activity), this.host.activity.contentList.module.backgroundImage).execute(new Object[0]);
        AppHelper.printDebug("addModulePage           2");
        // The splash and logo are hidden, and the module layout shown, only when addModules
        // reports success; the loading flags below are cleared either way.
        if (main.getModulePageLayout(this.host.activity).addModules(this.host.activity.contentList.module))
        {
          main.getModuleLayout(this.host.activity).setVisibility(0);
          this.host.activity.findViewById(R.id.splash).setVisibility(8);
          this.host.activity.findViewById(R.id.logoview).setVisibility(8);
          this.host.activity.findViewById(R.id.footerList).setVisibility(0);
          this.host.activity.findViewById(R.id.catall).setVisibility(0);
          main.setContentShown(true);
          main.setLoadingState(this.host.activity, false);
        }
      }
      htmlOrModule = true;
    }
    if (this.host.activity.contentList.menuItems.size() > 0)
    {
      // The blank item fills the last grid position, which GridAdapter turns into the options
      // cell, and it is counted in the column total.
      this.host.activity.contentList.menuItems.add(new ActionItem());
      this.host.activity.bottomGrid.setNumColumns(this.host.activity.contentList.menuItems.size());
      this.host.activity.getWindowManager().getDefaultDisplay().getWidth();
      this.host.activity.contentList.menuItems.size();
      DisplayMetrics metrics = new DisplayMetrics();
      this.host.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int columnWidth;
      // For example, a width of 480 pixels gives (480 - 40) / 4 = 110; any width of 320 or less
      // gives 60, and anything wider than 480 gives 120.
      if (metrics.widthPixels <= 320)
        columnWidth = 60;
      else if (metrics.widthPixels <= 480)
        columnWidth = (metrics.widthPixels - 40) / 4;
      else
        columnWidth = 120;
      this.host.activity.bottomGrid.setColumnWidth(columnWidth);
      this.host.activity.bottomGrid.setAdapter(new GridAdapter(this.host.activity, this.host.activity, this.host.activity.contentList.menuItems));
      // Bottom-grid taps reaching this listener are ignored by it, so the cells' own listeners
      // from GridAdapter do the work.
      this.host.activity.bottomGrid.setOnItemClickListener(new ItemSelectListener(this.host.activity));
    }
    else
    {
      this.host.activity.bottomGrid.setVisibility(8);
    }
    if (!htmlOrModule)
    {
      this.host.activity.findViewById(R.id.mainlayout).setBackgroundResource(R.drawable.mainbg);
      this.host.activity.findViewById(R.id.splash).setVisibility(8);
      this.host.activity.findViewById(R.id.footerList).setVisibility(0);
      this.host.activity.findViewById(R.id.catall).setVisibility(0);
    }
    // Runs on every path, including a module page whose addModules failed, so loading always ends
    // here.
    main.setContentShown(true);
    main.setLoadingState(this.host.activity, false);
  }
}
