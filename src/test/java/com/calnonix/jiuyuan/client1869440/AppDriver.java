/*
 * Test helper that plays a phone user for Robolectric: it launches an activity and keeps its own
 * back stack of activity controllers. After each step it follows the activities the app started
 * and finishes popped ones, handing results back the way the system would. The screen becomes text
 * lines by walking the visible view tree: new toast, notices, options menu, the showing dialog,
 * then the activity. tap, type and back find their target through that same text. launch resets
 * the stack, menu and toast count, so a test begins with launch before tap or settle. WebViews,
 * the camera, the package installer, sensors and GPS are simulated, so flows that leave the app or
 * load pages still complete.
 */
package com.calnonix.jiuyuan.client1869440;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Drives the app as a user would: start, look at the screen, tap, type, go back. */
public class AppDriver {

	/**
	 * Used both as the stub server's port and as the HTTP proxy port.
	 */
	public static final int PORT = 18694;

	/** One activity on the driver's back stack. */
	static class Entry {
		/**
		 * Null for an entry that topActivity makes for an activity the driver did not build; such
		 * entries are never paused, resumed or destroyed here.
		 */
		ActivityController<? extends Activity> controller;
		Activity activity;
		/**
		 * -1 marks an activity whose result nobody waits for; result() skips any negative code.
		 */
		int requestCode;
		/**
		 * Set while an activity sits below a newer one; pop restarts and resumes only entries that
		 * are stopped.
		 */
		boolean stopped;

		Entry(ActivityController<? extends Activity> controller, Activity activity, int requestCode) {
			this.controller = controller;
			this.activity = activity;
			this.requestCode = requestCode;
		}
	}

	/** One line of the screen and the view it stands for. */
	static class Item {
		String line;
		/**
		 * Raw texts that tap matches exactly; for a list row this holds the texts of all its
		 * parts.
		 */
		List<String> texts = new ArrayList<String>();
		List<Item> parts = new ArrayList<Item>();
		View view;
		/**
		 * The enclosing list, for list rows and their parts; a list's head item has a list but no
		 * view.
		 */
		AdapterView<?> list;
		int position;
	}

	/**
	 * Ordered from bottom to top; the last entry is the top activity.
	 */
	private static final List<Entry> stack = new ArrayList<Entry>();
	/**
	 * For each WebView, the "page#reloads" key last reported as finished, so each load or reload
	 * fires onPageFinished only once.
	 */
	private static final Map<WebView, String> finished = new WeakHashMap<WebView, String>();
	// the HTML of pages loaded by address, as their engine fetched it
	private static final Map<WebView, String> fetched = new WeakHashMap<WebView, String>();
	// the HTML each view was given, with the address last loaded when it was seen
	private static final Map<WebView, Object[]> given = new WeakHashMap<WebView, Object[]>();
	/**
	 * The toast count as of the last screen() call, so each toast is reported once.
	 */
	private static int toastsSeen;
	/**
	 * Sensor timestamp in nanoseconds, moved forward 2 s on every shake.
	 */
	private static long shakeTime;
	// the options menu showing, if any
	private static RoboMenu menu;
	/**
	 * Keyed by class name; each service is created once and reused for later start commands.
	 */
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();

	/** The build's PushType: as built, unless -DPushType=socket (the start) or a test names another. */
	@Implements(Resources.class)
	public static class ShadowPushType extends ShadowResources {
		/**
		 * Read once when the class loads; a test may assign another value.
		 */
		public static String pushType = System.getProperty("PushType");
		@RealObject
		Resources real;

		@Implementation
		protected String getString(int id) {
			// Only the PushType string is swapped. Every other id goes to the real Resources
			// through the reflector's @Direct call, which bypasses this shadow and so avoids
			// calling itself again.
			return id == R.string.PushType && pushType != null ? pushType : reflector(Built.class, real).getString(id);
		}

		@ForType(Resources.class)
		interface Built {
			@Direct
			String getString(int id);
		}
	}

	/** Starts the API stand-in and makes it the HTTP proxy, so the code's fixed picture host is served here too. */
	public static stubserver.ApiServer startServer() throws Exception {
		// With the proxy set, every plain-http URL the app opens reaches the local server,
		// whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(PORT));
		return stubserver.ApiServer.start(PORT);
	}

	public static <A extends Activity> A launch(Class<A> cls, Intent extras) {
		// Copies the caller's intent so setting the class name does not change the caller's
		// object.
		Intent intent = extras == null ? new Intent() : new Intent(extras);
		intent.setClassName("com.calnonix.jiuyuan.client1869440", cls.getName());
		// The main class gets the launcher action and category, but only when the caller supplied
		// no action.
		if (cls == main.class && intent.getAction() == null) {
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
		}
		// the phone has an accelerometer
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Adds the sensor only when none is registered, so repeated launches don't add a second
		// one.
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// as on a phone, storage is mounted and media play (every source lasts a minute)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every media source reports a 60000 ms duration and a 500 ms preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 500));
		// setup() carries the activity through create, start and resume until it is visible.
		ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
		stack.clear();
		// The launched activity becomes the only entry, with no request code.
		stack.add(new Entry(c, c.get(), -1));
		menu = null;
		// Toasts shown before this launch are not reported on the next screen.
		toastsSeen = ShadowToast.shownToastCount();
		return c.get();
	}

