/*
 * Thin wrapper over SharedPreferences. Writes commit synchronously on the calling thread, and
 * reads give an empty string or false for missing keys.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceStore {
	private SharedPreferences prefs;

	public PreferenceStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public void putString(String key, String value) {
		// commit's boolean result is not passed back to the caller.
		prefs.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}
}
