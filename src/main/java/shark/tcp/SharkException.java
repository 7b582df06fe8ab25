/*
 * Checked exception that carries only a message string.
 */
package shark.tcp;

public class SharkException extends Exception {
	public SharkException(String message) {
        super(message);
    }
	private static final long serialVersionUID = 1L;
}
