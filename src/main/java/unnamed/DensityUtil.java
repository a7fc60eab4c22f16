package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.security.MessageDigest;

public final class DensityUtil {

	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	// 0 when the app bundles no drawable of that name.
	public static int getDrawableResId(Context context, String name) {
		if (name == null || name.equals("")) {
			return 0;
		}
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	// 0 when the app bundles no layout of that name.
	public static int getLayoutId(Context context, String name) {
		if (name == null || name.equals("")) {
			return 0;
		}
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static String toFileKey(String s) {
		return md5(s);
	}

	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always there
			throw new RuntimeException(e);
		}
	}
}
