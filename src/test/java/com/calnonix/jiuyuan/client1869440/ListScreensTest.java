/*
 * Drives the three grid-style list screens (gallery, grid and image-text grid) against a stub
 * server; each screen is reached through an action item with a given uiControl. open builds the
 * intent through ActionIntents, sets up the activity and waits until a predicate from the caller
 * says the list has arrived, or until an alert appears. Tests then read the adapters, trigger
 * clicks, scrolls or sort labels, and check both the intents that were started and the server's
 * request log. asked counts logged requests for one action, so the retry test can see that a new
 * request went out.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.function.Predicate;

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

/** The gallery, grid and image-text grid lists. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ListScreensTest {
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
	 * The loaded predicate is checked against the live activity at each idle step. The 20-second
	 * limit is longer than the other waits, and an alert also ends the wait; the error test relies
	 * on that by passing a predicate that is never true.
	 */
	private <A extends Activity> A open(Class<A> cls, int uiControl, int actionId, Predicate<A> loaded) {
		ActionItem item = new ActionItem();
		item.actionType = 1;
		item.uiControl = uiControl;
		item.actionId = actionId;
		Intent intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
		final A a = Robolectric.buildActivity(cls, intent).setup().get();
		AppDriver.idleUntil(() -> loaded.test(a) || AppDriver.alert(a), 20000);
		return a;
	}

	private static String title(Object row) {
		// Rows are cast to GalleryItem, so a list holding any other type throws ClassCastException
		// here.
		return ((GalleryItem) row).title;
	}

	private long asked(int actionId) {
		// The trailing ampersand stops one id from matching as the prefix of another: asked(99)
		// counts "ActionID=99&" but not a request carrying "ActionID=997&".
		return server.requests.stream().filter(r -> r.contains("ActionID=" + actionId + "&")).count();
	}

	@Test
	public void galleryShowsPicturesOpensThemAndLoadsTheNextGroup() {
		CListGalleryActivity a = open(CListGalleryActivity.class, 2, 901, g -> !g.loading && g.pageResult != null);
		assertEquals(10, CListGalleryActivity.getGallery(a).getAdapter().getCount());
		View photo = CListGalleryActivity.getGallery(a).getAdapter().getView(0, null, CListGalleryActivity.getGallery(a));
		assertEquals("View 01", ((TextView) photo.findViewById(R.id.childtitle)).getText().toString());
		View goods = CListGalleryActivity.getGallery(a).getAdapter().getView(3, null, CListGalleryActivity.getGallery(a));
		assertEquals("¥14", ((TextView) goods.findViewById(R.id.PromotionPrice)).getText().toString());

		// Position 1 opens the action of the second picture, 902, for a result.
		CListGalleryActivity.getGallery(a).performItemClick(null, 1, 1);
		assertEquals(902, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));

		// Selecting the last of the ten pictures asks for page 2, which adds two items for twelve
		// in all.
		CListGalleryActivity.getGallery(a).setSelection(9);
		AppDriver.idleUntil(() -> a.currentPage == 2 && !a.loading, 10000);
		assertEquals(12, CListGalleryActivity.getGallery(a).getAdapter().getCount());

		AppDriver.tap(a, "A-Z");
		// A-Z reloads the list sorted by title. The wait checks the first title because the old
		// list stays in place until the sorted one arrives.
		AppDriver.idleUntil(() -> !a.loading && "Lantern 4".equals(title(CListGalleryActivity.getItemList(a).get(0))), 10000);
		assertEquals("Lantern 4", title(CListGalleryActivity.getItemList(a).get(0)));
	}

	@Test
	public void galleryAlbumsOpenTheirPictures() {
		CListGalleryActivity a = open(CListGalleryActivity.class, 2, 902, g -> CListGalleryActivity.getGallery(g).getAdapter() != null);
		// In album list 902, clicking the second album replaces the list with that album's two
		// pictures.
		CListGalleryActivity.getGallery(a).getAdapter().getView(1, null, CListGalleryActivity.getGallery(a)).performClick();
		AppDriver.idleUntil(() -> CListGalleryActivity.getItemList(a).size() == 2, 10000);
		assertEquals("View 05", title(CListGalleryActivity.getItemList(a).get(0)));
	}

	@Test
	public void gridShowsColumnsLoadsOnScrollAndOpensCells() {
		CListGridActivity a = open(CListGridActivity.class, 1, 903, g -> g.gridView.getAdapter() != null && !g.loading);
		assertEquals(10, a.gridView.getAdapter().getCount());
		assertEquals(3, a.gridView.getNumColumns());
		int rows = a.gridView.getAdapter().getCount();
		// The arguments are first visible row, visible count and total. With 10 rows, 7 + 3 = 10
		// reaches the end, which triggers page 2 and brings the count to 14.
		shadowOf(a.gridView).getOnScrollListener().onScroll(a.gridView, rows - 3, 3, rows);
		AppDriver.idleUntil(() -> a.currentPage == 2 && !a.loading, 10000);
		assertEquals(14, a.gridView.getAdapter().getCount());

		a.gridView.getAdapter().getView(0, null, a.gridView).performClick();
		assertEquals(931, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));

		AppDriver.tap(a, "A-Z");
		// Titles sort as strings, not numbers: "Cell 10" comes right after "Cell 1" and before
		// "Cell 2", because '1' sorts before '2' at the sixth character.
		AppDriver.idleUntil(() -> !a.loading && "Cell 1".equals(title(CListGridActivity.getGalleryItems(a).get(0))) && "Cell 10".equals(title(CListGridActivity.getGalleryItems(a).get(1))), 10000);
		assertEquals("Cell 10", title(CListGridActivity.getGalleryItems(a).get(1)));
		GridView labels = (GridView) a.findViewById(R.id.labellist);
		// After the sort, the label at position 1 is drawn in CustomListColor3.
		assertEquals(a.getResources().getColor(R.color.CustomListColor3), ((TextView) labels.getAdapter().getView(1, null, labels).findViewById(R.id.text)).getCurrentTextColor());

		CListGridActivity products = open(CListGridActivity.class, 1, 904, g -> g.gridView.getAdapter() != null && !g.loading);
		// In list 904, clicking the second cell reloads the grid with three cells.
		products.gridView.getAdapter().getView(1, null, products.gridView).performClick();
		AppDriver.idleUntil(() -> CListGridActivity.getGalleryItems(products).size() == 3, 10000);
		assertEquals("Cell 3", title(CListGridActivity.getGalleryItems(products).get(0)));
	}

	@Test
	public void imageTextGridShowsShopCardsAndCategoriesChangeTheList() {
		CListGridImgTxtActivity a = open(CListGridImgTxtActivity.class, 3, 905, g -> g.gridView.getAdapter() != null && !g.isLoading);
		assertEquals(5, a.gridView.getAdapter().getCount());
		View card = a.gridView.getAdapter().getView(0, null, a.gridView);
		assertEquals("Hot", ((TextView) card.findViewById(R.id.Status)).getText().toString());
		// Only the end of the price is checked, so whatever the card puts before the number does
		// not matter.
		assertTrue(((TextView) card.findViewById(R.id.PromotionPrice)).getText().toString().endsWith("31"));
		card.performClick();
		assertEquals(401, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("ActionID", 0));

		// In list 906, a card click changes the category and reloads the grid with that category's
		// two cards.
		CListGridImgTxtActivity cats = open(CListGridImgTxtActivity.class, 3, 906, g -> g.gridView.getAdapter() != null && !g.isLoading);
		cats.gridView.getAdapter().getView(0, null, cats.gridView).performClick();
		AppDriver.idleUntil(() -> CListGridImgTxtActivity.getGalleryItems(cats).size() == 2, 10000);
		assertEquals("Card 1", title(CListGridImgTxtActivity.getGalleryItems(cats).get(0)));
	}

	@Test
	public void imageTextGridLoadsOnePageWhileTheBottomIsScrolledAgain() {
		CListGridImgTxtActivity a = open(CListGridImgTxtActivity.class, 3, 101, g -> g.gridView.getAdapter() != null && !g.isLoading);
		int rows = a.gridView.getAdapter().getCount();
		// Two bottom-reached scrolls arrive before any load finishes. pageIndex staying at 2 shows
		// the second scroll is ignored while the first page loads, and the grid ends with 20
		// items, one page added.
		shadowOf(a.gridView).getOnScrollListener().onScroll(a.gridView, rows - 2, 2, rows);
		shadowOf(a.gridView).getOnScrollListener().onScroll(a.gridView, rows - 3, 3, rows);
		assertEquals(2, a.pageIndex);
		AppDriver.idleUntil(() -> !a.isLoading && a.gridView.getAdapter().getCount() > rows, 10000);
		assertEquals(20, a.gridView.getAdapter().getCount());
	}

	@Test
	public void serverErrorOnEachListRetries() {
		// Each row holds the activity class, its uiControl and an action id that the stub answers
		// with a server error.
		Object[][] screens = { { CListGalleryActivity.class, 2, 997 }, { CListGridActivity.class, 1, 996 }, { CListGridImgTxtActivity.class, 3, 995 } };
		for (Object[] screen : screens) {
			final int id = (Integer) screen[2];
			// The predicate never holds, so open returns only when the error alert is up, or after
			// 20 seconds.
			final Activity a = open((Class<? extends Activity>) screen[0], (Integer) screen[1], id, g -> false);
			assertTrue(AppDriver.screen(a).toString(), AppDriver.screen(a).toString().contains("dialog: Retry"));
			final long before = asked(id);
			AppDriver.tap(a, "Retry");
			AppDriver.idleUntil(() -> asked(id) > before, 10000);
			assertTrue(asked(id) > before);
		}
	}
}
