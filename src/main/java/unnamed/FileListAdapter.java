/*
 * Adapter that renders the file browser's list of path strings. Row 0 appears as a back entry.
 * Every other row shows a directory or file icon and name, and file rows also show a modification
 * time and a size. Each bind attaches fresh touch and click listeners carrying the row's position,
 * which FileItemTouchListener uses to restore the stripe and FileItemClickListener uses to
 * navigate or open. Paths are read both from this adapter's list and from
 * FileListActivity.getItems, so the two must agree at every position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonix.jiuyuan.client1869440.FileListActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class FileListAdapter extends BaseAdapter {

    /**
     * The row layout is fixed to listitem, and the inflater comes from the given context.
     */
    public FileListAdapter(FileListActivity a,Context context, ArrayList list) {
        activity = a;
        items = list;
        itemLayout = R.layout.listitem;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = inflater;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int resource = itemLayout;

        // Recycled rows are reused as they are, so every colour, icon, text and listener below has
        // to be set again on each bind to avoid stale content.
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        String item = (String) items.get(position);

        // A null entry returns the view with no colour, text or listeners set.
        if (item != null) {
            if (position % 2 == 1) {
                view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
            } else {
                view.setBackgroundColor(view.getResources().getColor(R.color.listcolor2));

            }

            // Built with this position so that a release restores this row's stripe, not the
            // stripe of the row the recycled view last showed.
            view.setOnTouchListener(new FileItemTouchListener(this, position));
            TextView textview = (TextView) view.findViewById(R.id.title);
            textview.setVisibility(View.VISIBLE);
            // Position 0 is the entry for the parent directory
            if (position > 0) {
                File file = new File((String) FileListActivity.getItems(activity).get(position));
                if (file.isDirectory()) {
                    ImageView image = (ImageView) view.findViewById(R.id.listicon);
                    image.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_dir));
                    TextView summary = (TextView) view.findViewById(R.id.summary);
                    summary.setVisibility(View.GONE);
                } else {
                    ImageView image = (ImageView) view.findViewById(R.id.listicon);
                    image.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_file));
                    TextView summary = (TextView) view.findViewById(R.id.summary);
                    java.util.Date d = new java.util.Date(file.lastModified());
                    Calendar c = Calendar.getInstance();
                    c.setTime(d);
                    // Calendar months start at 0, hence the +1; the result reads as year-month-day
                    // hour:minute with zero-padded fields.
                    String tmp = String.format("%1$4d-%2$02d-%3$02d %4$02d:%5$02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                            c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                    long len = file.length();
                    String s = "";

                    // Sizes use whole-number division: 500 shows as 500 with the byte suffix, 1536
                    // as 1KB and 5,000,000 as 4MB.
                    if (len < 1024) {
                        s = String.format("%d字节", len);
                    } else if (len >= 1024 && len < 1024 * 1024) {
                        s = String.format("%dKB", len / 1024);
                    } else if (len >= 1024 * 1024) {
                        s = String.format("%dMB", len / 1024 / 1024);
                    }
                    summary.setText(tmp + "    " + s);
                    summary.setVisibility(View.VISIBLE);
                }
                textview.setText(file.getName());
            } else {
                ImageView image = (ImageView) view.findViewById(R.id.listicon);
                image.setImageDrawable(view.getResources().getDrawable(R.drawable.icon_dirback));
                textview.setText(R.string.prev);
                TextView summary = (TextView) view.findViewById(R.id.summary);
                summary.setVisibility(View.GONE);
            }
            textview.setMinLines(2);
            View actionImage = view.findViewById(R.id.actionitems);
            actionImage.setVisibility(View.GONE);
            // A new listener per bind keeps the click tied to this position even when the view is
            // recycled.
            view.setOnClickListener(new FileItemClickListener(this, position));
        }
        return view;
    }

    final FileListActivity activity;
    private ArrayList items;
    private LayoutInflater inflater;
    private int itemLayout;
}
