/*
 * Tests ModulePageActivity and ModulePageLayout against the stub server, chosen by dyna page id.
 * Page 1 yields ten native modules, page 2 an HTML page and page 99 a server error. page builds
 * each activity, waits for it and records its controller in pages, so stop can destroy whatever a
 * test left running before the server goes down. The tests then drive the modules' own views, read
 * started intents through Robolectric shadows and feed result codes back through result.
 */
package com.calnonix.jiuyuan.client1869440.modulepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.calnonix.jiuyuan.client1869440.AppDriver;
import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.ContentActivityGroup;
import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;
import com.calnonix.jiuyuan.client1869440.component.PointPageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ItemInfo;
import unnamed.ActionItem;

/** Module pages: opened from the home, their modules, entries, search, HTML, carousels, errors and results. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ModulePageTest {
	private stubserver.ApiServer server;
	/**
	 * Every controller built by page is kept here, so stop can tear down open pages; destroying a
	 * page is what stops its carousel turner.
	 */
	private List<ActivityController<ModulePageActivity>> pages = new ArrayList<ActivityController<ModulePageActivity>>();

	@Before
	public void start() throws Exception {
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		for (ActivityController<ModulePageActivity> c : pages) {
			// Pages the test already destroyed itself, as the carousel test does, are skipped.
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		server.stop();
	}

	private ActivityController<ModulePageActivity> page(int dynaId) {
		ActionItem item = new ActionItem();
		item.actionType = 1;
		item.dynaId = dynaId;
		// The item is dispatched through ActionIntents with a dynaId, as a real tap would be. The
		// wait ends on whichever outcome the data gives: modules in the layout, HTML loaded into
		// the WebView, or an error dialog once the progress dialog has closed.
		Intent intent = unnamed.ActionIntents.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), item, "");
		final ActivityController<ModulePageActivity> c = Robolectric.buildActivity(ModulePageActivity.class, intent).setup();
		pages.add(c);
		AppDriver.idleUntil(() -> c.get().modulePageLayout.getChildCount() > 0 || shadowOf(c.get().webView).getLastLoadDataWithBaseURL() != null
				|| AppDriver.dialog(c.get()) != null && !c.get().progressDialog.isShowing(), 20000);
		return c;
	}

	private static List<String> kinds(ModulePageLayout layout) {
		List<String> kinds = new ArrayList<String>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			// The children's simple class names give the module kinds in layout order.
			kinds.add(layout.getChildAt(i).getClass().getSimpleName());
		}
		return kinds;
	}

	@Test
	public void homeEntryOpensTheModulePageWithItsModulesInOrder() throws Exception {
		final main m = AppDriver.launch(main.class, null);
		AppDriver.idleUntil(() -> m.iconGrid.getAdapter() != null, 20000);
		// Grid position 3 on the home is the module page entry. It is started for a result with
		// DynaID 1, and page(1) then builds that screen separately.
		m.iconGrid.performItemClick(null, 3, 3);
		Intent open = shadowOf(m).getNextStartedActivityForResult().intent;
		assertEquals(ModulePageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("DynaID", 0));

		ModulePageActivity a = page(1).get();
		// The page is requested by DynaID with a page size of 20, followed by the common request
		// parameters starting at ability.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/content/DynaPage.json?DynaID=1&PageSize=20&ability=")));
		assertEquals("[CarouselsAuto, Channelnavigate_H, ImageLink, SingleCarousels_Dot, Search, Channelnavigate_V, ImageTitle, ImagetxtSummary, Jigsaw, CarouselsManual]", kinds(a.modulePageLayout).toString());
		assertTrue(a.scrollView.isShown());
		assertFalse(a.webView.isShown());
		// Index 1 is the horizontal channel grid, with four entries. Index 5 is the vertical list,
		// whose first item is the events entry.
		assertEquals(4, ((ModulePageLayout.Channelnavigate_H) a.modulePageLayout.getChildAt(1)).grid.getAdapter().getCount());
		assertEquals("Events this week", ((ItemInfo) ((ModulePageLayout.Channelnavigate_V) a.modulePageLayout.getChildAt(5)).list.getAdapter().getItem(0)).text);
	}

	@Test
	public void entriesOpenOneItemOrAGroupOfTabs() throws Exception {
		ModulePageActivity a = page(1).get();
		ModulePageLayout.Channelnavigate_H grid = (ModulePageLayout.Channelnavigate_H) a.modulePageLayout.getChildAt(1);
		// Position 2 of the horizontal grid opens a full list for action 801.
		grid.grid.performItemClick(null, 2, 2);
		Intent travel = shadowOf(a).getNextStartedActivity();
		assertEquals(CListFullActivity.class.getName(), travel.getComponent().getClassName());
		assertEquals(801, travel.getIntExtra("ActionID", 0));

		// The ImageLink at index 2 holds two sub-items. Clicking it opens ContentActivityGroup
		// with the whole ItemInfo as mitem.
		a.modulePageLayout.getChildAt(2).performClick();
		Intent tabs = shadowOf(a).getNextStartedActivity();
		assertEquals(ContentActivityGroup.class.getName(), tabs.getComponent().getClassName());
		assertEquals(2, ((ItemInfo) tabs.getSerializableExtra("mitem")).items.size());

		ModulePageLayout.Jigsaw jigsaw = (ModulePageLayout.Jigsaw) a.modulePageLayout.getChildAt(8);
		// The jigsaw's first child holds rows; the first view in its second row is the piece for
		// action 782.
		View second = ((android.view.ViewGroup) ((android.view.ViewGroup) jigsaw.getChildAt(0)).getChildAt(1)).getChildAt(0);
		second.performClick();
		assertEquals(782, shadowOf(a).getNextStartedActivity().getIntExtra("ActionID", 0));
	}

	@Test
	public void searchPutsTheWordsIntoTheSearchItem() throws Exception {
		ModulePageActivity a = page(1).get();
		ModulePageLayout.Search search = (ModulePageLayout.Search) a.modulePageLayout.getChildAt(4);
		search.text.setText("tea house");
		// The words are form-encoded into a Keyword parameter on search item 741, the space
		// becoming +. An empty field still sends an empty Keyword.
		search.button.performClick();
		ActionItem item = (ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(741, item.actionId);
		assertEquals("&Keyword=tea+house", item.actionParam);
		search.text.setText("");
		search.button.performClick();
		assertEquals("&Keyword=", ((ActionItem) shadowOf(a).getNextStartedActivity().getSerializableExtra("ActionItem")).actionParam);
	}

	@Test
	public void htmlPageShowsInTheWebViewAndItsLinksAreHandled() throws Exception {
		final ModulePageActivity a = page(2).get();
		// Page 2's HTML is loaded as data with a base URL, and its markup holds an actionitem
		// link.
		assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("actionitem:301"));
		assertFalse(a.scrollView.isShown());
		assertTrue(AppDriver.alertHoldsPageUntilClosed(a, a.webView));
		WebViewClient client = shadowOf(a.webView).getWebViewClient();
		// nav links stay in the WebView. link links are taken over and their target loaded
		// directly. actionitem opens the item through the dispatcher after a delay, hence the
		// wait.
		assertFalse(client.shouldOverrideUrlLoading(a.webView, "nav:page2"));
		assertTrue(client.shouldOverrideUrlLoading(a.webView, "link:http://127.0.0.1:18694/web/town.html"));
		assertEquals("http://127.0.0.1:18694/web/town.html", shadowOf(a.webView).getLastLoadedUrl());
		assertTrue(client.shouldOverrideUrlLoading(a.webView, "actionitem:301"));
		AppDriver.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
		assertEquals(ContentShowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	private static boolean carouselRunning() {
		// Scans every live thread for a stack frame in ModulePageLayout's AutoCarouselTurner, so
		// the test can see the turner without a handle on it.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				if (e.getClassName().endsWith("ModulePageLayout$AutoCarouselTurner")) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void carouselsTurnByThemselvesTheDotsFollowAndTheyStopWhenThePageCloses() throws Exception {
		ActivityController<ModulePageActivity> c = page(1);
		final ModulePageLayout.CarouselsAuto auto = (ModulePageLayout.CarouselsAuto) c.get().modulePageLayout.getChildAt(0);
		// the first tick turns at the start, the second moves on
		assertTrue(AppDriver.idleUntil(() -> auto.gallery.getSelectedItemPosition() == 1, 9000));

		ModulePageLayout.SingleCarousels_Dot dot = (ModulePageLayout.SingleCarousels_Dot) c.get().modulePageLayout.getChildAt(3);
		// Selecting slide 2 must move the dot indicator. pageIndex is private, so it is read by
		// reflection after the main looper has run the selection callback.
		dot.gallery.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		Field index = PointPageView.class.getDeclaredField("pageIndex");
		index.setAccessible(true);
		assertEquals(2, index.getInt(dot.pageView));

		assertTrue(carouselRunning());
		// Destroying the page must end the turner thread within 5 s.
		c.pause().stop().destroy();
		assertTrue(AppDriver.idleUntil(() -> !carouselRunning(), 5000));
	}

	@Test
	public void serverErrorOffersRetryAndClose() throws Exception {
		final ModulePageActivity a = page(99).get();
		List<String> screen = AppDriver.screen(a);
		// The 404 shows in the error dialog. Retry sends another DynaPage request, and once its
		// failure dialog shows again, Close app finishes the page.
		assertTrue(screen.toString(), screen.stream().anyMatch(l -> l.contains("HTTP 404")));
		long asked = server.requests.stream().filter(r -> r.startsWith("/content/DynaPage.json")).count();
		AppDriver.tap(a, "Retry");
		AppDriver.idleUntil(() -> server.requests.stream().filter(r -> r.startsWith("/content/DynaPage.json")).count() > asked, 10000);
		AppDriver.idleUntil(() -> AppDriver.dialog(a) != null && !a.progressDialog.isShowing(), 10000);
		AppDriver.tap(a, "Close app");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void resultCodesOfChildScreens() throws Exception {
		ModulePageActivity a = page(1).get();
		// Result 2 makes the page reload: a new DynaPage request rebuilds the same 10 modules.
		int loads = (int) server.requests.stream().filter(r -> r.startsWith("/content/DynaPage.json")).count();
		result(a, 2);
		AppDriver.idleUntil(() -> server.requests.stream().filter(r -> r.startsWith("/content/DynaPage.json")).count() > loads, 10000);
		AppDriver.idleUntil(() -> a.modulePageLayout.getChildCount() > 0, 10000);
		assertEquals(10, a.modulePageLayout.getChildCount());

		result(a, 7);
		Intent home = shadowOf(a).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Result 7 returns to main with CLEAR_TOP and SINGLE_TOP, and result 8 starts a screen
		// carrying RELOAD.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
		result(a, 8);
		assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("RELOAD", false));
		// Result 6 finishes the page and passes 2 up as its result code. Result 1 also finishes. b
		// is a fresh page, because a is already finishing.
		result(a, 6);
		assertEquals(2, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		ModulePageActivity b = page(1).get();
		result(b, 1);
		assertTrue(b.isFinishing());
	}

	private static void result(ModulePageActivity a, int code) {
		// receiveResult finds the request by its intent, so the same intent must first be started
		// for a result.
		a.startActivityForResult(new Intent(a, CListActivity.class), 60234);
		shadowOf(a).receiveResult(new Intent(a, CListActivity.class), code, null);
	}

	@Test
	public void homeGivenAsModulesShowsThemOnMain() throws Exception {
		// The server restarts on a data file whose home is made of modules. The property is
		// cleared in finally, so it only affects this start.
		server.stop();
		System.setProperty("stubserver.data", "stubs/server/module-home.json");
		try {
			server = AppDriver.startServer();
		} finally {
			System.clearProperty("stubserver.data");
		}
		final main m = AppDriver.launch(main.class, null);
		final ModulePageLayout modules = main.getModulePageLayout(m);
		AppDriver.idleUntil(() -> modules.getChildCount() > 0, 20000);
		assertEquals("[Channelnavigate_H, ImageLink]", kinds(modules).toString());
		// The module home replaces the splash. Its background is a ColorDrawable of -1, opaque
		// white, and the catall view is still present.
		assertTrue(main.getModuleLayout(m).isShown());
		assertFalse(m.findViewById(R.id.splash).isShown());
		assertEquals(-1, ((ColorDrawable) main.getModuleLayout(m).getBackground()).getColor());
		assertNotNull(m.findViewById(R.id.catall));
	}
}
