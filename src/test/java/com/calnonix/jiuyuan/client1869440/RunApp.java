/*
 * Starts both servers, launches main, waits out the splash and then plays the steps in the steps
 * property, printing each resulting screen and writing a screenshot; the servers are stopped in
 * finally even when a step throws.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.view.View;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/*
 * The start: runs the app from its launcher entry, with the API stand-in on port 18694 and the
 * push stand-in on 18695 (-DPushType=socket makes the build a socket-push one), runs the services
 * the app starts, and shows what a user would see.
 *
 *   mvn -q test -Dtest=RunApp
 *   mvn -q test -Dtest=RunApp -Dsteps="tap:News;type:username=amy;tap:Login;wait:2000;back"
 *
 * Steps, separated by ';':
 *   tap:TEXT         taps the menu entry, dialog button or first visible view showing TEXT
 *                    (exact text first, else a line containing it; "[image icon]" taps that image;
 *                    a list row out of sight is scrolled to), else opens the notice showing it
 *   type:IDNAME=TEXT puts TEXT into the text field with id (or hint) IDNAME
 *   back             presses back (on the showing dialog, else on the top screen)
 *   wait:MS          lets MS milliseconds pass
 *   shake            shakes the phone (its accelerometer)
 *   menu             presses the menu key: the options menu opens ("menu: " lines)
 *   marker:N         taps marker N of the map showing
 *   fix:LAT,LON      the phone's location fix
 * After start-up and after each step it prints "== <step>" and the screen, one view per line
 * ("notice: " lines are the status bar's notices, "dialog: " lines belong to a showing dialog,
 * "- " lines are list rows), and writes
 * target/screenshots/00-start.png, 01-<step>.png, ...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w480dp-h800dp", shadows = AppDriver.ShadowPushType.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		stubserver.ApiServer server = AppDriver.startServer();
		stubserver.PushServer push = stubserver.PushServer.start(server, AppDriver.PORT + 1);
		try {
			Activity a = AppDriver.launch(main.class, null);
			// getIdentifier gives 0 when there is no splash id; the wait then treats the splash as
			// gone.
			final int splash = a.getResources().getIdentifier("splash", "id", a.getPackageName());
			final Activity first = a;
			// Start-up is over once a dialog shows, another activity is on top, or the splash view
			// is missing or hidden, with a limit of 20 s.
			AppDriver.idleUntil(() -> {
				if (AppDriver.dialog(first) != null || AppDriver.topActivity(first) != first)
					return true;
				View v = splash == 0 ? null : first.findViewById(splash);
				return v == null || !v.isShown();
			}, 20000);
			a = AppDriver.settle(AppDriver.topActivity(a), 5000);
			show("start", a, "00-start");
			String steps = System.getProperty("steps", "");
			int n = 0;
			// Empty pieces are skipped, so an empty property or a trailing ';' runs nothing, and n
			// counts only real steps, so screenshot numbers have no gaps.
			for (String step : steps.split(";")) {
				step = step.trim();
				if (step.isEmpty())
					continue;
				n++;
				if (step.startsWith("tap:")) {
					AppDriver.tap(a, step.substring(4));
				} else if (step.startsWith("type:") && step.contains("=")) {
					int eq = step.indexOf('=');
					AppDriver.type(a, step.substring(5, eq), step.substring(eq + 1));
				} else if (step.equals("back")) {
					// back returns whichever activity is on top afterwards, and every later step
					// works on that one.
					a = AppDriver.back(a);
				} else if (step.equals("shake")) {
					AppDriver.shake();
				} else if (step.equals("menu")) {
					AppDriver.menu(a);
				} else if (step.startsWith("marker:")) {
					AppDriver.marker(a, Integer.parseInt(step.substring(7)));
				} else if (step.startsWith("fix:") && step.contains(",")) {
					int comma = step.indexOf(',');
					AppDriver.fix(Double.parseDouble(step.substring(4, comma)), Double.parseDouble(step.substring(comma + 1)));
				} else if (step.startsWith("wait:")) {
					AppDriver.idle(Long.parseLong(step.substring(5)));
				} else {
					throw new IllegalArgumentException("unknown step: " + step);
				}
				a = AppDriver.settle(a, 10000);
				// Services the step started may change the screen, so when runServices() returns
				// true the screen is settled a second time.
				if (AppDriver.runServices())
					a = AppDriver.settle(a, 10000);
				// Each run of characters other than letters and digits becomes one underscore; for
				// example, step 3 "tap:Log in" is written as 03-tap_Log_in.
				show(step, a, String.format("%02d-%s", n, step.replaceAll("[^A-Za-z0-9]+", "_")));
			}
		} finally {
			push.stop();
			server.stop();
		}
	}

	private static void show(String title, Activity a, String shot) throws Exception {
		System.out.println("== " + title + "  (" + a.getClass().getSimpleName() + ")");
		for (String line : AppDriver.screen(a))
			System.out.println(line);
		File f = AppDriver.screenshot(a, shot);
		System.out.println("(screenshot " + f.getPath() + ")");
	}
}
