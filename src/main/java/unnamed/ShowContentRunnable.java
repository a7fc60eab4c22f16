/*
 * Applies the loaded module's background and lays out its modules, then swaps the splash for the
 * content views. It reads mainActivity.contentList, so that must be set before this runs.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

public final class ShowContentRunnable implements Runnable {
	private main mainActivity;

	public ShowContentRunnable(main mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void run() {
		// A color of 0 is skipped, leaving the current background.
		if (mainActivity.contentList.module.backgroundColor != 0) {
			main.getModuleLayout(mainActivity).setBackgroundColor(mainActivity.contentList.module.backgroundColor);
		}

		// A non-empty backgroundImage is loaded by IconLoadTask into the module layout.
		if (mainActivity.contentList.module.backgroundImage != null
				&& !mainActivity.contentList.module.backgroundImage.equals("")) {
			IconLoadTask iconLoadTask = new IconLoadTask(mainActivity, main.getModuleLayout(mainActivity),
					mainActivity.contentList.module.backgroundImage);

			iconLoadTask.execute(new Object[0]);
		}

		AppHelper.printDebug("addModulePage          1");

		// The splash is replaced only when addModules returns true; otherwise it stays and the
		// loading state remains on.
		if (main.getModulePageLayout(mainActivity).addModules(mainActivity.contentList.module)) {
			main.getModuleLayout(mainActivity).setVisibility(View.VISIBLE);
			mainActivity.findViewById(R.id.splash).setVisibility(View.GONE);
			mainActivity.findViewById(R.id.logoview).setVisibility(View.GONE);
			mainActivity.findViewById(R.id.footerList).setVisibility(
					View.VISIBLE);
			mainActivity.findViewById(R.id.catall).setVisibility(View.VISIBLE);
			main.setContentShown(true);
			main.setLoadingState(mainActivity, false);
		}
	}
}
