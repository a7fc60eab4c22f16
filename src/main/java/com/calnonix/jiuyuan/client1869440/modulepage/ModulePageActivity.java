/*
 * Shows one dynamic page, chosen by the DynaID and ActionParam extras, either as server-sent HTML
 * in a WebView or as native modules in a scroll view. onCreate reads the extras and installs
 * MainLayout, whose constructor binds the views to the activity's fields, sets up the WebView and
 * starts the loadContent runnable on a worker thread behind a spinner. loadContent downloads and
 * parses the page, then posts to the UI thread to pick which view to show. isLoading blocks
 * overlapping loads and is cleared when modules are laid out, when the WebView finishes a page, or
 * on error. Links, file pickers, downloads and result codes from child screens are routed through
 * WebViewInit and onActivityResult.
 */
package com.calnonix.jiuyuan.client1869440.modulepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.calnonix.jiuyuan.client1869440.BaseActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;
import com.nd.analytics.NdAnalytics;

import unnamed.AppHelper;
import unnamed.ApiRequestBuilder;
import unnamed.ChromeClientBase;
import unnamed.FileDownloader;
import unnamed.IconLoadTask;
import unnamed.ModulePage;
import unnamed.PageContentLoader;
import unnamed.UrlActionResult;
import unnamed.UrlActionType;

