/*
 * Builds the web content screen and binds it to its WebActivity. The constructor inflates the
 * htmlshow layout into itself, hands the web view, toolbar and buttons to the activity, chooses
 * touch handling by the InnerMode extra, attaches listeners, configures the web view and finally
 * loads the activity's url. Listeners created here keep this layout and reach the activity through
 * its activity field.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WebActivity;

public final class WebPageLayout extends RelativeLayout
{

	// 按下时的x坐标
	float touchDownX = 0;
	// 移动时的x坐标
	float touchMoveX = 0;
	
	/**
	 * Package-private so the listeners in this package can reach the activity's views and state.
	 */
	final WebActivity activity;
	
	public WebPageLayout(WebActivity webActivity, Context context)
	{
		super(context);
		// Assigned first because the rest of the constructor and every listener built below read
		// it; activity.dm and activity.url must already be set.
		activity = webActivity;
		
		inflate(context, R.layout.htmlshow, this);

		// A missing extra means false, which selects the title-bar mode below.
		activity.innerMode = activity.getIntent().getBooleanExtra("InnerMode", false);

		activity.webView = (WebView) findViewById(R.id.contentwebview); // webview控件

		WebActivity.setBackButton(activity, (ImageView) findViewById(R.id.back)); // 回退按钮（应用程序级）
		WebActivity.setForwardButton(activity, (ImageView) findViewById(R.id.forward)); // 前进按钮（应用程序级）
		WebActivity.setMenuButton(activity, (ImageView) findViewById(R.id.menu)); // 操作菜单（应用程序级）
		WebActivity.setRefreshButton(activity, (ImageView) findViewById(R.id.refresh)); // 刷新按钮（应用程序级）
		WebActivity.setGoBackButton(activity, (ImageView) findViewById(R.id.goback)); // 回退按钮（WebView级）
		WebActivity.setShareButton(activity, (ImageView) findViewById(R.id.share)); // 分享转发（应用程序级）

		// 8 is View.GONE, so the share button starts hidden.
		WebActivity.getShareButton(activity).setVisibility(8);
		WebActivity.setToolbar(activity, (LinearLayout) findViewById(R.id.toolbar));

		// 再次获取WebView控件
		activity.webView = (WebView) findViewById(R.id.contentwebview);

		// 浮动按钮拖动的下边界
		WebActivity.setMaxBottom(activity, activity.dm.heightPixels - 150);

		// 初始化监听事件
		if (activity.innerMode)
		{
			// Inner mode only adds the page touch listener that swaps toolbar and floating
			// buttons; the title bar, left button and swipe handling are set up only in the other
			// branch.
			activity.webView.setOnTouchListener(new WebPageTouchListener(this, activity));
		} else
		{
			activity.initView();

			// 0 is View.VISIBLE, showing the left area and title bar.
			activity.leftLayout.setVisibility(0);
			activity.titlebar.setVisibility(0);
			activity.btn_left
					.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
			activity.btn_left.setOnClickListener(new WebBackClickListener(this, activity));
			activity.btn_menu.setOnClickListener(new WebMenuClickListener(this, activity));

			activity.titlebar.setOnTouchListener(new WebTouchListener(this, activity));

			activity.webView.setOnTouchListener(new WebSwipeTouchListener(this, activity));
		}

		// These click handlers are bound in both modes.
		WebActivity.getBackButton(activity).setOnClickListener(
				new WebBackOrFinishListener(this, activity));
		WebActivity.getForwardButton(activity).setOnClickListener(
				new WebForwardClickListener(this, activity));
		WebActivity.getRefreshButton(activity).setOnClickListener(
				new WebReloadClickListener(this, activity));
		WebActivity.getGoBackButton(activity).setOnClickListener(
				new WebBackOrExitListener(this, activity));
		WebActivity.getMenuButton(activity).setOnClickListener(
				new MenuToggleListener(this, activity));
		// The go-back and menu buttons get both click and drag handlers, and each drag handler
		// moves the two buttons together.
		WebActivity.getGoBackButton(activity).setOnTouchListener(
				new LeftBarDragListener(this, activity));
		WebActivity.getMenuButton(activity).setOnTouchListener(
				new RightBarDragListener(this, activity));

		// JavaScript must stay enabled for the zhuievent bridge added below to be callable.
		activity.webView.getSettings().setJavaScriptEnabled(true);

		activity.webView.getSettings().setSaveFormData(false);
		activity.webView.getSettings().setSavePassword(false);
		// 设置是否支持变焦，设置为不可变焦，去除页面底下出现的缩放控制
		activity.webView.getSettings().setSupportZoom(false);
		activity.webView.setScrollBarStyle(0); // 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
		activity.webView.requestFocus(130); // 可能的话使触屏元素获得焦点并且选中元素

		activity.webView.getSettings().setDatabaseEnabled(true); // sqlite
		activity.webView.getSettings().setDomStorageEnabled(true); // Dom Storage

		// File choosers and page alerts go through WebPageChromeClient wrapping a plain
		// WebChromeClient.
		activity.webView.setWebChromeClient(new WebPageChromeClient(this, new WebChromeClient(), activity));

		activity.webView.setDownloadListener(new WebDownloadListener(this, activity)); // 下载警告

		activity.webView.getSettings().setSupportMultipleWindows(false); // 多窗口
		activity.webView.getSettings().setUseWideViewPort(true); // 适应分辨率

		activity.webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NORMAL);
		activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);

		// Page scripts reach the bridge under the name zhuievent; the bridge, clients and settings
		// are all in place before loadUrl, and network images are blocked when loading starts.
		activity.webView.addJavascriptInterface(new JsBridge(this, activity), "zhuievent");

		// 设置web视图客户端
		activity.webView.setWebViewClient(new WebPageClient(this, activity));

		// 先不加载网络图片
		activity.webView.getSettings().setBlockNetworkImage(true);
		// 加载页面
		activity.webView.loadUrl(activity.url);

		AppHelper.logDebug("CheckNewService", activity.url);
	}

}
