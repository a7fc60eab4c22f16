/*
 * Runs the app's startup work for the main activity and posts dialogs and view updates to its
 * handler. It restores the stored login and chooses to load user data, show a first-run dialog or
 * show an auto-register dialog. It then saves the background-notification flag, may start a push
 * service and checks for a server notice once a day. Next it downloads the content list, acts on a
 * push payload in the launch intent, and either jumps to a web-mode activity or builds list rows
 * with icons before posting page setup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.zhui.push.TuisongService;

import com.calnonix.jiuyuan.client1869440.CheckNewService;
import com.calnonix.jiuyuan.client1869440.HtmlModeActivity;
import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.PhoneGap;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.main;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class StartUpMonitor implements Runnable{

	/**
	 * Every step reads and writes this activity, and the posted runnables reach it through this
	 * field.
	 */
	final main activity;
	public StartUpMonitor(main activity){
		this.activity=activity;
		}
	
	
	public final void run(){
		try
		{
			AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_First");
			
			// Posted first so the loading text is already showing while the network work below
			// runs.
			main.getHandler(activity).post(new LaunchTextUpdater(this));
			

			
			
			SharedPreferences mySharedPreferences = activity.getSharedPreferences("login", Activity.MODE_PRIVATE);	       
	        // An empty string means no login is stored. The value is copied into ApiRequestBuilder
	        // so later request URLs carry it.
	        String loginfo = mySharedPreferences.getString("loginstr", "");
	        
	        ApiRequestBuilder.loginInfo =loginfo;
	        // A stored login not yet marked as logged in sets loggedIn and loads user data. With
	        // no login, the AutoReg string picks the dialog: empty gives the first-run choices,
	        // non-empty the auto-register prompt. The last else is reached only when a login
	        // exists and loggedIn was already true.
	        if(!loginfo.equals("") && !main.loggedIn)
	        {
	        	AppHelper.printDebug("has reg");
	        	main.loggedIn=true;
	        	ApiRequestBuilder.loginInfo=loginfo;
	        	main.loadUserData(activity);
	        } 
	        else if (loginfo.equals("") && activity.getString(R.string.AutoReg).equals(""))
	        {
	        	AppHelper.printDebug("no reg,no reg");
				
				//在主线程中弹出第一对话框
				main.getHandler(activity).post(new FirstRunDialogTask(this));
				
	        }
			else if (loginfo.equals("") && !activity.getString(R.string.AutoReg).equals(""))
	        {
	        	AppHelper.printDebug("no reg,auto reg");
				//在主线程中弹出第一个自动注册对话框
				main.getHandler(activity).post(new AutoRegisterTask(this));
				
	        }else{
	        	AppHelper.printDebug("has login");
	        	ApiRequestBuilder.loginInfo=loginfo;
        		main.loadUserData(activity);
	        }
			
	        // The flag is true only when the BackgroundNotification resource is "1", and it is
	        // saved under bgnotification in the login preferences on every run.
	        Boolean bgnotification =  activity.getString(R.string.BackgroundNotification).equals("1") ;

			Editor notifyEditor= mySharedPreferences.edit();
			notifyEditor.putBoolean("bgnotification", bgnotification);
			notifyEditor.commit();
	        AppHelper.printDebug("loggedin = "+main.loggedIn);
			// The no-login paths leave loggedIn unchanged, so on a fresh install no service starts
			// in this run. PushType "http" picks CheckNewService and "socket" picks
			// TuisongService, each skipped if it is already running.
			if(main.loggedIn && bgnotification)
			{
			  AppHelper.printDebug("start service------run");
				if(activity.getString(R.string.PushType).equals("http") && !main.isServiceRunning(activity,"com.calnonix.jiuyuan.client1869440.CheckNewService"))
				activity.startService(new Intent(activity,CheckNewService.class));
				if(activity.getString(R.string.PushType).equals("socket") && !main.isServiceRunning(activity,"cn.zhui.push.TuisongService"))
					activity.startService(new Intent(activity,TuisongService.class));
			}
			//notify
			AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:Notify_Start");
	        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
	        String nowDate =df.format(new Date());
	        // The notice check runs at most once per calendar day by comparing the stored
	        // yyyy-MM-dd date with today's. Today's date is written afterwards whether or not a
	        // notice came back. If the notice request throws, the outer catch skips that write, so
	        // the check is tried again next launch.
	        if (!mySharedPreferences.getString("NotifyLastCheckDate", "").equals(nowDate))
			{
	        	String notifylastid = mySharedPreferences.getString("NotifyLastID","");
	        	
	        	String notifyUrl = ApiRequestBuilder.resolveApiUrl(activity,"");
				notifyUrl=notifyUrl+"/utility/Notify." + ApiRequestBuilder.format + "?LastID="+notifylastid+"&PageSize=1";
				notifyUrl=notifyUrl+ApiRequestBuilder.buildRequestParams(activity);
							
				InputStream stream = FileDownloader.download(activity,notifyUrl, 0,true,true);
				NotifyResponse response = new NotifyResponse(stream);

				
				
				// Only the first returned item is shown, since the request asks for one with
				// PageSize=1.
				if (response.items.size() > 0)
				{
					String msg = response.items.get(0).message;
					String updateUrl=response.items.get(0).updateUrl;
					String id = String.valueOf(response.items.get(0).id);
					
					// The notice's id and today's date travel with the dialog task so its button
					// listeners can act on this notice.
					main.getHandler(activity).post(new UpdateNoticeTask(this, updateUrl, msg, id, nowDate));
					

					
				}
			}
			Editor notifyEditor2 = activity.getSharedPreferences("login", Activity.MODE_PRIVATE).edit();
			notifyEditor2.putString("NotifyLastCheckDate", nowDate);
			notifyEditor2.commit();
			
			// ##################################Load ContentList##################################
			try
			{
				AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_ZIDListStart");
				int picwidth = DensityUtil.getScreenWidth(activity) ;
				String softsign=main.buildSoftSign(activity, ApiRequestBuilder.loginInfo);
				String apiUrl = ApiRequestBuilder.resolveApiUrl(activity,"");
				String contentUrl = apiUrl + "/content/ZIDList." + ApiRequestBuilder.format + "?ZID=0&TEXTHTML=1&PicWidth=" + picwidth;
				// The softsign built from the current login string is appended after the common
				// request parameters.
				contentUrl = contentUrl + ApiRequestBuilder.buildRequestParams(activity) + "&softsign=" + softsign;
				contentUrl = contentUrl + "&AllowDynaPage=1&PageSize=20";
				AppHelper.printDebug("url = " + contentUrl);
				activity.contentList = new ContentList(FileDownloader.download(activity,contentUrl, 0,true,false));
				
				// Launch intent extras are read as a push payload, and missing keys read as 0 or
				// null from the Bundle getters. ZhuiType 1 opens the action item with id ZhuiID if
				// one is found. ZhuiType 2 opens that ZID's group only when it has items, and any
				// other type does nothing.
				Bundle tuisong2 = activity.getIntent().getExtras();
				if(tuisong2 !=null)
		    	{
					ContentNoticeInfo tuisong = new ContentNoticeInfo();
		    		int scId =tuisong2.getInt("SCID");
		    		int softId =tuisong2.getInt("SoftID");
		    		long newLastId=tuisong2.getLong("NewLastID");
		    		String newContent=tuisong2.getString("NewContent");
		    		int zhuiType=tuisong2.getInt("ZhuiType");
		    		int zhuiId=tuisong2.getInt("ZhuiID");
		    		tuisong.scId = scId;
		    		tuisong.softId=softId;
		    		tuisong.newLastId=newLastId;
		    		tuisong.newContent=newContent;
		    		tuisong.zhuiType=zhuiType;
		    		tuisong.zhuiId=zhuiId;
		    		AppHelper.logDebug("TuisongService", "tuisong = " + tuisong);
		    		AppHelper.logDebug("TuisongService", "getTuisongMSG");
					if(tuisong.zhuiType==1)
					{
						ActionItem item=AppHelper.getActionItemPage(activity, true, tuisong.zhuiId).item;
						if(item!=null)
						{
							//ACTION打开方式
							 
							main.getHandler(activity).post(new ActionItemOpenRunnable(this, item));
						}
					} else if (tuisong.zhuiType == 2)
					{
						ActionGroupData acgroup = AppHelper.getZidItems(activity, tuisong.zhuiId, true, false );
						if (acgroup !=null && acgroup.items !=null && acgroup.items.size()>0)
						{
							main.getHandler(activity).post(new ItemOpenRunnable(this, acgroup));
						}
					}
		    		
		    	}
				
				// A menu item with actionId 1 or 2 switches the app to web mode. Id 1 opens
				// HtmlModeActivity and id 2 opens PhoneGap on a bundled www asset page. Both
				// return at once, so no rows are built and PageSetupRunnable is never posted;
				// other ids fall through to the list.
				if (activity.contentList.menuItem != null)
				{
					switch (activity.contentList.menuItem.actionId)
					{
					case 1:
					{
						MyApplication.webModeEnabled = true;
						Intent intent = new Intent(activity,HtmlModeActivity.class);
						intent.putExtra("WebModeInfo", activity.contentList.menuItem);
						
						// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of
						// the target in the task.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);
						return;
					}
					case 2:
					{
						MyApplication.webModeEnabled = true;
						Intent intent = new Intent(activity,PhoneGap.class);
						intent.putExtra("WebModeInfo", activity.contentList.menuItem);
						// assetPath is resolved relative to the www folder inside the app's
						// assets.
						intent.putExtra("url", "file:///android_asset/www/" + activity.contentList.menuItem.assetPath);
						
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						activity.startActivity(intent);
						return;
					}
					}
				}
				
				AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_ZIDListEnd");
	        }
			catch (Exception e)
			{

				// The loading state is cleared before the dialog is posted, and the return skips
				// applying the list.
				main.setLoadingState(activity, false);
				e.printStackTrace();
					
				//Show error msg and retry
		    	main.getHandler(activity).post(
		    			new ContentLoadErrorDialogRunnable(this, e)
		    			);
		        return;
			}
			
			// ##################################Apply ContentList##################################
            		
			ApiRequestBuilder.cachedItems = activity.contentList.groups;
			
			activity.applyListTitle(activity.contentList.assetPath);
			int size = activity.contentList.groups.size();
			
			// Rows are built only for a plain list, one with an empty listId and no extra.
			// Otherwise listItems is left as it was.
			if (activity.contentList.listId.equals("") && activity.contentList.extra == null)
			{
				// Cleared first so a rerun does not add duplicates after rows from an earlier
				// load.
				activity.listItems.clear();
				//构建对象
		        DisplayMetrics  displaymetrics  =   new  DisplayMetrics();   
		        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);   
 		       	AppHelper.logDebug( "ZhuiDebug","displaymetrics.density:"+ displaymetrics.density);
		       
				for (int i = 0; i < size; i++)
				{
					// Each row map is added before it is filled, so row positions match the group
					// index i.
					HashMap<String, Object> map = new HashMap<String, Object>();
					activity.listItems.add(map);
					
					String t = activity.contentList.groups.get(i).title;
					String c = activity.contentList.groups.get(i).comment;
					// A bundled drawable named icon<groupId>_64x64 takes priority. A result of 0
					// is taken to mean there is none, and the server icon URL is used.
					int resId = DensityUtil.getDrawableResId(activity,"icon" + activity.contentList.groups.get(i).groupId + "_64x64");
					if (resId == 0)
					{
						//多分辨率图标支持
						String icon = activity.contentList.groups.get(i).iconUrl;
						// The {0} placeholder in the icon URL is filled by screen density: 0.75
						// gives 48x48, 1.0 gives 64x64, 1.5 gives 96x96 and 2.0 gives 128x128. Any
						// other density, such as 3.0, falls back to 64x64.
						if (displaymetrics.density == 0.75)
						{
							icon=icon.replace("{0}", "48x48");
						}
						else if(displaymetrics.density == 1.0 )
						{
							icon=icon.replace("{0}", "64x64");
						}
						else if(displaymetrics.density == 1.5 )
						{
							icon=icon.replace("{0}", "96x96");
						}
						else if(displaymetrics.density == 2.0 )
						{
							icon=icon.replace("{0}", "128x128");
						}
						else
							icon=icon.replace("{0}", "64x64");
						
						// The cache file name combines the group's cache key with a file key of
						// the resolved URL, so a different size or URL gets its own file.
						String iconcache = "ZHUI_ICONCACHE_" + activity.contentList.groups.get(i).cacheKey+"_"+DensityUtil.toFileKey(icon) + ".png";
						if (!activity.getFileStreamPath(iconcache).exists())
						{
							// Only a fresh download shows the group title as loading text; cached
							// icons load without it.
							main.getHandler(activity).post(new LoadingTextRunnable(this,t));
							
							Bitmap bitmap =  FileDownloader.downloadBitmap(activity, icon);
							map.put("ItemImage", bitmap);
							map.put("ItemText", t);
							map.put("ItemComment", c);
							FileOutputStream out = activity.openFileOutput(iconcache, Context.MODE_PRIVATE);
							// PNG is lossless, so Bitmap.compress ignores the quality value 90
							// here.
							bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
							out.close();
						}
						else
						{
							AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:Icon_1_"+i);
							// On a cache hit the icon is decoded from the app's private files
							// folder instead of downloaded.
							Bitmap cachedIcon = BitmapFactory.decodeFile(activity.getFileStreamPath(iconcache).getAbsolutePath());
							
							map.put("ItemImage", cachedIcon);
							map.put("ItemText", t);
							map.put("ItemComment", c);
							AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:Icon_2_"+i);
						}
					}
					else
					{
						map.put("ItemImage", BitmapFactory.decodeResource(activity.getResources(), resId));
						map.put("ItemText", t);
						map.put("ItemComment", c);
					}
				}
				
			}
			AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:Notify_End");
			AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:ContentLoad_Start");
			// Page setup is posted only after every row is built. The web-mode paths have already
			// returned before this point.
			main.getHandler(activity).post(new PageSetupRunnable(this));

			
			
			}catch(Exception e)
			{
				// This outer catch covers login handling, the notice check and icon download or
				// caching. Loading is cleared, and the posted dialog's retry runs the content
				// runnable again on a new thread.
				e.printStackTrace();
				main.setLoadingState(activity, false);
			main.getHandler(activity).post(new ContentApplyErrorDialogTask(this, e));
			return;
			}
	
		// Reached only when no step returned early or threw.
		AppHelper.logDebug("ZhuiDebug", "StartUpMonitor:ContentLoad_End");

	}

}
