/*
 * Plain holder that pairs a payment info string with its pay type.
 */
package unnamed;

import com.calnonix.jiuyuan.client1869440.PaylistActivity;

public final class PayInfo {
    String payInfo;
    int payType;

    /**
     * The activity argument is not stored.
     */
    public PayInfo(PaylistActivity activity, String payInfo, int payType) {
        this.payInfo = payInfo;
        this.payType = payType;
    }
}
