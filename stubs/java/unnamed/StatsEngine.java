// Stand-in for the message engine of the CNZZ-style usage-statistics SDK that AppHelper calls.
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class StatsEngine {
	private static StatsEngine instance;

	private final ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<String>();

	public static synchronized StatsEngine getInstance() {
		if (instance == null) {
			instance = new StatsEngine();
		}
		return instance;
	}

	public void sendMessage(int what, int arg1, int arg2, String data) {
		queue.add(what + "," + arg1 + "," + arg2 + "," + data);
	}

	public boolean hasPending() {
		return !queue.isEmpty();
	}

	// null once the queue is empty
	String next() {
		return queue.poll();
	}
}
