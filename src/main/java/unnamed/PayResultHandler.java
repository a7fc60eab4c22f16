/*
 * Handles the payment callback message whose what is 1. It hides the progress display, pulls the
 * status out of the result string and verifies the signature with the activity's signKey. It then
 * finishes the activity with the configured result code on status {9000}, or shows an alert
 * otherwise. Other message codes reach only the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnonix.jiuyuan.client1869440.PaylistActivity;
import com.calnonix.jiuyuan.client1869440.R;

public final class PayResultHandler extends Handler {
    private PaylistActivity activity;

    public PayResultHandler(PaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            String strRet = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    activity.hideProgress();
                    try {
                        // 获取交易状态码
                        String tradeStatus = "resultStatus=";
                        // The status is the text between "resultStatus=" and ";memo=", braces
                        // included. If ";memo=" is missing, indexOf gives -1 and substring throws,
                        // and the catch below then shows the raw string in an alert.
                        int imemoStart = strRet.indexOf("resultStatus=");
                        imemoStart += tradeStatus.length();
                        int imemoEnd = strRet.indexOf(";memo=");
                        tradeStatus = strRet.substring(imemoStart, imemoEnd);

                        // 先验签通知
                        PayResult payResult = new PayResult(strRet);
                        // A verify result of 1 counts as a failed signature check; any other value
                        // goes on to the status test.
                        int retVal = payResult.verify(PaylistActivity.getState(this.activity).signKey);

                        if (retVal == 1) {
                            AppHelper.showAlert(activity, activity.getString(R.string.prompt),
                                    activity.getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
                        } else {
                            // 判断resultStatus为9000则代表支付成功
                            if (tradeStatus.equals("{9000}")) {
                                activity.setResult(activity.config.resultCode);
                                activity.finish();
                            } else {
                                // Strips the braces to build a string resource name, so "{1234}"
                                // becomes alpay_error_1234.
                                String strName = "alpay_error_" +
                                        tradeStatus.substring(1, tradeStatus.length() -1);

                                // getIdentifier returns 0 when no such resource exists;
                                // getString(0) then throws, and the catch shows the raw result
                                // instead.
                                int id = activity.getResources().getIdentifier(strName, "string", activity.getPackageName());

                                AppHelper.showAlert(activity, activity.getString(R.string.prompt),
                                        activity.getString(id), R.drawable.infoicon);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppHelper.showAlert(activity, activity.getString(R.string.prompt),
                                strRet, R.drawable.infoicon);
                    }
                    break;
            }
            super.handleMessage(msg);

        } catch (Exception e) {
            // An outer failure, such as msg.obj not being a String, is only logged.
            e.printStackTrace();
        }
    }
}
