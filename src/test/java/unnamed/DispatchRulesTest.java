/*
 * Checks the shared helpers every screen relies on: ApiRequestBuilder's request parameters and API
 * address, AppHelper's URL scheme handling and query parsing, and ActionIntents' mapping from an
 * ActionItem to an intent. configured wraps the application context so single configuration
 * strings can be swapped per test without editing resources. setUp clears the static login and
 * location state the builder reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.CListMapActivity;
import com.calnonix.jiuyuan.client1869440.CShakeActivity;
import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;
import com.calnonix.jiuyuan.client1869440.PaylistActivity;
import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WebActivity;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.modulepage.ModulePageActivity;
import com.google.zxing.client.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the start and every screen rest on: request parameters, link protocols, the dispatcher. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DispatchRulesTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// loginInfo and location are static and outlive a test, so they are reset before each one.
		ApiRequestBuilder.loginInfo = "";
		ApiRequestBuilder.location = null;
	}

	/** The app's context with some configuration strings replaced. */
	private Context configured(final Map<Integer, String> strings) {
		// A Resources subclass answers getString from the map first and falls back to the real
		// resources, and a ContextWrapper hands it out. Only getString(int) is overridden, so
		// strings read any other way stay real.
		final Resources real = context.getResources();
		final Resources res = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
			@Override
			public String getString(int id) {
				return strings.containsKey(id) ? strings.get(id) : real.getString(id);
			}
		};
		return new ContextWrapper(context) {
			@Override
			public Resources getResources() {
				return res;
			}
		};
	}

	@Test
	public void requestParametersCarryLoginLocationAndOneIdInPriority() {
		// A stored login string becomes EncryptUserInfo. With no location set, LatLon ends as the
		// text null.
		context.getSharedPreferences("login", 0).edit().putString("loginstr", "tok").commit();
		String params = ApiRequestBuilder.buildRequestParams(context);
		assertTrue(params.startsWith("&ability=11111111111&gzip=1&Version=2.1&SoftVersion=2.1&MID=&UID=&SoftBuild=1&SoftID=1869440&EncryptUserInfo=tok"));
		assertTrue(params.endsWith("&HL=zh-cn&LatLon=null"));
		ApiRequestBuilder.location = "31.2,121.5";
		assertTrue(ApiRequestBuilder.buildRequestParams(context).endsWith("&LatLon=31.2,121.5"));

		// The ids follow a priority: CorpID beats BZID, which beats SCID. Only the winner is
		// appended, under its own key, with corpid in lower case.
		Map<Integer, String> ids = new HashMap<Integer, String>();
		ids.put(R.string.SCID, "3");
		assertTrue(ApiRequestBuilder.buildRequestParams(configured(ids)).endsWith("&SCID=3"));
		ids.put(R.string.BZID, "2");
		assertTrue(ApiRequestBuilder.buildRequestParams(configured(ids)).endsWith("&BZID=2"));
		ids.put(R.string.CorpID, "1");
		String all = ApiRequestBuilder.buildRequestParams(configured(ids));
		assertTrue(all.endsWith("&corpid=1"));
		assertFalse(all.contains("&BZID=") || all.contains("&SCID="));

		// resolveApiUrl keeps a non-empty address and otherwise falls back to the ApiURL string.
		// When that string is empty too, a fixed vendor host is used.
		assertEquals("http://127.0.0.1:18694", ApiRequestBuilder.resolveApiUrl(context, ""));
		assertEquals("http://other", ApiRequestBuilder.resolveApiUrl(context, "http://other"));
		ids.put(R.string.ApiURL, "");
		assertEquals("http://api.vendor.example", ApiRequestBuilder.resolveApiUrl(configured(ids), ""));
	}

	@Test
	public void linkProtocolsOfWebPages() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// handleUrl reads scheme:rest. action and actiongroup return their type and parameter
		// without loading. link and plain http addresses load in the WebView. nav keeps the part
		// after the colon. An unknown scheme, or text with no colon, is flagged unhandled.
		UrlActionResult r = AppHelper.handleUrl(a, "action:3");
		assertEquals(UrlActionType.ACTION, r.actionType);
		assertEquals("3", r.actionParam);
		assertFalse(r.loadInWebView);
		assertEquals(UrlActionType.ACTIONGROUP, AppHelper.handleUrl(a, "actiongroup:5").actionType);

		r = AppHelper.handleUrl(a, "link:http://x/y");
		assertEquals("http://x/y", r.linkUrl);
		assertTrue(r.loadInWebView);
		assertEquals("page2", AppHelper.handleUrl(a, "nav:page2").navUrl);
		assertTrue(AppHelper.handleUrl(a, "http://x/page").loadInWebView);
		assertTrue(AppHelper.handleUrl(a, "zzz:1").unhandled);
		assertTrue(AppHelper.handleUrl(a, "nocolon").unhandled);

		// tel starts a view intent for the number.
		AppHelper.handleUrl(a, "tel:123");
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:123", dial.getDataString());

		// An address ending in an image extension opens ImageViewerActivity with the address as
		// SourceID; once a query follows the file name, no viewer is started.
		AppHelper.handleUrl(a, "http://x/pic.png");
		Intent image = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("http://x/pic.png", image.getStringExtra("SourceID"));
		AppHelper.handleUrl(a, "http://x/pic.png?w=1");
		assertNull(shadowOf(a).getNextStartedActivity());

		// innerurl opens WebActivity on the address after the scheme.
		AppHelper.handleUrl(a, "innerurl:http://x/inner");
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://x/inner", web.getStringExtra("SourceID"));
	}

	@Test
	public void parseQuerySplitsOnTheFirstEquals() throws Exception {
		JSONObject o = AppHelper.parseQuery("a=1&b=x=y&c=", "&");
		assertEquals("1", o.getString("a"));
		assertEquals("x=y", o.getString("b"));
		assertEquals("", o.getString("c"));
		// a pair without "=" ends the parse, keeping what came before
		o = AppHelper.parseQuery("a=1&bad&d=4", "&");
		assertEquals("1", o.getString("a"));
		assertFalse(o.has("d"));
	}

	private Intent intent(int type, int ui) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.uiControl = ui;
		return ActionIntents.createIntent(context, item, "");
	}

	private static String target(Intent i) {
		// Intents with no component, such as dial and view, are compared by their action instead.
		return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
	}

	@Test
	public void dispatcherTable() {
		// Each row is actionType, uiControl and the expected activity. Type 1 layouts are chosen
		// by uiControl: 0, 5 and 6 all give the plain list, and 11 and 19 both give shake. For
		// type 2, uiControl 9 falls back to ContentShowActivity. Types 11, 15, 103 and 14 are
		// checked with uiControl 0.
		Object[][] table = {
				{ 1, 0, CListActivity.class }, { 1, 1, CListGridActivity.class }, { 1, 2, CListGalleryActivity.class },
				{ 1, 3, CListGridImgTxtActivity.class }, { 1, 4, CListFullActivity.class }, { 1, 5, CListActivity.class },
				{ 1, 6, CListActivity.class }, { 1, 10, CListMapActivity.class }, { 1, 11, CShakeActivity.class },
				{ 1, 19, CShakeActivity.class }, { 2, 0, ContentShowActivity.class }, { 2, 2, CommodityDetailPageActivity.class },
				{ 2, 3, WeiboDetailPageActivity.class }, { 2, 301, PersonDetailPageActivity.class }, { 2, 9, ContentShowActivity.class },
				{ 11, 0, ImageViewerActivity.class }, { 15, 0, PaylistActivity.class }, { 103, 0, CaptureActivity.class },
				{ 14, 0, ContentShowActivity.class } };
		for (Object[] row : table) {
			assertEquals(row[0] + "/" + row[1], ((Class<?>) row[2]).getName(), target(intent((Integer) row[0], (Integer) row[1])));
		}
		// uiControl 5 adds the BIGICON extra. Types 16 and 99 yield no intent at all, while 100
		// and 101 become dial and view intents.
		assertTrue(intent(1, 5).getBooleanExtra("BIGICON", false));
		assertNull(intent(16, 0));
		assertNull(intent(99, 0));
		assertEquals("android.intent.action.DIAL", target(intent(100, 0)));
		assertEquals(Intent.ACTION_VIEW, target(intent(101, 0)));

		Map<Integer, String> noMap = new HashMap<Integer, String>();
		// With showMap set to 0, the map layout falls back to the plain list, but UIControl 10 is
		// still passed on.
		noMap.put(R.string.showMap, "0");
		ActionItem map = new ActionItem();
		map.actionType = 1;
		map.uiControl = 10;
		Intent plain = ActionIntents.createIntent(configured(noMap), map, "");
		assertEquals(CListActivity.class.getName(), target(plain));
		assertEquals(10, plain.getIntExtra("UIControl", 0));

		// A type 2 item with a dynaId goes to ModulePageActivity instead of the content screen and
		// carries the id as DynaID.
		ActionItem dyna = new ActionItem();
		dyna.actionType = 2;
		dyna.dynaId = 5;
		dyna.actionParam = "&Cat=2";
		Intent page = ActionIntents.createIntent(context, dyna, "");
		assertEquals(ModulePageActivity.class.getName(), target(page));
		assertEquals(5, page.getIntExtra("DynaID", 0));
	}

	@Test
	public void dispatchedItemsCarryTheirExtrasAndHistoryFlags() {
		context.getSharedPreferences("login", 0).edit().putString("username", "amy").commit();
		ActionItem item = new ActionItem();
		item.actionType = 10;
		item.actionId = 7;
		item.zid = 3;
		// {0} in sourceId is replaced by the stored username. The extra parameter is appended only
		// to the ActionItem inside the intent; the ActionParam extra and the caller's item both
		// keep a=1.
		item.sourceId = "http://x/{0}/home";
		item.actionParam = "a=1";
		Intent web = ActionIntents.createIntent(context, item, "&q=x");
		assertEquals("http://x/amy/home", web.getStringExtra("SourceID"));
		assertEquals("a=1", web.getStringExtra("ActionParam"));
		assertEquals("a=1&q=x", ((ActionItem) web.getSerializableExtra("ActionItem")).actionParam);
		assertEquals("a=1", item.actionParam);
		assertEquals(7, web.getIntExtra("ActionID", 0));
		assertEquals(3, web.getIntExtra("ZID", 0));
		// Items open with NO_HISTORY unless keepHistory is set, which leaves the intent with no
		// flags at all.
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, web.getFlags());
		item.keepHistory = true;
		assertEquals(0, ActionIntents.createIntent(context, item, "").getFlags());

		ActionItem outside = new ActionItem();
		outside.actionType = 101;
		outside.sourceId = "http://x";
		Intent view = ActionIntents.createIntent(context, outside, "");
		// An outside link carries its own fixed flag set and no ActionItem extra.
		assertEquals(10239, view.getFlags());
		assertNull(view.getSerializableExtra("ActionItem"));
	}
}
