/*
 * Contract for a string and int key-value store; puts report success, and reads take fallbacks.
 */
package app.prefs;

public interface KeyValueStore {

	boolean putString(String key, String str);
	
	String getString(String key);
	
	String getStringOrDefault(String key, String defValue);

	boolean putInt(String key, int value);
	
	int getInt(String key, int defValue);

}
