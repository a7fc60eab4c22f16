/*
 * Tests the shake screen against the API server. open() turns an action type 1 item into an intent
 * that must name CShakeActivity and launches it. AppDriver.shake() or reading() feeds
 * accelerometer events, and drawn() waits until loading ends with the card shown or an alert.
 * Every draw is one List.json request, so draws() counts them in the server log. The goods item a
 * draw picks is random, so checks accept either item and derive the expected price or id from the
 * name shown.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;

import com.google.zxing.client.android.CaptureActivity;

import unnamed.ActionIntents;
import unnamed.ActionItem;

/** Shake screens: the draw on a shake, its card and item, a failed draw, and the scanner stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShakeTest {
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static CShakeActivity open(int uiControl, int actionId) {
		ActionItem item = new ActionItem();
		item.actionType = 1;
		item.uiControl = uiControl;
		item.actionId = actionId;
		Intent intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
		assertEquals(CShakeActivity.class.getName(), intent.getComponent().getClassName());
		return AppDriver.launch(CShakeActivity.class, intent);
	}

	private int draws(int actionId) {
		// The match includes the '&' after the id, so counting id 1111 does not also count a
		// longer id such as 11110.
		return (int) server.requests.stream().filter(r -> r.startsWith("/content/List.json?ActionID=" + actionId + "&")).count();
	}

	/** Waits for the draw to end in a card or the error dialog. */
	private static void drawn(CShakeActivity a) {
		AppDriver.idleUntil(() -> !CShakeActivity.isLoading(a) && (CShakeActivity.getShakeContainer(a).isShown() || AppDriver.alert(a)), 10000);
	}

	/**
	 * Sends one accelerometer event to every registered listener. The nanosecond timestamp is the
	 * only thing that spaces readings in time, since no clock runs between calls.
	 */
	private static void reading(float x, float y, float z, long nanos) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).setTimestamp(nanos).build());
	}

	@Test
	public void shakeJigglesPlaysTheSoundAndShowsARandomGoodsCard() {
		CShakeActivity a = open(11, 1111);
		assertFalse(CShakeActivity.getGoodsInfo(a).isShown());
		AppDriver.shake();
		// The shake starts the translate animation on the shake image and plays the shake sound
		// before the draw returns.
		assertSame(CShakeActivity.getTranslateAnim(a), CShakeActivity.getShakeAnim(a).getAnimation());
		assertTrue(shadowOf(CShakeActivity.getSoundManager(a).soundPool).wasResourcePlayed(R.raw.shake));
		drawn(a);
		assertTrue(CShakeActivity.getGoodsInfo(a).isShown());
		String name = CShakeActivity.getGoodsName(a).getText().toString();
		// The price follows the item drawn: ¥0 for one goods item and ¥18 for the other.
		assertEquals(name.equals("Town map") ? "¥0" : "¥18", CShakeActivity.getGoodsPrice(a).getText().toString());
		assertTrue(name, name.equals("Town map") || name.equals("Green tea, 100 g"));
		// The draw asks for page 0 with the activity's item width as PicWidth and the control 11.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/content/List.json?ActionID=1111&")
				&& r.contains("&CurrentPage=0&PicWidth=" + CShakeActivity.getItemWidth(a) + "&UIControl=11&")));
	}

	@Test
	public void tappingTheCardOpensItsItem() {
		CShakeActivity a = open(11, 1111);
		AppDriver.shake();
		drawn(a);
		String name = CShakeActivity.getGoodsName(a).getText().toString();
		CShakeActivity.getGoodsInfo(a).performClick();
		Intent goods = shadowOf(a).getNextStartedActivity();
		assertEquals(CommodityDetailPageActivity.class.getName(), goods.getComponent().getClassName());
		// Each goods item opens the commodity page with its own id, 402 or 401.
		assertEquals(name.equals("Town map") ? 402 : 401, goods.getIntExtra("ActionID", 0));
	}

	@Test
	public void failedDrawShowsTheErrorDialogAndTheScreenShakesAgain() {
		// Id 1110 fails. Close must dismiss the error dialog, and a second shake must send a
		// second request and bring the dialog back.
		CShakeActivity a = open(11, 1110);
		AppDriver.shake();
		drawn(a);
		assertTrue(AppDriver.screen(a).contains("dialog: " + a.getString(R.string.messagestring8)));
		assertFalse(CShakeActivity.getGoodsInfo(a).isShown());
		AppDriver.tap(a, a.getString(R.string.close));
		AppDriver.idle(200);
		assertNull(AppDriver.dialog(a));
		AppDriver.shake();
		drawn(a);
		assertEquals(2, draws(1110));
		assertNotNull(AppDriver.dialog(a));
	}

	@Test
	public void scannerSaysItCannotScanAndReturnsCancelledToTheListThatOpenedIt() {
		ActionItem item = new ActionItem();
		item.actionType = 1;
		item.actionId = 1100;
		item.keepHistory = true;
		// A list kept in history with action id 1100. Its Scan a code entry opens CaptureActivity,
		// and back from the scanner must return this same list with RESULT_CANCELED while the list
		// stays open.
		Activity list = AppDriver.launch(CListActivity.class, ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, ""));
		list = AppDriver.settle(list, 10000);
		AppDriver.tap(list, "Scan a code");
		Activity scanner = AppDriver.topActivity(list);
		assertTrue(scanner instanceof CaptureActivity);
		assertTrue(AppDriver.screen(scanner).contains("No camera can scan a code here."));
		assertSame(list, AppDriver.back(scanner));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
		assertFalse(list.isFinishing());
	}

	/** A reading under the threshold or too soon after a shake is no shake; a shake over a card takes it away. */
	@Test
	public void onlyAShakePastTheThresholdDrawsAndAShakeOverACardClearsIt() {
		CShakeActivity a = open(11, 1111);
		// Readings at 5 s, 6 s, 6.5 s, 8 s and 10 s. A y of 3 draws nothing and a y of 25 draws.
		// The same push half a second later changes nothing. At 8 s it hides the card and clears
		// the result without a request, and at 10 s it draws again, giving two requests in all.
		reading(0f, 3f, 9.8f, 5000000000L);
		assertEquals(0, draws(1111));
		reading(0f, 25f, 9.8f, 6000000000L);
		drawn(a);
		reading(0f, 25f, 9.8f, 6500000000L);
		assertTrue(CShakeActivity.getGoodsInfo(a).isShown());
		assertEquals(1, draws(1111));
		reading(0f, 25f, 9.8f, 8000000000L);
		assertFalse(CShakeActivity.getGoodsInfo(a).isShown());
		assertNull(CShakeActivity.getShakeResult(a));
		reading(0f, 25f, 9.8f, 10000000000L);
		drawn(a);
		assertEquals(2, draws(1111));
		assertTrue(CShakeActivity.getGoodsInfo(a).isShown());
	}

	/** Posts, people and albums fill their own card; the album's picture is the post picture of its content. */
	@Test
	public void eachKindFillsItsOwnCard() {
		// Pairs of control and action id for the post, person and album kinds. For each kind,
		// exactly one of the four card sections may show.
		int[][] kinds = { { 12, 1112 }, { 18, 1118 }, { 19, 1119 } };
		String[] shown = { "user1:", "Amy", null };
		for (int i = 0; i < kinds.length; i++) {
			CShakeActivity a = open(kinds[i][0], kinds[i][1]);
			AppDriver.shake();
			drawn(a);
			View card = CShakeActivity.getShakeContainer(a);
			assertTrue(card.isShown());
			assertEquals(1, (CShakeActivity.getGoodsInfo(a).isShown() ? 1 : 0) + (CShakeActivity.getWeiboInfo(a).isShown() ? 1 : 0)
					+ (CShakeActivity.getPersonInfo(a).isShown() ? 1 : 0) + (CShakeActivity.getAlbumInfo(a).isShown() ? 1 : 0));
			if (shown[i] != null)
				assertTrue(AppDriver.screen(a).contains(shown[i]));
		}
		// The album card shows no text to check, so the test waits instead for the ImageShow
		// request for its picture; idleUntil returns whether that request arrived within 10 s.
		assertTrue(AppDriver.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("/utility/ImageShow.ashx?") && r.contains("album1.png")), 10000));
	}
}
