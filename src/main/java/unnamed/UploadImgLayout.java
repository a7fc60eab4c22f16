/*
 * Inflates the action_uploadimg layout and caches its upload and select areas, preview image and
 * delete button, which ActionActivity reaches through static getters that take the layout.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class UploadImgLayout extends LinearLayout
{
private RelativeLayout uploadLayout;
private RelativeLayout selectLayout;
private ImageView showImage;
private Button deleteButton;

/**
 * Each getter returns the view found once in the constructor; none searches the layout again.
 */
public static ImageView getShowImage(UploadImgLayout layout)
{
return layout.showImage;
}

public static Button getDeleteButton(UploadImgLayout layout) {
return layout.deleteButton;
}

public static RelativeLayout getUploadLayout(UploadImgLayout layout) {
return layout.uploadLayout;
}

public static RelativeLayout getSelectLayout(UploadImgLayout layout) {
return layout.selectLayout;
}

public UploadImgLayout(ActionActivity activity, Context context)
{
super(context);
// Inflation must come first, since the following lookups search the views it adds.
inflate(context, R.layout.action_uploadimg, this);
this.uploadLayout = ((RelativeLayout)findViewById(R.id.uploadimglayout));
this.selectLayout = ((RelativeLayout)findViewById(R.id.selectimglayout));
this.showImage = ((ImageView)findViewById(R.id.showimg));
this.deleteButton = ((Button)findViewById(R.id.delete));
}
}
