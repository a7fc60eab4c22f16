/*
 * Robolectric tests drive CommodityDetailPageActivity, the goods page, against a stub server
 * started for each test. The open helper checks that ActionIntents routes an item with actionType
 * 2 and uiControl 2 to this activity, builds it, and waits until loading ends with a page set or
 * an alert shown. The page's views are reached through the activity's static getters. Each tracked
 * button must send a click report before its action starts, and clickReported waits for that
 * report by counting report requests. Other tests cover hidden empty parts, the album opened from
 * the goods picture, and failed or missing pages.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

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

/** The goods page: what it shows and hides, its buttons, the album, failed and missing pages. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommodityDetailTest {
	/**
	 * Path prefix of the click report for goods g401; clicks counts the requests that start with
	 * it.
	 */
	private static final String CLICK = "/content/ClickReport.json?GoodsID=g401&ShopID=s401&RelateID=r401";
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
	 * The first idle gives the load time to start, so the wait checks isLoading only after a
	 * request is under way.
	 */
	private static CommodityDetailPageActivity open(int actionId) {
		ActionItem item = new ActionItem();
		item.actionType = 2;
		item.uiControl = 2;
		item.actionId = actionId;
		Intent intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
		// Asserting the component first proves that this action item resolves to the goods page
		// before the activity is built directly.
		assertEquals(CommodityDetailPageActivity.class.getName(), intent.getComponent().getClassName());
		final CommodityDetailPageActivity a = Robolectric.buildActivity(CommodityDetailPageActivity.class, intent).setup().get();
		AppDriver.idle(100);
		AppDriver.idleUntil(() -> !CommodityDetailPageActivity.isLoading(a) && (CommodityDetailPageActivity.getPage(a) != null || AppDriver.alert(a)), 10000);
		AppDriver.idle(100);
		return a;
	}

	private int clicks() {
		return (int) server.requests.stream().filter(r -> r.startsWith(CLICK)).count();
	}

	/** Clicks v, waits for its report to reach the server and answers the action it started. */
	private Intent clickReported(CommodityDetailPageActivity a, View v) {
		// Counting before the click lets the wait tell this click's report from earlier ones; the
		// assert fails the test if no report arrives within 10 seconds.
		int before = clicks();
		v.performClick();
		assertTrue(AppDriver.idleUntil(() -> clicks() > before, 10000));
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void goodsPageShowsTheGoodsAndEachButtonReportsAndRunsItsAction() {
		CommodityDetailPageActivity a = open(401);
		List<String> screen = AppDriver.screen(a);
		for (String shown : new String[] { "Green tea, 100 g", "18", "25", "Post 5", "10 sold", "Until 31 Dec", "Buy now", "Since 1990", "Ask the shop", "Lin" })
			assertTrue(shown + " in " + screen, screen.toString().contains(shown));
		assertEquals("Tea house", a.titleText.getText().toString());
		// The original price is drawn struck through.
		assertTrue((CommodityDetailPageActivity.getOriginalPrice(a).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(2, CommodityDetailPageActivity.getRelateGrid(a).getAdapter().getCount());

		// Each target reports a click before acting: buy opens action 302, the shop block a
		// CListActivity, the second button 301, the remark 1101, and the second related goods
		// another goods page for 403.
		assertEquals(302, clickReported(a, CommodityDetailPageActivity.getBuyButton(a)).getIntExtra("ActionID", 0));
		assertEquals(CListActivity.class.getName(), clickReported(a, CommodityDetailPageActivity.getShopInfoLayout(a)).getComponent().getClassName());
		assertEquals(301, clickReported(a, CommodityDetailPageActivity.getSecondButton(a)).getIntExtra("ActionID", 0));
		assertEquals(1101, clickReported(a, CommodityDetailPageActivity.getRemarkLayout(a)).getIntExtra("ActionID", 0));
		View related = CommodityDetailPageActivity.getRelateGrid(a).getAdapter().getView(1, null, CommodityDetailPageActivity.getRelateGrid(a));
		Intent bakery = clickReported(a, related);
		assertEquals(CommodityDetailPageActivity.class.getName(), bakery.getComponent().getClassName());
		assertEquals(403, bakery.getIntExtra("ActionID", 0));

		// Share sends no click report here; it opens ShareActivity with the goods title and the
		// first picture.
		CommodityDetailPageActivity.getShareButton(a).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("Green tea, 100 g", share.getStringExtra("Title"));
		assertEquals("http://127.0.0.1:18694/img/tea1.png", share.getStringExtra("ImageURL"));
	}

	@Test
	public void emptyPartsAreHiddenAndADisabledButtonRunsNothing() {
		// Goods 402 has no original price, shop, remark, related goods or second button, so those
		// views are gone. Buy stays visible but reads Sold out and has no click listener, so
		// tapping it does nothing.
		CommodityDetailPageActivity a = open(402);
		assertEquals(View.GONE, CommodityDetailPageActivity.getOriginalPrice(a).getVisibility());
		assertEquals(View.GONE, CommodityDetailPageActivity.getShopInfoLayout(a).getVisibility());
		assertEquals(View.GONE, CommodityDetailPageActivity.getRemarkLayout(a).getVisibility());
		assertEquals(View.GONE, CommodityDetailPageActivity.getRelateLayout(a).getVisibility());
		assertEquals(View.GONE, CommodityDetailPageActivity.getSecondButton(a).getVisibility());
		assertEquals(View.VISIBLE, CommodityDetailPageActivity.getBuyButton(a).getVisibility());
		assertEquals("Sold out", CommodityDetailPageActivity.getBuyButtonText(a).getText().toString());
		assertFalse(CommodityDetailPageActivity.getBuyButton(a).hasOnClickListeners());
	}

	@Test
	public void pictureOpensTheAlbumWhichCountsThePictureShown() {
		CommodityDetailPageActivity a = open(401);
		// The picture opens the album, passing all three picture addresses in piclist.
		CommodityDetailPageActivity.getGoodsPicture(a).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertArrayEquals(new String[] { "http://127.0.0.1:18694/img/tea1.png", "http://127.0.0.1:18694/img/tea2.png", "http://127.0.0.1:18694/img/tea3.png" },
				intent.getStringArrayExtra("piclist"));
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		// The counter reads position plus one over the count: selecting index 2 of 3 shows 3/3.
		assertEquals("1/3", AlbumActivity.getNumberView(album).getText().toString());
		AlbumActivity.getGallery(album).setSelection(2);
		AppDriver.idle(100);
		assertEquals("3/3", AlbumActivity.getNumberView(album).getText().toString());

		// Reusing the intent with an empty second address checks that the album adapter still
		// makes a view for an empty picture.
		intent.putExtra("piclist", new String[] { "http://127.0.0.1:18694/img/tea1.png", "" });
		AlbumActivity withEmptyPicture = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		assertNotNull(AlbumActivity.getAdapter(withEmptyPicture).getView(1, null, AlbumActivity.getGallery(withEmptyPicture)));
	}

	@Test
	public void aFailedPageOffersItsActionsAndAMissingOneRetryOrClose() {
		// Page 403 fails with a message and linked actions; tapping Tea house opens goods page
		// 401.
		CommodityDetailPageActivity closed = open(403);
		List<String> screen = AppDriver.screen(closed);
		assertTrue(screen.toString(), screen.contains("dialog: The bakery is closed today"));
		AppDriver.tap(closed, "Tea house");
		assertEquals(401, shadowOf(closed).getNextStartedActivity().getIntExtra("ActionID", 0));

		// Page 499 is missing: Retry resends the request, and its second failure shows Close,
		// which finishes the page.
		CommodityDetailPageActivity missing = open(499);
		// Counting before Retry lets the wait tell the resent request from the first one.
		long asked = server.requests.stream().filter(r -> r.contains("ActionID=499")).count();
		AppDriver.tap(missing, "Retry");
		AppDriver.idleUntil(() -> server.requests.stream().filter(r -> r.contains("ActionID=499")).count() > asked && AppDriver.lines(missing).contains("dialog: Close"), 10000);
		AppDriver.tap(missing, "Close");
		AppDriver.idle(100);
		assertTrue(missing.isFinishing());
	}
}
