/*
 * Turns ProfileRecord and TagRecord fields into one-line kv{...} and tag{...} strings, and a store
 * dump that lists every entry and record on its own indented line. The public methods append a
 * caller message to a record string or dump a whole ProfileKvStore, then hand the text to AppLog.
 */
package app.prefs;

/**
 * Dumps profile records and the stored table to the log: log* at debug level, report* at info
 * level.
 */
class EventReporter {

    private static String describe(ProfileRecord r) {
        return "kv{sub=" + r.subCategory + ", category=" + r.category + ", level=" + r.level + ", timestamp=" + r.timestamp
                + ", value=" + r.value + ", enabled=" + r.enabled + ", priority=" + r.priority + ", expire=" + r.expireTime + "}";
    }

    private static String describe(TagRecord r) {
        return "tag{name=" + r.tagName + ", value=" + r.tagValue + ", op=" + r.op + ", kind=" + r.kind + ", time=" + r.time
                + ", state=" + r.state + "}";
    }

    private static String describe(ProfileKvStore store) {
        StringBuilder sb = new StringBuilder("store:");
        // getAllEntries yields plain objects, so each is cast to ProfileRecord; an entry of
        // another type would throw ClassCastException.
        for (Object entry : store.getAllEntries()) {
            sb.append("\n  ").append(describe((ProfileRecord) entry));
        }
        for (TagRecord record : store.getAllRecords2()) {
            sb.append("\n  ").append(describe(record));
        }
        return sb.toString();
    }

    public static void logRecord(String tag, ProfileRecord record, String msg) {
        // The message is appended with no separator, so callers supply their own leading space or
        // punctuation.
        AppLog.debug(tag, describe(record) + msg);
    }

    public static void logRecord(String tag, TagRecord record, String msg) {
        AppLog.debug(tag, describe(record) + msg);
    }

    public static void logStore(ProfileKvStore store) {
        // Uses the fixed tag TMF_ProfileKVDB when the caller gives none.
        logStore("TMF_ProfileKVDB", store);
    }

    public static void logStore(String tag, ProfileKvStore store) {
        AppLog.debug(tag, describe(store));
    }

    public static void report(String tag, ProfileKvStore store) {
        AppLog.info(tag, describe(store));
    }

    public static void report(String tag, ProfileRecord record, String msg) {
        AppLog.info(tag, describe(record) + msg);
    }
}
