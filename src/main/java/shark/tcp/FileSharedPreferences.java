/*
 * Stores key-value preferences in one XML file, loading the whole file into a map on first access
 * and rewriting the whole file on each commit. Reads go through values(), which loads the map
 * lazily under the instance lock. Edits are staged in a FileEditor and applied by commit, which
 * copies the loaded map, applies the changes to the copy and writes it through write(). The copy
 * replaces the loaded map only when the write and rename succeed. The instance monitor guards the
 * loaded map and each editor's own monitor guards its staged changes; commit takes them in that
 * order.
 */
package shark.tcp;

import android.content.SharedPreferences;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences kept in one file at a path of the caller's choice, in the XML form Android
 * writes (so files migrated from the app's shared_prefs read as they are). The file is read at
 * the first access. Commit and apply both write the file at once. Callers pass MODE_PRIVATE and
 * no reload, so mode and reloadOnChange change nothing; change listeners are not kept.
 */
public class FileSharedPreferences implements SharedPreferences {

    private static final String TAG = "FileSharedPreferences";

    private final File file;
    /**
     * Null until the first access; after that, replaced only by commit with a map already written
     * to disk.
     */
    private Map<String, Object> values;

    public FileSharedPreferences(File file, int mode, boolean reloadOnChange) {
        this.file = file;
    }

    /**
     * The first caller parses the file and later callers get the same map; the lock keeps two
     * threads from parsing it twice.
     */
    private synchronized Map<String, Object> values() {
        if (values == null) {
            values = read();
        }
        return values;
    }

    /**
     * A missing or unreadable file gives an empty map; a parse failure is logged.
     */
    private Map<String, Object> read() {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!file.exists()) {
            return map;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            // While inside a set element, set is non-null and collects string children instead of
            // top-level entries; setName keeps the key to store the set under at its end tag.
            String setName = null;
            Set<String> set = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags of the known value types add entries; any other tag, such as the
                // root map, falls through.
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    String name = parser.getAttributeValue(null, "name");
                    String value = parser.getAttributeValue(null, "value");
                    if ("string".equals(tag)) {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so the loop's next() moves past it.
                        String text = parser.nextText();
                        // For example, <set name="a"><string>x</string></set> adds x here and, at
                        // the set's end tag, maps a to {x}.
                        if (set != null) {
                            set.add(text);
                        } else {
                            map.put(name, text);
                        }
                    } else if ("int".equals(tag)) {
                        map.put(name, Integer.parseInt(value));
                    } else if ("long".equals(tag)) {
                        map.put(name, Long.parseLong(value));
                    } else if ("float".equals(tag)) {
                        map.put(name, Float.parseFloat(value));
                    } else if ("boolean".equals(tag)) {
                        map.put(name, Boolean.parseBoolean(value));
                    } else if ("null".equals(tag)) {
                        // The key is kept with a null value, so contains and getString see it
                        // (getString returns null), while getInt, getLong, getFloat and getBoolean
                        // return their defaults.
                        map.put(name, null);
                    } else if ("set".equals(tag)) {
                        setName = name;
                        set = new HashSet<String>();
                    }
                } else if (event == XmlPullParser.END_TAG && "set".equals(parser.getName())) {
                    map.put(setName, set);
                    set = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "read failed: " + file, e);
        } finally {
            close(in);
        }
        return map;
    }

    /**
     * Writes to a temporary file and renames it over the old one, so a failed write leaves the old
     * content.
     */
    private boolean write(Map<String, Object> map) {
        // The temporary file sits beside the target, so the rename stays within one directory.
        File tmp = new File(file.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            // Creates the parent directories on the first write, since a new path may not exist
            // yet.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(tmp);
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "utf-8");
            serializer.startDocument("utf-8", true);
            serializer.startTag(null, "map");
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Object v = e.getValue();
                // Null values are written as a null element, which read() turns back into a key
                // with a null value.
                if (v == null) {
                    serializer.startTag(null, "null").attribute(null, "name", e.getKey()).endTag(null, "null");
                } else if (v instanceof String) {
                    serializer.startTag(null, "string").attribute(null, "name", e.getKey());
                    serializer.text((String) v).endTag(null, "string");
                } else if (v instanceof Set) {
                    serializer.startTag(null, "set").attribute(null, "name", e.getKey());
                    for (Object s : (Set<?>) v) {
                        // Set members carry no name attribute; read() collects them into the
                        // enclosing set.
                        serializer.startTag(null, "string").text((String) s).endTag(null, "string");
                    }
                    serializer.endTag(null, "set");
                } else {
                    // Any value that is not an Integer, Long or Float gets the boolean tag; for
                    // example, Long 5 under key k gives <long name="k" value="5"/>.
                    String tag = v instanceof Integer ? "int" : v instanceof Long ? "long"
                            : v instanceof Float ? "float" : "boolean";
                    serializer.startTag(null, tag).attribute(null, "name", e.getKey())
                            .attribute(null, "value", String.valueOf(v)).endTag(null, tag);
                }
            }
            serializer.endTag(null, "map");
            serializer.endDocument();
            // Flushes the data to the device before the rename, so the renamed file is complete.
            out.getFD().sync();
            out.close();
            // Cleared so that the finally block does not close the stream a second time.
            out = null;
            // The result is the rename's success; a false return leaves the old file in place and
            // makes commit keep the old map.
            return tmp.renameTo(file);
        } catch (Exception e) {
            Log.w(TAG, "write failed: " + file, e);
            // Removes the partial temporary file; the target file is untouched.
            tmp.delete();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Swallows close errors so they cannot replace the caller's result or exception.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        // Returns a shallow copy, so callers cannot change the loaded map through it, but the set
        // values inside are the stored objects.
        return new HashMap<String, Object>(values());
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        Map<String, Object> map = values();
        // Uses containsKey rather than a null check, so a key stored with a null value returns
        // null, not defValue.
        return map.containsKey(key) ? (String) map.get(key) : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Map<String, Object> map = values();
        return map.containsKey(key) ? (Set<String>) map.get(key) : defValues;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        Object v = values().get(key);
        // A missing key and a key stored with null both give defValue.
        return v != null ? (Integer) v : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        Object v = values().get(key);
        return v != null ? (Long) v : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        Object v = values().get(key);
        return v != null ? (Float) v : defValue;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object v = values().get(key);
        return v != null ? (Boolean) v : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values().containsKey(key);
    }

    @Override
    public Editor edit() {
        // Each call gives a new editor with its own staged changes; none of them is visible until
        // that editor commits.
        return new FileEditor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    /**
     * Staged changes; at commit a clear() goes first, then removals (a staged null too) and puts.
     */
    private class FileEditor implements Editor {
        /**
         * Maps each key to its new value; a value that is this editor itself marks a removal.
         */
        private final Map<String, Object> changes = new HashMap<String, Object>();
        /**
         * Set by clear() and reset when commit consumes it.
         */
        private boolean clear;

        private Editor put(String key, Object value) {
            synchronized (this) {
                changes.put(key, value);
            }
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            return put(key, value);
        }

        @Override
        public Editor putStringSet(String key, Set<String> values) {
            // Copies the set, so later changes to the caller's set do not reach the stored one; a
            // null set stages a removal.
            return put(key, values == null ? null : new HashSet<String>(values));
        }

        @Override
        public Editor putInt(String key, int value) {
            return put(key, value);
        }

        @Override
        public Editor putLong(String key, long value) {
            return put(key, value);
        }

        @Override
        public Editor putFloat(String key, float value) {
            return put(key, value);
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            return put(key, value);
        }

        @Override
        public Editor remove(String key) {
            // Stores the editor itself as a marker that no put can produce, so commit can tell a
            // removal apart from a value.
            return put(key, this);
        }

        @Override
        public synchronized Editor clear() {
            clear = true;
            return this;
        }

        @Override
        public boolean commit() {
            // Holds the preferences lock for the whole read-modify-write, so two editors
            // committing at once apply one after the other and neither loses the other's changes.
            synchronized (FileSharedPreferences.this) {
                // Works on a copy, so a failed write leaves the loaded map as it was.
                Map<String, Object> map = new HashMap<String, Object>(values());
                synchronized (this) {
                    if (clear) {
                        map.clear();
                        clear = false;
                    }
                    for (Map.Entry<String, Object> e : changes.entrySet()) {
                        // For example, with stored {a=1, b=2}, remove("a") followed by putInt("b",
                        // 3) gives {b=3}.
                        if (e.getValue() == this || e.getValue() == null) {
                            map.remove(e.getKey());
                        } else {
                            map.put(e.getKey(), e.getValue());
                        }
                    }
                    changes.clear();
                }
                boolean ok = write(map);
                if (ok) {
                    // Swapped in only after the file is written, so memory never shows data the
                    // file lacks.
                    values = map;
                }
                return ok;
            }
        }

        @Override
        public void apply() {
            // Writes synchronously on the calling thread, and the boolean result is dropped.
            commit();
        }
    }
}
