/*
 * Drives the sharing flow against the stub API server. An article's share grid leads either to the
 * server's share form or to the WeChat API. WeChat's result codes come back through
 * WXEntryActivity, the options list shares the app link through a chooser, and a refused share is
 * checked for its cleanup. Each test gets a fresh server from AppDriver.startServer in start, and
 * stop shuts it down, so the requests a test reads are its own traffic.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calnonix.jiuyuan.client1869440.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionIntents;
import unnamed.ActionItem;

/** Sharing: the share grid, the server's share form for weibo and WeChat, WeChat's answers, the app link, failures. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareTest {
	/**
	 * Holds the path of every request the app made; tests read it to prove which API call a tap
	 * caused.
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

	/** The share grid, opened from an article's share button. */
	private static Activity shareScreen(int actionId) {
		ActionItem item = new ActionItem();
		item.actionType = 2;
		item.actionId = actionId;
		// The actionType 2 item goes through ActionIntents, so the test uses the same intent
		// building as a real tap. The id picks the server's share answer: 301 succeeds and 302 is
		// refused.
		Activity a = AppDriver.launch(ContentShowActivity.class, ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, ""));
		a = AppDriver.settle(a, 10000);
		AppDriver.tap(a, "[image share]");
		AppDriver.tap(a, "[image goback]");
		// Settling can hand back a different activity than it was given, so the settled result,
		// normally ShareActivity, is returned rather than the launched one.
		return AppDriver.settle(a, 10000);
	}

	@Test
	public void weiboTargetOpensTheServersFormAndSendingPostsIt() {
		Activity a = shareScreen(301);
		String grid = AppDriver.screen(a).toString();
		assertTrue(grid, a instanceof ShareActivity && grid.contains("WeChat friends") && grid.contains("WeChat moments") && grid.contains("Sina Weibo") && grid.contains("Tencent Weibo"));
		AppDriver.tap(a, "Sina Weibo");
		a = AppDriver.settle(a, 10000);
		assertTrue(a instanceof ActionActivity);
		// The weibo form is fetched with sharetype=3. Only the path prefix and that parameter are
		// checked, not the encoded item between them.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/content/share2aiidnew.json?ActionItem=") && r.contains("&sharetype=3")));
		AppDriver.tap(a, "Post");
		a = AppDriver.settle(a, 10000);
		String posted = AppDriver.screen(a).toString();
		assertTrue(posted, posted.contains("Posted to weibo (no. 1). Your post: About Jiuyuan Guide http://127.0.0.1:18694/web/town.html"));
	}

	@Test
	public void weChatTargetSendsTheItemsPageThroughWxApi() {
		// The list is taken before any tap and kept by reference, so the wait below sees the
		// request as soon as wxApi records it.
		List<?> sent = ((WXAPIFactory.StandIn) MyApplication.wxApi).sent;
		Activity a = shareScreen(301);
		AppDriver.tap(a, "WeChat moments");
		a = AppDriver.settle(a, 10000);
		AppDriver.tap(a, "Send");
		assertTrue(AppDriver.idleUntil(() -> !sent.isEmpty(), 10000));
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
		// Tapping the moments target sends scene 1. The description joins title and link with a
		// space, and the share screen finishes once the message is handed off.
		assertEquals(1, req.scene);
		assertEquals("About Jiuyuan Guide", req.message.title);
		assertEquals("http://127.0.0.1:18694/web/town.html", req.message.mediaObject.webpageUrl);
		assertEquals("About Jiuyuan Guide http://127.0.0.1:18694/web/town.html", req.message.description);
		assertTrue(a.isFinishing());
	}

	@Test
	public void weChatsAnswersShowTheirMessageAndClose() {
		int[] codes = { 0, -2, -4, -5 };
		String[] messages = { "Shared", "Cancelled", "Denied", "Unknown error" };
		for (int i = 0; i < codes.length; i++) {
			// Each pass builds a fresh WXEntryActivity carrying only the error code extra and
			// pairs codes[i] with messages[i]; for example -4 must toast Denied.
			Intent answer = new Intent().putExtra(WXAPIFactory.EXTRA_ERRCODE, codes[i]);
			WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void optionsShareAppOpensTheChooserWithTheAppsNameAndLink() {
		final OptionListActivity a = Robolectric.buildActivity(OptionListActivity.class).setup().get();
		// Row 3 of the options list is the share-app entry. Clicking its row view runs that row's
		// handler.
		a.listView.getAdapter().getView(3, null, a.listView).performClick();
		AppDriver.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
		// The started activity is the chooser; the send intent it wraps travels inside it as
		// EXTRA_INTENT.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String name = a.getString(R.string.app_name);
		assertEquals(a.getString(R.string.share2u) + name, send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text is the app name, then a fixed message string, then a page link whose file name
		// is built from the SCID resource.
		assertEquals(name + a.getString(R.string.messagestring1) + "http://app.sharehost.example/m/s" + a.getString(R.string.SCID) + ".aspx", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aRefusedShareShowsTheServersMessageAndClosesTheSpinner() {
		ShareActivity a = (ShareActivity) shareScreen(302);
		AppDriver.tap(a, "Tencent Weibo");
		// The test waits for a dialog to show and the progress dialog to close, so the screen is
		// not read while the request is still in flight.
		AppDriver.idleUntil(() -> AppDriver.dialog(a) != null && !ShareActivity.getProgressDialog(a).isShowing(), 10000);
		String screen = AppDriver.screen(a).toString();
		assertTrue(screen, screen.contains("Nothing to share for 302"));
		assertFalse(ShareActivity.getProgressDialog(a).isShowing());
		// Besides the message, the progress dialog and the sharing flag are both checked as reset
		// after the refusal.
		assertFalse(ShareActivity.isSharing(a));
	}
}
