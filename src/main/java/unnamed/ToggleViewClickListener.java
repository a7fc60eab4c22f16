/*
 * Swaps the floating controls for the toolbar: a click hides the go-back and menu buttons and
 * shows the activity's toolbar, the reverse of what SwipeTouchListener does on touch.
 */
package unnamed;

import android.view.View;

import com.calnonix.jiuyuan.client1869440.ContentShowActivity;

final class ToggleViewClickListener implements View.OnClickListener {
    private ContentShowLayout pThis;

    ToggleViewClickListener(ContentShowLayout pThis, ContentShowActivity activity) {
        this.pThis = pThis;
    }

    @Override
    public final void onClick(View v) {
        ContentShowActivity.getGoBackButton(pThis.activity).setVisibility(View.GONE);
        ContentShowActivity.getMenuButton(pThis.activity).setVisibility(View.GONE);
        ContentShowActivity.getToolbar(pThis.activity)
                .setVisibility(View.VISIBLE);
    }

}
