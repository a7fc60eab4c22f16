/*
 * Keeps a counter view in sync with the length of a text input, both held by an ActionModelLayout
 * and reached through its static accessors, and cuts the input down to 140 characters. The
 * activity supplies the counter's suffix string and its normal color.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.R;

// Shows the current character count and caps the input at 140 characters.
public final class CharCountWatcher implements TextWatcher {
    private ActionActivity activity;
    private ActionModelLayout control ;

    public CharCountWatcher(ActionActivity act,ActionModelLayout m) {
        this.activity=act;
        this.control=m;

    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The counter shows the length followed by the sendnum string, so 12 characters show "12"
        // and then that suffix.
        ActionModelLayout.getTextNumView(control).setText((new StringBuilder(String.valueOf(ActionModelLayout.getTextInput(control).getText().length()))).append(activity.getResources().getString(R.string.sendnum)).toString());
        if(ActionModelLayout.getTextInput(control).getText().length() > 140)
        {
            // setText re-enters this method with 140 characters, which rewrites the counter as 140
            // in the normal color; the next line then overrides that color.
            ActionModelLayout.getTextInput(control).setText(ActionModelLayout.getTextInput(control).getText().subSequence(0, 140));
            ActionModelLayout.getTextNumView(control).setTextColor(-65536);
        } else
        {
            // Reached whenever the length is 140 or less.
            ActionModelLayout.getTextNumView(control).setTextColor(activity.getResources().getColor(R.color.listsummarycolor));
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void afterTextChanged(Editable editable)
    {
        if(ActionModelLayout.getTextInput(control).getText().length() > 140)
        {
            ActionModelLayout.getTextInput(control).getText().subSequence(0, 140);
        }
    }
}
