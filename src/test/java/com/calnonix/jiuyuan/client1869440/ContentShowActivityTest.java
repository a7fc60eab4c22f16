/*
 * Drives the article reader end to end under Robolectric, against a stub API server that is
 * started before each test and stopped after it. open builds an intent for an action item through
 * ActionIntents, sets up ContentShowActivity with it and waits for the first render. page then
 * reads the HTML last handed to the WebView, and prefs reads the file where reader settings are
 * kept. Each test checks both the rendered HTML and the requests the server logged, so the
 * server's request log is the shared record of what the activity asked for.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ActionIntents;
import unnamed.ActionItem;

/** The article reader: pages, links and history, reader settings, chapters, share, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContentShowActivityTest {
	/**
	 * A new server is started for each test, so its request log holds only this test's calls;
	 * tests search that log for query parameters.
	 */
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The activity is built from the intent that createIntent returns for the item, so it reads
	 * the same extras a real navigation would give it; the method returns only after waitLoaded.
	 */
	private ContentShowActivity open(int actionId) {
		ActionItem item = new ActionItem();
		item.actionType = 2;
		item.actionId = actionId;
		Intent intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
		final ContentShowActivity a = Robolectric.buildActivity(ContentShowActivity.class, intent).setup().get();
		waitLoaded(a);
		return a;
	}

	private static void waitLoaded(final ContentShowActivity a) {
		// The first idle gives a just-triggered load time to start: after a link or back the
		// previous contentPage is still set, and without the idle the condition below could hold
		// at once. The wait also ends when an alert is up, so an error article does not hang for
		// the full 10 seconds.
		AppDriver.idle(100);
		AppDriver.idleUntil(() -> !a.loading && (a.contentPage != null || AppDriver.alert(a)), 10000);
		AppDriver.idle(100);
	}

	private static String page(ContentShowActivity a) {
		// Only the last loadDataWithBaseURL call counts, so after a reload or a settings change
		// this returns the new page, not the first one.
		return shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
	}

	@Test
	public void articlesShowAsElementsOrHtml() {
		ContentShowActivity a = open(301);
		assertEquals("About Jiuyuan Guide", a.titleText.getText().toString());
		assertTrue(page(a).contains("About Jiuyuan Guide"));
		// In an article built from elements, spaces in the text come out as &nbsp;, which is why
		// the asserted strings contain it.
		assertTrue(page(a).contains("<a href=\"link:hours\">Opening&nbsp;hours</a>"));
		assertTrue(AppDriver.alertHoldsPageUntilClosed(a, a.webView));
		ContentShowActivity html = open(302);
		// Article 302 arrives as HTML and is shown verbatim, without the &nbsp; rewriting.
		assertEquals("<h3>Contact</h3><p>Call 555 0100.</p><p><a href=\"link:hours\">Opening hours</a></p>", page(html));
	}

	@Test
	public void linksLoadPagesAndBackGoesThroughTheHistory() {
		ContentShowActivity a = open(301);
		WebViewClient client = shadowOf(a.webView).getWebViewClient();
		// A true return means the reader handles the link itself rather than letting the WebView
		// navigate.
		assertTrue(client.shouldOverrideUrlLoading(a.webView, "link:hours"));
		waitLoaded(a);
		assertTrue(page(a).contains("Every&nbsp;day"));
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("&SourceID=hours")));
		// Back first returns to the previous page in the reader's own history; only once that
		// history is empty does the next back finish the activity.
		a.onBackPressed();
		waitLoaded(a);
		assertTrue(page(a).contains("A&nbsp;guide&nbsp;to&nbsp;the&nbsp;town,"));
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	/** The menu key, then the entry. */
	private static void pick(ContentShowActivity a, String entry) {
		AppDriver.menu(a);
		AppDriver.tap(a, entry);
	}

	@Test
	public void readerSettingsShowThePageAgainAndAreKept() {
		ContentShowActivity a = open(301);
		pick(a, "Text size");
		AppDriver.tap(a, "Large");
		// The stored value is the platform style id itself, which the render turns into
		// font-size:22px.
		assertEquals(android.R.style.TextAppearance_Large, prefs().getInt("txtSize", 0));
		assertTrue(page(a).contains("font-size:22px"));

		pick(a, "Night mode");
		waitLoaded(a);
		assertTrue(prefs().getBoolean("NightMode", false));
		assertTrue(page(a).contains("background-color:#202020"));
		pick(a, "Optimized mode off");
		waitLoaded(a);
		assertTrue(server.requests.get(server.requests.size() - 1).contains("&NoOptimize=1"));
		pick(a, "Pictures off");
		waitLoaded(a);
		assertFalse(page(a).contains("<img"));

		// A fresh activity shows all three settings, which shows they come from the htmlshow
		// preferences and not from the first instance.
		ContentShowActivity next = open(301);
		assertTrue(page(next).contains("font-size:22px") && page(next).contains("#202020") && !page(next).contains("<img"));
	}

	@Test
	public void chaptersOfferThePagesAndTheNextOnes() {
		ContentShowActivity a = open(303);
		String screen = AppDriver.screen(a).toString();
		assertTrue(screen, screen.contains("Chapter 1") && screen.contains("Chapter 2") && screen.contains("See more"));
		AppDriver.tap(a, "See more");
		AppDriver.idleUntil(() -> AppDriver.screen(a).toString().contains("Chapter 3"), 10000);
		// See more asks the server for the next chapter page with CurrentPage=2 and appends
		// Chapter 3 to the list.
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ActionID=303") && r.contains("&CurrentPage=2")));
		AppDriver.tap(a, "Chapter 3");
		// Chapters open their article for a result, so the started intent is read with
		// getNextStartedActivityForResult.
		assertEquals(301, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));
	}

	@Test
	public void shareOpensTheShareScreenAndReloadAsksAgain() {
		ContentShowActivity a = open(301);
		// The button returned by getGoBackButton starts ShareActivity and passes it the title and
		// the action item.
		ContentShowActivity.getGoBackButton(a).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("About Jiuyuan Guide", share.getStringExtra("Title"));
		assertEquals(301, ((ActionItem) share.getSerializableExtra("ActionItem")).actionId);
		ContentShowActivity.getRefreshButton(a).performClick();
		waitLoaded(a);
		// The refresh button repeats the article request with Refresh=1 added.
		assertTrue(server.requests.get(server.requests.size() - 1).contains("&Refresh=1"));
	}

	@Test
	public void failedArticleOffersRetry() {
		ContentShowActivity a = open(304);
		assertTrue(AppDriver.screen(a).toString().contains("Article withdrawn"));
		// Requests for 304 are counted before the tap, so the wait can tell the retry's request
		// apart from the first load's.
		long before = server.requests.stream().filter(r -> r.contains("ActionID=304")).count();
		AppDriver.tap(a, "Retry");
		AppDriver.idleUntil(() -> server.requests.stream().filter(r -> r.contains("ActionID=304")).count() > before, 10000);
		assertTrue(server.requests.stream().filter(r -> r.contains("ActionID=304")).count() > before);
	}
}
