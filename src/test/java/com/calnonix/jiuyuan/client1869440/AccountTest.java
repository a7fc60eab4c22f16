/*
 * Robolectric tests that drive real activities against a stub API server. They tap and type by
 * visible text and read the screen back as text lines such as "toast: ..." or "dialog: ...". Each
 * test starts a fresh server and clears the static login flags. It then checks what the screen
 * shows, which requests the server recorded, and what ends up in the "login" preferences. Most
 * flows start at main through firstRun, which clears the update notice first.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ApiRequestBuilder;

/** Accounts: register, log in, auto-register, change password and name, user info and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountTest {
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		// Static state outlives a test in the same JVM, and resetting it keeps one test's login
		// from leaking into the next.
		main.loggedIn = false;
		ApiRequestBuilder.loginInfo = "";
		// server.requests records each request path with its query string, in order, for the
		// assertions below.
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	private static SharedPreferences prefs(String name) {
		// Uses Robolectric's application context with mode 0 (private), the same named files the
		// app reads and writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** main after start-up, the notice put off, with the first-run dialog showing. */
	private static Activity firstRun() {
		final Activity m = AppDriver.launch(main.class, null);
		// The notice dialog arrives asynchronously. Waiting up to 20 s for its Later button before
		// tapping avoids a race.
		AppDriver.idleUntil(() -> AppDriver.screen(m).contains("dialog: Later"), 20000);
		AppDriver.tap(m, "Later");
		return AppDriver.settle(m, 20000);
	}

	/** Taps, then returns what the top screen shows once it settles. */
	private static String tap(Activity a, String text) {
		// Taps whatever activity is on top, since an earlier tap may have started a new one.
		AppDriver.tap(AppDriver.topActivity(a), text);
		return String.join("\n", AppDriver.screen(AppDriver.settle(a, 10000)));
	}

	private static String logIn(String name, String password) {
		Activity a = AppDriver.launch(LoginActivity.class, null);
		AppDriver.type(a, "username", name);
		AppDriver.type(a, "password", password);
		// A successful login ends the screen, shown as "(LoginActivity finished)"; a refused one
		// leaves a toast instead.
		return tap(a, "Log in");
	}

	@Test
	public void registerStoresTheLoginAndATakenNameShowsTheServersMessage() {
		Activity m = firstRun();
		tap(m, "Register");
		Activity reg = AppDriver.topActivity(m);
		AppDriver.type(reg, "regname", "amy");
		AppDriver.type(reg, "regpassword", "pw");
		// amy already exists on the stub server, so the first attempt is refused with the server's
		// message.
		assertTrue(tap(m, "Register").contains("toast: The user name amy is taken"));
		AppDriver.type(reg, "regname", "bob");
		AppDriver.type(reg, "regphone", "5550123");
		tap(m, "Register");
		// After a successful register, the register screen is gone and main is on top again.
		assertEquals(m, AppDriver.topActivity(m));
		assertEquals("bob", prefs("login").getString("username", ""));
		// The phone field is sent as the last query parameter.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/passport/UserReg.json?UserName=bob&") && r.endsWith("&UserPhone=5550123")));
		assertTrue(logIn("bob", "pw").contains("(LoginActivity finished)"));
	}

	@Test
	public void loginStoresTheLoginAndReloadsTheStartScreen() {
		Activity m = firstRun();
		tap(m, "Log in");
		Activity login = AppDriver.topActivity(m);
		AppDriver.type(login, "username", "amy");
		tap(m, "Log in");
		// With an empty password, no login request reaches the server.
		assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/passport/UserLogin")));
		AppDriver.type(login, "password", "nope");
		assertTrue(tap(m, "Log in").contains("toast: Wrong password for amy"));
		AppDriver.type(login, "password", "amy123");
		tap(m, "Log in");
		assertEquals(m, AppDriver.topActivity(m));
		assertTrue(main.loggedIn);
		String token = prefs("login").getString("loginstr", "");
		// The start list loads twice: once at start-up and once when main reloads after the login.
		assertEquals(2, server.requests.stream().filter(r -> r.startsWith("/content/ZIDList.json")).count());
		// The last request carries the stored token, so the reload uses the new login.
		assertTrue(server.requests.get(server.requests.size() - 1).contains("&EncryptUserInfo=" + token + "&"));
	}

	@Test
	public void autoRegisterShowsTheNewNameAndPasswordAndStoresTheLogin() {
		Activity m = firstRun();
		String shown = tap(m, "Auto register");
		AppDriver.back(m);
		String password = prefs("login").getString("password", "");
		// The password shown on screen is the one stored, and the stub server's first automatic
		// name is auto1.
		assertTrue(shown, shown.contains("User name：auto1 / Password：" + password + " /"));
		assertFalse(prefs("login").getString("loginstr", "").equals(""));
		// The generated name and password work for a normal login.
		assertTrue(logIn("auto1", password).contains("(LoginActivity finished)"));
	}

	@Test
	public void changedPasswordAndNameAreUsedByLaterLogins() {
		logIn("amy", "amy123");
		Activity menu = AppDriver.launch(ManageAccountActivity.class, null);
		tap(menu, "Password");
		Activity cpwd = AppDriver.topActivity(menu);
		AppDriver.type(cpwd, "oldpwd", "nope");
		AppDriver.type(cpwd, "newpwd", "new1");
		assertTrue(tap(menu, "OK").contains("toast: The old password is wrong"));
		AppDriver.type(cpwd, "oldpwd", "amy123");
		assertTrue(tap(menu, "OK").contains("toast: Password changed"));
		tap(menu, "Change user name");
		// Changing the name asks for the current password, which is now new1.
		AppDriver.type(AppDriver.topActivity(menu), "cpwd", "new1");
		AppDriver.type(AppDriver.topActivity(menu), "newname", "amy2");
		assertTrue(tap(menu, "OK").contains("toast: User name changed to amy2"));
		assertEquals("amy2", prefs("login").getString("username", ""));

		// Both changes hold: the old name is gone and the old password no longer works.
		assertTrue(logIn("amy", "new1").contains("toast: No user named amy"));
		assertTrue(logIn("amy2", "amy123").contains("toast: Wrong password for amy2"));
		assertTrue(logIn("amy2", "new1").contains("(LoginActivity finished)"));
	}

	/** Passwords go in the request body: no address the server sees carries one, and they still count. */
	@Test
	public void registerLoginAndPasswordChangeSendNoPasswordInTheAddress() {
		Activity reg = AppDriver.launch(RegActivity.class, null);
		AppDriver.type(reg, "regname", "cal");
		AppDriver.type(reg, "regpassword", "pw1");
		tap(reg, "Register");
		Activity cpwd = AppDriver.launch(ChangePasswordActivity.class, null);
		AppDriver.type(cpwd, "oldpwd", "pw1");
		AppDriver.type(cpwd, "newpwd", "pw2");
		assertTrue(tap(cpwd, "OK").contains("toast: Password changed"));
		// pw1 stopped working, so the change reached the server even though no password was in the
		// address.
		assertTrue(logIn("cal", "pw1").contains("toast: Wrong password for cal"));
		assertTrue(logIn("cal", "pw2").contains("(LoginActivity finished)"));
		assertFalse(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("pw1") || r.contains("pw2")));
	}

	@Test
	public void userInfoShowsTheUserLogOutClearsTheLoginAndAutoRegisterThereKeepsItsDialog() {
		logIn("amy", "amy123");
		// Seeds the default prefs with a TSID and haveSend=true, so the test can see that logging
		// out resets haveSend.
		prefs(RuntimeEnvironment.getApplication().getPackageName() + "_preferences").edit().putString("TSID", "t1").putBoolean("haveSend", true).commit();
		Activity menu = AppDriver.launch(ManageAccountActivity.class, null);
		assertTrue(tap(menu, "User info").contains("Current user：amy"));
		assertTrue(tap(menu, "Log out").contains("dialog: Log out of this account?"));
		tap(menu, "OK");
		assertEquals(menu, AppDriver.topActivity(menu));
		// The "x" fallback tells a token set to "" apart from a removed key; the assertion
		// requires the former.
		assertEquals("", prefs("login").getString("loginstr", "x"));
		assertFalse(prefs(menu.getPackageName() + "_preferences").getBoolean("haveSend", true));

		// auto register from the user-info screen under main: its dialog stays there, main reloads when it shows
		Activity m = firstRun();
		AppDriver.back(m);
		tap(m, "Options");
		tap(m, "Manage accounts");
		tap(m, "User info");
		Activity info = AppDriver.topActivity(m);
		String offer = tap(info, "Register");
		assertTrue(offer, offer.contains("dialog: Log in") && offer.contains("dialog: Auto register"));
		// Counts start-list loads before the auto register, so the later check sees exactly one
		// extra reload.
		long loads = server.requests.stream().filter(r -> r.startsWith("/content/ZIDList.json")).count();
		String shown = tap(info, "Auto register");
		// The result dialog appears on the user-info screen, which stays on top.
		assertTrue(shown, AppDriver.topActivity(m) == info && shown.contains("dialog: Registered as auto1"));
		assertEquals("auto1", prefs("login").getString("username", ""));
		for (int i = 0; i < 4; i++)
			AppDriver.back(m);
		assertEquals(m, AppDriver.settle(m, 10000));
		// Backing out returns to main, which reloads exactly once with the new login.
		assertEquals(loads + 1, server.requests.stream().filter(r -> r.startsWith("/content/ZIDList.json")).count());
		// That reload sends the auto-registered token.
		assertTrue(server.requests.get(server.requests.size() - 1).contains("&EncryptUserInfo=" + prefs("login").getString("loginstr", "") + "&"));
	}
}
