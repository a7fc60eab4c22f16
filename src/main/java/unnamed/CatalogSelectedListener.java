/*
 * When a spinner item is picked, builds a Catalog request URL from the activity's current action
 * item, the parent entry's catalog id and the picked child value. It downloads and parses the
 * response and refills the parent holder's spinner and item list with the returned entries. A
 * failure status or any exception is not shown here; it is wrapped in a runnable and posted to the
 * activity's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.R;

import java.io.InputStream;
import java.util.ArrayList;

public final class CatalogSelectedListener implements AdapterView.OnItemSelectedListener
{
	private SpinnerHolder parentHolder;
	private SpinnerHolder childHolder;

	final ActionActivity activity;
	public CatalogSelectedListener(ActionActivity activity,SpinnerHolder parentHolder,SpinnerHolder childHolder){
		this.activity = activity;
		this.parentHolder=parentHolder;
		this.childHolder=childHolder;
	}
	public final void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		try
		{
			ActionItem item = activity.actionItem;
			String zid=String.valueOf(item.zid);
			String actionId =String.valueOf(item.actionId);
			String apiPath=item.host;
			String sourceId=item.sourceId;
			String extra=item.extraParams;
			String catalogId=parentHolder.entry.catalogId;
			// The position indexes childHolder.items, so that list must line up with the adapter
			// the selection came from.
			String catalogValue= childHolder.items.get(position).value;
			String apiUrl =ApiRequestBuilder.resolveApiUrl(activity, apiPath);
		    String  CatalogUrl=apiUrl;
		    // Optional parameters are appended only when non-null. The extra string is appended
		    // raw, with no separator added.
		    CatalogUrl=CatalogUrl+"/action/Catalog."+ApiRequestBuilder.format+"?ActionID="+actionId+"&ZID="+zid+"&CataLogID="+catalogId;
		    CatalogUrl=CatalogUrl+ApiRequestBuilder.buildRequestParams(activity);
		    
		    if(sourceId!=null)
		    	CatalogUrl=CatalogUrl+"&SourceID="+sourceId;
		    if(catalogValue!=null)
		    	CatalogUrl=CatalogUrl+"&CataValue="+catalogValue;
		    if(extra!=null)
		    	CatalogUrl=CatalogUrl+extra;
		    
		   
		    
			// Caching is on only when timeout >= 0, so a negative timeout fetches fresh data.
			InputStream isStream = FileDownloader.download(activity,CatalogUrl, item.timeout, item.timeout >= 0,false);
			CatalogResponse response = new CatalogResponse(isStream);
			
			if (!response.status.success)
			{
				String msg=response.status.message;
				activity.handler.post(new CatalogMessageRunnable(this,msg));
			} else
			{
				// Only a Spinner view is refilled; any other view type leaves the holder
				// untouched.
				if (parentHolder.view instanceof Spinner)
				{
					Spinner spinner = (Spinner) parentHolder.view;
					int size = response.items.size();
					
					ArrayList<CatalogItem> catalog = parentHolder.items;
					// The item list is cleared and refilled in the same order as the labels, so a
					// spinner position maps to the same index in parentHolder.items.
					catalog.clear();
					ArrayList<String> cataText = new ArrayList<String>();
					for (int q = 0; q < size; q++)
					{
						catalog.add(response.items.get(q));
						cataText.add(response.items.get(q).name);
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.simplespinner_item, cataText.toArray(new String[]{}));
					adapter.setDropDownViewResource(R.layout.simplespinner_item);
					spinner.setAdapter(adapter);
				}
			}
		}
		catch (Exception e)
		{
			activity.handler.post(new CatalogExceptionRunnable(this,e));
		}
	}
	
	public final void onNothingSelected(AdapterView parent)
	{
	}
}
