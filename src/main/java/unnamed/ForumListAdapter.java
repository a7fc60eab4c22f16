/*
 * Binds the activity's entry list to forum-style rows built from the listitem layout. getView
 * reuses or inflates a row, attaches a press-colour touch listener, then styles the row one of two
 * ways. A HeaderItem becomes a two-line title that loads more entries when clicked. Any other
 * entry gets a category click handler, an optional icon and title, and an action button whose
 * listener depends on how many actions the entry has. Every listener holds this adapter and
 * reaches the activity through it.
 */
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

public final class ForumListAdapter
    extends BaseAdapter
{
    /**
     * Read by the click listeners to reach the activity, its list view and its image downloader.
     */
    final CListActivity activity;
    ArrayList items;
    private int layoutId;
    private LayoutInflater inflater;

    Context context;

    ForumListAdapter(CListActivity activity, Context context)
    {
    this.activity = activity;
    // Taken from the activity once. SingleActionListener installs a new adapter after removing an
    // entry instead of notifying this one.
    items = CListActivity.getEntryList(activity);
    layoutId = R.layout.listitem;
    this.context = context;
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public final int getCount()
    {
    return items.size();
    }

    public final Object getItem(int position)
    {
    return items.get(position);
    }

    public final long getItemId(int position)
    {
    return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
    View view;
    if (convertView == null) {
      // attachToRoot is false, so the list's layout params apply and the list view adds the row
      // itself.
      view = inflater.inflate(layoutId, parent, false);
    }else view = convertView;
    
    ListEntry entry = (ListEntry) items.get(position);
    if (entry == null) {
      return view;
    }
    view.setOnTouchListener(new ForumTouchListener(this));
    // The base colour is reapplied on each bind, which replaces any pressed colour
    // ForumTouchListener left on a reused row.
    view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
    if (entry instanceof HeaderItem){
    	// The header is styled only while the activity's headerShown flag is false; otherwise the
    	// row is returned as it is.
    	if(!((CListActivity)context).headerShown){
    		TextView textview = (TextView) view.findViewById(R.id.title);
    		textview.setVisibility(View.VISIBLE);
    		textview.setText(Html.fromHtml(entry.title));
			textview.setMinLines(2);
			view.findViewById(R.id.summary).setVisibility(View.GONE);
			view.findViewById(R.id.listicon).setVisibility(View.GONE);
			view.findViewById(R.id.actionitems).setVisibility(View.GONE);
			view.setOnClickListener(new ForumLoadMoreClickListener(this));
    	}
    }
    else{
        view.setClickable(true);

        view.setOnClickListener(new CategoryClickListener(this, entry));
        

        view.findViewById(R.id.loading).setVisibility(View.GONE);
        ImageView imageview = (ImageView) view.findViewById(R.id.listicon);

        // An empty iconUrl hides the icon; otherwise the icon gets a 60-pixel minimum size and is
        // loaded through the activity's downloader.
        if (!entry.iconUrl.equals(""))
        {
          imageview.setVisibility(View.VISIBLE);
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

        TextView forumtitle = (TextView) view.findViewById(R.id.title);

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

        view.findViewById(R.id.summary).setVisibility(View.GONE);
        view.findViewById(R.id.actionitems).setVisibility(View.VISIBLE);


        Button button = (Button) view.findViewById(R.id.actionbtn);
        // More than one action shows ">>", which opens a chooser; exactly one shows that action's
        // title and runs it; none hides the button. For example, 3 actions give ">>".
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
    
    return view;
    }
}
