/*
 * Robolectric tests that drive the app's server-built forms through AppDriver, against a stub API
 * server that is started before each test and stopped after it. Each test reaches a form in one of
 * two ways: by tapping Payment in the option list, or by starting an action item directly through
 * ActionIntents. After that, AppDriver.settle follows any activities the app started until the
 * screen stops changing. Assertions read the screen as text lines and check the request paths the
 * server recorded, so the expected strings depend on the server's fixed answers.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.component.AlertDialogActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ActionIntents;
import unnamed.ActionItem;

/** Server forms and actions: show, fill in, linked spinners, pictures, results, errors, chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35)
public class ActionFormTest {
	/**
	 * Holds the request paths in the order they arrived, so the last entry is the latest request
	 * sent.
	 */
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		// Starting the server also makes it the HTTP proxy, so picture URLs inside the forms are
		// answered by the same server.
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Options, then Payment: the form with ActionID 700 once loaded. */
	private static Activity payment() {
		// Launches with no intent extras and returns whatever activity settles on top after the
		// tap, which the tests then expect to be an ActionActivity.
		return tap(AppDriver.launch(OptionListActivity.class, null), "Payment");
	}

	/** Taps, then waits for what the tap brings: the screen on top. */
	private static Activity tap(Activity a, String text) {
		AppDriver.tap(a, text);
		// settle follows activities that the tap started, so the returned activity can differ from
		// a.
		return settle(a);
	}

	private static Activity settle(Activity a) {
		// Uses a 10 s ceiling; if the screen never stops changing, settle still returns the
		// current top activity.
		return AppDriver.settle(AppDriver.topActivity(a), 10000);
	}

	private static String screen(Activity a) {
		// Lines are joined with newlines so a test can match neighbours, e.g. "Pay by\nCard"
		// checks that the spinner's choice sits directly under its label.
		return String.join("\n", AppDriver.screen(a));
	}

	/**
	 * Sets only type, id and title; every other field keeps its default unless a test sets it, as
	 * the chooser test does with sourceId.
	 */
	private static ActionItem item(int actionType, int actionId, String title) {
		ActionItem item = new ActionItem();
		item.actionType = actionType;
		item.actionId = actionId;
		item.title = title;
		return item;
	}

	@Test
	public void formShowsItsTitleFieldsBoxesSpinnersPictureAndButtons() {
		Activity a = payment();
		assertTrue(a instanceof ActionActivity);
		String s = screen(a);
		// Each expected line is how AppDriver.describe renders a view: "[x]" or "[ ]" for check
		// boxes, and "[edit ] (hint)" for an empty edit text with no id.
		for (String line : new String[] { "Payment", "Amount (yuan) *", "[edit ] (Amount (yuan))", "Pay by\nCard", "Bank\nVisa",
				"[x] Send a receipt", "[ ] Gift wrap", "Take a photo", "Choose a file", "[edit ] (Note)", "Pay" })
			assertTrue(line + " in\n" + s, s.contains(line));
		// a tip over the form hides on a tap; the picture entry opens its picture in the dialog
		View tip = ((ActionActivity) a).tiplayout;
		// The tip is forced visible first, so the click can be seen to hide it.
		tip.setVisibility(View.VISIBLE);
		tip.performClick();
		assertFalse(tip.isShown());
		// An image is tapped by its "[image id]" line; the dialog activity receives the picture's
		// URL in the SourceID extra.
		Activity d = tap(a, "[image showimg]");
		assertTrue(d instanceof ImageViewDialogActivity);
		assertEquals("http://127.0.0.1:18694/img/bill.png", d.getIntent().getStringExtra("SourceID"));
	}

	@Test
	public void submitSendsTheValuesAndAnEmptyRequiredFieldIsRefused() {
		Activity a = payment();
		// With the required amount still empty, Pay brings up a dialog and does not reach the
		// submit assertion below.
		a = tap(a, "Pay");
		assertTrue(screen(a), screen(a).contains("dialog: Amount (yuan) is required"));
		// Closing the dialog matters, because while a dialog shows AppDriver only taps dialog
		// items.
		tap(a, "Close");
		AppDriver.type(a, "Amount (yuan)", "12");
		// Gift wrap starts unchecked and Send a receipt starts checked, so these two taps flip
		// both, and the result lists only "Options: wrap".
		tap(a, "Gift wrap");
		tap(a, "Send a receipt");
		a = tap(a, "Pay");
		assertTrue(a instanceof AlertDialogActivity);
		assertTrue(screen(a), screen(a).contains("Amount (yuan): 12, Pay by: card, Bank: visa, Options: wrap"));
		String sent = server.requests.get(server.requests.size() - 1);
		// The form was loaded as ActionID 700 but submits as 701. The check covers the path
		// prefix, the typed amount and a Currency parameter.
		assertTrue(sent, sent.startsWith("/action/Submit.json?ActionID=701&ZID=0&SourceID=3") && sent.contains("&amount=12&") && sent.contains("&Currency=CNY"));
		a = tap(a, "OK");
		// OK on the result leaves an ActionActivity on top, now showing the form titled Add a
		// note.
		assertTrue(screen(a), a instanceof ActionActivity && screen(a).contains("Add a note"));
	}

	@Test
	public void pickingInASpinnerReloadsItsLinkedSpinner() {
		Activity a = payment();
		// The first tap opens the spinner's choices; picking Bank transfer makes the app ask the
		// server to reload the linked Bank spinner.
		tap(a, "Card");
		a = tap(a, "Bank transfer");
		assertTrue(screen(a), screen(a).contains("Pay by\nBank transfer\nBank\nBank of China"));
		// CataLogID names the spinner to reload and CataValue carries the value just picked.
		assertTrue(server.requests.toString().contains("/action/Catalog.json?ActionID=700&ZID=0&CataLogID=bank&"));
		assertTrue(server.requests.toString().contains("&CataValue=bank"));
	}

	@Test
	public void pictureFromAFileOrTheCameraIsPreviewedDeletedAndUploaded() throws Exception {
		ActionActivity a = (ActionActivity) payment();
		Activity files = tap(a, "Choose a file");
		// The picture is written into a pictures folder in the cache dir, and showFiles is called
		// directly so the list shows that folder.
		File dir = new File(files.getCacheDir(), "pictures");
		AppDriver.writePicture(new File(dir, "bill.png"));
		// A non-picture file sits next to the picture; the assertion below expects the bill.png
		// row right after Previous.
		new File(dir, "notes.txt").createNewFile();
		FileListActivity.showFiles((FileListActivity) files, dir.getPath(), dir.listFiles());
		assertTrue(screen(files), screen(files).contains("Previous\n- [image listicon] | bill.png"));
		tap(files, "bill.png");
		// OK finishes the file list, and settle returns to the same form instance.
		assertEquals(a, tap(files, "OK"));
		assertTrue(a.imagePath.endsWith("bill.png") && screen(a).contains("Delete the picture"));
		tap(a, "Delete the picture");
		assertNull(a.imagePath);
		assertFalse(screen(a).contains("Delete the picture"));

		// the phone's camera answers
		tap(a, "Take a photo");
		// AppDriver.camera answers the capture intent by writing an 8x8 PNG to the requested
		// output and returning RESULT_OK.
		assertTrue(a.imagePath.endsWith("camera.jpg") && screen(a).contains("Delete the picture"));
		AppDriver.type(a, "Amount (yuan)", "5");
		Activity result = tap(a, "Pay");
		// The result names the uploaded file with a "1-" prefix and its size in bytes; the regex
		// accepts any size.
		assertTrue(screen(result), screen(result).matches("(?s).*Photo of the bill: 1-camera.jpg \\(\\d+ bytes\\).*"));
	}

	@Test
	public void serverActionShowsProgressThenItsResultOrTheError() {
		Activity a = AppDriver.launch(OptionListActivity.class, null);
		ActionIntents.startAction(a, item(4, 799, "Unknown"));
		// This is read before settling, so the progress line is still showing while the request
		// runs.
		assertTrue(screen(a), screen(a).contains("Loading..."));
		a = settle(a);
		// The error dialog quotes the HTTP status line and the URL that was requested.
		assertTrue(screen(a), screen(a).contains("dialog: HTTP 404 Not Found from http://127.0.0.1:18694/action/Submit.json?ActionID=799&"));
		tap(a, "Close");

		ActionIntents.startAction(a, item(3, 710, "Add a note"));
		a = settle(a);
		// "action_model_text" is a resource id name; AppDriver.type falls back to matching the
		// hint only when no view has that id.
		AppDriver.type(a, "action_model_text", "Thanks");
		// "Thanks" is 6 characters, counted against a limit of 140.
		assertTrue(screen(a), screen(a).contains("6 / 140"));
		Activity result = tap(a, "Send");
		assertTrue(screen(result), result instanceof AlertDialogActivity && screen(result).contains("Note sent"));
		// isFinishing is checked on a, the settled form, after OK hands control back to the option
		// list.
		assertTrue("result 1 closes the form", tap(result, "OK") instanceof OptionListActivity && a.isFinishing());
	}

	@Test
	public void severalActionsOfferTheChooserAndThePickedOneRuns() {
		ActionItem latest = item(1, 601, "Latest");
		latest.sourceId = "news";
		// The list activity is started with an intent built from the item, with an empty string as
		// the last argument.
		Activity a = AppDriver.launch(CListActivity.class, ActionIntents.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), latest, ""));
		a = settle(a);
		tap(a, "More");
		// The chooser's entries show up as dialog list rows, in order, ending with Cancel.
		assertTrue(screen(a), screen(a).contains("dialog: - Open\ndialog: - Call\ndialog: - Map\ndialog: - Remove\ndialog: - Cancel"));
		a = tap(a, "Remove");
		assertTrue(screen(a), screen(a).contains("dialog: Removed from your list"));
		tap(a, "Close");
		// Closing the removal dialog is what leaves the list finishing.
		assertTrue("the item's uiControl 1 closes the list", a.isFinishing());
	}

	@Test
	public void aRefusedFormOffersCancelAndASharedItemOpens() {
		Activity a = AppDriver.launch(OptionListActivity.class, null);
		ActionIntents.startAction(a, item(3, 702, "Closed"));
		Activity form = settle(a);
		// A refused form shows the server's message as a dialog with a list holding only Cancel.
		assertTrue(screen(form), screen(form).contains("dialog: Payments are closed today\ndialog: [list select_dialog_listview]\ndialog: - Cancel"));
		tap(form, "Cancel");
		assertTrue(form.isFinishing());

		// fetchAndStart loads action 710 by its id, not from an ActionItem.
		ActionIntents.fetchAndStart(a, 710);
		form = settle(a);
		assertTrue(screen(form), form instanceof ActionActivity && screen(form).contains("Add a note"));
		// the one-text form's picture opens in the dialog
		Activity d = tap(form, "[image action_model_img]");
		assertTrue(d instanceof ImageViewDialogActivity);
		assertEquals("http://127.0.0.1:18694/img/note.png", d.getIntent().getStringExtra("SourceID"));
	}
}
