package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

/**
 * Binds the activity's forum entries into the single listitem layout, reusing convert views
 * without a holder. A header entry becomes a tap-to-load-more row.
 */
public final class ForumListAdapter
    extends BaseAdapter
{
    final CListActivity activity;
    ArrayList items;
    private int layoutId;
    private LayoutInflater inflater;

    Context context;

    ForumListAdapter(CListActivity paramCListActivity, Context paramContext)
    {
    activity = paramCListActivity;
    items = CListActivity.getEntryList(paramCListActivity);
    layoutId = R.layout.listitem;
    context = paramContext;
    inflater = (LayoutInflater) paramContext.getSystemService("layout_inflater");
    }

    public final int getCount()
    {
    return items.size();
    }

    public final Object getItem(int paramInt)
    {
    return items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
    return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup parent)
    {
    View localView;
    int Id = layoutId;
    if (paramView == null) {
      // Inflating against the parent without attaching keeps the layout params the list expects.
      localView = inflater.inflate(Id, parent, false);
    }else localView = paramView;
    
    ListEntry entry = (ListEntry) items.get(paramInt);
    if (entry == null) {
      return localView;
    }
    localView.setOnTouchListener(new ForumTouchListener(this));
    localView.setBackgroundColor(localView.getResources().getColor(R.color.listcolor1));
    if (entry instanceof HeaderItem){
    	// The cast requires context to be the CListActivity. Once headerShown is set, a header
    	// entry's row is left as recycled and gets no click listener here.
    	if(!((CListActivity)context).headerShown){
    		TextView textview = (TextView) localView.findViewById(R.id.title);
    		textview.setVisibility(View.VISIBLE);
    		textview.setText(Html.fromHtml(entry.title));
			textview.setMinLines(2);
			localView.findViewById(R.id.summary).setVisibility(View.GONE);
			localView.findViewById(R.id.listicon).setVisibility(View.GONE);
			localView.findViewById(R.id.actionitems).setVisibility(View.GONE);
			localView.setOnClickListener(new RefreshClickListener(this));
    	}
    }
    else{
        localView.setClickable(true);

        localView.setOnClickListener(new CategoryClickListener(this, entry));
        

        localView.findViewById(R.id.loading).setVisibility(View.GONE);
        ImageView imageview = (ImageView) localView.findViewById(R.id.listicon);

        if (!entry.iconUrl.equals(""))
        {
          imageview.setVisibility(View.VISIBLE);
          // These minimum sizes are in pixels, not dp.
          imageview.setMinimumWidth(60);
          imageview.setMinimumHeight(60);
          
          //Get proper image URL
          activity.imageDownload.display(context, 
              AppHelper.getResizedImageUrl(context, entry.iconUrl, 0, 0), 
              imageview, activity.graybmp, 0, 0, null, 0);
        }
        else
        {
          imageview.setVisibility(View.GONE);
        }

        TextView forumtitle = (TextView) localView.findViewById(R.id.title);

        if (!entry.title.equals(""))
        {
          forumtitle.setVisibility(View.VISIBLE);
          forumtitle.setText(Html.fromHtml(entry.title));
          forumtitle.setMinLines(2);
        }
        else
        {
          forumtitle.setVisibility(View.GONE);
        }

        localView.findViewById(R.id.summary).setVisibility(View.GONE);
        localView.findViewById(R.id.actionitems).setVisibility(View.VISIBLE);


        Button button = (Button) localView.findViewById(R.id.actionbtn);
        // More than one action shows ">>", which opens the full list; exactly one labels the
        // button with that action; none hides it. Entries must carry non-null iconUrl, title and
        // actions.
        if (entry.actions.size() > 1)
        {
          button.setVisibility(View.VISIBLE);
          button.setText(">>");
          button.setOnClickListener(new ActionButtonListener(this, entry));
        }
        else
        {
          if (entry.actions.size() == 1)
          {
            button.setVisibility(View.VISIBLE);
            button.setText(((ActionItem) entry.actions.get(0)).title);
            button.setOnClickListener(new SingleActionListener(this, entry));
            
    	  	}else {
    	  		button.setVisibility(View.GONE);
    	  	}
        }

      }
    
    return localView;
    }
}
