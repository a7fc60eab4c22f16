/*
 * Collects static helpers for the app's screens. It picks button icons from action ids and title
 * text, and builds content API URLs that FileDownloader fetches and page result objects parse. It
 * routes custom URL schemes from web content to dialogs, activities or background load tasks, and
 * reports the outcome through a UrlActionResult. Logging is gated on the debugLog string resource.
 * Activity lifecycle events go to a statistics engine after the shared StatsConfig state is set up
 * once. An instance is a message record holding id, version, payload and a creation time in
 * seconds.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.calnonix.jiuyuan.client1869440.ImageViewerActivity;
import com.calnonix.jiuyuan.client1869440.MediaPlayerActivity;
import com.calnonix.jiuyuan.client1869440.MyApplication;
import com.calnonix.jiuyuan.client1869440.R;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppHelper {
	
	/**
	 * The first matching branch wins, so the order of tests decides the icon: actionId 401 always
	 * gives the dz icon without reading title, and 0 comes back when nothing matches. For every
	 * other actionId, title is dereferenced and must not be null.
	 */
	public static int getActionIconResId(Context context ,int itemType,int actionId,String title){
		int resId = 0;
		if (actionId == 401){
			resId = R.drawable.button_icon_dz;
		} else if (itemType == 5 && actionId == 1 && title.indexOf(context.getString(R.string.annex))!=-1){ //itemType = 5&actionId=1 && 附件
			resId = R.drawable.button_icon_attach;																		  //附件
		} else if (actionId == 500 && title.indexOf(context.getString(R.string.share2wb)) !=-1){ //actionId=500  && 微博
			resId = R.drawable.button_icon_twitter;                                                                      //微博
		}else if(actionId == 500 && title.indexOf(context.getString(R.string.share)) !=-1 ){  //actionId=500 && 分享
			resId = R.drawable.button_icon_fenxiang;                                            //分享
		}  else if(actionId == 800 ) {  //actionId == 800
			resId = R.drawable.button_icon_fav;
		}else if (actionId == 500 && title.indexOf(context.getString(R.string.reply2all)) !=-1 ){ 
			resId = R.drawable.button_icon_replyall;
		} else if (actionId == 500 && title.indexOf(context.getString(R.string.reply)) !=-1){ 
			resId = R.drawable.button_icon_reply;
		} else if (actionId == 500 && title.indexOf(context.getString(R.string.forwarding)) !=-1){
			resId = R.drawable.button_icon_fw;
		}
		else if (title.indexOf(context.getString(R.string.buy))!=-1||title.indexOf(context.getString(R.string.offered))!=-1){
			resId = R.drawable.button_icon_buy;
		}
		else if (title.indexOf(context.getString(R.string.evaluate))!=-1){
			resId = R.drawable.button_icon_pingjia;
		}
		else if (title.indexOf(context.getString(R.string.wang))!=-1){
			resId = R.drawable.button_icon_wangwang;
		}
		else if (title.indexOf(context.getString(R.string.shop))!=-1){
			resId = R.drawable.button_icon_view;
		}
		else if (actionId==500){//写字图标
			resId=R.drawable.button_icon_write;
		}
		return resId;
	}
	public short version;
	/**
	 * Creation time in whole seconds since the epoch, cast to int; both constructors set it.
	 */
	public int timestamp;
	public long messageId;
	public int status;
	public byte[] payload;
	/**
	 * The short messageId is widened into the long field; the argument order is (messageId,
	 * version, payload).
	 */
	public AppHelper(short messageId,short version,byte[] payload){
		this.version = version;
		this.messageId = messageId;
		this.payload = payload;
		timestamp = (int)(Calendar.getInstance().getTimeInMillis() / 1000);
	}
	/**
	 * IsPush is sent as "1" or "0"; the downloaded text is handed straight to ActionGroupData for
	 * parsing.
	 */
	public static ActionGroupData getZidItems(Context c,int zid,boolean isPush,boolean protocolLevel) throws IOException,ApiException{
		String url = ApiRequestBuilder.resolveApiUrl(c,"") + "/content/ZIDItems." + ApiRequestBuilder.format + "?ZID=" + zid +"&IsPush=" + (isPush ? "1" : "0") + ApiRequestBuilder.buildRequestParams(c);
		return new ActionGroupData(FileDownloader.download(c,url,0,true,false));
	}
	
	/**
	 * Log calls pass through only when the debugLog resource is exactly "1"; otherwise nothing is
	 * written and 0 is returned. MyApplication.instance must already be set when these are called.
	 */
	public static int logDebug(String tag,String string){
		if (MyApplication.instance.getString(R.string.debugLog).equals("1")){
			return android.util.Log.d(tag,string);
		}
		return 0;
	}
	
	public static int logInfo(String tag,String string){
		if (MyApplication.instance.getString(R.string.debugLog).equals("1")){
			return android.util.Log.i(tag,string);
		}
		return 0;
	}
	public static int logError(String tag,String string){
		if (MyApplication.instance.getString(R.string.debugLog).equals("1")){
			return android.util.Log.e(tag,string);
		}
		return 0;
	}
	/**
	 * Same debugLog gate as the log helpers, but the text goes to standard output.
	 */
	public static void printDebug(String string){
		if (MyApplication.instance.getString(R.string.debugLog).equals("1")){
			System.out.println(string);
		}
	}
	
    /**
     * Shows an alert dialog with a single OK button.
     */
    public static void showAlert(Activity a, String title, String msg, int icon)  {
        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(msg);
        // A null listener means the OK button only dismisses the dialog.
        builder.setPositiveButton(R.string.ensure, null);
        builder.show();
    }
    
    public static byte[] ipToBytes(String ip) {
    	byte[] bs = new byte[4];
    	String [] array = ip.split("\\." , 4);
    	int i=0;
    	for (String o : array) {
    		bs[i++] = (byte) Short.parseShort(o);
    	}
    	return bs;
    }
    public static String intsToIpString(int[] ints){
    	String ipString = "";
    	for (int i = 0; i < ints.length; i++) {
    		if (i < ints.length - 1){
    			ipString = ipString + ints[i] + ".";
    		}
    		else{
    			ipString = ipString + ints[i];
    		}
    	}
    	return ipString;
    }
	
	/**
	 * Writes the low byte into the last slot and shifts right eight bits each round, filling all 8
	 * slots from the end, so the result is big-endian: 0x0102 gives {0,0,0,0,0,0,1,2}.
	 */
	public static byte[] longToBytes(long value){
		ByteBuffer bb = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);
		int i = bb.remaining();
		for (i = bb.remaining() - 1;i >= 0; i--){
			bb.put(i, new Long(0xff & value).byteValue());
			value = value >> 8;
		}
		return bb.array();
	}
	
	/**
	 * Sources not on the picture host are wrapped in an ImageShow request limited to width and
	 * height. Sources already on that host are only URL-decoded and returned. The source is
	 * appended without encoding.
	 */
	public static String getResizedImageUrl(Context c, String sourceImgUrl, int width, int height) {
		String furl = "";
		if (sourceImgUrl.indexOf("pics.imagehost.example") < 0) {
			furl = ApiRequestBuilder.resolveApiUrl(c ,"http://thumbpics.imagehost.example") + "/utility/ImageShow.ashx";
			furl += "?LimitWidth=" + width;
			furl += "&LimitHeight=" + height;
			furl += "&U=" + sourceImgUrl;
			furl += ApiRequestBuilder.buildRequestParams(c);
		} else if (sourceImgUrl.indexOf("pics.imagehost.example") >= 0) {
			furl = URLDecoder.decode(sourceImgUrl);
		}
		return furl;
	}
	
	/**
	 * Always wraps the source in an ImageShow request with only a width limit.
	 */
	public static String getImageShowUrl(Context c, String sourceImgUrl, int width) {
		String furl = "";
			furl = ApiRequestBuilder.resolveApiUrl(c, "http://thumbpics.imagehost.example") + "/utility/ImageShow.ashx";
			furl += "?LimitWidth=" + width;
			furl += "&U=" + sourceImgUrl;
			furl += ApiRequestBuilder.buildRequestParams(c);
		return furl;
	}
    
	/**
	 * Lines are concatenated without separators, so "a\nb" reads as "ab", using the platform
	 * default charset. On a read error the text read so far is returned, and the stream is closed
	 * in every case.
	 */
	public static String readStream(InputStream in){
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder out = new StringBuilder();
		String line = null;
		try {
			while ( (line = reader.readLine()) != null){
				out.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return out.toString();
	}
	/**
	 * The key is X.509-encoded and, like the signature, decoded by ByteUtils.decode. SHA1withRSA
	 * is checked over the UTF-8 bytes of rawData, and any failure, including a bad key or bad
	 * encoding, yields false.
	 */
	public static boolean verifySignature(String rawData,String sign, String publicKey) {
		boolean verifyResult = false;
	    try {
			KeyFactory factory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = ByteUtils.decode(publicKey);
			PublicKey pubKey = factory.generatePublic(new X509EncodedKeySpec(encodedKey));
			Signature sig = Signature.getInstance("SHA1WithRSA");
			sig.initVerify(pubKey);
			sig.update(rawData.getBytes("utf-8"));
			verifyResult = sig.verify(ByteUtils.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return verifyResult;
	}
	public static UrlActionResult handleUrlSimple(Context c,String url){
		UrlActionResult result = new UrlActionResult();
		String[] params = url.split(":");
		if (params.length >= 2){
			String protocol = params[0];
			String protocolContent = url.substring(protocol.length()+1);
			if (protocol.equals("img")){
				new AlertDialog.Builder(c)
				 .setIcon(R.drawable.icon32x32)
				 .setTitle(R.string.prompt)
				 .setMessage(R.string.warnstring9)
				 .setPositiveButton(R.string.ensure, new ImageViewerContextListener(c,protocolContent))
				 .setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
				// The image opens only if the user confirms the dialog; the web view must not load
				// the URL either way.
				result.loadInWebView = false;
			}else if (protocol.equals("actionitem")){
				try{
					// Numeric content loads the item by id in the background. Otherwise the
					// URL-decoded content is parsed as an item request and started directly, and
					// if that also fails the decoded text is shown in a toast.
					int actionItemId = Integer.parseInt(protocolContent);
					ItemLoadTask task = new ItemLoadTask(c,actionItemId);
					task.execute();
				}catch(Exception e){
					e.printStackTrace();
					String actionItemDataStr = URLDecoder.decode(protocolContent);
					try{
						ActionItemRequest itemData = new ActionItemRequest(actionItemDataStr);
						ActionItem item = new ActionItem(itemData);
						ActionIntents.startAction(c, item);
					}catch(Exception e2){
						Toast.makeText(c, actionItemDataStr, Toast.LENGTH_LONG).show();
					}
				}
				result.actionType = UrlActionType.ACTIONITEM;
				result.loadInWebView = false;
			}else if (protocol.equals("actionitems")){
				GroupLoadTask task = new GroupLoadTask(c);
				// The group spec is passed as-is, together with false, to the group load task.
				task.execute(protocolContent,false);
				result.actionType = UrlActionType.ACTIONITEMS;
				result.loadInWebView = false;
			} else {
				// Unknown schemes are left to the caller through the unhandled flag.
				result.unhandled = true;
			}
		}else{
			result.unhandled = true;
		}
		return result;
	}
	/**
	 * Tests run in a fixed order: mail, geo and tel go to the system, plain image file URLs go to
	 * the image viewer, rtsp goes to the system player, and only then are custom schemes parsed.
	 */
	public static UrlActionResult handleUrl(Activity c,String url){
		UrlActionResult result = new UrlActionResult();
		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")){
			c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			result.loadInWebView = false;
		} else if ((url.indexOf("?") < 0) && ( url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".bmp") || url.endsWith(".png") || url.endsWith(".gif"))) {
			Intent intent = new Intent(c,ImageViewerActivity.class);
			intent.putExtra("SourceID", url);
			c.startActivity(intent);
			result.loadInWebView = false;
		} else {
			logDebug("AppDebug","shouldOverrideUrlLoading:" + url);
			if (url.toLowerCase().startsWith("rtsp://")){
				Uri uri = Uri.parse(url);
	        	c.startActivity(new Intent(Intent.ACTION_VIEW,uri));
	        	result.loadInWebView = false;
			} else {
				String[] params = url.split(":");
				if (params.length >= 2){
					String protocol = params[0];
					String protocolContent = url.substring(protocol.length()+1);
					if (protocol.equals("link")){
						// navUrl is cleared so that the caller loads linkUrl, not a navigation
						// target left over from before.
						result.linkUrl = protocolContent;
						result.navUrl = "";
						result.loadInWebView = true;
					} else if (protocol.equals("down")) {	
						new AlertDialog.Builder(c)
						 .setIcon(R.drawable.icon32x32)
						 .setTitle(R.string.prompt)
						 .setMessage(R.string.warnstring3)
						 .setPositiveButton(R.string.ensure, new DownloadViewListener(protocolContent,c))
						 .setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
						result.loadInWebView = false;
					} else if (protocol.equals("img")){
						new AlertDialog.Builder(c)
						 .setIcon(R.drawable.icon32x32)
						 .setTitle(R.string.prompt)
						 .setMessage(R.string.warnstring9)
						 .setPositiveButton(R.string.ensure, new ImageViewerActivityListener(c,protocolContent))
						 .setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
						result.loadInWebView = false;
					} else if (protocol.equals("playaudio")){
						Uri uri = Uri.parse(protocolContent);
			    		c.startActivity(new Intent(Intent.ACTION_VIEW,uri));	    		
						result.loadInWebView = false;
					} else if (protocol.equals("video")){
						Uri uri = Uri.parse(protocolContent);
						Intent intent = new Intent(c,MediaPlayerActivity.class);
						// The Uri always travels as the "url" extra; http content also gets a
						// video MIME type so the player knows how to treat the stream.
						intent.putExtra("url", uri);
						if( protocolContent.startsWith("http://") )
						   intent.setDataAndType(uri, "video/*");
						c.startActivity(intent);
						result.loadInWebView = false;
					} else if (protocol.equals("nav")) {
						result.navUrl = protocolContent;
						result.loadInWebView = true;
					} else if (protocol.equals("action")){
						// Nothing runs here; the caller acts on actionParam according to
						// actionType.
						result.actionParam = protocolContent;
						result.loadInWebView = false;
						result.actionType = UrlActionType.ACTION;
					} else if (protocol.equals("actiongroup")){
						result.actionParam = protocolContent;
						result.loadInWebView = false;
						result.actionType = UrlActionType.ACTIONGROUP;
					} else if (protocol.equals("actionitem")){
						try{
							int actionItemId = Integer.parseInt(protocolContent);
							ItemLoadTask task = new ItemLoadTask(c,actionItemId);
							task.execute();
						}catch(Exception e){
							String actionItemDataStr = URLDecoder.decode(protocolContent);
							try{
								ActionItemRequest itemData = new ActionItemRequest(actionItemDataStr);
								ActionItem item = new ActionItem(itemData);
								ActionIntents.startAction(c, item);
							}catch(Exception e2){
								Toast.makeText(c, actionItemDataStr, Toast.LENGTH_LONG).show();
							}
						}
						result.actionType = UrlActionType.ACTIONITEM;
						result.loadInWebView = false;
					}else if (protocol.equals("actionitems")){
						GroupLoadTask task = new GroupLoadTask(c);
						task.execute(protocolContent,false);
						result.actionType = UrlActionType.ACTIONITEMS;
						result.loadInWebView = false;
					}else if (protocol.equals("innerurl")){
						// Builds an item with actionType 10 and actionId 0 whose sourceId is the
						// content, then starts it like any other action.
						ActionItem menuItem = new ActionItem();
						menuItem.actionType = 10;
						menuItem.actionId = 0;
						menuItem.sourceId = protocolContent;
						ActionIntents.startAction(c, menuItem);
						result.loadInWebView = false;
					} else {
						result.unhandled = true;
					}
				} else {
					result.unhandled = true;
				}
			}
	}
		return result;
	}
	/**
	 * Gathers every non-loopback address on every interface, IPv6 included, as text. On
	 * SocketException it returns whatever was gathered before the failure, possibly nothing.
	 */
	public static Vector getLocalIpAddresses() {
		Vector ips = new Vector();
		try {
			Enumeration<NetworkInterface> enumNetworkInterface = NetworkInterface
					.getNetworkInterfaces();
			while (enumNetworkInterface.hasMoreElements()) {
				NetworkInterface networkInterface = enumNetworkInterface
						.nextElement();
				Enumeration<InetAddress> enumInetAddress = networkInterface
						.getInetAddresses();
				while (enumInetAddress.hasMoreElements()) {
					InetAddress inetAddress = enumInetAddress.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ips.add(inetAddress.getHostAddress().toString());
					}
				}
			}
		} catch (SocketException e) {
			logError("WifiPreference IpAddress", e.toString());
		}
		return ips;
	}
	
	/**
	 * Fetches one action item by id with timeout 0, and ActionItemPage parses the response.
	 */
	public static ActionItemPage getActionItemPage(Context c,boolean isPush,int id) throws IOException, ApiException{
		String url = ApiRequestBuilder.resolveApiUrl(c,"") + "/content/ZActionitem." + ApiRequestBuilder.format + "?IsPush=" + (isPush  ? "1" : "0")+"&ID=" + id + ApiRequestBuilder.buildRequestParams(c);
		return new ActionItemPage(FileDownloader.download(c,url,0,true,false));
	}
	
	public static ContentPageResult getContentPageDefault(Context c, int zid, int actionId,String sourceId, String extraParams, int currentPage, int noOptimize, String nav,String refresh,int picWidth,ActionItem menuItem,boolean protocolLevel) throws IOException, ApiException {
		// This variant requests the first page of 20 items with picture width 200 and extid 4,
		// whatever page or width the caller passes.
		String url = ApiRequestBuilder.resolveApiUrl(c,menuItem.host) + "/content/Show." + ApiRequestBuilder.format + "?ZID=" + zid + "&ActionID=" + actionId + "&PageSize=" + "20";
		// extraParams is appended as-is after the shared request parameters.
		url += "&HtmlEncode=1&PicWidth=200&CurrentPage=1&extid=4" + ApiRequestBuilder.buildRequestParams(c)  + extraParams + "&NoOptimize=" + 0;
		// sourceId, nav and refresh are added only when not empty; a null value throws here.
		if (!sourceId.equals("")) {
			url += "&SourceID=" + sourceId;
		}
		if (!nav.equals("")){
			url += "&Nav=" + nav;
		}
		if (!refresh.equals("")){
			url += "&Refresh=" + refresh;
		}
		// The item's timeout is passed on, and a negative timeout turns the fourth download flag
		// off.
		return new ContentPageResult(FileDownloader.download(c,url,menuItem.timeout,menuItem.timeout >= 0,true));
	}
	
	public static ContentPageResult getContentPage(Context c, int zid, int actionId,String sourceId, String extraParams, int currentPage, int noOptimize, String nav,String refresh,int picWidth,ActionItem menuItem,boolean protocolLevel) throws IOException, ApiException {
		// A page size of 9999999 asks for all records in a single page.
		String url = ApiRequestBuilder.resolveApiUrl(c,menuItem.host) + "/content/Show." + ApiRequestBuilder.format + "?ZID=" + zid + "&ActionID=" + actionId + "&PageSize=" + "9999999";
		url += "&HtmlEncode=1&PicWidth=" + picWidth + "&CurrentPage=" + currentPage + ApiRequestBuilder.buildRequestParams(c)  + extraParams + "&NoOptimize=" + noOptimize;
		if (!sourceId.equals("")) {
			url += "&SourceID=" + sourceId;
		}
		if (!nav.equals("")){
			url += "&Nav=" + nav;
		}
		if (!refresh.equals("")){
			url += "&Refresh=" + refresh;
		}
		// Unlike the default variant, the caller's protocolLevel decides the last download flag.
		return new ContentPageResult(FileDownloader.download(c,url,menuItem.timeout,menuItem.timeout >= 0,protocolLevel));
	}
	/**
	 * Reads an 8-byte big-endian id from the stream. If the read fails, messageId and timestamp
	 * both stay 0, because the timestamp is set only after a successful read.
	 */
	public AppHelper(DataInputStream in){
		try {
			messageId = in.readLong();
			AppHelper.logDebug( "TuisongService" , "messageID = " + messageId);
			timestamp = (int)(Calendar.getInstance().getTimeInMillis() / 1000);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static ListPageResult getListPage(Context c, ActionItem item, int currentPage, int picWidth, boolean protocolLevel) throws IOException, ApiException{
		// extraParams is concatenated right after the ZID value, with no separator added.
		String url = ApiRequestBuilder.resolveApiUrl(c, item.host) + "/content/List." + ApiRequestBuilder.format + "?ActionID=" + item.actionId + "&SourceID=" + item.sourceId;
		url += "&ZID=" + item.zid + item.extraParams;
		url += "&TEXTHTML=1";
		url += "&CurrentPage=" + currentPage;
		url += "&PicWidth=" + picWidth;
		url += "&UIControl=" + item.uiControl;
		url += ApiRequestBuilder.buildRequestParams(c);
		// UI control 6 asks for every record in one page; other controls use the server's default
		// page size.
		if (item.uiControl == 6) {
			url += "&PageSize=" + "9999999";
		}
		return new ListPageResult(FileDownloader.download(c,url,item.timeout,item.timeout >= 0,protocolLevel));
	}
	
	/**
	 * splitter is a regular expression. The key is the text before the first "=" and the value is
	 * everything after it, so "a=b=c" maps a to "b=c", and "x=1&y=2" split on "&" gives {x:1,
	 * y:2}. A later duplicate key overwrites an earlier one. A pair with no "=" throws inside the
	 * loop, which ends parsing but keeps the pairs already added.
	 */
	public static JSONObject parseQuery(String query,String splitter){
		JSONObject object = new JSONObject();
		try{
			String[] params = query.split(splitter);
			for(int i = 0; i < params.length; i++) {
				String param = params[i];
				String[] paramPairs = param.split("=");
				String key = paramPairs[0];
				String value = param.substring(key.length() + 1);
				object.put(key,value);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * Lighter list request without PicWidth or a page-size override.
	 */
	public static ListPageSimpleResult getListPageSimple(Context c, ActionItem menuItem, int currentPage, boolean protocolLevel) throws IOException, ApiException {
		String url = ApiRequestBuilder.resolveApiUrl(c, menuItem.host) + "/content/List." + ApiRequestBuilder.format + "?ActionID=" + menuItem.actionId + "&SourceID=" + menuItem.sourceId;
		url += "&ZID=" + menuItem.zid + menuItem.extraParams;
		url += "&TEXTHTML=1";
		url += "&CurrentPage=" + currentPage;
		url += "&UIControl=" + menuItem.uiControl;
		url += ApiRequestBuilder.buildRequestParams(c);
		return new ListPageSimpleResult(FileDownloader.download(c,url,menuItem.timeout,menuItem.timeout >= 0,false));
	}
	
	public static ProgressDialog showProgressDialog(Context context,CharSequence title,CharSequence message,boolean indeterminate){
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(indeterminate);
		// Because the dialog is not cancelable, the user cannot dismiss it, and the caller owns
		// dismissing the returned dialog.
		progressDialog.setCancelable(false);
		progressDialog.setOnCancelListener(new ProgressCancelListener());
		progressDialog.show();
		return progressDialog;
	}
		
	/**
	 * Queues a session-end event as [code, name, millis, {}] and waits for pending engine work. It
	 * then starts an uploader thread, and returns false only if an exception was thrown along the
	 * way.
	 */
	public static boolean trackSessionEnd(Context context) {
		boolean trackSessionRet = false;
		try {
			initStats(context);
			JSONArray sessionEndCnzzJsonArray = new JSONArray();
			sessionEndCnzzJsonArray.put(EventType.SESSION_END.getCode());
			sessionEndCnzzJsonArray.put("SessionEndEvent");
			sessionEndCnzzJsonArray.put(System.currentTimeMillis());
			sessionEndCnzzJsonArray.put(new JSONObject());
			StatsEngine.getInstance().sendMessage(1, 1, 1, sessionEndCnzzJsonArray.toString());
			
			// wait up to 40 * 50 ms for pending stats work to finish
			int count = 0;
			// Polls at most 40 times at 50 ms each, about two seconds, so exit is never blocked
			// for long even if work stays pending.
			while (StatsEngine.getInstance().hasPending()) {
				if (count >= 40) {
					break;
				}
				count++;
				SystemClock.sleep(50L);
			}
			new StatsUploader(true).start();
			trackSessionRet = true;
		} catch (Exception e) {
			Log.d("CNZZ", "Exception onExit!");
		}
		return trackSessionRet;
	}
	
	/**
	 * Each lifecycle hook calls initStats first, so the hooks work whatever order they are called
	 * in; exceptions are swallowed after a debug log.
	 */
	public static void trackPause(Activity activity) {
		try {
			initStats(activity);
			StatsAgent.onActivityPause(activity);
		} catch (Exception e) {
			Log.d("CNZZ", "Exception onPause!");
		}
	}
	
	public static void trackActivityCreate(Activity activity) {
		try {
			initStats(activity);
			StatsAgent.onActivityCreate(activity);
		} catch (Exception e) {
			Log.d("CNZZ", "Exception onCreate!");
		}
	}
	
	public static void trackResume(Activity activity) {
		try {
			initStats(activity);
			StatsAgent.onActivityResume(activity);
		} catch (Exception e) {
			Log.d("CNZZ", "Exception onResume!");
		}
	}
	
	/**
	 * One-time setup guarded by the StatsConfig class lock so that concurrent callers initialize
	 * only once. It records the start time and the application context, so the stored context is
	 * not tied to one activity, clears the stopped flag and sends message 3 to the engine. Later
	 * calls skip the block.
	 */
	public static void initStats(Context context) {
		synchronized (StatsConfig.class) {
			if (!StatsConfig.initialized) {
				StatsConfig.startTime = System.currentTimeMillis();
				StatsConfig.appContext = context.getApplicationContext();
				StatsConfig.initialized = true;
				StatsConfig.stopped = false;
				StatsEngine.getInstance().sendMessage(3, 0, 0, null);
			}
		}
		StatsEngine.getInstance();
	}
}
