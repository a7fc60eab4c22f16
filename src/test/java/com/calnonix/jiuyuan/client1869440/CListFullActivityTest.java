/*
 * Robolectric tests drive CListFullActivity against a stub server started for each test. The open
 * helper builds the activity from an ActionIntents intent for an item with uiControl 4. It then
 * waits until result is set and loading has cleared, or until an alert shows. Tests render rows
 * through the adapter's getView and check text, picture and retweet parts, load-more and refresh
 * paging, the intents that rows start, and the error dialog. waitLoaded follows any action that
 * starts a new load.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ActionIntents;
import unnamed.SeeMoreItem;
import unnamed.GalleryItem;
import unnamed.ActionItem;

/** The full list: rich rows, load more and refresh, row actions and pictures, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CListFullActivityTest {
	/**
	 * Stub server whose requests list records each request path, used here to count retries.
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

	private CListFullActivity open(int actionId) {
		ActionItem item = new ActionItem();
		item.actionType = 1;
		item.uiControl = 4;
		item.actionId = actionId;
		Intent intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
		final CListFullActivity a = Robolectric.buildActivity(CListFullActivity.class, intent).setup().get();
		// The alert branch lets the error test return once its dialog is up instead of waiting for
		// a result.
		AppDriver.idleUntil(() -> a.result != null && !a.loading || AppDriver.alert(a), 20000);
		return a;
	}

	/**
	 * Renders row i with no view to recycle, so each check sees only that row's own binding.
	 */
	private static View row(CListFullActivity a, int i) {
		return a.listView.getAdapter().getView(i, null, a.listView);
	}

	/**
	 * The short idle lets a new load start and set loading before the wait for it to clear.
	 */
	private static void waitLoaded(final CListFullActivity a) {
		AppDriver.idle(100);
		AppDriver.idleUntil(() -> !a.loading, 10000);
	}

	@Test
	public void rowsShowTextPictureAndRetweet() {
		CListFullActivity a = open(801);
		assertEquals("Town talk", a.titleText.getText().toString());
		View post = row(a, 0);
		assertEquals("Post number 1 about the town", ((TextView) post.findViewById(R.id.Content)).getText().toString());
		// A post with a picture shows the picture and hides the retweet block; row 3 is a retweet
		// and shows the quoted author's name followed by a colon.
		assertEquals(View.VISIBLE, post.findViewById(R.id.Picture).getVisibility());
		assertEquals(View.GONE, post.findViewById(R.id.reTweet).getVisibility());
		View retweet = row(a, 3);
		assertEquals(View.VISIBLE, retweet.findViewById(R.id.reTweet).getVisibility());
		assertEquals("@editor:", ((TextView) retweet.findViewById(R.id.reTweetName)).getText().toString());
		// Row 2 is a plain entry, drawn with a title and a small image instead of post content.
		View plain = row(a, 2);
		assertEquals("Photo walk 3", ((TextView) plain.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, plain.findViewById(R.id.imgsmall).getVisibility());
	}

	@Test
	public void loadMoreAppendsTheNextPageAndRefreshReloadsPageOne() {
		CListFullActivity a = open(801);
		assertEquals(11, a.listView.getAdapter().getCount());
		assertTrue(a.listView.getAdapter().getItem(10) instanceof SeeMoreItem);
		// Clicking the trailing SeeMoreItem loads page 2. The see-more row goes, and the 13 rows
		// that remain are all posts, so the last index, 12, holds Post 13.
		row(a, 10).performClick();
		waitLoaded(a);
		assertEquals(2, a.currentPage);
		assertEquals(13, a.listView.getAdapter().getCount());
		assertEquals("Post 13", ((GalleryItem) a.listView.getAdapter().getItem(12)).title);

		// The menu here has three entries; entry 2 refreshes, which brings the list back to page 1
		// and its 11 rows.
		a.btn_menu.performClick();
		assertEquals(3, a.menuBar.menuList.getAdapter().getCount());
		a.menuBar.menuList.getAdapter().getView(2, null, a.menuBar.menuList).performClick();
		waitLoaded(a);
		assertEquals(1, a.currentPage);
		assertEquals(11, a.listView.getAdapter().getCount());
	}

	@Test
	public void rowsOpenTheirActionAndPictures() {
		CListFullActivity a = open(801);
		row(a, 0).performClick();
		assertEquals(831, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));
		View plain = row(a, 2);
		// The plain row's button opens its share view; its small image opens ImageViewerActivity
		// with the row's source id.
		plain.findViewById(R.id.actionbtn).performClick();
		assertEquals("http://127.0.0.1:18694/share/3", shadowOf(a).getNextStartedActivityForResult().intent.getDataString());
		plain.findViewById(R.id.imgsmall).performClick();
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("walk3", viewer.getStringExtra("SourceID"));
		// A post's picture opens ImageViewDialogActivity and passes the picture's own address as
		// SourceID.
		row(a, 0).findViewById(R.id.Picture).performClick();
		Intent picture = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18694/img/post1.png", picture.getStringExtra("SourceID"));
	}

	@Test
	public void plainRowsAndEntriesShowTheirActionButton() {
		CListFullActivity news = open(603);
		assertEquals(View.VISIBLE, row(news, 0).findViewById(R.id.actionbtn).getVisibility());
		assertEquals("Town notes", ((TextView) row(news, 1).findViewById(R.id.title)).getText().toString());
		CListFullActivity events = open(203);
		assertEquals(View.VISIBLE, row(events, 0).findViewById(R.id.actionbtn).getVisibility());
		CListFullActivity clubs = open(205);
		// Binds row 0 into the see-more view from index 10, to check that the recycled view shows
		// the action items.
		View chess = clubs.listView.getAdapter().getView(0, row(clubs, 10), clubs.listView);
		assertEquals(View.VISIBLE, chess.findViewById(R.id.actionitems).getVisibility());
	}

	@Test
	public void serverErrorRetriesOrCloses() {
		// Action 998 fails; Retry resends the request, and when that fails too, Close only
		// dismisses the dialog and leaves the activity open.
		final CListFullActivity a = open(998);
		assertTrue(AppDriver.screen(a).toString().contains("dialog: Retry"));
		// Counting before Retry lets the wait tell the resent request from the first one.
		long asked = server.requests.stream().filter(r -> r.contains("ActionID=998")).count();
		AppDriver.tap(a, "Retry");
		AppDriver.idleUntil(() -> server.requests.stream().filter(r -> r.contains("ActionID=998")).count() > asked && AppDriver.lines(a).contains("dialog: Close"), 10000);
		AppDriver.tap(a, "Close");
		AppDriver.idle(100);
		assertFalse(AppDriver.screen(a).toString().contains("dialog:"));
		assertFalse(a.isFinishing());
	}
}
