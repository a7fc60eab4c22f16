/*
 * Runnable that starts an AutoRegTask for the start-up monitor's activity when it runs.
 */
package unnamed;

/**
 * Posted when the AutoReg resource is set: registers an account without asking.
 */
final class AutoRegisterTask implements Runnable {
	private StartUpMonitor monitor;

	AutoRegisterTask(StartUpMonitor monitor) {
		this.monitor = monitor;
	}

	public final void run() {
		new AutoRegTask(monitor.activity).execute();
	}
}
