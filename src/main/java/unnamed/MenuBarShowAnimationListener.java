package unnamed;

import android.view.animation.Animation;

import com.calnonix.jiuyuan.client1869440.view.BaseMenuBar;

/**
 * Marks the menu bar as animating while the show animation runs and as shown once it ends.
 */
public final class MenuBarShowAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuBarShowAnimationListener(BaseMenuBar menuBar) {
		super();
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Shown is set before animating is cleared, so once the bar stops animating its shown
		// state is already final.
		BaseMenuBar.setShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}
}
