// Stand-in for the activity hooks of the CNZZ-style usage-statistics SDK that AppHelper calls.
package unnamed;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatsAgent {

	public static void onActivityCreate(Activity activity) {
		record(EventType.ACTIVITY_CREATE, activity);
	}

	public static void onActivityPause(Activity activity) {
		record(EventType.ACTIVITY_PAUSE, activity);
	}

	public static void onActivityResume(Activity activity) {
		record(EventType.ACTIVITY_RESUME, activity);
	}

	// Same message form as AppHelper.trackSessionEnd: [code, name, time, {}].
	private static void record(EventType type, Activity activity) {
		JSONArray event = new JSONArray();
		event.put(type.getCode());
		event.put(activity.getClass().getName());
		event.put(System.currentTimeMillis());
		event.put(new JSONObject());
		StatsEngine.getInstance().sendMessage(1, 1, 1, event.toString());
	}
}
