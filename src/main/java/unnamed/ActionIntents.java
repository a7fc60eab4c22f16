/*
 * Maps an ActionItem to the screen or system action that shows it, then starts it. createIntent
 * chooses the target from dynaId, then actionType, then uiControl, and attaches the item and its
 * ids for in-app targets. The start methods launch that intent, and startActionWithCallback does
 * so for a result. The other helpers show a chooser over several items, load an item by id before
 * starting it, and pass sharing to ShareTask.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.calnonix.jiuyuan.client1869440.ActionActivity;
import com.calnonix.jiuyuan.client1869440.CListActivity;
import com.calnonix.jiuyuan.client1869440.CListFullActivity;
import com.calnonix.jiuyuan.client1869440.CListGalleryActivity;
import com.calnonix.jiuyuan.client1869440.CListGridActivity;
import com.calnonix.jiuyuan.client1869440.CListGridImgTxtActivity;
import com.calnonix.jiuyuan.client1869440.CListMapActivity;
import com.calnonix.jiuyuan.client1869440.CShakeActivity;
import com.calnonix.jiuyuan.client1869440.CommodityDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.ContentShowActivity;
import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;
import com.calnonix.jiuyuan.client1869440.PaylistActivity;
import com.calnonix.jiuyuan.client1869440.PersonDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.R;
import com.calnonix.jiuyuan.client1869440.WebActivity;
import com.calnonix.jiuyuan.client1869440.WeiboDetailPageActivity;
import com.calnonix.jiuyuan.client1869440.modulepage.ModulePageActivity;
import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a ActionItem into the Intent that shows it. Type 4 is the exception and goes through a
 * server request instead.
 */
public final class ActionIntents
{
  /**
   * Created at class load, so it is bound to the Looper of the thread that first uses
   * ActionIntents.
   */
  static Handler handler = new Handler();

