/*
 * Shows a folder listing for picking a file. onCreate swaps the main view for a CatalogView, and
 * the activity keeps the list of absolute paths that showFiles fills and getItems hands out. Each
 * showFiles call rebuilds the whole list and sets a new adapter rather than updating the old one.
 * The innerMode flag, set through setInnerMode, only decides which title view shows the current
 * path.
 */
package com.calnonix.jiuyuan.client1869440;

import android.os.Bundle;
import android.widget.ListView;

import com.nd.analytics.NdAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.AppHelper;
import unnamed.CatalogView;
import unnamed.FileListAdapter;

/**
 * Picks a file for a form: folders and files from "/" down, the folder itself first (it leads
 * up); a chosen file goes back to the caller as "FilePath".
 */
public class FileListActivity extends BaseActivity {
	public ListView catalogList;

	/**
	 * When true, showFiles writes the path into ContentActivityGroup's shared titleText instead of
	 * this screen's own.
	 */
	private boolean innerMode;
	// the folder shown, then its folders and files, as absolute paths
	private ArrayList<String> items = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackActivityCreate(this);}
		MyApplication.instance.init(this);
		mainview.removeAllViews();
		mainview.addView(new CatalogView(this, this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStopSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackPause(this);}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.AnalyticsType).equals("1")) {NdAnalytics.onStartSession(this);}
		else if (getString(R.string.AnalyticsType).equals("2")) {AppHelper.trackResume(this);}
	}

	/** Folders first, then files, each by name; a folder that cannot be read shows empty. */
	public static void showFiles(FileListActivity activity, String path, File[] files) {
		// The list is cleared first so entries from the previous folder do not remain. Index 0 is
		// always the path passed in, so the list is never empty, even when files is null.
		activity.items.clear();
		activity.items.add(path);
		if (files != null) {
			// Any directory sorts before any file, and names compare ignoring case, so [b.txt,
			// Docs, a.txt] becomes [Docs, a.txt, b.txt].
			Arrays.sort(files, new Comparator<File>() {
				public int compare(File a, File b) {
					if (a.isDirectory() != b.isDirectory()) {
						return a.isDirectory() ? -1 : 1;
					}
					return a.getName().compareToIgnoreCase(b.getName());
				}
			});
			for (File file : files) {
				activity.items.add(file.getAbsolutePath());
			}
		}
		(activity.innerMode ? ContentActivityGroup.titleText : activity.titleText).setText(path);
		activity.catalogList.setAdapter(new FileListAdapter(activity, activity, activity.items));
	}

	public static ArrayList<String> getItems(FileListActivity activity) {
		return activity.items;
	}

	public static void setInnerMode(FileListActivity activity, boolean innerMode) {
		activity.innerMode = innerMode;
	}

	public static boolean isInnerMode(FileListActivity activity) {
		return activity.innerMode;
	}
}
