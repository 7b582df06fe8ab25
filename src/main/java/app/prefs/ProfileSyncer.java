package app.prefs;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.tmf.core.api.storage.ITMFStorageContext2;

import java.util.ArrayList;

/**
 * The persistent queue of upload tasks, one table in its own database. A task holds the encoded
 * payload (ProfileCodec.toBytes) of a profile id: type 0 a kv BlobBatch, 1 a CustomTagRequest,
 * 2 and 3 the whole local kv or tag image, built from ProfileKvStore when the task is added.
 * Task ids come from ProfileStore's counter; tasks of one profile id are sent in id order.
 */
public class ProfileSyncer {

    private static final String TABLE = "pf_upload_task";

    private final ProfileStore profileStore;
    private final ProfileKvStore kvStore;
    private final DbAccess db;

    public static class TaskRecord {
        public int taskId;
        public int profileId;
        public int type;
        public int tryCount;
        private BlobBatch blobBatch;
        private CustomTagRequest tagRequest;

        /**
         * Null for tag tasks, and for a payload that does not decode. The batch carries the try
         * count in flags.
         */
        public BlobBatch getBlobBatch() {
            return blobBatch;
        }

        public CustomTagRequest getTagRequest() {
            return tagRequest;
        }
    }

    public ProfileSyncer(ITMFStorageContext2 storageContext, ProfileStore profileStore, ProfileKvStore kvStore) {
        this.profileStore = profileStore;
        this.kvStore = kvStore;
        this.db = new ProfileDbProvider(new SqliteHelper("pf_upload_task_db", 1, new SqliteHelper.Callback() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                        + " (id INTEGER PRIMARY KEY, profile_id INTEGER, type INTEGER, try_count INTEGER, data BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }, storageContext));
    }

    public long addTask(byte[] data, int profileId) {
        return addTask(data, 0, profileId);
    }

    /**
     * With null data, types 2 and 3 take the current local image; an empty image adds nothing.
     * Returns the task id, or -1 when nothing was added.
     */
    public long addTask(byte[] data, int type, int profileId) {
        if (data == null) {
            if (type == 2) {
                ArrayList entries = kvStore.getAllEntries();
                data = entries.isEmpty() ? null : ProfileCodec.toBytes(ProfileCodec.buildRequest(profileId, 3, entries));
            } else if (type == 3) {
                ArrayList<TagRecord> records = kvStore.getAllRecords2();
                data = records.isEmpty() ? null : ProfileCodec.toBytes(ProfileCodec.buildData(1, records));
            }
            if (data == null) {
                return -1;
            }
        }
        profileStore.incrementTaskId();
        int taskId = profileStore.getTaskId();
        ContentValues values = new ContentValues();
        values.put("id", taskId);
        values.put("profile_id", profileId);
        values.put("type", type);
        values.put("try_count", 0);
        values.put("data", data);
        return db.insertRow(TABLE, values) < 0 ? -1 : taskId;
    }

    public TaskRecord findTask(int taskId) {
        return queryFirst("id = ?", String.valueOf(taskId));
    }

    /**
     * The oldest task of the profile id, left in the queue.
     */
    public TaskRecord peekTask(int profileId) {
        return queryFirst("profile_id = ?", String.valueOf(profileId));
    }

    /**
     * Removes the task and returns it. Null when it is not queued or could not be deleted; a
     * failed delete counts towards ProfileStore's daily delete failures.
     */
    public TaskRecord popTask(int taskId) {
        TaskRecord task = findTask(taskId);
        if (task == null) {
            return null;
        }
        if (db.deleteRows(TABLE, "id = ?", new String[]{String.valueOf(taskId)}) <= 0) {
            profileStore.addTodayDelFail();
            profileStore.recordFirstTaskId(taskId);
            return null;
        }
        return task;
    }

    public void updateTryCount(int taskId, int tryCount) {
        ContentValues values = new ContentValues();
        values.put("try_count", tryCount);
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newUpdate(db.getContentUri(TABLE)).withValues(values)
                .withSelection("id = ?", new String[]{String.valueOf(taskId)}).build());
        db.applyBatch(ops);
    }

    private TaskRecord queryFirst(String where, String arg) {
        Cursor cursor = db.queryRows(TABLE, null, where, new String[]{arg}, "id ASC");
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TaskRecord task = new TaskRecord();
            task.taskId = cursor.getInt(cursor.getColumnIndex("id"));
            task.profileId = cursor.getInt(cursor.getColumnIndex("profile_id"));
            task.type = cursor.getInt(cursor.getColumnIndex("type"));
            task.tryCount = cursor.getInt(cursor.getColumnIndex("try_count"));
            byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
            if (task.type == 0 || task.type == 2) {
                task.blobBatch = ProfileCodec.parseRequest(data);
                if (task.blobBatch != null) {
                    task.blobBatch.flags = task.tryCount;
                }
            } else {
                task.tagRequest = (CustomTagRequest) ProfileCodec.parseStruct(data, new CustomTagRequest());
            }
            return task;
        } finally {
            cursor.close();
        }
    }
}
