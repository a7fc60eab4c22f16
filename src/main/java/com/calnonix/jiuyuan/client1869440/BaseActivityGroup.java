/*
 * An activity group base with one menu bar shared statically by all groups, and a loading view.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.ActivityGroup;
import android.view.View;

import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

public class BaseActivityGroup extends ActivityGroup {
	public static BaseMenuBar menuBar;
	public View loadingLayout;
}
