/*
 * Drives the main WebView's page lifecycle and link handling. A finished page turns on images,
 * swaps the splash and logo for the footer and category views, ends the loading state, syncs
 * cookies and runs a PageContentLoader for the URL. Clicked links go through AppHelper.handleUrl,
 * whose result picks a menu action, an action group, or loading in the WebView.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

import java.io.Serializable;
import java.util.List;

public final class MainWebViewClient extends WebViewClient {
	private main mainActivity;

	public MainWebViewClient(main mainActivity) {
		super();

		this.mainActivity = mainActivity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		AppHelper.logDebug("ZhuiDebug", "onPageStarted:" + url);

	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Any SSL error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		AppHelper.logDebug("ZhuiDebug", "onPageFinished");

		super.onPageFinished(view, url);

		// Image loading is turned on only after the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);

		view.setVisibility(View.VISIBLE);
		mainActivity.findViewById(R.id.splash).setVisibility(View.GONE);
		mainActivity.findViewById(R.id.logoview).setVisibility(View.GONE);
		mainActivity.findViewById(R.id.footerList).setVisibility(View.VISIBLE);
		mainActivity.findViewById(R.id.catall).setVisibility(View.VISIBLE);

		main.setContentShown(true);
		main.setLoadingState(mainActivity, false);

		CookieSyncManager.getInstance().sync();
		PageContentLoader pageContentLoader = new PageContentLoader(mainActivity, url, 0);

		pageContentLoader.execute(new Object[0]);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		AppHelper.logDebug("ZhuiDebug", "shouldOverrideUrlLoading:" + url);

		UrlActionResult l = AppHelper.handleUrl(mainActivity, url);

		// actionParam is an index into contentList.menuItems; an index at or past the end is
		// ignored, e.g. index 5 with 5 items does nothing, and a non-numeric value throws
		// NumberFormatException.
		if (l.actionType == UrlActionType.ACTION) {
			List<ActionItem> items = mainActivity.contentList.menuItems;
			int actionIndex = Integer.parseInt(l.actionParam);

			if (items.size() > actionIndex) {
				ActionItem iteminfo = (ActionItem) items.get(actionIndex);
				ActionIntents.startAction(mainActivity, iteminfo);
			}
		} else if (l.actionType == UrlActionType.ACTIONGROUP) {
			// ews records whether any group had the id; a match with several items opens
			// ContentActivityGroup with the group as "zidinfo", one item starts that item, an
			// empty group does nothing.
			boolean ews = false;
			int sum = Integer.parseInt(l.actionParam);

			for (int i = 0; i < mainActivity.contentList.groups.size(); i++) {
				if (((ActionGroupData) mainActivity.contentList.groups.get(i)).groupId == sum) {
					ews = true;

					if (((ActionGroupData) mainActivity.contentList.groups.get(i)).items.size() > 1) {
						Intent intent = new Intent(mainActivity,
								ContentActivityGroup.class);
						intent.putExtra("zidinfo",
								(Serializable) mainActivity.contentList.groups.get(i));
						mainActivity.startActivity(intent);
					} else if (((ActionGroupData) mainActivity.contentList.groups.get(i)).items
							.size() == 1) {
						ActionIntents.startAction(mainActivity,
								(ActionItem) ((ActionGroupData) mainActivity.contentList.groups.get(i)).items
										.get(0));
					}
				}
			}

			// With no matching group the id is passed back to handleUrl as an "actionitems:" URL.
			if (!ews) {
				AppHelper.handleUrl(mainActivity, "actionitems:" + sum);
			}
		} else if (l.loadInWebView) {
			// A "link:" gives the address to load in place of the link itself.
			if (!l.linkUrl.equals("")) {
				view.loadUrl(l.linkUrl);
				return true;
			}
			// An empty linkUrl returns false so the WebView loads url itself.
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}

		// Action URLs, group URLs and URLs not marked for the WebView are consumed here.
		return true;
	}
}
