/*
 * Tests the pay list. The screen shows the ways to pay, fetches an order from the stub server for
 * the chosen way, hands the order to PayExecutor, and acts on the payer's answer, which must carry
 * a valid RSA signature before the screen returns its result. open can first register the payment
 * plug-in's package with the shadow package manager; without it, the screen downloads the plug-in
 * instead. PayExecutor's canned answer is static and shared by every screen in a test, and answer
 * builds signed answers over the order last given to it.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionIntents;
import unnamed.ActionItem;
import unnamed.PayExecutor;

/** The pay list: its ways to pay, the order, the payer's answer and its signature, the plug-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PayTest {
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
		// Clears any answer a test set, so it cannot carry into the next test.
		PayExecutor.setNextAnswer(null);
	}

	private static PaylistActivity open(int actionId, boolean plugIn) {
		if (plugIn) {
			// Installing only a package entry with this name is enough for the screen to find the
			// plug-in.
			PackageInfo p = new PackageInfo();
			p.packageName = "com.alipay.android.app";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
		}
		ActionItem item = new ActionItem();
		item.actionType = 15;
		item.actionId = actionId;
		item.title = "Recharge";
		Intent intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
		return Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();
	}

	/** Taps a way to pay and waits for what the screen then shows. */
	private static List<String> pay(final PaylistActivity a, String way) {
		AppDriver.tap(a, way);
		// Either outcome ends the wait: a dialog for a shown result, or finishing for a paid
		// order. The 300 ms idle lets the dialog's text settle.
		AppDriver.idleUntil(() -> AppDriver.dialog(a) != null || a.isFinishing(), 10000);
		AppDriver.idle(300);
		return AppDriver.screen(a);
	}

	/** The payer's answer to the last order, its result signed with the test's key. */
	private static String answer(String status, boolean tampered, PrivateKey key) throws Exception {
		// Drops everything from &sign_type= onward, so only order fields are signed, then adds
		// success="true". For example, an order ending total_fee="10.00"&sign_type=... becomes
		// ...total_fee="10.00"&success="true".
		String content = PayExecutor.getLastOrder().replaceAll("&sign_type=.*", "") + "&success=\"true\"";
		Signature sig = Signature.getInstance("SHA1WithRSA");
		sig.initSign(key);
		sig.update(content.getBytes(StandardCharsets.UTF_8));
		// Tampering happens after signing, so the signature still covers 10.00 while the text says
		// 0.01.
		String signed = (tampered ? content.replace("10.00", "0.01") : content) + "&sign_type=\"RSA\"&sign=\"" + Base64.getEncoder().encodeToString(sig.sign()) + "\"";
		return "resultStatus={" + status + "};memo={};result={" + signed + "}";
	}

	@Test
	public void payListShowsTheWaysToPay() {
		PaylistActivity a = open(1501, false);
		String screen = AppDriver.screen(a).toString();
		assertTrue(screen, screen.contains("Recharge") && screen.contains("[image listicon] | Alipay") && screen.contains("[image listicon] | Bank card"));
	}

	@Test
	public void alipayFetchesTheOrderAndTheUnpaidAnswerShowsCancelled() {
		PaylistActivity a = open(1501, true);
		List<String> screen = pay(a, "Alipay");
		// The order request carries the action id and PayType=1 for this way to pay.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/pay/PayGet.json?ActionID=1501&") && r.contains("&PayType=1&")));
		assertTrue(PayExecutor.getLastOrder(), PayExecutor.getLastOrder().contains("subject=\"Recharge 10 yuan\"&total_fee=\"10.00\""));
		assertTrue(screen.toString(), screen.contains("dialog: Payment cancelled"));
		assertFalse(a.isFinishing());
	}

	@Test
	public void aPaidAnswerReturnsTheResultCodeOnlyWhenItsSignatureHolds() throws Exception {
		KeyPair payer = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		// The server is given the X.509-encoded public key in Base64, so answers signed with the
		// matching private key pass the check.
		server.setPayerKey(Base64.getEncoder().encodeToString(payer.getPublic().getEncoded()));
		PaylistActivity paid = open(1501, true);
		// With no answer set, the first payment shows the cancelled dialog, which must be
		// dismissed before paying again.
		pay(paid, "Alipay");
		AppDriver.tap(paid, "OK");
		AppDriver.idle(100);
		PayExecutor.setNextAnswer(answer("9000", false, payer.getPrivate()));
		pay(paid, "Alipay");
		assertTrue(paid.isFinishing());
		// A valid signed 9000 answer finishes the screen with result code 2.
		assertEquals(2, shadowOf(paid).getResultCode());

		// A tampered result, an empty result, and an empty result with a leading space each fail
		// the signature check and keep the screen open.
		for (String forged : new String[] { answer("9000", true, payer.getPrivate()), "resultStatus={9000};memo={};result={}",
				" resultStatus={9000};memo={};result={}" }) {
			PaylistActivity a = open(1501, true);
			PayExecutor.setNextAnswer(forged);
			List<String> screen = pay(a, "Alipay");
			assertTrue(screen.toString(), screen.contains("dialog: Signature check failed"));
			assertFalse(a.isFinishing());
			AppDriver.tap(a, "OK");
			AppDriver.idle(100);
		}
	}

	@Test
	public void aFailedOrderFetchStartsNoPayment() {
		for (int id : new int[] { 1502, 1599 }) {
			PaylistActivity a = open(id, true);
			String order = PayExecutor.getLastOrder();
			AppDriver.tap(a, "Alipay");
			AppDriver.idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("/pay/PayGet.json?ActionID=" + id + "&")), 10000);
			AppDriver.idle(500);
			// assertSame shows that PayExecutor got no new order, so for either id a failed fetch
			// never reaches the payer and shows no dialog.
			assertSame(order, PayExecutor.getLastOrder());
			assertNull(AppDriver.dialog(a));
			assertFalse(a.isFinishing());
		}
	}

	@Test
	public void anAnswerWithoutItsMessageShowsAsItCameAndOtherWaysOnlyAskToWait() {
		PaylistActivity a = open(1501, true);
		PayExecutor.setNextAnswer("resultStatus={4000};memo={};result={}");
		// A status without a known message shows the answer string itself.
		assertTrue(pay(a, "Alipay").contains("dialog: resultStatus={4000};memo={};result={}"));
		AppDriver.tap(a, "OK");
		AppDriver.idle(100);

		PaylistActivity card = open(1501, true);
		int asked = server.requests.size();
		AppDriver.tap(card, "Bank card");
		assertEquals("Please wait", ShadowToast.getTextOfLatestToast());
		// The bank card way only shows a toast and sends no request, so the request count does not
		// change.
		assertEquals(asked, server.requests.size());
	}

	@Test
	public void withoutThePlugInItIsDownloadedAndOfferedForInstall() {
		PaylistActivity a = open(1501, false);
		List<String> screen = pay(a, "Alipay");
		assertTrue(screen.toString(), screen.contains("dialog: Install"));
		// Without the plug-in, the screen fetches it from the server; OK on the install dialog
		// then starts an install intent for the saved temp.apk file.
		assertTrue(server.requests.contains("/pay/Plugin.apk"));
		AppDriver.tap(a, "OK");
		AppDriver.idle(100);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/temp.apk"));
	}
}
