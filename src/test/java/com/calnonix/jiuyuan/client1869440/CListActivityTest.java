/*
 * Robolectric tests drive CListActivity against a stub API server that is started fresh for each
 * test and stopped after it. Each test builds the activity from an ActionIntents intent for an
 * action item. It then waits through AppDriver until the first page result is in or an alert
 * shows, and checks the list adapter, the label grid, row buttons, dialogs and started intents.
 * Any later load, from a scroll, a label tap or a category tap, is followed by waitLoaded before
 * the list is read. The server's recorded request paths let tests check the query that was sent
 * and count retried requests.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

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
import unnamed.GalleryItem;
import unnamed.ListEntry;
import unnamed.SeeMoreItem;

/** The catalog list: pages, labels, categories, row actions, errors, back and menu. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CListActivityTest {
	/**
	 * Stub server the activities talk to; its requests list records each request path, and the
	 * tests filter it to prove that a call was made or repeated.
	 */
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		// A new server for each test keeps request counts from one test out of the next.
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Builds and sets up the activity for an actionType 1 item, then idles up to 20 seconds until
	 * pageResult is set with loading cleared, or until an alert is up. The alert branch lets tests
	 * on failing actions return once their dialog shows instead of waiting for a result.
	 */
	private CListActivity open(int actionId, String sourceId) {
		ActionItem item = new ActionItem();
		item.actionType = 1;
		item.actionId = actionId;
		item.sourceId = sourceId;
		Intent intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
		final CListActivity a = Robolectric.buildActivity(CListActivity.class, intent).setup().get();
		AppDriver.idleUntil(() -> a.pageResult != null && !a.loading || AppDriver.alert(a), 20000);
		return a;
	}

	/**
	 * Rows are either GalleryItem or ListEntry; any other row, such as the trailing SeeMoreItem,
	 * would fail the ListEntry cast, so callers pass only indexes of real rows.
	 */
	private static String title(ListView list, int i) {
		Object row = list.getAdapter().getItem(i);
		return row instanceof GalleryItem ? ((GalleryItem) row).title : ((ListEntry) row).title;
	}

	/**
	 * The 100 ms idle gives a load that was just triggered time to set loading, so the wait below
	 * does not pass at once on the old state.
	 */
	private static void waitLoaded(final CListActivity a) {
		AppDriver.idle(100);
		AppDriver.idleUntil(() -> !a.loading, 10000);
	}

	@Test
	public void firstPageShowsRowsWithTitlesSummariesAndThumbnails() {
		CListActivity a = open(101, "news");
		// Ten entries plus a trailing SeeMoreItem make 11 rows while more pages remain.
		assertEquals(11, a.listView.getAdapter().getCount());
		assertEquals("News 1", title(a.listView, 0));
		assertTrue(a.listView.getAdapter().getItem(10) instanceof SeeMoreItem);
		assertEquals("News", a.titleText.getText().toString());
		// The first request carries CurrentPage=1 and the source id from the intent; startsWith
		// lets any further query parameters follow.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/content/List.json?ActionID=101&SourceID=news&ZID=0&TEXTHTML=1&CurrentPage=1&PicWidth=50&UIControl=0")));

		// A second activity, for action 601, checks a row with a thumbnail and its joined summary
		// text.
		CListActivity latest = open(601, "");
		View row = latest.listView.getAdapter().getView(0, null, latest.listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.listicon).getVisibility());
		assertTrue(AppDriver.screen(latest).toString().contains("Market day | Every Saturday"));
	}

	@Test
	public void scrollingToTheEndAppendsPagesUntilTheLast() {
		CListActivity a = open(101, "news");
		for (int page = 2; page <= 3; page++) {
			int rows = a.listView.getAdapter().getCount();
			// Reports a scroll whose first visible row is rows minus the child count, so that
			// first plus visible count equals the total, which is the end-of-list case. For
			// example, 11 rows with 5 children gives 6 + 5 = 11. The activity must answer by
			// loading the next page.
			shadowOf(a.listView).getOnScrollListener().onScroll(a.listView, rows - a.listView.getChildCount(), a.listView.getChildCount(), rows);
			waitLoaded(a);
			assertEquals(page, a.currentPage);
		}
		// After page 3 there are 23 rows and no SeeMoreItem, so the last page adds no see-more
		// row.
		assertEquals(23, a.listView.getAdapter().getCount());
		assertEquals("News 23", title(a.listView, 22));
		assertFalse(a.listView.getAdapter().getItem(22) instanceof SeeMoreItem);
	}

	@Test
	public void labelsReorderAndCategoriesOpenTheirList() {
		CListActivity a = open(101, "news");
		// The A-Z label reloads the list sorted as text: News 1, then News 10, which puts News 10
		// at index 1.
		AppDriver.tap(a, "A-Z");
		waitLoaded(a);
		assertEquals("News 10", title(a.listView, 1));
		GridView labels = (GridView) a.findViewById(R.id.labellist);
		// The selected label, at grid position 1, is drawn in CustomListColor3.
		assertEquals(a.getResources().getColor(R.color.CustomListColor3), ((TextView) labels.getAdapter().getView(1, null, labels).findViewById(R.id.text)).getCurrentTextColor());
		AppDriver.tap(a, "Newest");
		waitLoaded(a);
		// Newest puts the last entry, News 23, first.
		assertEquals("News 23", title(a.listView, 0));

		// Action 203 lists categories; tapping one replaces the list in the same activity with
		// that category's two entries.
		CListActivity events = open(203, "");
		assertEquals("Food", title(events.listView, 0));
		events.listView.getAdapter().getView(0, null, events.listView).performClick();
		waitLoaded(events);
		assertEquals("Tea house", title(events.listView, 0));
		assertEquals(2, events.listView.getAdapter().getCount());
	}

	@Test
	public void rowsRunTheirDefaultActionOneActionOrTheChooser() {
		CListActivity a = open(601, "");
		View market = a.listView.getAdapter().getView(0, null, a.listView);
		// A row click runs the row's default action, here action 611.
		market.performClick();
		assertEquals(611, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));
		// With a single extra action the row button runs it at once, here as a view intent on the
		// share address.
		market.findViewById(R.id.actionbtn).performClick();
		Intent share = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		assertEquals("http://127.0.0.1:18694/share/611", share.getDataString());

		View walk = a.listView.getAdapter().getView(1, null, a.listView);
		// With several actions the button opens a chooser dialog instead, and picking Call starts
		// a tel: intent.
		walk.findViewById(R.id.actionbtn).performClick();
		List<String> screen = AppDriver.screen(a);
		assertTrue(screen.toString(), screen.contains("dialog: Choose an action"));
		AppDriver.tap(a, "Call");
		assertEquals("tel:5550100", shadowOf(a).getNextStartedActivityForResult().intent.getDataString());
	}

	@Test
	public void oneActionOrTwoBesideTheDefaultShowTheButtonAlsoOnARecycledRow() {
		CListActivity events = open(203, "");
		TextView food = (TextView) events.listView.getAdapter().getView(0, null, events.listView).findViewById(R.id.actionbtn);
		assertEquals(View.VISIBLE, food.getVisibility());
		assertEquals("Food shops", food.getText().toString());
		CListActivity clubs = open(205, "");
		// Binds row 0 into the see-more view taken from index 10, to check that a recycled view
		// still shows the action items.
		View seeMore = clubs.listView.getAdapter().getView(10, null, clubs.listView);
		assertEquals(View.VISIBLE, clubs.listView.getAdapter().getView(0, seeMore, clubs.listView).findViewById(R.id.actionitems).getVisibility());

		CListActivity news = open(603, "");
		View quiz = news.listView.getAdapter().getView(0, null, news.listView);
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.actionbtn).getVisibility());
		quiz.findViewById(R.id.actionbtn).performClick();
		assertTrue(AppDriver.screen(news).contains("dialog: Choose an action"));
	}

	@Test
	public void failedStatusShowsTheMessageAndItsActionsAndAnErrorOffersRetry() {
		// Action 602 answers with a failed status: the message shows as a dialog with its linked
		// actions and no Retry, and also as a single map row holding the text.
		CListActivity a = open(602, "");
		List<String> screen = AppDriver.screen(a);
		assertTrue(screen.toString(), screen.contains("dialog: This board is closed"));
		assertTrue(screen.toString(), screen.toString().contains("About us"));
		assertFalse(screen.toString().contains("Retry"));
		assertEquals("This board is closed", ((java.util.Map<?, ?>) a.listView.getAdapter().getItem(0)).get("text"));

		// Action 999 fails at the request level and gets a Retry dialog.
		final CListActivity missing = open(999, "");
		assertTrue(AppDriver.screen(missing).toString(), AppDriver.screen(missing).toString().contains("dialog: Retry"));
		// Counting the requests for 999 before Retry lets the wait below tell the repeated request
		// from the first one.
		long asked = server.requests.stream().filter(r -> r.contains("ActionID=999")).count();
		AppDriver.tap(missing, "Retry");
		// The retried request fails too, so the wait ends once a new request is logged and a Close
		// dialog is up.
		AppDriver.idleUntil(() -> server.requests.stream().filter(r -> r.contains("ActionID=999")).count() > asked && AppDriver.lines(missing).contains("dialog: Close"), 10000);
		AppDriver.tap(missing, "Close");
		AppDriver.idle(100);
		// Closing this error dialog finishes the activity, unlike the full list in
		// CListFullActivityTest, which stays open.
		assertTrue(missing.isFinishing());
	}

	@Test
	public void menuBarShowsThePageActionsAndBackCloses() {
		CListActivity a = open(101, "news");
		a.btn_menu.performClick();
		assertTrue(a.menuBar.isShown());
		// This page's menu has five entries; entry 2 opens action 301, and the menu must hide
		// itself within two seconds.
		assertEquals(5, a.menuBar.listAdapter.getCount());
		a.menuBar.listAdapter.getView(2, null, a.menuBar.menuList).performClick();
		assertEquals(301, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));
		assertTrue(AppDriver.idleUntil(() -> !a.menuBar.isShown(), 2000));
		// Back finishes the activity, and the loaded pageResult is still set.
		a.btn_left.performClick();
		assertTrue(a.isFinishing());
		assertNotNull(a.pageResult);
	}
}