	/** Runs the main looper (its clock moving with real time) until ready or the time is up. */
	public static boolean idleUntil(BooleanSupplier ready, long timeoutMs) {
		// The deadline runs on the wall clock. Each round idles the main looper for 50 ms of
		// shadow time, then sleeps 50 ms of real time so background threads such as HTTP requests
		// can progress. Readiness is checked after each idle, so a condition that is already true
		// still costs one round.
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (ready.getAsBoolean())
				return true;
			if (System.currentTimeMillis() >= end)
				return false;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				// The interrupt flag is restored and the wait ends as not ready.
				return false;
			}
		}
	}

	public static void idle(long ms) {
		// The condition is never ready, so this always runs for the full time.
		idleUntil(() -> false, ms);
	}

	/** Idles, following started activities, until the screen stays the same for ~0.8 s with no spinner; returns the top activity. */
	public static Activity settle(Activity a, long timeoutMs) {
		// One-element arrays hold the lambda's changing state, because the lambda may only capture
		// effectively final variables.
		final Activity[] top = { a };
		final String[] last = { null };
		final int[] same = { 0 };
		idleUntil(() -> {
			// Each poll first follows newly started or finished activities, so the text compared
			// below is always the current top's.
			top[0] = topActivity(top[0]);
			String now = String.join("\n", lines(top[0]));
			// The counter restarts whenever the text changes. At about 100 ms per poll, 8
			// unchanged polls in a row is roughly 0.8 s of a steady screen.
			same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
			last[0] = now;
			// An indeterminate progress bar keeps the wait going even when nothing else on the
			// screen changes.
			return same[0] >= 8 && !now.contains("[progress]");
		}, timeoutMs);
		// On timeout this still returns the latest top, not null.
		return top[0];
	}

	/** The latest dialog showing over this activity (or one of its embedded children), else null. */
	public static Dialog dialog(Activity a) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches newest first, so a dialog opened over another dialog wins.
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			Activity owner = owner(d);
			// A dialog with no owning activity counts for every activity; the getParent() check
			// covers dialogs of activities embedded in a.
			if (d.isShowing() && (owner == null || owner == a || owner.getParent() == a))
				return d;
		}
		return null;
	}

	/** True when a dialog other than a progress dialog shows: a load has answered. */
	public static boolean alert(Activity a) {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && !(d instanceof android.app.ProgressDialog) && (owner(d) == null || owner(d) == a || owner(d).getParent() == a))
				return true;
		return false;
	}

	/**
	 * A page's alert handed to its chrome client: true when the page waits while the alert shows
	 * and goes on once the alert's Close is tapped.
	 */
	public static boolean alertHoldsPageUntilClosed(Activity a, WebView w) {
		final boolean[] confirmed = { false };
		// The JsResult callback records the answer. held is true only if the chrome client did not
		// confirm straight away; after Close, the confirmation must then arrive within 1 s of
		// idling.
		shadowOf(w).getWebChromeClient().onJsAlert(w, w.getUrl(), "Hi", new JsResult(r -> confirmed[0] = r.getResult()));
		boolean held = !confirmed[0];
		tap(a, "Close");
		return held && idleUntil(() -> confirmed[0], 1000);
	}

	/** The activity a dialog was made on, if any. */
	private static Activity owner(Dialog d) {
		Context c = d.getContext();
		// Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
		// wrapper.
		while (!(c instanceof Activity) && c instanceof ContextWrapper)
			c = ((ContextWrapper) c).getBaseContext();
		// An owner activity set explicitly takes precedence over the one found by unwrapping.
		return d.getOwnerActivity() != null ? d.getOwnerActivity() : c instanceof Activity ? (Activity) c : null;
	}

	/** What a user sees: new toast, showing dialog, then the activity's visible views. */
	public static List<String> screen(Activity a) {
		List<String> out = new ArrayList<String>();
		// Only a toast shown since the previous call is reported, and only the latest one, even if
		// several were shown in between.
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			out.add("toast: " + ShadowToast.getTextOfLatestToast());
		}
		out.addAll(lines(a));
		return out;
	}

	static List<String> lines(Activity a) {
		List<String> out = new ArrayList<String>();
		for (StatusBarNotification n : notices())
			out.add("notice: " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
		for (int i = 0; menu != null && i < menu.size(); i++)
			out.add("menu: " + menu.getItem(i).getTitle());
		for (Item it : items(a))
			out.add(it.line);
		// A finishing activity is still described, with a marker line added at the end.
		if (a.isFinishing())
			out.add("(" + a.getClass().getSimpleName() + " finished)");
		return out;
	}

	static List<Item> items(Activity a) {
		List<Item> out = new ArrayList<Item>();
		Dialog d = dialog(a);
		// Dialog items come first, each prefixed with "dialog: ", which shown() relies on to keep
		// only dialog items.
		if (d != null && d.getWindow() != null) {
			List<Item> di = new ArrayList<Item>();
			walk(d.getWindow().getDecorView(), di, null, 0);
			for (Item it : di) {
				it.line = "dialog: " + it.line;
				out.add(it);
			}
		}
		if (a.getWindow() != null)
			walk(a.getWindow().getDecorView(), out, null, 0);
		return out;
	}

	private static void walk(View v, List<Item> out, AdapterView<?> list, int position) {
		// A view that is invisible or gone is skipped along with its whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Adapter-backed lists become one line per row. Spinners are excluded, so they show as
		// their selected item's child views.
		if (v instanceof AdapterView && !(v instanceof AbsSpinner) && ((AdapterView<?>) v).getAdapter() != null) {
			walkList((AdapterView<?>) v, out);
			return;
		}
		String line = describe(v);
		if (line != null) {
			Item it = new Item();
			it.line = line;
			// texts keeps the plain text for exact matching, while line may be decorated, e.g.
			// "[x] Send a receipt" for the text "Send a receipt".
			it.texts.add(v instanceof TextView ? ((TextView) v).getText().toString() : line);
			it.view = v;
			it.list = list;
			it.position = position;
			out.add(it);
		}
		// A WebView's child views are not walked; describe gives a summary of its page instead.
		if (v instanceof ViewGroup && !(v instanceof WebView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				walk(g.getChildAt(i), out, list, position);
		}
	}

	/** One line per list item: the laid-out rows, or the adapter's views when the list has no size. */
	private static void walkList(AdapterView<?> av, List<Item> out) {
		Adapter adapter = av.getAdapter();
		List<View> rows = new ArrayList<View>();
		List<Integer> positions = new ArrayList<Integer>();
		// Laid-out children cover only the visible rows, numbered from the first visible position.
		// When the list has no laid-out children, up to 50 rows are built straight from the
		// adapter.
		if (av.getChildCount() > 0) {
			for (int i = 0; i < av.getChildCount(); i++) {
				rows.add(av.getChildAt(i));
				positions.add(av.getFirstVisiblePosition() + i);
			}
		} else {
			for (int i = 0; i < adapter.getCount() && i < 50; i++) {
				rows.add(adapter.getView(i, null, av));
				positions.add(i);
			}
		}
		Item head = new Item();
		// The head item has no view, so tap never hits it, but scrollTo uses it to reach the list.
		head.line = "[list " + idName(av) + "]";
		head.list = av;
		out.add(head);
		for (int i = 0; i < rows.size(); i++) {
			List<Item> parts = new ArrayList<Item>();
			// A row's parts are walked with the list and position, so a tap on a part can still
			// fall back to the list's item click.
			walk(rows.get(i), parts, av, positions.get(i));
			Item it = new Item();
			it.view = rows.get(i);
			it.list = av;
			it.position = positions.get(i);
			List<String> ls = new ArrayList<String>();
			for (Item p : parts) {
				ls.add(p.line);
				it.texts.addAll(p.texts);
			}
			it.parts = parts;
			// A row's parts are joined by " | "; a row with nothing describable shows as "(item
			// n)".
			it.line = "- " + (ls.isEmpty() ? "(item " + it.position + ")" : String.join(" | ", ls));
			out.add(it);
		}
		// Counts the adapter items past the last listed position: 120 items with rows 0–49 listed
		// gives "- (70 more)".
		int more = adapter.getCount() - (positions.isEmpty() ? 0 : positions.get(positions.size() - 1) + 1);
		if (more > 0) {
			Item it = new Item();
			it.line = "- (" + more + " more)";
			out.add(it);
		}
	}

	private static String describe(View v) {
		if (v instanceof EditText) {
			TextView t = (TextView) v;
			String text = t.getText().toString();
			// Password fields are masked one '*' per character.
			if (t.getTransformationMethod() instanceof PasswordTransformationMethod)
				text = text.replaceAll(".", "*");
			// The hint is shown, in parentheses, only while the field is empty, e.g. "[edit ]
			// (Note)".
			if (text.isEmpty() && t.getHint() != null)
				text = "(" + t.getHint() + ")";
			return "[edit " + idName(v) + "] " + clean(text);
		}
		if (v instanceof TextView) {
			String text = clean(((TextView) v).getText().toString());
			// An empty text returns before the check-box case, so a check box with no text is not
			// listed.
			if (text.isEmpty())
				return null;
			if (v instanceof CompoundButton)
				return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
			return text;
		}
		if (v instanceof ImageView)
			return "[image " + idName(v) + "]";
		if (v instanceof ProgressBar) {
			ProgressBar p = (ProgressBar) v;
			// Only an indeterminate bar renders as "[progress]", the marker that settle waits on.
			return p.isIndeterminate() ? "[progress]" : "[progress " + p.getProgress() + "/" + p.getMax() + "]";
		}
		if (v instanceof MapView)
			return "[map " + idName(v) + "] centre " + ((MapView) v).getMapCenter();
		if (v instanceof WebView) {
			ShadowWebView s = shadowOf((WebView) v);
			String page = ((WebView) v).getUrl();
			// For a page loaded by address, its fetched HTML is appended with the head, scripts
			// and tags removed.
			if (page != null && fetched.get(v) != null)
				page += " html: " + clean(fetched.get(v).replaceAll("(?s)<head>.*</head>|<script>.*?</script>|<[^>]*>", " "));
			// HTML given directly to the view takes precedence over an address; the body's inline
			// style is kept as "{style}".
			if (given((WebView) v) != null)
				page = "html: " + clean(given((WebView) v).data.replaceAll("<body style=\"([^\"]*)\">", "{$1} ").replaceAll("<[^>]*>", " ").replace("&nbsp;", " "));
			else if (s.getLastLoadData() != null)
				page = "html: " + clean(s.getLastLoadData().data.replaceAll("<[^>]*>", " "));
			return "[web " + idName(v) + "] " + (page == null ? "" : page);
		}
		return null;
	}

	private static String clean(String s) {
		// Newlines with their surrounding whitespace become " / " and runs of spaces collapse, so
		// "a\n  b" becomes "a / b"; results over 200 characters are cut and end in "...".
		s = s.replaceAll("\\s*\\n\\s*", " / ").replaceAll("[ \\t]+", " ").trim();
		return s.length() > 200 ? s.substring(0, 200) + "..." : s;
	}

	private static String idName(View v) {
		// A view with no id gives an empty name, so its line reads "[edit ] ..." or "[image ]".
		if (v.getId() == View.NO_ID)
			return "";
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			// An id that the resources cannot name is shown as "#" followed by its number.
			return "#" + v.getId();
		}
	}

	/** Follows started and finished activities; returns the one on top. */
	/**
	 * Robolectric's WebView loads nothing: as a browser would, a newly loaded (or reloaded) page is
	 * reported finished to the page's client and its alert("...") calls reach the chrome client. A
	 * page loaded by address is fetched (http, or the app's assets) and kept in the view's
	 * back/forward list, whose moves load the page they reach.
	 */
	private static void finishPages(View v) {
		// Called from topActivity on every follow. Directly given HTML counts as the page when
		// present, otherwise the URL does.
		if (v instanceof WebView) {
			WebView w = (WebView) v;
			ShadowWebView s = shadowOf(w);
			String html = given(w) != null ? given(w).data : null;
			String page = html != null ? html : w.getUrl();
			String before = finished.get(w);
			// The reload count is part of the key, so reloading the same page reports it finished
			// again, while simply seeing it again does not.
			String key = page + "#" + s.getReloadInvocations();
			if (page != null && !key.equals(before)) {
				finished.put(w, key);
				String url = html != null ? given(w).baseUrl : page;
				// Only pages loaded by address are fetched and recorded in the back/forward
				// history.
				if (html == null) {
					html = fetch(w, url);
					fetched.put(w, html);
					WebHistoryItem current = w.copyBackForwardList().getCurrentItem();
					// Nothing is pushed when the current history item already has this URL, so a
					// back or forward move adds no new entry.
					if (current == null || !url.equals(current.getUrl()))
						s.pushEntryToHistory(url);
					if (s.getWebViewClient() != null)
						s.getWebViewClient().doUpdateVisitedHistory(w, url, before != null && before.startsWith(page + "#"));
				}
				if (s.getWebViewClient() != null)
					s.getWebViewClient().onPageFinished(w, url);
				// Only alert calls whose argument is a double-quoted literal are found; each one
				// reaches onJsAlert with a result whose answer is ignored.
				Matcher alert = Pattern.compile("alert\\(\"([^\"]*)\"\\)").matcher(html == null ? "" : html);
				while (alert.find() && s.getWebChromeClient() != null)
					s.getWebChromeClient().onJsAlert(w, url, alert.group(1), new JsResult(r -> { }));
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				finishPages(((ViewGroup) v).getChildAt(i));
		}
	}

	private static String fetch(WebView w, String url) {
		try {
			URLConnection c = url.startsWith("http") ? new URL(url).openConnection() : null;
			if (c != null && (c.getContentType() == null || !c.getContentType().startsWith("text/html")))
				return null;
			try (InputStream in = c != null ? c.getInputStream()
					: url.startsWith("file:///android_asset/") ? w.getContext().getAssets().open(url.substring(22)) : null) {
				return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			return null;
		}
	}

	/** The HTML the view was last given, unless an address was loaded after it. */
	private static ShadowWebView.LoadDataWithBaseURL given(WebView w) {
		// Stores the LoadDataWithBaseURL object together with the URL loaded at that moment. The
		// HTML counts only while both stay the same: a new loadDataWithBaseURL call gives a
		// different object, and a later loadUrl changes getLastLoadedUrl, which hides the stored
		// HTML.
		ShadowWebView s = shadowOf(w);
		Object[] seen = given.get(w);
		if (s.getLastLoadDataWithBaseURL() != null && (seen == null || seen[0] != s.getLastLoadDataWithBaseURL()))
			given.put(w, seen = new Object[] { s.getLastLoadDataWithBaseURL(), s.getLastLoadedUrl() });
		return seen != null && seen[0] == s.getLastLoadDataWithBaseURL() && Objects.equals(seen[1], s.getLastLoadedUrl()) ? s.getLastLoadDataWithBaseURL() : null;
	}

	/** Taps the link showing text in a loaded page, as its WebView would: the client may take it. */
	private static boolean tapLink(View v, String text) {
		// Only shown WebViews are searched. A link must have a double-quoted href and plain text;
		// &nbsp; is treated as a space before matching.
		if (v instanceof WebView && v.isShown()) {
			WebView w = (WebView) v;
			ShadowWebView s = shadowOf(w);
			String html = given(w) != null ? given(w).data : fetched.get(w);
			Matcher a = Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>").matcher(html == null ? "" : html);
			while (a.find()) {
				if (a.group(2).replace("&nbsp;", " ").contains(text)) {
					// If the client's shouldOverrideUrlLoading returns true, the click is
					// consumed; otherwise the view loads the link, and the next finishPages
					// reports that page as finished.
					if (s.getWebViewClient() == null || !s.getWebViewClient().shouldOverrideUrlLoading(w, a.group(1)))
						w.loadUrl(a.group(1));
					return true;
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (tapLink(((ViewGroup) v).getChildAt(i), text))
					return true;
		}
		return false;
	}

	public static Activity topActivity(Activity start) {
		// An activity that is not on the stack becomes the new root, with no controller.
		if (stack.isEmpty() || indexOf(start) < 0) {
			stack.clear();
			stack.add(new Entry(null, start, -1));
		}
		while (true) {
			Entry top = stack.get(stack.size() - 1);
			// Finished activities are popped from the top down, but the last entry is never
			// popped.
			if (top.activity.isFinishing() && stack.size() > 1) {
				pop();
				continue;
			}
			if (top.activity.getWindow() != null)
				finishPages(top.activity.getWindow().getDecorView());
			// Each call takes the next queued start, so a chain of starts is opened one by one
			// until the queue is empty.
			ShadowActivity.IntentForResult next = shadowOf(top.activity).getNextStartedActivityForResult();
			if (next == null)
				return top.activity;
			open(next.intent, next.requestCode);
		}
	}

	private static int indexOf(Activity a) {
		for (int i = 0; i < stack.size(); i++)
			if (stack.get(i).activity == a)
				return i;
		return -1;
	}

	@SuppressWarnings("unchecked")
	private static void open(Intent intent, int requestCode) {
		Class<? extends Activity> cls = null;
		// Only a component naming a loadable Activity class is built here; anything else is
		// treated as a target outside the app.
		if (intent.getComponent() != null) {
			try {
				Class<?> c = Class.forName(intent.getComponent().getClassName());
				if (Activity.class.isAssignableFrom(c))
					cls = (Class<? extends Activity>) c;
			} catch (ClassNotFoundException e) {
			}
		}
		if (cls == null) {
			System.out.println("(outside the app: " + intent + ")");
			// install and camera each check their own kind of intent and ignore any other.
			install(intent);
			camera(intent, requestCode);
			return;
		}
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			// Looks for the nearest entry of the same class from the top; every entry above it is
			// finished, its result handed down, and then destroyed.
			for (int i = stack.size() - 1; i >= 0; i--) {
				Entry e = stack.get(i);
				if (e.activity.getClass() != cls)
					continue;
				while (stack.size() > i + 1) {
					Entry gone = stack.remove(stack.size() - 1);
					gone.activity.finish();
					result(gone, stack.get(stack.size() - 1));
					destroy(gone);
				}
				// With SINGLE_TOP as well, the kept instance receives onNewIntent: restarted if it
				// was stopped, paused otherwise, and then resumed, with no new activity built.
				if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && e.controller != null) {
					if (e.stopped)
						e.controller.restart();
					else
						e.controller.pause();
					e.controller.newIntent(intent);
					e.controller.resume();
					e.stopped = false;
					return;
				}
				// Without SINGLE_TOP, the old instance is destroyed and a fresh one is built in
				// its place.
				destroy(stack.remove(i));
				break;
			}
		}
		Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// The activity below is paused before the new one is built and stopped afterwards; entries
		// with no controller or already stopped are left alone.
		boolean live = below != null && below.controller != null && !below.stopped;
		if (live)
			below.controller.pause();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		shadowOf(c.get()).setIsTaskRoot(stack.isEmpty());
		if (live) {
			below.controller.stop();
			below.stopped = true;
		}
		stack.add(new Entry(c, c.get(), requestCode));
		// A NO_HISTORY activity is finished, removed and destroyed as soon as another opens over
		// it; no result is handed back for it.
		if (below != null && (below.activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) {
			below.activity.finish();
			stack.remove(below);
			destroy(below);
		}
	}

	/** The system installer, for the stand-ins' package files: a file naming its "package" installs it. */
	private static void install(Intent intent) {
		// Acts only on the package-archive MIME type. The file is read as JSON and its "package"
		// name is registered; any failure is logged and the flow goes on.
		if (!"application/vnd.android.package-archive".equals(intent.getType()))
			return;
		try {
			PackageInfo p = new PackageInfo();
			p.packageName = new JSONObject(new String(Files.readAllBytes(new File(intent.getData().getPath()).toPath()), "UTF-8")).getString("package");
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
			System.out.println("(installed " + p.packageName + ")");
		} catch (Exception e) {
			System.out.println("(not installed: " + e + ")");
		}
	}

	/** The phone's camera: a plain picture where the capture intent asks, then RESULT_OK. */
	private static void camera(Intent intent, int requestCode) {
		// Acts only on the image-capture action. EXTRA_OUTPUT must be a file Uri; the 8x8 PNG is
		// written at its path.
		if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()))
			return;
		try {
			writePicture(new File(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		} catch (IOException e) {
			System.out.println("(no photo: " + e + ")");
			return;
		}
		// Outside intents are never pushed on the stack, so the top is the activity that asked for
		// the capture; it gets RESULT_OK with no data intent.
		shadowOf(stack.get(stack.size() - 1).activity).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
	}

	/** A plain 8x8 PNG at file. */
	public static void writePicture(File file) throws IOException {
		// Creates missing parent folders so the picture can be written into a new folder.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Runs the services the app asked to start, as the phone would; true if it asked. */
	public static boolean runServices() {
		boolean asked = false;
		// Drains every queued start; asked becomes true after each service handled.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; asked = true) {
			String name = i.getComponent().getClassName();
			try {
				if (!services.containsKey(name))
					services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create());
				// Every start uses flags 0 and start id 1.
				services.get(name).withIntent(i).startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				System.out.println("(no service " + name + ")");
			}
		}
		return asked;
	}

	/** The notifications in the status bar. */
	private static StatusBarNotification[] notices() {
		return ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
	}

	/** The menu key: the activity's options menu opens, and tap: picks its entries. */
	public static void menu(Activity a) {
		RoboMenu m = new RoboMenu(a);
		// The menu is kept only when both callbacks return true; lines and tap read it from there.
		menu = a.onCreateOptionsMenu(m) && a.onPrepareOptionsMenu(m) ? m : null;
	}

	/** A tap on marker i of the map showing, as the map hands it to its overlay. */
	public static void marker(Activity a, int i) throws ReflectiveOperationException {
		// onTap(int) is not public, so it is called through reflection; only the first
		// ItemizedOverlay on the first MapView found gets the tap.
		Method onTap = ItemizedOverlay.class.getDeclaredMethod("onTap", int.class);
		onTap.setAccessible(true);
		for (Overlay o : ((MapView) find(a.getWindow().getDecorView(), MapView.class::isInstance)).getOverlays())
			if (o instanceof ItemizedOverlay) {
				onTap.invoke(o, i);
				return;
			}
	}

	/** A GPS fix of the phone (25 m), which its LocationManager hands on. */
	public static void fix(double latitude, double longitude) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setAccuracy(25f);
		here.setTime(System.currentTimeMillis());
		// The LocationManager shadow hands the fix to the app's registered listeners.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
	}

	/** The first view in v's tree that matches. */
	private static View find(View v, Predicate<View> matches) {
		// Searches depth-first, checking a view before its children.
		if (matches.test(v))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), matches);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Removes the finished top activity, hands its result back and resumes the one below. */
	private static void pop() {
		// Needs at least two entries on the stack; topActivity pops only while more than one
		// remains.
		Entry top = stack.remove(stack.size() - 1);
		Entry prev = stack.get(stack.size() - 1);
		// As on a phone, the activity below is restarted, then receives the result, then is
		// resumed.
		if (prev.controller != null && prev.stopped)
			prev.controller.restart();
		result(top, prev);
		if (prev.controller != null && prev.stopped)
			prev.controller.resume();
		// Cleared even for entries without a controller, so the flag matches the new top.
		prev.stopped = false;
		destroy(top);
	}

	private static void result(Entry from, Entry to) {
		// A negative request code means nobody waits for a result, so none is delivered.
		if (from.requestCode < 0)
			return;
		ShadowActivity s = shadowOf(from.activity);
		shadowOf(to.activity).callOnActivityResult(from.requestCode, s.getResultCode(), s.getResultIntent());
	}

	private static void destroy(Entry e) {
		if (e.controller == null)
			return;
		try {
			// Pause and stop run only for an activity still running; exceptions during teardown
			// are logged and not rethrown.
			if (!e.stopped)
				e.controller.pause().stop();
			e.controller.destroy();
		} catch (RuntimeException ex) {
			System.out.println("(" + e.activity.getClass().getSimpleName() + " on destroy: " + ex + ")");
		}
	}

	/** Presses back on the showing dialog, else on the top activity; returns the new top. */
	public static Activity back(Activity a) {
		a = topActivity(a);
		// The options menu closes first, then a showing dialog takes the key, and only after that
		// the activity.
		Dialog d = dialog(a);
		if (menu != null) {
			menu = null;
		} else if (d != null) {
			d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		// The 100 ms idle lets the activity finish before topActivity pops it.
		idle(100);
		return topActivity(a);
	}

	/**
	 * Taps the open menu's entry, the dialog button or the first visible view whose text equals, else
	 * contains, the text (scrolling a list to a row out of sight), else opens the notice showing it.
	 */
	public static void tap(Activity a, String text) {
		// Menu entries match by substring; picking one closes the menu before its click runs.
		for (int i = 0; menu != null && i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().contains(text)) {
				RoboMenuItem picked = (RoboMenuItem) menu.getItem(i);
				menu = null;
				picked.click();
				return;
			}
		List<Item> all = shown(a);
		// Items are read again after scrolling, because the list now holds the scrolled-in row.
		if (scrollTo(all, text))
			all = shown(a);
		Item hit = null;
		for (Item it : all)
			if (hit == null && it.view != null && (it.line.equals(text) || it.texts.contains(text)))
				hit = it;
		// Links are tried only when there is no exact match and no dialog showing, and they come
		// before partial matches, so a link containing the text wins over a view that merely
		// contains it.
		if (hit == null && dialog(a) == null && a.getWindow() != null && tapLink(a.getWindow().getDecorView(), text))
			return;
		for (Item it : all)
			if (hit == null && it.view != null && it.line.contains(text))
				hit = it;
		// The last resort before notices is a case-insensitive substring match, e.g. "pay" finds
		// "Pay".
		for (Item it : all)
			if (hit == null && it.view != null && it.line.toLowerCase().contains(text.toLowerCase()))
				hit = it;
		if (hit == null && openNotice(text))
			return;
		if (hit == null)
			throw new AssertionError("nothing to tap with text '" + text + "' on " + (dialog(a) != null ? "the dialog: " : "") + lines(a));
		if (hit.list != null) {
			// a row's own click listener takes the tap before the list's item click
			View part = hit.view;
			// Picks the row part that shows the text and walks up from it to the list, looking for
			// a click listener; if none is found, the list's item click runs.
			for (Item p : hit.parts)
				if (p.line.contains(text) || p.texts.contains(text)) {
					part = p.view;
					break;
				}
			for (View v = part; v != null && v != hit.list; v = parent(v)) {
				if (v.hasOnClickListeners()) {
					v.performClick();
					return;
				}
			}
			hit.list.performItemClick(hit.view, hit.position, hit.list.getItemIdAtPosition(hit.position));
			return;
		}
		// Outside lists, the nearest view from the hit upwards that has a click listener takes the
		// tap.
		for (View v = hit.view; v != null; v = parent(v)) {
			if (v.hasOnClickListeners()) {
				v.performClick();
				return;
			}
		}
		// a touch would check the box and its click check it back
		if (hit.view instanceof CompoundButton) {
			// A check box without a listener is toggled by one performClick.
			hit.view.performClick();
			return;
		}
		touch(hit.view);
	}

	/** The showing dialog's items, else the screen's. */
	private static List<Item> shown(Activity a) {
		// While a dialog shows, only its items can be tapped, so the screen behind it is never
		// hit.
		List<Item> all = items(a);
		if (dialog(a) != null) {
			List<Item> inDialog = new ArrayList<Item>();
			for (Item it : all)
				if (it.line.startsWith("dialog: "))
					inDialog.add(it);
			all = inDialog;
		}
		return all;
	}

	/** When no item shows the text, scrolls the first list with a row out of sight that does to it; true if one did. */
	private static boolean scrollTo(List<Item> all, String text) {
		// If any item already shows the text, ignoring case, there is no scroll.
		for (Item it : all)
			if (it.line.toLowerCase().contains(text.toLowerCase()))
				return false;
		for (Item it : all) {
			// Only list head items have a list and no view, so only they go through the adapter.
			// Each row is built anew and matched case-sensitively, then the list is moved there
			// and idled for 200 ms so the row gets laid out.
			for (int i = 0; it.view == null && it.list != null && i < it.list.getAdapter().getCount(); i++) {
				List<Item> row = new ArrayList<Item>();
				walk(it.list.getAdapter().getView(i, null, it.list), row, null, 0);
				for (Item p : row)
					if (p.line.contains(text)) {
						it.list.setSelection(i);
						idle(200);
						return true;
					}
			}
		}
		return false;
	}

	/** Opens the notice showing the text, as a tap in the status bar would; true if one does. */
	private static boolean openNotice(String text) {
		for (StatusBarNotification n : notices()) {
			Notification notice = n.getNotification();
			// Only the notice's text is matched, not its title.
			if (String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(text)) {
				try {
					notice.contentIntent.send();
				} catch (PendingIntent.CanceledException e) {
					return false;
				}
				// Auto-cancel notices are removed, as a tap in the status bar would remove them.
				if ((notice.flags & Notification.FLAG_AUTO_CANCEL) != 0)
					((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(n.getId());
				return true;
			}
		}
		return false;
	}

	private static View parent(View v) {
		return v.getParent() instanceof View ? (View) v.getParent() : null;
	}

	private static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		// Touches the centre of the view; the down and up events go to the view, then to its
		// parents in turn, until one handles the down event.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		for (View p = v; p != null; p = parent(p)) {
			boolean handled = p.dispatchTouchEvent(down);
			p.dispatchTouchEvent(up);
			if (handled)
				break;
		}
		down.recycle();
		up.recycle();
		// performClick still runs after the touch events, whether or not one was handled.
		v.performClick();
	}

	public static void type(Activity a, String idName, String text) {
		// The id is looked up in the app's package first, then in the platform's.
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		if (id == 0)
			id = a.getResources().getIdentifier(idName, "id", "android");
		View v = null;
		Dialog d = dialog(a);
		// A showing dialog is searched before the activity, so its field wins when both have the
		// id.
		if (id != 0 && d != null)
			v = d.findViewById(id);
		if (id != 0 && v == null)
			v = a.findViewById(id);
		if (v == null)
			// a field built in code has no id: it is found by its hint
			v = find(a.getWindow().getDecorView(), f -> f instanceof EditText && f.isShown() && idName.equals(String.valueOf(((EditText) f).getHint())));
		if (!(v instanceof TextView))
			throw new AssertionError("no text field '" + idName + "' on " + lines(a));
		// setText replaces the whole text; focus is requested first, as a user's tap on the field
		// would give it.
		v.requestFocus();
		((TextView) v).setText(text);
	}

	/** Shakes the phone: one accelerometer reading of about three times gravity, seconds after the last. */
	public static void shake() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Two seconds in nanoseconds, so each shake lands well after the last; the values'
		// magnitude is about 28.7 m/s².
		shakeTime += 2000000000L;
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 25f, 10f, 9.8f }).setTimestamp(shakeTime).build());
	}


	/** Draws the activity (and a showing dialog over it) into target/screenshots/<name>.png. */
	public static File screenshot(Activity a, String name) throws IOException {
		View decor = a.getWindow().getDecorView();
		// An unlaid window is laid out at 480x800 before drawing.
		layout(decor, 480, 800);
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.WHITE);
		decor.draw(canvas);
		Dialog d = dialog(a);
		if (d != null && d.getWindow() != null) {
			View dv = d.getWindow().getDecorView();
			// The dialog is measured at 90% of the bitmap's width with free height, drawn over a
			// dimmed background, and centred, with its top kept at or below 0.
			layout(dv, bmp.getWidth() * 9 / 10, 0);
			canvas.drawColor(0x99000000);
			canvas.save();
			canvas.translate((bmp.getWidth() - dv.getWidth()) / 2f, Math.max(0, (bmp.getHeight() - dv.getHeight()) / 2f));
			dv.draw(canvas);
			canvas.restore();
		}
		File dir = new File("target/screenshots");
		dir.mkdirs();
		File f = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	private static void layout(View v, int width, int height) {
		if (v.getWidth() > 0 && v.getHeight() > 0)
			return;
		int hs = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), hs);
		// Keeps at least 1 pixel of height, because a bitmap cannot be created from a zero-height
		// view.
		v.layout(0, 0, v.getMeasuredWidth(), Math.max(1, v.getMeasuredHeight()));
	}
}
