/*
 * Key-value store of booleans, ints and strings read with caller-supplied defaults, backed here by
 * SharedPrefsStorage.
 */
package shark.tcp;

public interface Storage {

    boolean getBoolean(String name, boolean defVal);

    int getInt(String name, int defVal);

    String getString(String name, String defVal);

    boolean putBoolean(String name, boolean val);

    boolean putInt(String name, int val);

    boolean putString(String name, String val);

    boolean remove(String name);
}
