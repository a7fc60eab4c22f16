/*
 * Decodes Base64 text into bytes with Android's Base64 DEFAULT flags.
 */
package unnamed;

import android.util.Base64;

public final class ByteUtils {

	public static byte[] decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
