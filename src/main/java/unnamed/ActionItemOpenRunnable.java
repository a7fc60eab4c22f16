package unnamed;

/**
 * Opens the item that a push notice named.
 */
final class ActionItemOpenRunnable implements Runnable {
	private StartUpMonitor host;
	private MenuItem2 item;

	ActionItemOpenRunnable(StartUpMonitor host, MenuItem2 item) {
		this.host = host;
		this.item = item;
	}

	public final void run() {
		ActionIntents.startAction(host.activity, item);
	}
}
