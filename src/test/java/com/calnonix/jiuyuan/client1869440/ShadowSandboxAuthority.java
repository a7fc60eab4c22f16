/*
 * Makes every SDK-sandbox activity check answer false under Robolectric, so ActivityGroup launches
 * always take the ordinary path.
 */
package com.calnonix.jiuyuan.client1869440;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host fix: Robolectric's package manager cannot answer the SDK-sandbox check that ActivityGroup's launches make; no intent of this app is a sandbox one. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSandboxAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
