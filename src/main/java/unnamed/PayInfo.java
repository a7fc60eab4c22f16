package unnamed;

import com.calnonix.jiuyuan.client1869440.PaylistActivity;

public final class PayInfo {
    String payInfo;
    int payType;

    /**
     * payType is always set to 1. The activity and payType arguments are not stored.
     */
    public PayInfo(PaylistActivity activity, String payInfo, int payType) {
        this.payInfo = payInfo;
        this.payType = 1;
    }
}
