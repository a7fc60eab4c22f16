/*
 * Inflates the action_model_1 layout and keeps its image, send button, text input and text-count
 * views, which ActionActivity reaches through the static getters.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class ActionModelLayout extends LinearLayout
{
private ImageView image;
private Button sendButton;
private EditText textInput;
private TextView textNumView;

/**
 * The getters are static and take the layout as argument; each returns the view cached by the
 * constructor and never looks it up again.
 */
public static ImageView getImage(ActionModelLayout layout)
{
return layout.image;
}

public static EditText getTextInput(ActionModelLayout layout) {
return layout.textInput;
}

public static TextView getTextNumView(ActionModelLayout layout) {
return layout.textNumView;
}

public static Button getSendButton(ActionModelLayout layout) {
return layout.sendButton;
}

public ActionModelLayout(ActionActivity activity, Context context)
{
super(context);
// The layout must be inflated into this view before the findViewById calls, which search the views
// it adds.
inflate(context, R.layout.action_model_1, this);
this.image = ((ImageView)findViewById(R.id.action_model_img));
this.sendButton = ((Button)findViewById(R.id.action_model_send));
this.textInput = ((EditText)findViewById(R.id.action_model_text));
this.textNumView = ((TextView)findViewById(R.id.action_model_textnum));
}
}
