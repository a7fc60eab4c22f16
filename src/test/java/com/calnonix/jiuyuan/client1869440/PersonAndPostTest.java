/*
 * Drives the person page and the post page in Robolectric against an API server that is started
 * fresh for each test and stopped after it. Each test builds an action intent with intent(), which
 * must name the expected activity. Then person() or post() sets that activity up and idles until
 * loading has ended with data or an alert. A row view is built straight from the adapter and
 * clicked, and the next started intent is read back to learn which action id or screen each
 * button, counter, picture or link leads to. The server's request log shows which pages were asked
 * for, and that is how paging and retries are checked.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListAdapter;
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
import unnamed.CommentItem;

/** Person and post pages: what they show, their buttons and links, paging, failed and missing pages. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PersonAndPostTest {
	/**
	 * Replaced in every start(); tests read its requests log to see which URLs the app fetched.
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
	 * Asks ActionIntents for the intent of an item with action type 2 and the given control and
	 * id, passing an empty third argument; person() and post() then check which activity it names.
	 */
	private static Intent intent(int uiControl, int actionId) {
		ActionItem item = new ActionItem();
		item.actionType = 2;
		item.uiControl = uiControl;
		item.actionId = actionId;
		return ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
	}

	/**
	 * Fails at once if the intent names another activity, then waits up to 10 s until loading has
	 * stopped and there is either page data or an alert. The extra 100 ms lets work posted after
	 * loading finish. Failed pages return here too, which the last test needs.
	 */
	private static PersonDetailPageActivity person(Intent intent) {
		assertEquals(PersonDetailPageActivity.class.getName(), intent.getComponent().getClassName());
		PersonDetailPageActivity a = Robolectric.buildActivity(PersonDetailPageActivity.class, intent).setup().get();
		AppDriver.idleUntil(() -> !PersonDetailPageActivity.isLoading(a) && (PersonDetailPageActivity.getPageData(a) != null || AppDriver.alert(a)), 10000);
		AppDriver.idle(100);
		return a;
	}

	private static WeiboDetailPageActivity post(Intent intent) {
		assertEquals(WeiboDetailPageActivity.class.getName(), intent.getComponent().getClassName());
		WeiboDetailPageActivity a = Robolectric.buildActivity(WeiboDetailPageActivity.class, intent).setup().get();
		// && binds before ||, so the wait ends either when loading is over and a tab other than 0
		// is selected, or as soon as an alert shows.
		AppDriver.idleUntil(() -> !WeiboDetailPageActivity.isLoading(a) && WeiboDetailPageActivity.getCurrentTab(a) != 0 || AppDriver.alert(a), 10000);
		AppDriver.idle(100);
		return a;
	}

	/**
	 * Passing null as the old view makes the adapter build a new row with its own listeners, so
	 * any position can be clicked without the ListView having laid it out.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Consumes the next started intent from the activity's shadow queue; if the click started
	 * nothing this returns null, and the caller's next call on it fails the test.
	 */
	private static Intent started(Activity a, View v) {
		v.performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void personPageShowsProfileCountersAndFirstPostsAndMoreOpensTheNextPage() {
		PersonDetailPageActivity amy = person(intent(301, 851));
		List<String> screen = AppDriver.screen(amy);
		for (String shown : new String[] { "Amy", "Old town", "Walks and pictures of the old town", "23", "Posts", "Follows", "Friends", "Follow", "Message", "Walk 1 through the old town" })
			assertTrue(shown + " in " + screen, screen.toString().contains(shown));
		assertEquals("Amy", amy.titleText.getText().toString());
		// The first page holds 20 posts; More starts a second person activity whose intent asks
		// for the rest.
		assertEquals(20, PersonDetailPageActivity.getPersonList(amy).getAdapter().getCount());

		Intent more = started(amy, PersonDetailPageActivity.getMoreButton(amy));
		PersonDetailPageActivity next = person(more);
		ListAdapter rows = PersonDetailPageActivity.getPersonList(next).getAdapter();
		// The second page holds the remaining 3 posts (20 plus 3), starting at the 21st, and since
		// nothing follows, More is hidden.
		assertEquals(3, rows.getCount());
		assertTrue(AppDriver.screen(next).toString().contains("Walk 21 through the old town"));
		assertEquals(View.GONE, PersonDetailPageActivity.getMoreButton(next).getVisibility());
	}

	@Test
	public void personPageButtonsCountersPostsAndPicturesRunTheirActions() {
		PersonDetailPageActivity amy = person(intent(301, 851));
		// Follow and Message start actions with their own ids, and each of the three counter
		// layouts starts its own screen or action id.
		assertEquals(8511, started(amy, PersonDetailPageActivity.getFollowButton(amy)).getIntExtra("ActionID", 0));
		assertEquals(8512, started(amy, PersonDetailPageActivity.getMessageButton(amy)).getIntExtra("ActionID", 0));
		assertEquals(CListFullActivity.class.getName(), started(amy, PersonDetailPageActivity.getWeiboLayout(amy)).getComponent().getClassName());
		assertEquals(852, started(amy, PersonDetailPageActivity.getFollowLayout(amy)).getIntExtra("ActionID", 0));
		assertEquals(853, started(amy, PersonDetailPageActivity.getFriendLayout(amy)).getIntExtra("ActionID", 0));

		ListView list = PersonDetailPageActivity.getPersonList(amy);
		// Row 2 is a post and opens the post page with id 863. Row 0's picture and row 1's retweet
		// picture each pass their image address to the image viewer as SourceID.
		Intent open = started(amy, row(list, 2));
		assertEquals(WeiboDetailPageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(863, open.getIntExtra("ActionID", 0));
		Intent picture = started(amy, row(list, 0).findViewById(R.id.Picture));
		assertEquals(ImageViewDialogActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("http://127.0.0.1:18694/img/walk_amy1.png", picture.getStringExtra("SourceID"));
		assertEquals("http://127.0.0.1:18694/img/bridge.png", started(amy, row(list, 1).findViewById(R.id.reTweetPicture)).getStringExtra("SourceID"));
	}

	@Test
	public void inactiveButtonsAndAShortListOfPosts() {
		// This person's data comes back with messaging disabled, already followed, without a
		// location and with only two posts, so More stays hidden.
		PersonDetailPageActivity ben = person(intent(301, 852));
		assertFalse(PersonDetailPageActivity.getMessageButton(ben).isEnabled());
		assertEquals("Following", PersonDetailPageActivity.getFollowButton(ben).getText().toString());
		assertEquals(View.GONE, PersonDetailPageActivity.getLocationView(ben).getVisibility());
		assertEquals(2, PersonDetailPageActivity.getPersonList(ben).getAdapter().getCount());
		assertEquals(View.GONE, PersonDetailPageActivity.getMoreButton(ben).getVisibility());
	}

	@Test
	public void postPageTabsShowTheirOwnListsSeeMoreAppendsAndUsersOpen() {
		// Control 3 opens the post page. The forwards tab shows first with 21 rows, and switching
		// to comments puts a different adapter on the same ListView.
		WeiboDetailPageActivity a = post(intent(3, 831));
		List<String> screen = AppDriver.screen(a);
		for (String shown : new String[] { "user1", "Post number 1 about the town", "Forwards 22", "Comments 21" })
			assertTrue(shown + " in " + screen, screen.contains(shown));
		ListView list = WeiboDetailPageActivity.getCommentListView(a);
		ListAdapter forwards = list.getAdapter();
		assertEquals(21, forwards.getCount());

		WeiboDetailPageActivity.getCommentListLabelView(a).performClick();
		AppDriver.idleUntil(() -> WeiboDetailPageActivity.getCurrentTab(a) == 2, 5000);
		ListAdapter comments = list.getAdapter();
		assertNotSame(forwards, comments);
		// Comments also count 21: 20 comments and a last row that See more fills in place with the
		// 21st comment, instead of adding a row.
		assertEquals(21, comments.getCount());
		assertTrue(AppDriver.screen(a).toString().contains("Comment 1, @Ben"));
		AppDriver.tap(a, "See more");
		// The wait watches item 20 until its label is cleared; by then the CommentPage=2 request
		// must be in the log, and the item's first two spans join into the 21st comment with its
		// mention.
		AppDriver.idleUntil(() -> ((CommentItem) comments.getItem(20)).label.equals(""), 10000);
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("CommentPage=2")));
		assertEquals("Comment 21, @Amy", ((CommentItem) comments.getItem(20)).contentSpans.get(0).text + ((CommentItem) comments.getItem(20)).contentSpans.get(1).text);

		WeiboDetailPageActivity.getForwardListView(a).performClick();
		AppDriver.idleUntil(() -> WeiboDetailPageActivity.getCurrentTab(a) == 1, 5000);
		// Going back to forwards must restore the very adapter shown first. On this tab See more
		// adds rows instead, so 21 becomes 22.
		assertEquals(forwards, list.getAdapter());
		AppDriver.tap(a, "See more");
		AppDriver.idleUntil(() -> forwards.getCount() == 22, 10000);
		assertEquals(22, forwards.getCount());

		// The first forward row's text must carry exactly one clickable span. It is a mention that
		// opens person 852, while the row's name view opens person 851.
		TextView text = (TextView) row(list, 0).findViewById(R.id.content);
		ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(text);
		assertEquals(852, shadowOf(a).getNextStartedActivity().getIntExtra("ActionID", 0));
		assertEquals(851, started(a, row(list, 0).findViewById(R.id.name)).getIntExtra("ActionID", 0));
	}

	@Test
	public void failedPagesOfferTheirActionsAndMissingOnesRetryOrClose() {
		// Id 853 returns a refusal shown in a dialog. The request count is taken before Retry so
		// the wait can see a new request, and the same dialog must come back. The dialog's
		// named-person button opens person 851.
		PersonDetailPageActivity cai = person(intent(301, 853));
		assertTrue(AppDriver.screen(cai).contains("dialog: Cai keeps this page private"));
		long tried = server.requests.stream().filter(r -> r.contains("ActionID=853")).count();
		AppDriver.tap(cai, "Retry");
		AppDriver.idleUntil(() -> server.requests.stream().filter(r -> r.contains("ActionID=853")).count() > tried && !PersonDetailPageActivity.isLoading(cai), 10000);
		AppDriver.idle(100);
		assertTrue(AppDriver.screen(cai).toString(), AppDriver.screen(cai).contains("dialog: Cai keeps this page private"));
		AppDriver.tap(cai, "Amy");
		assertEquals(851, shadowOf(cai).getNextStartedActivity().getIntExtra("ActionID", 0));

		// Id 899 gives both screens a missing page. Retry must send a new request, the 500 ms idle
		// gives its answer time to land, and Close must then finish the activity.
		for (int uiControl : new int[] { 301, 3 }) {
			Activity a = uiControl == 301 ? person(intent(uiControl, 899)) : post(intent(uiControl, 899));
			long asked = server.requests.stream().filter(r -> r.contains("ActionID=899")).count();
			AppDriver.tap(a, "Retry");
			AppDriver.idleUntil(() -> server.requests.stream().filter(r -> r.contains("ActionID=899")).count() > asked, 10000);
			AppDriver.idle(500);
			AppDriver.tap(a, "Close");
			AppDriver.idle(100);
			assertTrue(a.isFinishing());
		}
	}
}
