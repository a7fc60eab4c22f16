/*
 * Makes MediaStore.scanFile under Robolectric simply return a file Uri for the given file, so a
 * camera intent's output file stays an ordinary file.
 */
package com.calnonix.jiuyuan.client1869440;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

/** Host fix: a camera intent with a file to write to has the file scanned by the media store, which Robolectric lacks; the file stays a file. */
@Implements(MediaStore.class)
public class ShadowMediaScanner extends ShadowMediaStore {
	@Implementation
	protected static Uri scanFile(ContentResolver resolver, File file) {
		return Uri.fromFile(file);
	}
}