  /**
   * Returns null when nothing matches; flag marks in-app targets, which get the item extras at the
   * end.
   */
  public static Intent createIntent(Context activity, ActionItem menuItem, String encodedActionInput)
  {
    Intent intent;
    boolean flag = false;
    // A positive dynaId wins over every actionType here.
    if (menuItem.dynaId > 0L) {
      intent = new Intent(activity, ModulePageActivity.class);
      intent.putExtra("DynaID", menuItem.dynaId);
      intent.putExtra("ActionParam", menuItem.actionParam);
      flag = true;
    }
    else if (menuItem.actionType == 1)
    {
      // Screen chosen by uiControl: 1 to 4 pick grid, gallery, image-text and full screens without
      // a UIControl extra; 11, 12, 18 and 19 open CShakeActivity with the item in a bundle; other
      // values open CListActivity.
      switch (menuItem.uiControl)
      {
      default:
        intent = new Intent(activity, CListActivity.class);
        intent.putExtra("UIControl", menuItem.uiControl);
        break;
      case 10:
        // The map screen is used only when the showMap string resource is exactly "1".
        if (activity.getString(R.string.showMap).equals("1")) {
          intent = new Intent(activity, CListMapActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("ActionItem", menuItem);
          intent.putExtras(bundle);
        }
        else {
          intent = new Intent(activity, CListActivity.class);
          intent.putExtra("UIControl", menuItem.uiControl);
        }
        break;
      case 11:
        intent =new Intent(activity, CShakeActivity.class);
        intent.putExtras(bundleFormAction(menuItem));
        break;
      case 12:
      case 18:
      case 19:
        intent =new Intent(activity, CShakeActivity.class);
        intent.putExtras(bundleFormAction(menuItem));
        break;
      case 1:
    	  intent =  new Intent(activity, CListGridActivity.class);
    	  break;
      case 2:
    	  intent = new Intent(activity, CListGalleryActivity.class);
    	  break;
      case 3:
    	  intent =  new Intent(activity, CListGridImgTxtActivity.class);
    	  break;
      case 4:
    	  intent = new Intent(activity, CListFullActivity.class);
    	  break;
      case 5:
    	  intent = new Intent(activity, CListActivity.class);
    	  intent.putExtra("BIGICON", true);
    	  intent.putExtra("UIControl", menuItem.uiControl);
    	  break;
      case 6:
    	  intent = new Intent(activity, CListActivity.class);
      }
      flag = true;
    }
    else if (menuItem.actionType == 2)
    {
      // 0 and unlisted values open ContentShowActivity; 2, 3 and 301 open their own detail pages.
      switch (menuItem.uiControl)
      {
      default:
	      intent = new Intent(activity, ContentShowActivity.class);
        break;
      case 0:
	      intent = new Intent(activity, ContentShowActivity.class);
	      break;
      case 2:
	      intent =  new Intent(activity, CommodityDetailPageActivity.class);
	      break;
      case 301:
	      intent= new Intent(activity, PersonDetailPageActivity.class);
	      break;
      case 3:
	      intent =  new Intent(activity, WeiboDetailPageActivity.class);
	      break;
      }

      flag = true;
    }
    else
    {
      if (menuItem.actionType == 3) {
        intent = new Intent(activity, ActionActivity.class);
        flag = true;
      }
      else if (menuItem.actionType == 15)
      {
        intent = new Intent(activity, PaylistActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ActionItem", menuItem);
        intent.putExtras(bundle);
        flag = true;
      }
      else if (menuItem.actionType ==16)
      {
    	  // Type 16 yields no intent, so nothing starts.
    	  intent =null;
      }
      else if (menuItem.actionType == 10)
      {
        intent = new Intent(activity,  WebActivity.class);
        // "{0}" in the source URL stands for the logged-in user name
        if (menuItem.sourceId.indexOf("{0}") >= 0) {
          // With no stored username the placeholder becomes empty. The result is written back into
          // menuItem.sourceId, so "a/{0}/b" with username "u1" becomes "a/u1/b".
          String userName = activity.getSharedPreferences("login", 0).getString("username", "");
          menuItem.sourceId = menuItem.sourceId.replace("{0}", userName);
        }
        flag = true;
      }
      else if (menuItem.actionType == 14)
      {
        // For example "&PackageID=com.example.app" leaves "com.example.app".
        String pkg = menuItem.actionParam.replace("&PackageID=", "");

        Intent launcherQuery = new Intent("android.intent.action.MAIN", null);
        launcherQuery.addCategory("android.intent.category.LAUNCHER");
        AppHelper.logDebug("CheckNewService", pkg);
        // Keeps the class name of the first launcher activity whose package matches exactly.
        List<ResolveInfo> launchers=activity.getPackageManager().queryIntentActivities(launcherQuery,0);
        String actionName="";
        for (int i = 0; i < launchers.size(); i++)
        {
          AppHelper.logDebug("CheckNewService", launchers.get(i).activityInfo.packageName);
          if (launchers.get(i).activityInfo.packageName.equals(pkg))
          {
            actionName = launchers.get(i).activityInfo.name;
            break;
          }
        }

        // A package without a launcher activity falls back to ContentShowActivity as an in-app
        // target.
        if (actionName.equals(""))
        {
          intent = new Intent(activity, ContentShowActivity.class);
          flag = true;
        }
        else
        {
          intent = new Intent();
          intent.setClassName(pkg, actionName);
        }
      }
      else if (menuItem.actionType == 11)
      {
        intent = new Intent(activity, ImageViewerActivity.class);
        flag = true;
      }
      else if (menuItem.actionType == 100)
      {
        Uri uri = Uri.parse("tel:" + menuItem.sourceId);
        intent = new Intent("android.intent.action.DIAL", uri);
      }
      else
      {
        if ((menuItem.actionType == 101) || (menuItem.actionType == 102)) {
          intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(menuItem.sourceId));
        }else if (menuItem.actionType == 103){
	intent = new Intent(activity,CaptureActivity.class);
	Bundle bundle = new Bundle();
	bundle.putSerializable("ActionItem", menuItem);
	intent.putExtras(bundle);
	flag = true;
        }
      
        else {
      
          // Every other type, including 4, gets no intent; type 4 is handled in
          // startActionWithCallback.
          intent = null;
        }
      }}
    if (intent != null)
    {
      if (flag) {
        ActionItem itemCopy = menuItem.copy();
        // The ActionItem extra gets encodedActionInput appended, while the ActionParam extra keeps
        // the plain value: "&a=1" with "&b=2" gives "&a=1&b=2" in the item and "&a=1" as
        // ActionParam.
        itemCopy.actionParam = (menuItem.actionParam + encodedActionInput);
        intent.putExtra("ActionItem", itemCopy);
        intent.putExtra("ZID", menuItem.zid);
        intent.putExtra("ActionID", menuItem.actionId);
        intent.putExtra("SourceID", menuItem.sourceId);
        intent.putExtra("ActionParam", menuItem.actionParam);
        // Items without keepHistory get one fixed flag value through setFlags.
        if (!menuItem.keepHistory) {
          intent.setFlags(1073741824);
        }
        if (menuItem.launchFlag);
      }
      else {
        // Intents for other apps or system actions carry no item extras and get a fixed flag
        // combination instead.
        intent.setFlags(10239);
      }
    }

    return intent;
  }

  /**
   * Passes no input and no query list, so type 4 still goes through a request and other types
   * start for a result.
   */
  public static int startAction(Activity context, ActionItem menuItem)
  {
    return startActionWithCallback(context, menuItem, "", null);
  }

  /**
   * Chosen when the argument's static type is Context. It uses startActivity and has no type 4
   * path, so a type 4 item without a positive dynaId starts nothing. Always returns 0.
   */
  public static int startAction(Context context, ActionItem menuItem)
  {
    Intent intent = createIntent(context, menuItem, "");
    if (intent != null) {
      context.startActivity(intent);
    }
    return 0;
  }

  /**
   * Type 4 is tested before dynaId: it shows a cancelable loading dialog and hands everything to a
   * new ActionRequestThread. Any other type has its built intent, if there is one, started for a
   * result. Returns 0 at once in both cases.
   */
  public static int startActionWithCallback(Activity activity, ActionItem menuItem, String encodedActionInput, ActionExtra[] actionQueryList)
  {
    Intent intent = null;
    if (menuItem.actionType != 4)
    {
      intent = createIntent(activity, menuItem, encodedActionInput);
    }else if (menuItem.actionType == 4){
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(0);
        progressDialog.setMessage(activity.getString(R.string.loadingstring1));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
        new ActionRequestThread(actionQueryList, activity, menuItem, encodedActionInput, progressDialog).start(); 

     
    }
    

    if (intent != null) {
      activity.startActivityForResult(intent, 60234);
    }

    return 0;
  }

  private static  Bundle bundleFormAction(ActionItem item)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable("ActionItem", item);
		return bundle;
	}
  public static void showActionChooser(Activity parent, ArrayList menuItems)
  {
    // One extra slot holds cancel, so two items give three entries with cancel at index 2; each
    // element must be an ActionItem.
    CharSequence[] items = new CharSequence[menuItems.size() + 1];
    for (int i = 0; i < menuItems.size(); i++) {
      items[i] = ((ActionItem)menuItems.get(i)).title;
    }

    items[(items.length - 1)] = parent.getString(R.string.cancel);
    AlertDialog.Builder builder = new AlertDialog.Builder(parent);
    builder.setTitle(parent.getString(R.string.selectaction));

    builder.setItems(items, new ActionChooserListener(items, parent, menuItems));

    // Failures while creating or showing the dialog are swallowed, so the chooser simply does not
    // appear.
    try
    {
      AlertDialog dialog = builder.create();
      dialog.show();
    }
    catch (Exception e) {
    }
  }

  /**
   * LoadActionTask turns the boxed id into the AIID query value and starts the item it gets back.
   */
  public static void fetchAndStart(Activity currentActivity, long parent)
  {
    new LoadActionTask(currentActivity).execute(new Object[] { Long.valueOf(parent) });
  }

  public static void shareAction(Activity activity, String description, String link)
  {
    // ShareTask gets the link first and the description second, the reverse of the parameters
    // here.
    new ShareTask(activity).execute(new String[] { link, description });
  }
}
