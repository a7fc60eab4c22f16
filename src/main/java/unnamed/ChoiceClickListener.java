/*
 * Handles a choice in a dialog that lists the page's actions followed by a reload entry. The
 * progress dialog is dismissed first, then the chosen index decides what happens.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;

public final class ChoiceClickListener implements DialogInterface.OnClickListener
{
	private PageResult result;
	private CharSequence[] sequences;
	private CListGridImgTxtActivity activity;


	public ChoiceClickListener(CListGridImgTxtActivity mainList,
			PageResult pageResult, CharSequence[] choices) {
		this.activity = mainList;
		this.result = pageResult;
		this.sequences = choices;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		this.activity.progressDialog.dismiss();
		// With 3 actions, choices 0 to 2 start that action, choice 3 reloads unless retryDisabled
		// is set, and any higher choice does nothing.
		if (which < this.result.actions.size())
		{
			ActionItem menuItem = (ActionItem) this.result.actions
					.get(which);
			ActionIntents.startAction(this.activity, menuItem);
		}
		// the entry right after the actions reloads the page
		else if ((which == this.result.actions.size())
				&& (!this.result.retryDisabled)) {
			new Thread(
					CListGridImgTxtActivity.createLoader(this.activity))
					.start();
		}
		else {
			CharSequence[] choices = this.sequences;
		}
	}

}