public class ModulePageActivity extends BaseActivity{
	/**
	 * Root view of the screen; its constructor does the activity's setup, so building it in
	 * onCreate both lays out the screen and starts the first load.
	 */
	static class MainLayout extends RelativeLayout
	{
		public MainLayout(final ModulePageActivity activity,Context context)
		{
			super(context);
			inflate(context, R.layout.modulepage, this);
			// In InnerMode no title bar or back button is set up, and touches hide
			// ContentActivityGroup.menuBar instead of the screen's own menuBar.
			activity.InnerMode = activity.getIntent().getBooleanExtra("InnerMode", false);
			// These finds fill the activity's own fields, which loadContent and the WebView
			// callbacks later use.
			activity.scrollView = (ScrollView)findViewById(R.id.moduleBaseView);
			activity.modulePageLayout = (ModulePageLayout)findViewById(R.id.modulepageView);
			activity.webView = (WebView)findViewById(R.id.contentwebview);
			if(activity.InnerMode)
			{
				// Each touch listener returns false so the event still reaches the view for
				// scrolling and clicks; it only hides the menu bar first.
				activity.webView.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						ContentActivityGroup.menuBar.hide();
						return false;
					}});
				activity.modulePageLayout.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent me) {
						ContentActivityGroup.menuBar.hide();
						switch(me.getAction()){
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_UP:
								// Taking focus on press and release lets the module layout and its
								// children receive key and focus events after a tap.
								if (!view.hasFocus()) view.requestFocus();
								break;					
						}
						return false;
					}});
			}
			else
			{
				// initView runs before leftLayout, titlebar, btn_left and btn_menu are used on the
				// next lines.
				activity.initView();
				activity.leftLayout.setVisibility(View.VISIBLE);
				activity.titlebar.setVisibility(View.VISIBLE);
				activity.btn_left.setImageDrawable(getResources().getDrawable(R.drawable.button_icon_back));
				activity.btn_left.setOnClickListener(new View.OnClickListener()
				{@Override
				public void onClick(View v) {
					activity.finish();
				}});
				activity.btn_menu.setOnClickListener(new View.OnClickListener()
				{@Override
				public void onClick(View v) {
					activity.menuBar.toggle();
				}});
				activity.titlebar.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						activity.menuBar.hide();
						return false;
					}});
				activity.webView.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						activity.menuBar.hide();
						return false;
					}});
				activity.modulePageLayout.setOnTouchListener(new OnTouchListener(){
					@Override
					public boolean onTouch(View view, MotionEvent me) {
						activity.menuBar.hide();
						switch(me.getAction()){
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_UP:
								if (!view.hasFocus()) view.requestFocus();
								break;					
						}
						return false;
					}});
			}
			// The WebView gets its settings and clients before the load thread starts, so HTML
			// posted back by loadContent is handled by them.
			activity.WebViewInit(activity.webView);
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.setMessage(activity.getString(R.string.loadingstring1));
			activity.progressDialog.setCancelable(true);
        	activity.progressDialog.setCanceledOnTouchOutside(true);
			// The spinner is cancelable, but cancelling it only closes the dialog; the worker
			// thread keeps running and still updates the views.
			activity.progressDialog.show();
			new Thread(activity.loadContent).start();
		}
	}
	
	
	/**
	 * Request code that tells file-chooser results apart from the 60234 results handled in
	 * onActivityResult.
	 */
	private static final int FILECHOOSER_RESULTCODE=1;
	/**
	 * Pending upload callback from the WebView; it is answered once in onActivityResult and then
	 * set to null.
	 */
	ValueCallback mUploadMessage;
	int DynaID;
	String ActionParam;
	
	ModulePage modulePage;
	ScrollView scrollView;
	ModulePageLayout modulePageLayout;
	WebView webView;
	/**
	 * Both handlers are created with the activity on the main thread, so runnables posted to them
	 * from the load thread run on the UI thread.
	 */
	Handler loadHandler = new Handler();
	Handler mHandler = new Handler();
	ProgressDialog progressDialog;
	boolean isLoading = false;
	boolean InnerMode = false;
	
	/**
	 * Runs on a worker thread. It returns at once if a load is already in progress, which keeps a
	 * retry or ReloadAll from starting a second one.
	 */
	Runnable loadContent = new Runnable(){
		@Override
		public void run()
		{
			try
			{
				if(!isLoading)
				{
					isLoading = true;
					String addonparams = "";
					// ActionParam is appended as is, so it must carry its own leading "&". For
					// DynaID 5 and ActionParam "&x=1" the query becomes
					// "?DynaID=5&PageSize=20&x=1" followed by the common request parameters.
					if(ActionParam != null) addonparams = ActionParam;
					modulePage = new ModulePage(FileDownloader.download(ModulePageActivity.this, 
							ApiRequestBuilder.resolveApiUrl(ModulePageActivity.this, "")+"/content/DynaPage."+ApiRequestBuilder.format+"?DynaID="+DynaID+"&PageSize=20"+addonparams+ApiRequestBuilder.buildRequestParams(ModulePageActivity.this),
							0, false, true));
					if(modulePage != null){
						mHandler.post(new Runnable(){
							@Override
							public void run()
							{
								// A page with non-empty html is shown in the WebView; otherwise
								// its modules are laid out natively in the scroll view.
								if(!modulePage.html.equals(""))
								{
									scrollView.setVisibility(View.GONE);
									webView.setVisibility(View.VISIBLE);
									// The API base URL serves as the base, so relative links and
									// images in the HTML resolve against the server. isLoading
									// stays true here until onPageFinished clears it.
									webView.loadDataWithBaseURL(ApiRequestBuilder.resolveApiUrl(ModulePageActivity.this, ""), modulePage.html, "text/html", "utf-8","");
								}
								else
								{
									webView.setVisibility(View.GONE);
									scrollView.setVisibility(View.VISIBLE);
									// A color of 0 leaves the existing background in place, so
									// fully transparent black cannot be chosen from the page data.
									if(modulePage.backgroundColor != 0) scrollView.setBackgroundColor(modulePage.backgroundColor);
									if(modulePage.backgroundImage != null && !modulePage.backgroundImage.equals("")) new IconLoadTask(ModulePageActivity.this,scrollView,modulePage.backgroundImage).execute();								
									modulePageLayout.addModules(modulePage);
									isLoading = false;
									// The menu bar that gets refreshed depends on the mode: the
									// group's shared bar in InnerMode, the screen's own otherwise.
									if(!InnerMode) menuBar.setlistAdapter(ModulePageActivity.this, null);
									else ContentActivityGroup.menuBar.setlistAdapter(ModulePageActivity.this, null);
								}
							}});
					}	
					// The dialog is dismissed once the result has been posted, not after the UI
					// has been updated.
					progressDialog.dismiss();
				}
			}
			catch(final Exception e)
			{
				e.printStackTrace();
				// isLoading is cleared before the dialog is posted so that Retry can start a new
				// load.
				isLoading = false;
				progressDialog.dismiss();
				loadHandler.post(new Runnable(){@Override
				public void run() {
					// The alert shows the exception's message; Retry restarts the same runnable on
					// a new thread, and the close button finishes only this activity.
					new AlertDialog.Builder(ModulePageActivity.this).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
						.setMessage(e.getMessage())
						.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener(){@Override
						public void onClick(DialogInterface dialog, int whichButton) 
						{progressDialog.show();new Thread(loadContent).start();
						}})
						.setNegativeButton(R.string.closeapp, new DialogInterface.OnClickListener(){@Override
						public void onClick(DialogInterface dialog, int whichButton) 
						{finish();
						}}).show();
				}});
			}
		}			
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Analytics type "2" tracks activity creation through AppHelper; type "1" is handled only
		// in onPause and onResume.
		if(getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		if(this.getIntent().getExtras()!=null)
		{
			// getInt returns 0 when the key is missing; without any extras DynaID stays 0 and
			// ActionParam stays null.
			DynaID = this.getIntent().getExtras().getInt("DynaID");
			ActionParam = this.getIntent().getExtras().getString("ActionParam");
		}
		
		// Replacing mainview's children with MainLayout both builds the screen and starts the
		// first load.
		mainview.removeAllViews();
		mainview.addView(new MainLayout(this,this));
	}
	
	/**
	 * Sets up the content WebView's settings and the chrome, download and navigation clients
	 * shared by every page it loads.
	 */
	final void WebViewInit(WebView contentwebview) 
	{
		contentwebview.setBackgroundColor(getResources().getColor(R.color.contentbg));
		contentwebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		contentwebview.getSettings().setJavaScriptEnabled(true);
		contentwebview.getSettings().setSaveFormData(false);
		contentwebview.getSettings().setSavePassword(false);			
		contentwebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		contentwebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		contentwebview.setInitialScale(100);
		contentwebview.getSettings().setSupportZoom(false);
		contentwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		contentwebview.getSettings().setSupportMultipleWindows(false);		
		contentwebview.getSettings().setUseWideViewPort(false);
		contentwebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// Network images are held back until onPageFinished turns them on again, so text appears
		// first.
		contentwebview.getSettings().setBlockNetworkImage(true);
		contentwebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);	
		contentwebview.requestFocusFromTouch();
		contentwebview.requestFocus(WebView.FOCUS_DOWN);
		contentwebview.getSettings().setDatabaseEnabled(true);
		contentwebview.getSettings().setDomStorageEnabled(true);
		// The openFileChooser overloads are picked up by the WebView by signature, one per
		// platform variant of the file input.
		contentwebview.setWebChromeClient(new ChromeClientBase(new WebChromeClient()){
			
			// Overwrites any pending callback, so only the latest request receives the picked
			// image.
			public void openFileChooser( ValueCallback callback, String acceptType ) { 
		    	mUploadMessage = callback; 
		    	Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
		    	i.addCategory(Intent.CATEGORY_OPENABLE); 
		    	i.setType("image/*"); 
		    	ModulePageActivity.this.startActivityForResult( Intent.createChooser( i, "完成操作需要使用" ),ModulePageActivity.FILECHOOSER_RESULTCODE );		    		
		    }
		
			public void openFileChooser( ValueCallback callback ) { 
		    	// This variant ignores a new request while one is still pending and accepts any
		    	// file type.
		    	if (mUploadMessage == null) { 
		    		mUploadMessage = callback; 
		    		Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
		    		i.addCategory(Intent.CATEGORY_OPENABLE); 
		    		i.setType("*/*"); 
		    		ModulePageActivity.this.startActivityForResult( Intent.createChooser( i, "选择文件" ),ModulePageActivity.FILECHOOSER_RESULTCODE );		    		
		    	} 
		    }	
			
			public void openFileChooser( ValueCallback callback,String acceptType, String capture ) { 
				mUploadMessage = callback; 
		    		Intent i = new Intent(Intent.ACTION_GET_CONTENT); 
		    		i.addCategory(Intent.CATEGORY_OPENABLE); 
		    		i.setType("image/*"); 
		    		ModulePageActivity.this.startActivityForResult( Intent.createChooser( i, "完成操作需要使用" ),ModulePageActivity.FILECHOOSER_RESULTCODE );		    		
		    	
		    }
			
			// Returning true tells the WebView the alert was shown by the app. The dialog can only
			// be closed with its button, which confirms the alert so the page goes on.
			@Override
			public boolean onJsAlert(WebView view, String url, String message,JsResult result) 
			{
				AlertDialog.Builder b = new AlertDialog.Builder(ModulePageActivity.this)
				.setTitle(R.string.prompt)
				.setMessage(message)
				.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {@Override
					public void onClick(DialogInterface dialog, int which) {result.confirm();}
				});
				b.setCancelable(false);
				b.create();b.show();
				return true;
			}		
		});
		// Downloads go through a confirm dialog; on confirm the URL is handed to another app via
		// ACTION_VIEW, and cancelling does nothing.
		contentwebview.setDownloadListener(new DownloadListener(){
			@Override
			public void onDownloadStart(final String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength)
			{
				new AlertDialog.Builder(ModulePageActivity.this).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(R.string.warnstring3)
				.setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener(){@Override
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					ModulePageActivity.this.startActivity(intent);
				}})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){@Override
				public void onClick(DialogInterface dialog, int whichButton) {}
				}).show();
			}
		});
		
		contentwebview.setWebViewClient(new WebViewClient(){ @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			AppHelper.logDebug("ZhuiDebug", "onPageStarted:" + url);
		}

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load, so such a page is not shown.
			handler.cancel();
        }
        	@Override
			public void onPageFinished(WebView view, String url)
			{
				AppHelper.logDebug("ZhuiDebug", "onPageFinished");
			  super.onPageFinished(view, url);		 
		      // Lifts the image block set in WebViewInit now that the page has rendered.
		      view.getSettings().setBlockNetworkImage(false);
			  view.getSettings().setLoadsImagesAutomatically(true);
			  view.setVisibility(WebView.VISIBLE);		
	
			  // Ends the load started by loadContent for the HTML case, allowing ReloadAll to run
			  // again.
			  isLoading=false;
			  // Flushes the WebView's cookies to persistent storage.
			  CookieSyncManager.getInstance().sync();
			  new PageContentLoader(ModulePageActivity.this,url,0).execute();
			}
        
            @Override

			 public boolean shouldOverrideUrlLoading(WebView view, String url)
			 {
					boolean ret=true;
					 // mailto, geo and tel links are handed to the system and never load in the
					 // WebView; ret stays true.
					 if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:"))
					 {
					  Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					  startActivity(intent);
					 }

					else
					{
					
						UrlActionResult ar = AppHelper.handleUrl(ModulePageActivity.this,url);
				        // A URL that AppHelper leaves to the page is loaded by the WebView itself
				        // (ret false), or by its address when it is a "link:".
				        if (ar.loadInWebView) 
				        { 
				         // A "link:" gives the address to load in place of the link itself.
				         if(!ar.linkUrl.equals(""))
				         {
				          view.loadUrl(ar.linkUrl);
				          return true;
				         }
				         ret = false;
				         super.shouldOverrideUrlLoading(view, url);
				        } 
				        else
				        {
				    		
				        	// A URL that AppHelper handled is not loaded here; only an action
				        	// group triggers a second dispatch.
				        	if(ar.actionType == UrlActionType.ACTIONGROUP)
				        	{
				        		 // ar.actionParam must be numeric or parseInt throws. For "12", this
				        		 // dispatches "actionitems:12".
				        		 int actiongroupid = Integer.parseInt(ar.actionParam);
					        	AppHelper.handleUrl(ModulePageActivity.this,"actionitems:"+actiongroupid);
				        	}
					     }
					 }
					return ret;
			 }
       });
 	 } 
    
	@Override
	protected void onPause()
	{
		super.onPause();
		// Analytics type "1" ends its session on pause and starts it again in onResume; type "2"
		// uses AppHelper tracking.
		if(getString(R.string.AnalyticsType).equals("1"))	{NdAnalytics.onStopSession(this);}
		else if(getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackPause(this);}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(getString(R.string.AnalyticsType).equals("1"))	{NdAnalytics.onStartSession(this);}
		else if(getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackResume(this);}
	}
	
	/**
	 * Rebuilds the page from scratch with a new spinner and empty module layout; it does nothing
	 * while a load is in progress.
	 */
	private void ReloadAll()
	{
		if(!this.isLoading)
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getString(R.string.loadingstring1));
			progressDialog.setCancelable(true);
	        progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.show();
			modulePageLayout.removeAllViews();
			new Thread(loadContent).start();
		}
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
    {  
		super.onActivityResult(requestCode, resultCode, intent); 
		 if (requestCode==FILECHOOSER_RESULTCODE) 
		 {  
			 // A null result, for a cancelled pick or missing data, still goes to the callback so
			 // the page's file input is released.
			 Uri result = null;
		      if( null != mUploadMessage) {
				
		          if (intent != null  && resultCode == Activity.RESULT_OK) { 
		              result = intent.getData(); 
		          } 
					mUploadMessage.onReceiveValue(result); 
					// Clearing the callback lets the single-argument openFileChooser accept the
					// next request.
					mUploadMessage = null;
		      } 
			}
		 else
		 {
			switch(requestCode) 
			{ 
			   // Result codes from child screens opened with request 60234 decide whether this
			   // screen closes, reloads or returns home.
			   case 60234: 
			      switch(resultCode) 
			      { 
			         case 1://finishapp
			        	this.finish(); 
			            break; 
			         case 2://reloadcontent
			        	this.ReloadAll(); 
			            break; 
			         case 6://back to back activity
			        	 // Passing result 2 on lets the screen that opened this one react in the
			        	 // same way.
			        	 this.setResult(2);
			        	 this.finish(); 
			             break; 
			         case 7://backtohome
			        	Intent intenthome=new Intent(this,main.class);
						// CLEAR_TOP with SINGLE_TOP returns to the existing home screen and
						// removes the screens above it.
						intenthome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
						intenthome.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intenthome); 
			            break; 
			         case 8://backtohome and reload home
			        	Intent intentreloadhome=new Intent(this,main.class);
			        	intentreloadhome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			        	// Unlike case 7, SINGLE_TOP is not set, and the RELOAD extra asks home to
			        	// reload its content.
			        	intentreloadhome.putExtra("RELOAD", true);
			        	startActivity(intentreloadhome); 
			         	break; 
			      } 
			} 
		 }
	}
}
