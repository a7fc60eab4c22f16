// Stand-in for the event types of the CNZZ-style usage-statistics SDK that AppHelper calls.
package unnamed;

public enum EventType {
	SESSION_END(2), ACTIVITY_CREATE(3), ACTIVITY_PAUSE(4), ACTIVITY_RESUME(5);

	private final int code;

	EventType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
