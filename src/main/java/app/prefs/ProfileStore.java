/*
 * Persists profile upload bookkeeping in a key-value store: a digest of the last enqueued request
 * for each type, a running task id, and per-day delete-failure figures. Per-day values are saved
 * as a day prefix followed by a number. Reads compare the stored prefix with today's and fall back
 * to a default when the value belongs to another day. isLastEnqueued recomputes a request's digest
 * with hashRequest or hashData and compares it with the stored one, so a match needs the stored
 * digest to have been made the same way.
 */
package app.prefs;

import android.text.TextUtils;

import com.tencent.tmf.core.api.storage.ITMFStorageContext2;

import java.util.Date;

public class ProfileStore {
   private KeyValueStore store;
   public ProfileStore(ITMFStorageContext2 ctx) {
      store = new SharedPrefsStore(ctx, "prfle_cnfg_dao");
   }
   
   // Day stamp that prefixes the per-day values stored below.
   private String getTodayPrefix() {
      StringBuffer sb = new StringBuffer();
      Date now = new Date();
      // Date.getYear counts from 1900 and getMonth starts at zero; the three parts are joined with
      // no separator and end in an underscore, which readers strip along with the rest of the
      // prefix.
      return sb.append(now.getYear()).append(now.getMonth()).append(now.getDate()).append('_').toString();
   }

   public void setLastEnqueueMd5(int type, String md5) {
      // Each type gets its own key by appending the number to a fixed name, so type 3 is stored
      // under profile_last_enqueue_md53.
      store.putString(new StringBuffer("profile_last_enqueue_md5").append(type).toString(), md5);
   }
   
   public int getTodayDelFailCount() {
      String detail = store.getString("today_del_fail_detail");
      String prefix = getTodayPrefix();
      int count = 0;
      // A missing value, a value from another day, or one that fails to parse all give zero; a
      // parse error is only logged.
      if (!TextUtils.isEmpty(detail) && detail.startsWith(prefix)) { 
         try{count = Integer.parseInt(detail.substring(prefix.length()));}catch(Throwable e){AppLog.error("pluginProfileService", e.getMessage());}
      }
      return count;
   }

   public int getTodayDelFailFirstTaskId() {
      String firsttaskid = store.getString("today_del_fail_first_taskid");
      // Returns -1 when nothing is stored or when the stored id carries an earlier day's prefix.
      if (TextUtils.isEmpty(firsttaskid)) return -1;
      String prefix = getTodayPrefix();
      int firstTaskId = -1;
      if (firsttaskid.startsWith(new StringBuffer().append(prefix).toString())) {
         try{firstTaskId = Integer.parseInt(firsttaskid.substring(prefix.length()));}catch(Throwable e){AppLog.error("pluginProfileService", e.getMessage());}
      }
      return firstTaskId;
   }
   
   public void incrementTaskId() {
      int taskid = getTaskId();
      // A negative stored id restarts the sequence, so -5 becomes 1 while 3 becomes 4.
      if (taskid < 0) {
         taskid = 0;
      }
      store.putInt("profile_task_id", taskid + 1);
   }
   
   public void addTodayDelFail() {
      // Builds on getTodayDelFailCount, so the first failure on a new day writes a count of 1 and
      // replaces the previous day's figure.
      store.putString("today_del_fail_detail", getTodayPrefix() + (getTodayDelFailCount() + 1));
   }

   public String getLastEnqueueMd5(int type) {
      return store.getStringOrDefault(new StringBuffer("profile_last_enqueue_md5").append(type).toString() , "");
   }
   
   public int getTaskId() {
      return store.getInt("profile_task_id", 0);
   }
   
   public boolean isLastEnqueued(BlobBatch batch) {
      if (batch == null) return false;
      String md5 = getLastEnqueueMd5(batch.type);
      if (TextUtils.isEmpty(md5)) return false;
      return md5.equals(hashRequest(batch));
   }
   
   public boolean isLastEnqueued(CustomTagRequest batch) {
      if (batch == null) return false;
      // This overload always reads the digest stored under type 10, whatever the request's own
      // type.
      String md5 = getLastEnqueueMd5(10);
      if (TextUtils.isEmpty(md5)) return false;
      return md5.equals(hashData(batch));
   }
   
   // Only the first failing task id of the day is kept.
   public void recordFirstTaskId(int taskid) {
      String prefix = getTodayPrefix();
      String firsttaskid = store.getString("today_del_fail_first_taskid");
      // An empty value, or one with an earlier day's prefix, is overwritten.
      if (TextUtils.isEmpty(firsttaskid) || !firsttaskid.startsWith(prefix)) {
         store.putString("today_del_fail_first_taskid", prefix + taskid);
      }
   }
   
   public static String hashRequest(BlobBatch batch) {
      // Copies only type, blobs and seqNo into a fresh struct, so the digest depends on just those
      // fields; the blobs list is shared, not copied.
      BlobBatch structCopy = new BlobBatch();
      structCopy.type = batch.type;
      structCopy.blobs = batch.blobs;
      structCopy.seqNo = batch.seqNo;
      return Encoder.encode(ProfileCodec.toBytes(structCopy));
   }
   
   public static String hashData(CustomTagRequest batch) {
      // Works like hashRequest but over type and extras only; callers pass a non-null batch, as
      // isLastEnqueued checks before calling.
      CustomTagRequest structCopy = new CustomTagRequest();
      structCopy.type = batch.type;
      structCopy.extras = batch.extras;
      return Encoder.encode(ProfileCodec.toBytes(structCopy));
   }   
}
