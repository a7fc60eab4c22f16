/*
 * Checks the socket push service against the API server and a push server on the next port. Before
 * each test the shadowed push type is set to socket, and the static login flag, token, login
 * string and pending-message list are reset. The service and main keep these between tests, so
 * without the reset one test would affect the next. startService() builds the service, creates it
 * and sends one start command, keeping the controller so that a test or stop() can destroy it. The
 * push server records tokens, connections, received and answered ids, and can hold back its
 * answers.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;

import cn.zhui.push.TuisongService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import unnamed.ApiRequestBuilder;
import unnamed.AppHelper;
import unnamed.TuisongMessage;

/** Socket push: the service binds and connects, shows the server's notices, keeps messages until answered, stops with the switch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = AppDriver.ShadowPushType.class)
public class PushTest {
	private stubserver.ApiServer server;
	private stubserver.PushServer push;
	/**
	 * Set by startService(). The switch-off test destroys it itself and then sets it to null, so
	 * stop() does not destroy it a second time.
	 */
	private ServiceController<TuisongService> service;

	@Before
	public void start() throws Exception {
		AppDriver.ShadowPushType.pushType = "socket";
		main.loggedIn = false;
		main.pushToken = null;
		ApiRequestBuilder.loginInfo = "";
		TuisongService.pendingMessages.clear();
		server = AppDriver.startServer();
		// Listens on the port after the API port and is given the API server, whose added content
		// it then pushes.
		push = stubserver.PushServer.start(server, AppDriver.PORT + 1);
	}

	@After
	public void stop() {
		if (service != null) {
			service.destroy();
		}
		push.stop();
		server.stop();
	}

	private TuisongService startService(Intent intent) {
		service = Robolectric.buildService(TuisongService.class, intent).create().startCommand(0, 1);
		return service.get();
	}

	@Test
	public void aLoggedInStartStartsTheServiceOnceWhichBindsItsTokenAndConnects() {
		Application app = RuntimeEnvironment.getApplication();
		// A stored login string makes main start the push service. The test starts that service by
		// hand from the captured intent, and the second start command checks that starting again
		// does not bind or connect a second time: one token and one connection.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", "amy-1").commit();
		main m = AppDriver.launch(main.class, null);
		AppDriver.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 20000);
		// the start list is loaded before the server stops, so its thread posts nothing after the test
		AppDriver.idleUntil(() -> m.contentList != null, 20000);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(TuisongService.class.getName(), started.getComponent().getClassName());
		startService(started);
		service.startCommand(0, 2);
		// Done when a token has reached the push server and main's prefs record haveSend. The
		// token must then equal main.pushToken, the saved TSID and the TOKEN of the Bind request.
		AppDriver.idleUntil(() -> push.tokens.size() > 0 && main.prefs.getBoolean("haveSend"), 10000);
		assertEquals(1, push.tokens.size());
		assertEquals(1, push.connected());
		assertEquals(main.pushToken, push.tokens.get(0));
		assertEquals(main.pushToken, main.prefs.getString("TSID"));
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/apns/Bind.json?TOKEN=" + main.pushToken + "&")));
	}

	@Test
	public void aNoticeShowsANotificationThatOpensTheGroupItNames() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		startService(null);
		// once registered, the app gets the data's contents, then each one added
		AppDriver.idleUntil(() -> push.answered.size() == 2, 10000);
		assertEquals("[5, 6]", push.answered.toString());
		// addContent returns the new item's id. The service answers that id third, and its
		// notification's intent carries the id to main as NewLastID.
		long id = server.addContent("Lantern festival tonight", 2, 2);
		AppDriver.idleUntil(() -> push.answered.size() == 3, 10000);
		Notification notice = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Lantern festival tonight", shadowOf(notice).getContentText().toString());
		assertEquals(id, (long) push.answered.get(2));
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(main.class.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getLongExtra("NewLastID", 0));

		app.getSharedPreferences("login", 0).edit().putString("loginstr", "amy-1").commit();
		// Launching main with that intent while logged in must end with ContentActivityGroup on
		// top.
		Activity m = AppDriver.launch(main.class, open);
		AppDriver.idleUntil(() -> AppDriver.topActivity(m) != m, 20000);
		assertEquals(ContentActivityGroup.class, AppDriver.topActivity(m).getClass());
	}

	@Test
	public void aMessageStaysPendingUntilItsIdIsAnsweredAndEachAnsweredOneIsDropped() throws Exception {
		// With answers held back, the first message stays in the static pending list under the id
		// the server sent. Releasing the hold lets the answer empty the list.
		push.hold(true);
		startService(null);
		AppDriver.idleUntil(() -> push.received.size() > 0, 10000);
		assertEquals(1, TuisongService.pendingMessages.size());
		assertEquals((long) push.received.get(0), ((AppHelper) TuisongService.pendingMessages.get(0)).messageId);
		push.hold(false);
		AppDriver.idleUntil(() -> TuisongService.pendingMessages.isEmpty(), 10000);
		assertTrue(TuisongService.pendingMessages.isEmpty());

		// a message sent twice under one id: one answer drops both, and only them
		TuisongService.pendingMessages.add(new AppHelper((short) 7, (short) 1, new byte[0]));
		TuisongService.pendingMessages.add(new AppHelper((short) 7, (short) 1, new byte[0]));
		TuisongService.pendingMessages.add(new AppHelper((short) 8, (short) 1, new byte[0]));
		// Builds an answer frame by hand: type byte 3, two shorts of 1, id 7, 32 zero bytes, then
		// a zero int and a zero short. Parsing it must drop both entries with id 7 and keep the
		// one with id 8.
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeByte(3);
		out.writeShort(1);
		out.writeShort(1);
		out.writeShort(7);
		out.write(new byte[32]);
		out.writeInt(0);
		out.writeShort(0);
		new TuisongMessage().parse(frame.toByteArray());
		assertEquals(1, TuisongService.pendingMessages.size());
		assertEquals(8, ((AppHelper) TuisongService.pendingMessages.get(0)).messageId);
	}

	@Test
	public void switchingPushOffStopsTheServiceAndItsConnection() {
		startService(null);
		AppDriver.idleUntil(() -> push.connected() > 0, 10000);
		LocalSettingsActivity a = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		CheckBoxPreference bg = (CheckBoxPreference) a.findPreference("bgnotification");
		// Passing false straight to the bgnotification listener must ask the system to stop the
		// service. Robolectric only records the stop, so the test destroys the service itself and
		// then waits for the socket to close.
		bg.getOnPreferenceChangeListener().onPreferenceChange(bg, false);
		assertEquals(TuisongService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		service = null;
		AppDriver.idleUntil(() -> push.connected() == 0, 10000);
		assertEquals(0, push.connected());
	}
}
