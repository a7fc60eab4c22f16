/*
 * Binds the activity's list entries to rows of the standard full-list layout and reuses recycled
 * views. Header entries become load-more rows while no load is running. Other entries show an icon
 * and a title, open their category on click and get a button that depends on their action count.
 * Touch listeners restore each row's alternating color after a press.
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

import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class SimpleListItemAdapter extends BaseAdapter {
    final CListFullActivity activity;
    /**
     * Taken from getListEntries at construction; all the adapter methods index into it.
     */
    ArrayList items;
    private int layoutId;
    Context context;
    private LayoutInflater inflater;


    SimpleListItemAdapter(CListFullActivity activity, Context context)
    { this.activity=activity;
      this.items = CListFullActivity.getListEntries(activity);
      this.layoutId=R.layout.listitemfull;
      this.context=context;
      this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    }

    @Override
    public final int getCount()
    {
      return this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
      return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
      return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      View rowView =  convertView;
      if (convertView == null) {
        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params without adding it to the parent.
        rowView =  this.inflater.inflate(this.layoutId, parent, false);
      }
      ListEntry entry =  (ListEntry)this.items.get(position);
      // A null entry returns the row unbound.
      if (entry != null)
      {
        // Even positions get listcolor2 and odd ones listcolor1. For example, position 4 gives 4 %
        // 2 = 0, so listcolor2.
        if ((position % 2) == 1)
          rowView.setBackgroundColor(rowView.getResources().getColor(R.color.listcolor1));
        else {
            rowView.setBackgroundColor(rowView.getResources().getColor(R.color.listcolor2));
        }

        rowView.setOnTouchListener(new SimpleRowTouchListener(this, position));
        if ((entry instanceof HeaderItem))
        {
          // The cast requires the context to be the CListFullActivity. During a load, the header
          // row keeps whatever it already showed.
          if (!((CListFullActivity)this.context).loading)
          {
            TextView titleView = (TextView)rowView.findViewById(R.id.title);
            titleView.setVisibility(0);
            titleView.setText(Html.fromHtml(entry.title));
            rowView.findViewById(R.id.summary).setVisibility(8);
            rowView.findViewById(R.id.actionitems).setVisibility(8);
            rowView.setOnClickListener(new SimpleLoadMoreClickListener(this));
          }
        }
        else
        {
          rowView.setClickable(true);
          rowView.setOnClickListener(new SimpleItemClickListener(this, entry));
          // A recycled row may be a header whose loading indicator was shown, so the indicator is
          // hidden again here.
          rowView.findViewById(R.id.loading).setVisibility(8);
          // The icon URL goes to the downloader as it is, without resizing. An empty URL leaves
          // the icon view untouched.
          if (!entry.iconUrl.equals(""))
          {
              ImageView iconView = (ImageView)rowView.findViewById(R.id.listicon);
              this.activity.imageDownload.display(this.context, entry.iconUrl, iconView, this.activity.graybmp, 0, 0, null, 0);
          }
          TextView titleView2 = (TextView)rowView.findViewById(R.id.title);
          titleView2.setVisibility(0);
          titleView2.setText(Html.fromHtml(entry.title));

          rowView.findViewById(R.id.summary).setVisibility(8);
          rowView.findViewById(R.id.actionitems).setVisibility(0);
          Button actionButton = (Button)rowView.findViewById(R.id.actionbtn);
          // Unlike ListItemAdapter, every action counts here, selected or not. More than one shows
          // a >> chooser button, exactly one shows its own title, and none hides the button.
          if (entry.actions.size() > 1)
          {
            actionButton.setVisibility(0);
            actionButton.setText(">>");
            actionButton.setOnClickListener(new SimpleActionClickListener(this, entry));
          }
          else if (entry.actions.size() == 1)
          {
            ActionItem action = (ActionItem)entry.actions.get(0);
            actionButton.setVisibility(0);
            actionButton.setText(action.title);
            actionButton.setOnClickListener(new ActionItemClickListener(this, entry));
          }
          else
          {
            actionButton.setVisibility(8);
          }
        }
      }
      return rowView;
    }
}
