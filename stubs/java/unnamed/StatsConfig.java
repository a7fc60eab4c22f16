// Stand-in for the state of the CNZZ-style usage-statistics SDK that AppHelper calls.
package unnamed;

import android.content.Context;

public final class StatsConfig {
	public static boolean initialized;
	public static boolean stopped;
	public static long startTime;
	public static Context appContext;
}
