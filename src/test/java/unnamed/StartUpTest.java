/*
 * Drives the start screen, main, under Robolectric and checks its start-up flows against the
 * server that AppDriver starts. Each test launches main through AppDriver and runs the main looper
 * until the page has loaded or a retry dialog is up. It then clicks views or dialog buttons and
 * checks three things: the intents started, the preferences saved, and the request paths the
 * server recorded. The server is held in a field, so launches within one test share it and its
 * request log; it is stopped after each test. The "login" preferences and two static login fields
 * carry state between launches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.webkit.WebViewClient;

import com.calnonix.jiuyuan.client1869440.AppDriver;
import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.OptionListActivity;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Start-up, from main's launch against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartUpTest {
	/**
	 * JUnit makes a new instance for each test, so this is null when every test begins. All
	 * launches within one test reuse the server and add to its requests list.
	 */
	private stubserver.ApiServer server;

	@Before
	public void reset() {
		// These are static, so a login made in one test would otherwise still hold in the next.
		// They are set back before main is launched.
		main.loggedIn = false;
		ApiRequestBuilder.loginInfo = "";
	}

	@After
	public void stop() {
		// Tests that never start a server, such as the failed-start tests, leave this null.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Starts the server on the first call only and launches main with the given extras (null for
	 * none). It then waits until the page is ready or a retry dialog shows, and callers check
	 * which one happened.
	 */
	private main start(Intent extras) throws Exception {
		if (server == null) {
			server = AppDriver.startServer();
		}
		final main m = AppDriver.launch(main.class, extras);
		// && binds tighter than ||, so the wait ends when the content list exists and the catall
		// view is shown, or as soon as a dialog offers the retry button. The limit is 20000.
		AppDriver.idleUntil(() -> m.contentList != null && m.findViewById(R.id.catall).isShown() || dialogWith(m.getString(R.string.retry)) != null, 20000);
		return m;
	}

	/**
	 * The app's "login" preferences, used directly so a test can seed a stored login or notice
	 * date before a launch and check what the app saved afterwards.
	 */
	private static SharedPreferences login() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
	}

	/**
	 * Returns a showing AlertDialog that has a button with exactly this text, or null. It searches
	 * every dialog shown so far, so an older dialog that is still showing also counts.
	 */
	private static AlertDialog dialogWith(String button) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing()) {
				// -3 to -1 are AlertDialog's BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE,
				// and getButton gives null for a button that was not set. contentEquals compares
				// against the CharSequence the button holds.
				for (int which = -3; which <= -1; which++) {
					if (((AlertDialog) d).getButton(which) != null && button.contentEquals(((AlertDialog) d).getButton(which).getText())) {
						return (AlertDialog) d;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Clicks the named button, failing the test if no showing dialog has it. It then idles the
	 * main looper, so work posted by the click is done before the test goes on.
	 */
	private static void press(String button) {
		AlertDialog d = dialogWith(button);
		assertNotNull("no dialog with " + button, d);
		for (int which = -3; which <= -1; which++) {
			if (d.getButton(which) != null && button.contentEquals(d.getButton(which).getText())) {
				d.getButton(which).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
	}

	/** Presses the button and returns how System.exit was called ("exit N"), or null. */
	private static String exitOn(String button) {
		// The old manager is kept and put back in finally, so exits and permission checks outside
		// this one press behave as before.
		SecurityManager old = System.getSecurityManager();
		// The replacement allows every permission, so only System.exit is stopped. Its checkExit
		// throws before the JVM would end, and the exception leaves the click handler and press
		// with the status in its message.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			press(button);
			return null;
		} catch (SecurityException e) {
			return e.getMessage();
		} finally {
			System.setSecurityManager(old);
		}
	}

	@Test
	public void startShowsTheStartListAsIconGridAndTheBottomBar() throws Exception {
		main m = start(null);
		assertEquals(4, m.iconGrid.getAdapter().getCount());
		HashMap<?, ?> first = (HashMap<?, ?>) m.iconGrid.getAdapter().getItem(0);
		assertEquals("News", first.get("ItemText"));
		assertTrue(first.get("ItemImage") instanceof Bitmap);
		assertFalse(m.listView.isShown());
		assertEquals("Jiuyuan Guide", m.getTitle().toString());
		// two bottom items and the options cell, in one row
		assertEquals(3, m.bottomGrid.getAdapter().getCount());
		assertEquals(3, m.bottomGrid.getNumColumns());
		// The request log shows the start list was fetched from ZIDList.json with ZID=0.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/content/ZIDList.json?ZID=0")));
	}

	@Test
	public void listModeShowsRowsWithComments() throws Exception {
		main m = start(null);
		// Switches the loaded page to list mode, drops the last menu item, and rebuilds by running
		// PageSetupRunnable on the test thread, so no new request is made.
		m.contentList.mode = 1;
		m.contentList.menuItems.remove(m.contentList.menuItems.size() - 1);
		new PageSetupRunnable(new StartUpMonitor(m)).run();
		assertTrue(m.listView.isShown());
		assertFalse(m.iconGrid.isShown());
		assertEquals(4, m.listView.getAdapter().getCount());
		assertNotNull(((HashMap<?, ?>) m.listView.getAdapter().getItem(1)).get("ItemComment"));
	}

	@Test
	public void firstStartOffersLoginRegisterAndAutoRegister() throws Exception {
		start(null);
		assertNotNull(dialogWith("Log in"));
		assertNotNull(dialogWith("Register"));
		// Log in and Register may sit on the same dialog as Auto register, since dialogWith looks
		// at all three buttons.
		press("Auto register");
		// AsyncTasks run one at a time, so a picture load left by the test before may hold the
		// registration up to its 30 s read timeout
		AppDriver.idleUntil(() -> !login().getString("loginstr", "").equals(""), 40000);
		// The wait ends once loginstr is set; by then the user name has been saved and
		// main.loggedIn is set too.
		assertEquals("auto1", login().getString("username", ""));
		assertTrue(main.loggedIn);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/passport/UserRegAuto.json?DevName=Robolectric")));
	}

	@Test
	public void storedLoginSkipsTheFirstRunDialogAndIsSent() throws Exception {
		// commit writes before it returns, so main finds this login at launch. It then shows no
		// first-run dialog and appends the string as EncryptUserInfo to the start-list request.
		login().edit().putString("loginstr", "tok").commit();
		start(null);
		assertNull(dialogWith("Log in"));
		assertTrue(main.loggedIn);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/content/ZIDList.json") && r.contains("&EncryptUserInfo=tok")));
	}

	@Test
	public void noticeShowsOnceADayAndUpdateIsKept() throws Exception {
		main m = start(null);
		assertNotNull(dialogWith("Later"));
		// Update both starts a VIEW intent and records the notice's ID, 2, as the last one seen.
		press("Update");
		Intent view = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("2", login().getString("NotifyLastID", ""));

		// the same day: no second request
		int notices = count("/utility/Notify.json");
		// count spans the whole request log, which the reused server keeps across both launches.
		start(null);
		assertEquals(notices, count("/utility/Notify.json"));

		// another day: asked from the last notice seen, and there is none newer
		login().edit().putString("NotifyLastCheckDate", "2000-01-01").commit();
		// The past NotifyLastCheckDate makes this launch check again, starting from the ID that
		// Update saved.
		start(null);
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("/utility/Notify.json?LastID=2&PageSize=1")));
		assertNull(dialogWith("Later"));
	}

	@Test
	public void plainNoticeOffersDontRemindAndLaterKeepsItUnseen() throws Exception {
		main m = start(null);
		StartUpMonitor monitor = new StartUpMonitor(m);
		// Runs the notice task directly with a notice of ID 7 to show its dialog, which offers
		// Remind me later and Don't remind me.
		new UpdateNoticeTask(monitor, "", "Hello", "7", "2026-12-15").run();
		press("Remind me later");
		assertEquals("", login().getString("NotifyLastID", ""));
		// Remind me later saved no ID, so the task is run a second time to bring the same notice
		// back.
		new UpdateNoticeTask(monitor, "", "Hello", "7", "2026-12-15").run();
		press("Don't remind me");
		// Don't remind me saves 7 as the last notice seen.
		assertEquals("7", login().getString("NotifyLastID", ""));
	}

	/**
	 * The number of recorded requests whose path and query start with path, counted across every
	 * launch on this server.
	 */
	private int count(String path) {
		return (int) server.requests.stream().filter(r -> r.startsWith(path)).count();
	}

	@Test
	public void serverDownShowsRetryAndRetryLoadsOnceItIsUp() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(AppDriver.PORT));
		final main m = AppDriver.launch(main.class, null);
		AppDriver.idleUntil(() -> dialogWith("Retry") != null, 20000);
		assertNotNull(dialogWith("Close app"));
		// The server is started only after the failure, so pressing Retry is what loads the page.
		server = AppDriver.startServer();
		press("Retry");
		AppDriver.idleUntil(() -> m.iconGrid.getAdapter() != null, 20000);
		assertEquals(4, m.iconGrid.getAdapter().getCount());
	}

	@Test
	public void closeAppAfterAFailedStartExits() throws Exception {
		// No server is started, so the load fails and the failure dialog offers Close app.
		main m = AppDriver.launch(main.class, null);
		AppDriver.idleUntil(() -> dialogWith("Close app") != null, 20000);
		// The exit throws out of the click handler, so for isFinishing to be true, finish must
		// already have been called before System.exit.
		String exit = exitOn("Close app");
		assertEquals("exit 0", exit);
		assertTrue(m.isFinishing());
	}

	@Test
	public void tappingAGroupOfOneItemDispatchesIt() throws Exception {
		main m = start(null);
		// Position 0 of the start grid is started for result with request code 60234, carrying its
		// item's ActionID and SourceID.
		m.iconGrid.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult started = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(CListActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(60234, started.requestCode);
		assertEquals(101, started.intent.getIntExtra("ActionID", 0));
		assertEquals("news", started.intent.getStringExtra("SourceID"));
	}

	@Test
	public void pushExtrasOpenTheItemOrTheGroup() throws Exception {
		// ZhuiType 1 names a single item by ZhuiID; main asks the server for it with
		// IsPush=1&ID=202 before opening it.
		Intent item = new Intent().putExtra("ZhuiType", 1).putExtra("ZhuiID", 202);
		main m = start(item);
		// A short idle gives the push handling time to start its screen.
		AppDriver.idle(300);
		Intent started = shadowOf(m).getNextStartedActivity();
		assertEquals(202, started.getIntExtra("ActionID", 0));
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/content/ZActionitem.json?IsPush=1&ID=202")));

		// ZhuiType 2 names a group. Its ContentActivityGroup gets the group's three items in the
		// serializable zidinfo extra.
		Intent group = new Intent().putExtra("ZhuiType", 2).putExtra("ZhuiID", 2);
		m = start(group);
		AppDriver.idle(300);
		started = shadowOf(m).getNextStartedActivity();
		assertEquals(ContentActivityGroup.class.getName(), started.getComponent().getClassName());
		assertEquals(3, ((ActionGroupData) started.getSerializableExtra("zidinfo")).items.size());
	}

	@Test
	public void groupOfSeveralItemsRunsItsItemsAsTabsWithTheMenuBar() throws Exception {
		main m = start(null);
		// Position 1 opens ContentActivityGroup, which is then built from that intent so its tabs
		// can be checked.
		m.iconGrid.performItemClick(null, 1, 1);
		Intent open = shadowOf(m).getNextStartedActivity();
		assertEquals(ContentActivityGroup.class.getName(), open.getComponent().getClassName());
		ContentActivityGroup g = Robolectric.buildActivity(ContentActivityGroup.class, open).setup().get();
		assertEquals(3, g.tabItems.length);
		// Tabs are child activities in the group's LocalActivityManager, named tab0, tab1 and so
		// on. The first is a CListActivity started with InnerMode true.
		Activity tab = g.getLocalActivityManager().getActivity("tab0");
		assertTrue(tab instanceof CListActivity);
		assertTrue(tab.getIntent().getBooleanExtra("InnerMode", false));
		// titleText and menuBar are static fields, so they are read from the class rather than
		// from g.
		assertEquals("Shops", ContentActivityGroup.titleText.getText().toString());

		// Tapping the third tab makes index 2 current and shows that item's title.
		g.tabItems[2].performClick();
		assertEquals(2, g.currentTab);
		assertEquals("Events", ContentActivityGroup.titleText.getText().toString());
		assertEquals(203, g.getLocalActivityManager().getActivity("tab2").getIntent().getIntExtra("ActionID", 0));

		// The bar has 2 entries here. Entry 0 starts main with FLAG_ACTIVITY_CLEAR_TOP, and the
		// bar then hides within the 2000 limit.
		g.menuButton.performClick();
		assertTrue(ContentActivityGroup.menuBar.isShown());
		assertEquals(2, ContentActivityGroup.menuBar.listAdapter.getCount());
		View home = ContentActivityGroup.menuBar.listAdapter.getView(0, null, ContentActivityGroup.menuBar.menuList);
		home.performClick();
		Intent back = shadowOf(g).getNextStartedActivity();
		assertEquals(main.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(AppDriver.idleUntil(() -> !ContentActivityGroup.menuBar.isShown(), 2000));

		// The group's back button finishes it.
		g.backButton.performClick();
		assertTrue(g.isFinishing());
	}

	@Test
	public void bottomBarCellsOpenTheirItemsAndTheLastOpensOptions() throws Exception {
		main m = start(null);
		// Each cell view is taken from the adapter and clicked. Cell 0 starts its item for result
		// with ActionID 601, and cell 2, the last, opens OptionListActivity.
		m.bottomGrid.getAdapter().getView(0, null, m.bottomGrid).performClick();
		ShadowActivity.IntentForResult latest = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(601, latest.intent.getIntExtra("ActionID", 0));
		m.bottomGrid.getAdapter().getView(2, null, m.bottomGrid).performClick();
		assertEquals(OptionListActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuBarRunsThePageActionsAndHidesOnATouchOutside() throws Exception {
		main m = start(null);
		m.iconGrid.performItemClick(null, 1, 1);
		ContentActivityGroup g = Robolectric.buildActivity(ContentActivityGroup.class, shadowOf(m).getNextStartedActivity()).setup().get();
		// the first tab's list fills the shared menu bar once it has loaded; a screen's actions come after
		final CListActivity tab = (CListActivity) g.getLocalActivityManager().getActivity("tab0");
		// Waits until tab0 has a page result and is no longer loading before the test sets its own
		// actions.
		AppDriver.idleUntil(() -> tab.pageResult != null && !tab.loading, 10000);
		ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
		actions.add(m.contentList.menuItems.get(1));
		// With one action set, the bar shows 3 entries. Entry 0 runs that action (ActionID 602,
		// started for result), and entry 2 opens OptionListActivity.
		ContentActivityGroup.menuBar.setlistAdapter(g, actions);
		g.menuButton.performClick();
		assertEquals(3, ContentActivityGroup.menuBar.listAdapter.getCount());
		ContentActivityGroup.menuBar.listAdapter.getView(0, null, ContentActivityGroup.menuBar.menuList).performClick();
		assertEquals(602, shadowOf(g).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));
		// the bar fades out, then hides
		assertTrue(ContentActivityGroup.menuBar.isShown() && ContentActivityGroup.menuBar.getAnimation() instanceof AlphaAnimation);
		assertTrue(AppDriver.idleUntil(() -> !ContentActivityGroup.menuBar.isShown(), 2000));

		g.menuButton.performClick();
		ContentActivityGroup.menuBar.listAdapter.getView(2, null, ContentActivityGroup.menuBar.menuList).performClick();
		assertEquals(OptionListActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		AppDriver.idleUntil(() -> !ContentActivityGroup.menuBar.isShown(), 2000);

		g.menuButton.performClick();
		assertTrue(ContentActivityGroup.menuBar.isShown());
		// A touch-down sent straight to the content layout's touch listener, at x 1, y 1, hides
		// the open bar.
		shadowOf(ContentActivityGroup.contentLayout).getOnTouchListener().onTouch(ContentActivityGroup.contentLayout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(AppDriver.idleUntil(() -> !ContentActivityGroup.menuBar.isShown(), 2000));
	}

	@Test
	public void htmlHomePageShowsAndItsLinksWork() throws Exception {
		// This property picks another data file for the server, so it must be set before
		// startServer. It is cleared in finally so later tests get the default data even if the
		// launch fails.
		System.setProperty("stubserver.data", "stubs/server/html-home.json");
		final main m;
		try {
			server = AppDriver.startServer();
			m = AppDriver.launch(main.class, null);
			// The WebView here records what it is asked to load, so the test waits for the HTML
			// and then calls onPageFinished itself; main then shows the page and hides the splash.
			AppDriver.idleUntil(() -> shadowOf(m.webView).getLastLoadDataWithBaseURL() != null, 20000);
		} finally {
			System.clearProperty("stubserver.data");
		}
		assertTrue(shadowOf(m.webView).getLastLoadDataWithBaseURL().data.contains("actiongroup:2"));
		shadowOf(m.webView).getWebViewClient().onPageFinished(m.webView, ApiRequestBuilder.resolveApiUrl(m, ""));
		assertTrue(m.webView.isShown());
		assertFalse(m.findViewById(R.id.splash).isShown());

		WebViewClient client = shadowOf(m.webView).getWebViewClient();
		// URLs with the app's schemes are taken over (true). actiongroup opens a group, action
		// starts an item for result, and link loads its address in the same view. A plain http URL
		// gives false and is left to the WebView.
		assertTrue(client.shouldOverrideUrlLoading(m.webView, "actiongroup:2"));
		assertEquals(ContentActivityGroup.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
		assertTrue(client.shouldOverrideUrlLoading(m.webView, "action:1"));
		assertEquals(602, shadowOf(m).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));
		assertTrue(client.shouldOverrideUrlLoading(m.webView, "link:http://127.0.0.1:18694/page.html"));
		assertEquals("http://127.0.0.1:18694/page.html", shadowOf(m.webView).getLastLoadedUrl());
		assertFalse(client.shouldOverrideUrlLoading(m.webView, "http://127.0.0.1:18694/page"));
		// actionitem waits on a request first, so its screen starts later and the test waits for
		// it.
		client.shouldOverrideUrlLoading(m.webView, "actionitem:301");
		AppDriver.idleUntil(() -> shadowOf(m).peekNextStartedActivity() != null, 10000);
		assertEquals(ContentShowActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

		// A download shows a dialog, and OK starts an activity with the file's URL as its data.
		shadowOf(m.webView).getDownloadListener().onDownloadStart("http://127.0.0.1:18694/a.apk", "", "", "", 0);
		press("OK");
		assertEquals("http://127.0.0.1:18694/a.apk", shadowOf(m).getNextStartedActivity().getDataString());

		assertTrue(AppDriver.alertHoldsPageUntilClosed(m, m.webView));
	}

	@Test
	public void resultCodesFromScreensAndExitOnBack() throws Exception {
		main m = start(null);
		int loads = count("/content/ZIDList.json");
		// receiveResult matches the intent to an earlier startActivityForResult to find the
		// request code, so each result follows that call with 60234.
		m.startActivityForResult(new Intent(m, CListActivity.class), 60234);
		// Result 8 makes main load again, giving exactly one more ZIDList.json request.
		shadowOf(m).receiveResult(new Intent(m, CListActivity.class), 8, null);
		AppDriver.idleUntil(() -> count("/content/ZIDList.json") > loads, 10000);
		assertEquals(loads + 1, count("/content/ZIDList.json"));
		m.startActivityForResult(new Intent(m, CListActivity.class), 60234);
		// Result 6 finishes main with result code 2.
		shadowOf(m).receiveResult(new Intent(m, CListActivity.class), 6, null);
		assertTrue(m.isFinishing());
		assertEquals(2, shadowOf(m).getResultCode());

		// a screen's code 8 brings main back with RELOAD: it loads again
		ActivityController<main> home = Robolectric.buildActivity(main.class).setup();
		AppDriver.idleUntil(() -> home.get().iconGrid.getAdapter() != null, 20000);
		int before = count("/content/ZIDList.json");
		// newIntent hands RELOAD to the running main, and one more start-list request follows.
		home.newIntent(new Intent(home.get(), main.class).putExtra("RELOAD", true));
		AppDriver.idleUntil(() -> count("/content/ZIDList.json") > before, 10000);
		assertEquals(before + 1, count("/content/ZIDList.json"));

		m = start(null);
		// Back shows a dialog with Cancel and OK. OK calls System.exit(0), which exitOn catches
		// and reports.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNotNull(dialogWith("Cancel"));
		assertEquals("exit 0", exitOn("OK"));
		assertTrue(m.isFinishing());
	}
}
