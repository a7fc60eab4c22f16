/*
 * Tests the map list screen with Robolectric and a stub server. A list of places turns into map
 * markers, selecting a marker shows a shared popup, a second tap on it opens a card or runs the
 * place's action, and the locate button follows a device location fed in by AppDriver.fix. open
 * routes an action item with uiControl 10 through ActionIntents, checks that it lands on
 * CListMapActivity, and waits until the marker overlay exists or the list request has gone out.
 * The popup and map view are read through static fields of CListMapActivity, so they reflect
 * whichever activity was set up last.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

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

/** The map list: markers from the list, a marker's popup and card, locate me, a failed list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MapTest {
	private stubserver.ApiServer server;

	@Before
	public void start() throws Exception {
		server = AppDriver.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	private CListMapActivity open(final int actionId) {
		ActionItem item = new ActionItem();
		item.actionType = 1;
		item.uiControl = 10;
		item.actionId = actionId;
		item.title = "Town map";
		Intent intent = ActionIntents.createIntent(RuntimeEnvironment.getApplication(), item, "");
		assertEquals(CListMapActivity.class.getName(), intent.getComponent().getClassName());
		final CListMapActivity a = Robolectric.buildActivity(CListMapActivity.class, intent).setup().get();
		// The request check ends the wait for lists that build no overlay; the 300 ms idle then
		// lets a failed or missing answer finish processing before the test looks.
		AppDriver.idleUntil(() -> a.overlay != null || server.requests.stream().anyMatch(r -> r.contains("ActionID=" + actionId + "&")), 10000);
		AppDriver.idle(300);
		return a;
	}

	private static String popupTitle() {
		// Reads the title of the single popup that all markers share.
		return ((TextView) CListMapActivity.popupView.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void theListsPlacesBecomeMarkersAndTheMapCentresOnTheFirst() {
		CListMapActivity a = open(761);
		assertEquals("Town map", a.titleText.getText().toString());
		// The four items are three places plus the device-location item, which sits last.
		assertEquals(4, a.overlay.size());
		// Coordinates are in millionths of a degree, as GeoPoint takes them: 30.25° becomes
		// 30250000.
		assertEquals(new GeoPoint(30250000, 120125000), a.overlay.getItem(0).getPoint());
		assertEquals(new GeoPoint(30500000, 120375000), a.overlay.getItem(1).getPoint());
		assertEquals(new GeoPoint(30750000, 120000000), a.overlay.getItem(2).getPoint());
		assertEquals(a.locationItem, a.overlay.getItem(3));
		// On load, the map centres on the first place.
		assertEquals(new GeoPoint(30250000, 120125000), CListMapActivity.mapView.getMapCenter());
		assertEquals(View.GONE, CListMapActivity.popupView.getVisibility());
	}

	@Test
	public void aSelectedMarkerShowsItsPopupAndATapOnItOpensTheCardThatDials() throws Exception {
		CListMapActivity a = open(761);
		// The first tap on a marker selects it and shows the popup; only a second tap on the same
		// marker acts.
		AppDriver.marker(a, 0);
		assertEquals(View.VISIBLE, CListMapActivity.popupView.getVisibility());
		assertEquals("Tea house", popupTitle());
		AppDriver.marker(a, 0);
		Intent card = shadowOf(a).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());

		MapCardActivity c = Robolectric.buildActivity(MapCardActivity.class, card).setup().get();
		AppDriver.idle(300);
		assertEquals("Tea house by the river", c.titleText.getText().toString());
		assertEquals("Tea house by the river", MapCardActivity.getTitleView(c).getText().toString());
		assertEquals("Bus 5 to Riverside", MapCardActivity.getVehicleView(c).getText().toString());
		assertEquals("12 River Road", MapCardActivity.getAddressView(c).getText().toString());
		assertTrue(server.requests.stream().anyMatch(r -> r.contains("place_tea.png")));
		MapCardActivity.getPhoneLayout(c).performClick();
		Intent dial = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-8801234", dial.getDataString());
	}

	@Test
	public void aMarkerWithoutACardRunsItsActionAndATapOnTheMapHidesThePopup() throws Exception {
		CListMapActivity a = open(761);
		AppDriver.marker(a, 0);
		AppDriver.marker(a, 1);
		assertEquals("Museum", popupTitle());
		// Moving the selection from marker 0 to marker 1 only moves the popup; nothing starts
		// until marker 1 is tapped again.
		assertNull(shadowOf(a).getNextStartedActivity());
		AppDriver.marker(a, 1);
		Intent about = shadowOf(a).getNextStartedActivity();
		assertEquals(ContentShowActivity.class.getName(), about.getComponent().getClassName());
		assertEquals(301, about.getIntExtra("ActionID", 0));

		AppDriver.marker(a, 2);
		assertEquals(View.VISIBLE, CListMapActivity.popupView.getVisibility());
		// A tap on the map away from any marker clears the selection and hides the popup.
		a.overlay.onTap(new GeoPoint(0, 0), CListMapActivity.mapView);
		assertEquals(View.GONE, CListMapActivity.popupView.getVisibility());
	}

	@Test
	public void aPlaceWithoutCoordinatesLeavesTheOtherMarkersTheirOwnItemAndMyLocationTapsSafely() throws Exception {
		CListMapActivity a = open(763);
		// One place in list 763 has no coordinates and gets no marker, which leaves two places
		// plus the location item.
		assertEquals(3, a.overlay.size());
		AppDriver.marker(a, 1);
		// Index 1 still yields "Tower" and its action, so the skipped place does not shift the
		// marker lookup.
		assertEquals("Tower", popupTitle());
		AppDriver.marker(a, 1);
		assertEquals(301, shadowOf(a).getNextStartedActivity().getIntExtra("ActionID", 0));
		AppDriver.marker(a, 2);
		// Here the location item is at index 2; tapping it twice starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void locateMeCentresOnTheDevicesLocationAndASecondTapStops() {
		CListMapActivity a = open(761);
		AppDriver.fix(30.3125, 120.15625);

		CListMapActivity.getLocateButton(a).performClick();
		AppDriver.idle(300);
		assertTrue(CListMapActivity.isLocating(a));
		assertTrue(a.locationClient.isStarted());
		// The fix 30.3125, 120.15625 becomes GeoPoint(30312500, 120156250), each degree value
		// multiplied by 1,000,000.
		assertEquals(new GeoPoint(30312500, 120156250), CListMapActivity.mapView.getMapCenter());
		assertEquals(new GeoPoint(30312500, 120156250), a.locationItem.getPoint());
		assertEquals(25f, a.locationData.accuracy, 0f);

		// The same button toggles locating: the second click stops the location client.
		CListMapActivity.getLocateButton(a).performClick();
		AppDriver.idle(300);
		assertFalse(CListMapActivity.isLocating(a));
		assertFalse(a.locationClient.isStarted());
	}

	@Test
	public void aFailedOrMissingListLeavesTheMapWithoutMarkers() {
		CListMapActivity failed = open(762);
		// A failed list leaves the overlay and the map centre null; a list the server does not
		// answer leaves pageResult null and the activity still open.
		assertFalse(failed.pageResult.result.success);
		assertNull(failed.overlay);
		assertNull(CListMapActivity.mapView.getMapCenter());

		CListMapActivity missing = open(769);
		assertNull(missing.pageResult);
		assertNull(missing.overlay);
		assertFalse(missing.isFinishing());
	}
}
