/*
 * Runnable that starts a given action item on the StartUpMonitor's activity through
 * ActionIntents.startAction when it runs.
 */
package unnamed;

/**
 * Opens the item that a push notice named.
 */
final class ActionItemOpenRunnable implements Runnable {
	private StartUpMonitor host;
	private ActionItem item;

	ActionItemOpenRunnable(StartUpMonitor host, ActionItem item) {
		this.host = host;
		this.item = item;
	}

	public final void run() {
		ActionIntents.startAction(host.activity, item);
	}
}
