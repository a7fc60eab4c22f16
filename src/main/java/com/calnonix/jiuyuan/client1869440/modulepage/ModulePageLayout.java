package com.calnonix.jiuyuan.client1869440.modulepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ModulePage;

/**
 * The view that shows a server-built module page. Declared here for the home page and
 * ModulePageActivity; the module page's issue fills in the modules.
 */
public class ModulePageLayout extends LinearLayout {
	public ModulePageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean addModules(ModulePage page) {
		return false;
	}
}
