/*
 * Keeps a profile of int-keyed records and string-keyed tags. Setters put each value into an
 * in-memory cache at once and queue it, and getters read that cache before falling back to the
 * persistent store. Queued writes are drained in one batch on the main thread about 10 ms after a
 * set. In that batch, tags are cut down to the last write per name, and the batch is then split by
 * kind and handed to the uploader. Int-keyed batches passed to commit are cut down to the last
 * write per key before they replace store entries, so a just-set key reads back its new value
 * before it is uploaded or stored.
 */
package app.prefs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.base.api.compact.TMFBaseCompact;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;
import com.tencent.tmf.profile.api.IKeyValueProfileService;
import com.tencent.tmf.profile.api.ISetTagCallback;
import com.tencent.tmf.profile.api.ITagErrorListener;
import com.tencent.tmf.shark.api.IShark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class KvProfileService implements IKeyValueProfileService {

    ///////////////////////////////////////////////////////////////////////////
    // queue
    ///////////////////////////////////////////////////////////////////////////
    private final ConcurrentLinkedQueue<StructHolder> pendingOps = new ConcurrentLinkedQueue<>();

    ///////////////////////////////////////////////////////////////////////////
    // Cache
    ///////////////////////////////////////////////////////////////////////////
    LruCache<Integer, ProfileRecord> kvCache = new LruCache<>(20);
    /**
     * Tags are cached by name. This cache and the int-keyed kvCache above each go through helpers
     * that hold their own lock object.
     */
    private final LruCache<String, TagRecord> tagCache = new LruCache<>(20);
    /**
     * Zero-length arrays used only as monitors, one per cache, so a kv read never waits on a tag
     * write.
     */
    private final byte[] kvLock = new byte[0];
    private final byte[] tagLock = new byte[0];

    /**
     * Bound to the main looper below, so the batch drain always runs on the main thread whichever
     * thread called a setter.
     */
    private Handler handler = null;

    private final ProfileKvStore store;
    private final ProfileSyncer syncer;
    private final ProfileUploader uploader;
    private final TagReporter tagService;

    public KvProfileService(IShark appshark) {
        super();
        // This one storage context is passed to both stores and the syncer.
        ITMFStorageContext2 storageContext = TMFBaseCompact.getStorageContext(appshark);

        // Create class instances
        ProfileStore profileStore = new ProfileStore(storageContext);
        // The key-value store is shared by the syncer, uploader and tag reporter, and the getters
        // and commit read it directly.
        store = new ProfileKvStore(storageContext);
        syncer = new ProfileSyncer(storageContext, profileStore, store);
        // The uploader receives this service as well as the syncer and both stores.
        uploader = new ProfileUploader(appshark, this, syncer, store, profileStore);
        tagService = new TagReporter(appshark, store);

        EventReporter.logStore("init", store);

        // Collects the queued records on the main thread and uploads them
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SET_KV) {
                    // Removing the other queued MSG_SET_KV messages folds a burst of sets into
                    // this one drain; a message that still fires later finds the queue empty and
                    // does nothing.
                    handler.removeMessages(MSG_SET_KV);

                    AppLog.debug("TMF_ProfileKVService", "MSG_SET_KV|queue.size():" + pendingOps.size());
                    if (pendingOps.size() > 0) {
                        ArrayList<StructHolder> arr = new ArrayList<StructHolder>();
                        ArrayList<StructHolder> strArr = new ArrayList<StructHolder>();
                        // Items are removed as they are visited; a set that lands during the loop
                        // may be taken now or left for the message it posted.
                        Iterator<StructHolder> it = pendingOps.iterator();
                        while (it.hasNext()) {
                            StructHolder item = it.next();
                            it.remove();

                            if (item == null) {
                                continue;
                            }
                            if (item.value instanceof ProfileRecord) {
                                arr.add(item);
                            } else if (item.value instanceof TagRecord) {
                                strArr.add(item);
                            }
                        }

                        // Only tags are deduplicated here; int-keyed records go into the upload
                        // unfiltered, every write included.
                        strArr = removeDuplicateTags(strArr);

                        // Int-keyed records come first in the batch, followed by the tags sorted
                        // by name.
                        arr.addAll(strArr);

                        AppLog.debug("TMF_ProfileKVService", "MSG_SET_KV arr.size|" + arr.size());
                        profileUpload(arr);
                    }
                }
            }

        };
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // Inner methods
    //
    ///////////////////////////////////////////////////////////////////////////

    private ArrayList<StructHolder> removeDuplicateTags(ArrayList<StructHolder> arr) {
        AppLog.debug("TMF_ProfileKVService", "removeDuplicateStrArr");
        // A list of zero or one item is returned unchanged, as there is nothing to compare.
        if (arr != null && arr.size() > 1) {
            ArrayList<StructHolder> finalArr = new ArrayList<StructHolder>();
            // sort: non-tag items first, tags ordered by name
            Collections.sort(arr, new Comparator<StructHolder>() {
                public int compare(StructHolder arg0, StructHolder arg1) {
                    boolean e0 = arg0.value instanceof TagRecord;
                    boolean e1 = arg1.value instanceof TagRecord;
                    if (!e0 && !e1) {
                        return 0;
                    } else if (!e0 && e1) {
                        return -1;
                    } else if (e0 && !e1) {
                        return 1;
                    } else {
                        TagRecord value0 = (TagRecord) arg0.value;
                        TagRecord value1 = (TagRecord) arg1.value;
                        return value0.tagName.compareTo(value1.tagName);
                    }
                }
            });

            TagRecord value0 = null;
            TagRecord value1 = null;
            int max = arr.size() - 1;
            // Each item is compared with the one after it and kept only when that one has a
            // different name, so of a run of equal names only the last survives. The final item
            // has no successor and is appended after the loop. Example: queued a=1, b=2, a=3 sort
            // to a=1, a=3, b=2; a=1 is dropped, a=3 is kept and b=2 is appended, giving a=3, b=2.
            for (int i = 0; i < max; i++) {
                StructHolder item0 = arr.get(i);
                StructHolder item1 = arr.get(i + 1);
                if (item0.value instanceof TagRecord) {
                    value0 = (TagRecord) item0.value;
                } else {
                    value0 = null;
                }
                if (item1.value instanceof TagRecord) {
                    value1 = (TagRecord) item1.value;
                } else {
                    value1 = null;
                }

                // The branches for non-tag items only matter if such items are passed in; the
                // handler passes tags only.
                if ((value0 == null && value1 != null)) {
                    //ignore old kv and keep the new
                } else if (value0 != null && value1 == null) {
                    finalArr.add(item0);
                } else if ((value0 == null && value1 == null) || value0.tagName.equals(value1.tagName)) {
                    //ignore old kv and keep the new
                } else {
                    finalArr.add(item0);
                }
            }
            if (max >= 0) {
                finalArr.add(arr.get(max));
            }

            AppLog.debug("TMF_ProfileKVService", "log report arr after remove duplicate");
            // Logging errors are caught so the deduplicated list is still returned.
            try {
                if (finalArr.size() > 0) {
                    for (StructHolder item : finalArr) {
                        EventReporter.logRecord("TMF_ProfileKVService", (TagRecord) item.value, "after remove duplicate");
                    }
                }
            } catch (Throwable e) {
                AppLog.debug("TMF_ProfileKVService", "log report arr after remove duplicate err " + e);
            }
            return finalArr;
        }
        return arr;
    }

    /**
     * Cuts a batch down to the last record per sub-key, replaces those store entries and returns
     * the store's result. A null or empty batch skips the store and returns false.
     */
    public boolean commit(ArrayList<StructHolder> arr) {
        boolean ret = false;
        if (arr != null && arr.size() > 0) {
            arr = removeDuplicateKvs(arr);
            ret = store.replaceEntries(arr);
            for (StructHolder item : arr) {
                if (item != null && item.value instanceof ProfileRecord) {
                    EventReporter.logRecord("TMF_ProfileKVService", (ProfileRecord) item.value, "|ret|" + ret + "|updateImage()|");
                }
            }
            AppLog.debug("TMF_ProfileKVService", "logAllInt after updateImage");
            EventReporter.logStore(store);
        }
        return ret;
    }

    @Override
    public boolean getKVProfileBool(int iKeySub, boolean defaultValue) {
        ProfileRecord item = findKv(iKeySub);
        if (item != null) {
            return item.enabled;
        }

        item = store.getEntry(iKeySub);
        if (item == null) {
            return defaultValue;
        } else {
            cacheKv(item);
        }
        return item.enabled;
    }

    // Synchronously get the record of the specified type
    @Override
    public int getKVProfileInt(int iKeySub, int defaultValue) {
        // Same cache-then-store lookup as the bool getter, returning the record's level.
        ProfileRecord item = findKv(iKeySub);
        if (item != null) {
            return item.level;
        }
        item = store.getEntry(iKeySub);
        if (item == null) {
            return defaultValue;
        } else {
            cacheKv(item);
        }
        return item.level;
    }


    // Synchronously get the record of the specified type
    @Override
    public long getKVProfileLong(int iKeySub, long defaultValue) {
        ProfileRecord item = findKv(iKeySub);
        if (item != null) {
            return item.timestamp;
        }

        item = store.getEntry(iKeySub);
        if (item == null) {
            return defaultValue;
        } else {
            cacheKv(item);
        }
        return item.timestamp;
    }


    // Synchronously get tag string
    @Override
    public String getKVProfileString(String iKeySub, String defaultValue) {

        // Tags use their own cache and a store lookup by name, apart from the int-keyed records.
        TagRecord item = findTag(iKeySub);
        if (item != null) {
            return item.tagValue;
        }

        item = store.getRecord(iKeySub);
        if (item == null) {
            return defaultValue;
        } else {
            cacheTag(item);
        }
        return item.tagValue;
    }

    @Override
    public String getKVProfileString(int iKeySub, String defaultValue) {
        ProfileRecord item = findKv(iKeySub);
        if (item != null) {
            return item.value;
        }
        item = store.getEntry(iKeySub);
        if (item == null) {
            return defaultValue;
        } else {
            cacheKv(item);
        }
        return item.value;
    }


    // True when tasks of either profile type (3: key-value, 10: tag) are pending
    @Override
    public boolean hasPendingTasks() {
        return syncer.peekTask(3) != null || syncer.peekTask(10) != null;
    }

    // Set value asynchronously
    @Override
    public void setKVProfileBool(int iKeySub, boolean bValue) {
        enqueueSet(5, iKeySub, bValue, 0, 0, null, null, (short) 0);
    }

    // Set value asynchronously
    @Override
    public void setKVProfileInt(int iKeySub, int iValue) {
        enqueueSet(1, iKeySub, false, iValue, 0, null, null, (short) 0);
    }

    // Set value asynchronously
    @Override
    public void setKVProfileLong(int iKeySub, long lValue) {
        enqueueSet(2, iKeySub, false, 0, lValue, null, null, (short) 0);
    }


    // Set value asynchronously
    @Override
    public void setKVProfileString(int iKeySub, String sValue) {
        // A null string is ignored: nothing is cached or queued.
        if (sValue == null) {
            return;
        }
        enqueueSet(3, iKeySub, false, 0, 0, sValue, null, (short) 0);
    }


    ///////////////////////////////////////////////////////////////////////////
    //
    // Private & Inner methods
    //
    ///////////////////////////////////////////////////////////////////////////

    // Remove duplicate int-key data, keeping the last entry for each key
    private ArrayList<StructHolder> removeDuplicateKvs(ArrayList<StructHolder> arr) {
        ArrayList<StructHolder> finalArr = new ArrayList<StructHolder>();
        AppLog.debug("TMF_ProfileKVService", "removeDuplicateKVArr");
        // A list of zero or one item is returned as is, without the type filter below.
        if (arr != null && arr.size() > 1) {
            Set<Integer> keys = new HashSet<Integer>();

            // Walking backwards means the first record seen for a sub-key is its latest write, and
            // later-seen ones are skipped. The result is in reverse queue order and leaves out
            // holders that are not ProfileRecords. Example: k1=a, k2=b, k1=c gives k1=c, k2=b.
            for (int i = arr.size() - 1; i >= 0; --i) {
                StructHolder holder = arr.get(i);
                if (holder.value instanceof ProfileRecord) {
                    ProfileRecord item = (ProfileRecord) holder.value;
                    if (!keys.contains(item.subCategory)) {
                        keys.add(item.subCategory);
                        finalArr.add(holder);
                    }
                }
            }
            return finalArr;
        }
        return arr;
    }

    // Triggers the uploader
    public void flush() {
        uploader.triggerEnqueue();
    }

    // Set the listener for tag errors
    public void setTagErrorListener(ITagErrorListener l) {
        uploader.setTagErrorListener(l);
    }

    // Set a tag; the result is reported through the callback
    public void setTag(String value, String desc, ISetTagCallback cb) {
        tagService.setTag(value, desc, cb);
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Private & Inner methods
    //
    ///////////////////////////////////////////////////////////////////////////

    // Cache the value and queue it for upload; valType decides which field is set
    private void enqueueSet(int valType, int iKeySub, boolean bValue, int iValue, long lValue, String sValue, byte[] bValue9, short priority) {

        ProfileRecord newItem = new ProfileRecord();
        // Types 5, 1, 2 and 3 come from the bool, int, long and string setters above. Each case
        // fills only its own value field, and an unknown type returns before anything is cached or
        // queued.
        switch (valType) {
            case 5: {
                newItem.subCategory = iKeySub;
                newItem.category = valType;
                newItem.enabled = bValue;
            }
            break;
            case 1: {
                newItem.subCategory = iKeySub;
                newItem.category = valType;
                newItem.level = iValue;
            }
            break;
            case 2: {
                newItem.subCategory = iKeySub;
                newItem.category = valType;
                newItem.timestamp = lValue;
            }
            break;
            case 3: {
                newItem.subCategory = iKeySub;
                newItem.category = valType;
                newItem.value = sValue;
            }
            break;
            case 4: {
                newItem.subCategory = iKeySub;
                newItem.category = valType;
                newItem.payload = bValue9;
            }
            break;
            case 6: {
                newItem.subCategory = iKeySub;
                newItem.category = valType;
                newItem.priority = priority;
            }
            break;
            default:
                return;
        }

        // expireTime gets the current time in whole seconds since the epoch.
        newItem.expireTime = System.currentTimeMillis() / 1000;
        // Caching before queueing lets a getter on any thread see the new value at once, before
        // the upload runs.
        cacheKv(newItem);

        StructHolder holder = new StructHolder();
        holder.value = newItem;
        pendingOps.add(holder);
        // Every set posts a 10 ms delayed message, and the first to fire removes the rest, so a
        // burst within that window goes out as one batch.
        handler.sendEmptyMessageDelayed(MSG_SET_KV, 10);

        EventReporter.logRecord("TMF_ProfileKVService", newItem, "|setAsync()|");
    }

    // Set tag string key-value pair asynchronously
    @Override
    public void setKVProfileString(String iKeySub, String sValue) {
        // An empty string is still queued, and profileUpload later sends it as a tag deletion,
        // because it routes empty values to the delete list.
        if (sValue == null) {
            return;
        }
        enqueueTag(iKeySub, sValue);
    }

    private void enqueueTag(String iKeySub, String sValue) {
        TagRecord newItem = new TagRecord();
        newItem.op = 3;
        newItem.tagName = iKeySub;
        newItem.kind = 3;
        newItem.tagValue = sValue;
        newItem.time = System.currentTimeMillis() / 1000;
        // -1 is TagRecord's default state, which writeTo leaves out of serialization.
        newItem.state = -1;
        cacheTag(newItem);

        StructHolder holder = new StructHolder();
        holder.value = newItem;
        pendingOps.add(holder);
        handler.sendEmptyMessageDelayed(MSG_SET_KV, 10);

        EventReporter.logRecord("TMF_ProfileKVService", newItem, "|setAsyncTag()|");
    }

    private void cacheKv(ProfileRecord newItem) {
        synchronized (kvLock) {
            kvCache.put(newItem.subCategory, newItem);
        }
    }


    private void cacheTag(TagRecord newItem) {
        synchronized (tagLock) {
            tagCache.put(newItem.tagName, newItem);
        }
    }

    private ProfileRecord findKv(int iKeySub) {
        synchronized (kvLock) {
            return kvCache.get(iKeySub);
        }
    }

    private TagRecord findTag(String iKeySub) {
        synchronized (tagLock) {
            return tagCache.get(iKeySub);
        }
    }


    // Split the records into key-value, tag add and tag delete lists and upload each
    public void profileUpload(ArrayList<StructHolder> diff) {
        AppLog.debug("TMF_ProfileKVService", "profileUpload");
        if (null == diff || diff.size() <= 0) {
            AppLog.warn("TMF_ProfileKVService", "profileUpload|diff == null || diff.size() <= 0");
            return;
        }

        ArrayList<ProfileRecord> kvModifyList = null;
        ArrayList<TagRecord> kvStrAddList = null;
        ArrayList<TagRecord> kvStrDelList = null;
        // Null holders are skipped. Each record goes into one list by type, and tags are split
        // further by whether their value is empty.
        for (StructHolder holder : diff) {
            if (null == holder) {
                continue;
            }
            if (holder.value instanceof ProfileRecord) {
                ProfileRecord rst = (ProfileRecord) holder.value;
                if (kvModifyList == null) {
                    kvModifyList = new ArrayList<ProfileRecord>();
                }
                kvModifyList.add(rst);
            }

            if (holder.value instanceof TagRecord) {
                TagRecord rst0 = (TagRecord) holder.value;
                if (rst0.tagValue.equals("")) {
                    if (kvStrDelList == null) {
                        kvStrDelList = new ArrayList<TagRecord>();
                    }
                    kvStrDelList.add(rst0);
                } else {
                    if (kvStrAddList == null) {
                        kvStrAddList = new ArrayList<TagRecord>();
                    }
                    kvStrAddList.add(rst0);
                }
            }
        }

        if (kvModifyList != null && kvModifyList.size() > 0) {
            AppLog.info("TMF_ProfileKVService", "profileUpload|kvModifyList size:" + kvModifyList.size());
            // The uploads run in this order: int-keyed changes with (3, 3), tag additions with
            // (10, 1), then tag deletions with (10, 2). Each list is copied into a list of the
            // JceStruct base type.
            uploader.uploadProfile(3, 3, new ArrayList<JceStruct>(kvModifyList));
        }

        if (kvStrAddList != null && kvStrAddList.size() > 0) {
            AppLog.info("TMF_ProfileKVService", "profileUpload|kvStrAddList size:" + kvStrAddList.size());
            uploader.uploadProfile(10, 1, new ArrayList<JceStruct>(kvStrAddList));
        }

        if (kvStrDelList != null && kvStrDelList.size() > 0) {
            AppLog.info("TMF_ProfileKVService", "profileUpload|kvStrDelList size:" + kvStrDelList.size());
            uploader.uploadProfile(10, 2, new ArrayList<JceStruct>(kvStrDelList));
        }
    }

    /**
     * The Message.what value for a batch-drain request; handleMessage ignores any other value.
     */
    private static final int MSG_SET_KV = 1;


}
