/*
 * Builds the common query string added to API requests and resolves the API base URL.
 * resolveApiUrl tries the argument first, then a string resource, then a built-in host.
 * buildRequestParams joins string-resource identifiers, a login string cached in the static
 * loginInfo, device identifiers and the static location. Its call to buildDeviceInfo also sets
 * FileDownloader.proxyHost, so building the parameters changes the downloader's proxy as a side
 * effect.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.calnonix.jiuyuan.client1869440.R;

import java.util.ArrayList;

public final class ApiRequestBuilder {
    private static int gzipFlag = 1;
    public static String location;
    /**
     * Stays empty until buildRequestParams first loads it from the login preferences. Once it is
     * non-empty it is reused and never reread, so a new login only takes effect after this is
     * reset to empty.
     */
    public static String loginInfo = "";
    public static String format = "json";
    public static ArrayList cachedItems;

    /**
     * Only an empty apiUrl triggers the fallbacks, and any other value, even whitespace, is
     * returned unchanged. A null apiUrl throws on equals.
     */
    public static String resolveApiUrl(Context context, String apiUrl) {
        String newUrl = apiUrl;
        if (newUrl.equals("")) {
            newUrl = context.getString(R.string.ApiURL);
            if (newUrl.equals("")) {
                newUrl = "http://api.vendor.example";
            }
        }
        return newUrl;
    }

    public static String buildRequestParams(Context context) {
        String softID = context.getString(R.string.SoftID);
        String corpID = context.getString(R.string.CorpID);
        String BZID = context.getString(R.string.BZID);
        String MID = context.getString(R.string.MID);
        String softVersion = context.getString(R.string.softversion);
        String UID = context.getString(R.string.UID);
        String SCID = context.getString(R.string.SCID);
        String plusStr = context.getString(R.string.PlusStr);
        String softBuild = context.getString(R.string.softbuild);
        String HL = context.getString(R.string.HL);
        if (loginInfo.equals("")) {
            SharedPreferences loginPrefs = context.getSharedPreferences("login", 0);
            loginInfo = loginPrefs.getString("loginstr", "");
        }

        String globalParams = "&ability=11111111111&gzip=" + gzipFlag + "&Version=2.1&SoftVersion=" + softVersion + "&MID=" + MID + "&UID=" + UID + "&SoftBuild=" + softBuild + "&SoftID=" + softID + "&EncryptUserInfo=" + loginInfo + plusStr + buildDeviceInfo(context) + "&CType=1,2,3,4,10,101,201,202,1101,1102,1108,1109,9901,9902&HL=" + HL + "&LatLon=" + location;
        // Only the first non-empty of corpID, BZID and SCID is appended, checked in that order.
        // With corpID empty, BZID 5 and SCID 9, the result ends in &BZID=5 and SCID is dropped.
        if (!corpID.equals("")) {
            return globalParams + "&corpid=" + corpID;
        } else if (!BZID.equals("")) {
            return globalParams + "&BZID=" + BZID;
        } else if (!SCID.equals("")) {
            return globalParams + "&SCID=" + SCID;
        } else {
            return globalParams;
        }
    }

    /**
     * Returns the imsi pair and then the imei pair, each only when non-null, giving for example
     * &imsi=A&imei=B. If reading either value throws, it returns empty and the proxy step below
     * never runs.
     */
    private static String buildDeviceInfo(Context context) {
        String deviceInfo = "";
        TelephonyManager tm;
        try {
            tm = (TelephonyManager) context.getSystemService("phone");
            String imei = tm.getDeviceId();
            String imsi = tm.getSubscriberId();
            if (imsi != null) {
                deviceInfo = deviceInfo + "&imsi=" + imsi;
            }
            if (imei != null) {
                deviceInfo = deviceInfo + "&imei=" + imei;
            }
        } catch (Exception e) {
            return "";
        }

        // 按网络类型选择代理地址
        try {
            // Network types 1, 2 and 3 select one proxy host, and every other type selects the
            // second. A failure here leaves proxyHost as it was but still returns the identifiers
            // already gathered.
            int networkType = tm.getNetworkType();
            if (networkType == 3) {
                FileDownloader.proxyHost = "10.0.0.172";
            } else if (networkType == 1) {
                FileDownloader.proxyHost = "10.0.0.172";
            } else if (networkType == 2) {
                FileDownloader.proxyHost = "10.0.0.172";
            } else {
                FileDownloader.proxyHost = "10.0.0.200";
            }
        } catch (Exception ex) {

        }

        return deviceInfo;
    }
}
