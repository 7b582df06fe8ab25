/*
 * A mutable holder for a single String, which stays null until setValue is called.
 */
package shark.tcp;

public class ValueHolder {

	private String value;

	public ValueHolder() {
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
