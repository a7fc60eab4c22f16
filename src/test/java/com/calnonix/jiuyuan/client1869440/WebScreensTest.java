/*
 * Exercises the app's web-based screens against the stub server: WebActivity's loading,
 * navigation, toolbar and link handling, the HTML-mode and PhoneGap start screens, the image
 * viewer and picture dialog, and MediaPlayerActivity playback. Most tests start main through
 * start, which sets the stubserver.home property to pick the home data and backs out of the first
 * dialogs. They then move by tapping visible text and settling, so each step works on whatever
 * activity is in front. The player test instead builds its activity directly on a local file
 * registered with ShadowMediaPlayer.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The web page, HTML mode, PhoneGap, the image viewer and dialog, and the video player. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebScreensTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
		// The property is global to the JVM, so it is cleared here to keep it from reaching later
		// tests.
		System.clearProperty("stubserver.home");
	}

	/** main started on a start list of the data, its first dialogs put away. */
	private static Activity start(String home) {
		// Dialogs shown at start are backed out one at a time. The loop settles after each back,
		// because back may return a different activity.
		System.setProperty("stubserver.home", home);
		Activity a = AppDriver.settle(AppDriver.launch(main.class, null), 20000);
		while (AppDriver.dialog(a) != null)
			a = AppDriver.settle(AppDriver.back(a), 5000);
		return a;
	}

	private static String screen(Activity a) {
		// Joins the screen lines so a contains check can match text on any line, and a failed
		// assert prints the whole screen.
		return String.join("\n", AppDriver.screen(a));
	}

	private WebActivity townGuide() {
		Activity a = start("webHome");
		AppDriver.tap(a, "Town guide");
		return (WebActivity) AppDriver.settle(a, 5000);
	}

	private static Activity tap(Activity a, String text) {
		AppDriver.tap(a, text);
		// Returns the settled activity, so when a tap opens a new screen the caller gets that
		// screen.
		return AppDriver.settle(a, 5000);
	}

	@Test
	public void webPageLoadsItsLinksAndMovesBackForwardAndReloads() {
		WebActivity w = townGuide();
		assertTrue(screen(w), screen(w).contains("Welcome to Jiuyuan"));
		assertTrue(server.requests.contains("/web/town.html"));
		// The opening-hours link raises a dialog first; the hours page text only shows after
		// Close.
		tap(w, "Opening hours");
		assertTrue(screen(w).contains("dialog: Closed on holidays"));
		tap(w, "Close");
		assertTrue(screen(w).contains("opens every day"));
		tap(w, "[image back]");
		assertTrue(screen(w).contains("Welcome to Jiuyuan"));
		tap(w, "[image forward]");
		// Going forward raises the same dialog again, so it is closed before the URL is checked.
		tap(w, "Close");
		assertEquals("http://127.0.0.1:18694/web/hours.html", w.webView.getUrl());
		// Counting the hours requests before the refresh shows that the refresh adds exactly one
		// request to the server.
		long asked = server.requests.stream().filter(r -> r.equals("/web/hours.html")).count();
		tap(w, "[image refresh]");
		assertEquals(asked + 1, server.requests.stream().filter(r -> r.equals("/web/hours.html")).count());

		// a touch on the page swaps the toolbar for the floating buttons; the menu one swaps back
		long t = SystemClock.uptimeMillis();
		w.webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(WebActivity.getToolbar(w).isShown());
		assertTrue(WebActivity.getGoBackButton(w).isShown());
		WebActivity.getMenuButton(w).performClick();
		assertTrue(WebActivity.getToolbar(w).isShown());
		// a drag down the page keeps it in the page: the page's layout takes none of its touches
		w.webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 60, 0));
		assertFalse(w.mainview.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));

		// the page waits while its alert shows
		assertTrue(AppDriver.alertHoldsPageUntilClosed(w, w.webView));
	}

	@Test
	public void appLinksDoWhatTheirKindSays() {
		WebActivity w = townGuide();
		// The client is asked directly. A mailto link is taken over and handed out as a view of
		// that address, while a nav link returns false so the WebView handles it itself.
		WebViewClient client = shadowOf(w.webView).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(w.webView, "mailto:info@jiuyuan.example"));
		assertEquals("mailto:info@jiuyuan.example", shadowOf(w).getNextStartedActivity().getDataString());
		assertFalse(client.shouldOverrideUrlLoading(w.webView, "nav:top"));

		tap(w, "Timetable");
		// The timetable link asks for confirmation. After OK, the download address is started as a
		// view intent.
		AppDriver.tap(w, "OK");
		AppDriver.idle(100);
		assertEquals("http://127.0.0.1:18694/download/timetable.pdf", shadowOf(w).getNextStartedActivity().getDataString());

		Activity player = tap(w, "Town film");
		assertEquals(MediaPlayerActivity.class, player.getClass());
		// The film address arrives as a Uri extra named url, the same extra the player test
		// passes. Backing out of the player returns the same WebActivity instance.
		assertEquals(Uri.parse("http://127.0.0.1:18694/media/town.mp4"), player.getIntent().getParcelableExtra("url"));
		assertEquals(w, AppDriver.back(player));

		Activity list = tap(w, "Latest news");
		assertEquals(CListActivity.class, list.getClass());
		// An app link to a list opens CListActivity, with the list's action id 101 in ActionID.
		assertEquals(101, list.getIntent().getIntExtra("ActionID", 0));
	}

	@Test
	public void htmlModeIsTheWholeAppAndPhoneGapItsAssetPage() {
		Activity a = start("htmlModeHome");
		assertEquals(HtmlModeActivity.class, a.getClass());
		// Starting on the HTML-mode home sets the application-wide webModeEnabled flag.
		assertTrue(MyApplication.webModeEnabled);
		assertTrue(screen(a).contains("Welcome to Jiuyuan"));
		tap(a, "Opening hours");
		tap(a, "Close");
		assertTrue(screen(a).contains("opens every day"));
		assertTrue(AppDriver.alertHoldsPageUntilClosed(a, ((HtmlModeActivity) a).webView));
		// Back first walks the WebView's history back to the welcome page. Only at its root does
		// back ask to leave, and Cancel keeps the activity alive.
		a = AppDriver.back(a);
		assertTrue(screen(a).contains("Welcome to Jiuyuan"));
		a = AppDriver.back(a);
		assertTrue(screen(a).contains("dialog: Leave the app?"));
		AppDriver.tap(a, "Cancel");
		assertFalse(a.isFinishing());

		Activity p = start("phoneGapHome");
		assertEquals(PhoneGap.class, p.getClass());
		// PhoneGap shows a bundled asset page; the screen line carries its URL and the page text.
		assertTrue(screen(p).contains("file:///android_asset/www/index.html html: / Jiuyuan Guide / The town guide"));
		p = AppDriver.back(p);
		assertTrue(screen(p).contains("dialog: Leave the app?"));
	}

	@Test
	public void imageViewerShowsSavesAndClosesAndTheDialogShowsAPostPicture() throws Exception {
		Activity home = start("webHome");
		ImageViewerActivity v = (ImageViewerActivity) tap(home, "Town map");
		// Opened from the home, the viewer's id is the full image address. Its WebView loads the
		// image through the server's ImageShow.ashx, with a width limit and the address as U.
		assertEquals("http://127.0.0.1:18694/img/townmap_320x240.png", ImageViewerActivity.getImageId(v));
		assertTrue(v.webView.getUrl().contains("/utility/ImageShow.ashx?LimitWidth=") && v.webView.getUrl().contains("&U=http://127.0.0.1:18694/img/townmap_320x240.png"));
		tap(v, "Menu");
		tap(v, "Download image");
		AppDriver.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved"), 10000);
		// The toast text after its prefix is the path of the saved file.
		File saved = new File(ShadowToast.getTextOfLatestToast().substring("Saved：".length()));
		assertTrue(saved.length() > 0 && Files.readAllBytes(saved.toPath())[1] == 'P');
		AppDriver.tap(v, "Close");
		assertTrue(v.isFinishing());

		WebActivity w = (WebActivity) tap(home, "Town guide");
		tap(w, "Town map");
		// From the web page, the same map goes through a confirmation, and the viewer then gets
		// the short id townmap instead of an address.
		v = (ImageViewerActivity) tap(w, "OK");
		assertEquals("townmap", ImageViewerActivity.getImageId(v));

		Intent post = new Intent().putExtra("SourceID", "http://127.0.0.1:18694/img/post1.png");
		ImageViewDialogActivity d = AppDriver.launch(ImageViewDialogActivity.class, post);
		ImageView picture = (ImageView) d.findViewById(R.id.dialogpicture);
		// The wait ends only when the drawable is exactly a BitmapDrawable. The width check over
		// 32 then shows the downloaded picture arrived.
		AppDriver.idleUntil(() -> picture.getDrawable().getClass() == BitmapDrawable.class, 10000);
		assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 32);
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("ImageShow.ashx?LimitWidth=") && r.contains("&U=http://127.0.0.1:18694/img/post1.png")));
		AppDriver.tap(d, "View full size");
		// View full size passes the original, unscaled address on as SourceID and closes the
		// dialog.
		assertEquals("http://127.0.0.1:18694/img/post1.png", shadowOf(d).getNextStartedActivity().getStringExtra("SourceID"));
		assertTrue(d.isFinishing());
	}

	@Test
	public void playerPlaysPausesAndSeeksALocalFile() throws Exception {
		File film = folder.newFile("film.mp4");
		Files.write(film.toPath(), new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		Uri uri = Uri.fromFile(film);
		// ShadowMediaPlayer plays from the registered media info: a length of 120000 ms and a
		// preparation delay of 200 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(120000, 200));
		MediaPlayerActivity a = Robolectric.buildActivity(MediaPlayerActivity.class, new Intent().putExtra("url", uri)).setup().get();
		MediaPlayer player = MediaPlayerActivity.getPlayer(a);
		assertTrue(MediaPlayerActivity.getLoadingView(a).isShown());
		// The loading view shows until preparation ends. Reaching 00:02 means two seconds have
		// played, and 02:00 is the 120000 ms total.
		AppDriver.idleUntil(() -> MediaPlayerActivity.getTimeText(a).getText().toString().startsWith("00:02"), 10000);
		assertFalse(MediaPlayerActivity.getLoadingView(a).isShown());
		assertEquals("film", MediaPlayerActivity.getTitleText(a).getText().toString());
		assertEquals("00:02 / 02:00", MediaPlayerActivity.getTimeText(a).getText().toString());
		assertTrue(MediaPlayerActivity.getSeekBar(a).getProgress() >= 1);

		MediaPlayerActivity.getPlayPauseButton(a).performClick();
		// After pause, the position must stay the same through 1500 ms of idling.
		assertFalse(player.isPlaying());
		int at = player.getCurrentPosition();
		AppDriver.idle(1500);
		assertEquals(at, player.getCurrentPosition());

		SeekBar seek = MediaPlayerActivity.getSeekBar(a);
		// Calling the listener with fromUser true stands for a drag. Progress 50 must land at
		// 60000 ms, half of 120000. Playing on then reaches 01:01 with the bar at 50 or more.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
		AppDriver.idle(100);
		assertEquals(60000, player.getCurrentPosition());
		MediaPlayerActivity.getPlayPauseButton(a).performClick();
		AppDriver.idleUntil(() -> MediaPlayerActivity.getTimeText(a).getText().toString().startsWith("01:01"), 10000);
		assertTrue(seek.getProgress() >= 50);
		a.findViewById(R.id.videoclose).performClick();
		assertTrue(a.isFinishing());
	}
}
