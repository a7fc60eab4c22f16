/*
 * Splits the payer's answer into its status and result values, and checks the signature on the
 * result against a key.
 */
package unnamed;

/**
 * The payer's answer, "resultStatus={...};memo={...};result={...}". A signed result ends in
 * &sign_type="RSA"&sign="...", the sign covering what stands before &sign_type.
 */
public final class PayResult {
	String resultStatus;
	String result;

	public PayResult(String text) {
		resultStatus = part(text, "resultStatus=");
		result = part(text, ";result=");
	}

	// the value between the braces after the first name, as PayResultHandler reads the status, or "" when absent
	private static String part(String text, String name) {
		// For resultStatus={9000};memo={};result={a=1} the status comes out as 9000 and the result
		// as a=1; a missing name gives an empty string.
		int start = text.indexOf(name);
		if (start < 0) {
			return "";
		}
		start = text.indexOf('{', start);
		int end = text.indexOf("};", start);
		// The result field is last and ends with a lone brace, so when no "};" follows, the last
		// brace of the whole text ends it.
		end = end < 0 ? text.lastIndexOf('}') : end;
		return start < 0 || end < start ? "" : text.substring(start + 1, end);
	}

	/**
	 * 0 the result's sign is right for signKey, 1 it is wrong, or missing from a paid answer,
	 * 2 an unpaid answer signed nothing.
	 */
	public int verify(String signKey) {
		int at = result.indexOf("&sign_type=");
		// Trace with a=1&sign_type="RSA"&sign="xyz": at is 3, the search passes over sign_type to
		// the later sign=", and +6 steps past sign=" so that xyz is the sign and a=1 the signed
		// text.
		int sign = result.indexOf("sign=\"", at);
		int end = sign < 0 ? -1 : result.indexOf('"', sign + 6);
		if (at < 0 || end < 0) {
			return resultStatus.equals("9000") ? 1 : 2;
		}
		return AppHelper.verifySignature(result.substring(0, at), result.substring(sign + 6, end), signKey) ? 0 : 1;
	}
}
