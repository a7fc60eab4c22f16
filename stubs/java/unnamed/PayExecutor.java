// Stand-in for the Alipay secure-pay plug-in's payer: takes the order and answers through the
// caller's handler, as the plug-in would once the user has acted. It answers unpaid (the user
// cancelled, resultStatus={6001}) unless a test's own call has set the next answer.
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class PayExecutor {
	private static String nextAnswer;
	private static String lastOrder;

	/** A test's own call: the answer the next payment gets, in the payer's result form. */
	public static void setNextAnswer(String answer) {
		nextAnswer = answer;
	}

	/** The order the last payment was handed. */
	public static String getLastOrder() {
		return lastOrder;
	}

	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		lastOrder = orderInfo;
		String answer = nextAnswer != null ? nextAnswer : "resultStatus={6001};memo={};result={}";
		nextAnswer = null;
		// The answer is posted during pay itself, before pay returns, while the plug-in posts it
		// later, after its own payment screen has closed.
		callback.sendMessage(callback.obtainMessage(what, answer));
		return true;
	}
}
