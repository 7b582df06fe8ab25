/*
 * Checked exception with no message or cause, built only through a no-argument constructor.
 */
package shark.tcp;

public class StorageException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public StorageException() {
		super();
	}
}
