/*
 * Runs the app's local web pages in a full-screen WebView with JavaScript and DOM storage on,
 * loading the URL from the "url" extra. Back steps back through the web history while there is
 * any, and only then asks whether to leave.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.CancelClickListener;
import unnamed.ExitClickListener;

/**
 * The app as a local web app (start list action 2): a web view on the page under
 * file:///android_asset/www/ given as "url"; back asks whether to leave the app.
 */
public class PhoneGap extends Activity {
	public WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.init(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// the app's own pages open here, not in a browser
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				new AlertDialog.Builder(this).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
						.setMessage(R.string.warnstring5)
						.setPositiveButton(R.string.ensure, new ExitClickListener(this))
						.setNegativeButton(R.string.cancel, new CancelClickListener(this)).show();
			}
			// Back is always consumed, so the activity's default finish never runs for it; every
			// other key falls through to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
