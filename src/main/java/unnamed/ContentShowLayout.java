/*
 * Builds the content screen's view tree, wires it into the owning ContentShowActivity and starts
 * the first load. The constructor inflates the layout, stores the toolbar buttons and WebView on
 * the activity, and picks touch and click handlers by mode. It then configures the WebView with
 * JavaScript, storage, a script bridge and web clients. Last, it shows a spinner and runs
 * activity.loadTask on a new thread, so every activity field must be set before that thread
 * starts.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ContentShowLayout extends RelativeLayout{
	final ContentShowActivity activity;
	float lastX=0.0F;
	float lastY=0.0F;
	public ContentShowLayout(ContentShowActivity activity,Context context){
		super(context);
		this.activity=activity;
		inflate(context,R.layout.htmlshow, this);
		// Read before any listeners are chosen, because the mode decides how the WebView handles
		// touch. A missing extra means standalone mode.
		activity.innerMode=activity.getIntent().getBooleanExtra("InnerMode", false);
		ContentShowActivity.setBackButton(activity,((ImageView)findViewById(R.id.back)));
		ContentShowActivity.setForwardButton(activity,((ImageView)findViewById(R.id.forward)));
		ContentShowActivity.setMenuButton(activity,((ImageView)findViewById(R.id.menu)));
		ContentShowActivity.setRefreshButton(activity,((ImageView)findViewById(R.id.refresh)));
		ContentShowActivity.setGoBackButton(activity,((ImageView)findViewById(R.id.goback)));
		ContentShowActivity.setShareButton(activity,((ImageView)findViewById(R.id.share)));
		ContentShowActivity.setToolbar(activity,((LinearLayout)findViewById(R.id.toolbar)));
		activity.webView=(WebView)findViewById(R.id.contentwebview);
		// The content height is the screen height less 150 pixels: for example, 1920 becomes 1770.
		ContentShowActivity.setContentHeight(activity,activity.dm.heightPixels-150);
		// Inner mode only adds swipe handling to the WebView. Standalone mode first runs initView
		// so the title bar and left and menu buttons exist, then shows them and attaches their
		// handlers.
		if (activity.innerMode) {
			activity.webView.setOnTouchListener(new SwipeTouchListener(this,activity));
		}else{
			activity.initView();
			activity.leftLayout.setVisibility(View.VISIBLE);
			activity.titlebar.setVisibility(View.VISIBLE);
			activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
			activity.btn_left.setOnClickListener(new ArticleBackClickListener(this,activity));
			activity.btn_menu.setOnClickListener(new ArticleMenuClickListener(this,activity));
			activity.titlebar.setOnTouchListener(new ArticleTitleTouchListener(this,activity));
			activity.webView.setOnTouchListener(new MainViewTouchListener(this,activity));
		}
		ContentShowActivity.getMenuButton(activity).setOnClickListener(new ArticleFloatingBackClickListener(this,activity));
		ContentShowActivity.getRefreshButton(activity).setOnClickListener(new ArticleReloadClickListener(this,activity));
		ContentShowActivity.getGoBackButton(activity).setOnClickListener(new ArticleShareClickListener(this,activity));
		ContentShowActivity.getShareButton(activity).setOnClickListener(new ToolbarClickListener(this,activity));
		ContentShowActivity.getForwardButton(activity).setOnClickListener(new ArticleToolbarBackClickListener(this,activity));
		ContentShowActivity.getBackButton(activity).setOnClickListener(new ToggleViewClickListener(this,activity));
		// The forward and back buttons get touch listeners as well as the click listeners set just
		// above.
		ContentShowActivity.getForwardButton(activity).setOnTouchListener(new DragTouchListener(this,activity));
		ContentShowActivity.getBackButton(activity).setOnTouchListener(new SecondaryDragTouchListener(this,activity));

		activity.webView.setBackgroundColor(android.graphics.Color.WHITE);
		activity.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// JavaScript must be on for the loaded page to call the zhuievent interface added below.
		activity.webView.getSettings().setJavaScriptEnabled(true);
		activity.webView.getSettings().setSaveFormData(false);
		activity.webView.getSettings().setSavePassword(false);
		activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		activity.webView.requestFocus(View.FOCUS_DOWN);

		activity.webView.getSettings().setDatabaseEnabled(true);
		activity.webView.getSettings().setDomStorageEnabled(true);
		// Scripts in the loaded page can reach this ContentShowRef object under the name
		// zhuievent.
		activity.webView.addJavascriptInterface(new ContentShowRef(this,activity),"zhuievent") ;
		// The chrome client wraps a plain WebChromeClient together with this layout and the
		// activity.
		activity.webView.setWebChromeClient(new FileChooserChromeClient(this,new WebChromeClient(),activity));
		activity.webView.setDownloadListener(new DownloadStarter(this,activity));
		activity.webView.setWebViewClient(new ShowWebViewClient(this,activity));
		// The spinner can be cancelled, including by a touch outside it, so the user can dismiss
		// it while loading continues.
		activity.progressDialog=new ProgressDialog(activity);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage(activity.getString(R.string.loadingstring1));
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setCanceledOnTouchOutside(true);
		activity.progressDialog.show();
		// The load starts last, once the WebView and dialog exist, and runs off the UI thread.
		new Thread(activity.loadTask).start();
	}
}
