/*
 * Checked exception that carries the server's message for a failed status.
 */
package unnamed;

/**
 * The server answered, but with a failed status.
 */
public class ApiException extends Exception {
	public ApiException(String message) {
		super(message);
	}
}
