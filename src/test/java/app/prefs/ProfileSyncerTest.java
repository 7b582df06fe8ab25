/*
 * Drives ProfileSyncer over a DefaultStorageContext on the Robolectric application. It queues a
 * request task, a tag task and an image task, then reads them through a second syncer built over
 * the same storage, so what comes back has passed through storage. Both syncers share the kv
 * store, which must hold a record before an image task is accepted.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.base.api.log.AndroidLogLoggerFactory;
import com.tencent.tmf.base.api.log.ILoggerFactory;
import com.tencent.tmf.core.api.TMFServiceManager;
import com.tencent.tmf.core.api.storage.DefaultStorageContext;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;
import com.tencent.tmf.shark.api.JceStructUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileSyncerTest {

    /**
     * Upload tasks outlive the syncer that queued them and come back per profile id in the order
     * they were added; an image task carries the records stored locally, and a popped task is gone.
     */
    @Test
    public void tasksPersistInOrderPerProfileAndImageCarriesLocalRecords() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        TMFServiceManager.createDefaultServiceManager("test")
                .registerService(ILoggerFactory.class, new AndroidLogLoggerFactory(true));
        ITMFStorageContext2 storage = new DefaultStorageContext(context);
        ProfileStore profileStore = new ProfileStore(storage);
        ProfileKvStore kvStore = new ProfileKvStore(storage);
        ProfileSyncer syncer = new ProfileSyncer(storage, profileStore, kvStore);

        // With the kv store still empty, an image task with no data is refused and returns -1
        // instead of a task id.
        assertEquals(-1, syncer.addTask(null, 2, 3));
        ProfileRecord record = new ProfileRecord();
        record.subCategory = 7;
        record.category = 1;
        record.level = 42;
        StructHolder holder = new StructHolder();
        holder.value = record;
        ArrayList<StructHolder> holders = new ArrayList<>();
        holders.add(holder);
        // This is the local record the image task later carries, and level 42 is the value checked
        // at the end.
        kvStore.replaceEntries(holders);

        ArrayList<JceStruct> tags = new ArrayList<>();
        TagRecord tag = new TagRecord();
        tag.tagName = "vip";
        tag.tagValue = "1";
        tags.add(tag);
        // It is queued under profile id 3, as peekTask(3) shows below, ahead of the image task
        // added later for the same id.
        long first = syncer.addTask(ProfileCodec.toBytes(ProfileCodec.buildRequest(3, 3, new ArrayList<JceStruct>())), 3);
        long tagTask = syncer.addTask(ProfileCodec.toBytes(ProfileCodec.buildDataFromStructs(1, tags)), 1, 10);
        long image = syncer.addTask(null, 2, 3);

        // A fresh ProfileStore is built too, so the tasks are read back from storage rather than
        // from the first syncer.
        ProfileSyncer reopened = new ProfileSyncer(storage, new ProfileStore(storage), kvStore);
        ProfileSyncer.TaskRecord head = reopened.peekTask(3);
        assertEquals(first, head.taskId);
        assertNull(head.getTagRequest());
        // The stored try count comes back as the flags of the task's decoded blob batch, 1 here.
        reopened.updateTryCount(head.taskId, 1);
        assertEquals(1, reopened.findTask(head.taskId).getBlobBatch().flags);
        // The tag task decodes to a request whose extras map the tag name to its value, "vip" to
        // "1".
        assertEquals("1", reopened.peekTask(10).getTagRequest().extras.get("vip"));
        assertEquals(tagTask, reopened.peekTask(10).taskId);

        assertEquals(first, reopened.popTask(head.taskId).taskId);
        assertNull(reopened.findTask(head.taskId));
        // With the first task popped, the image task is now the head for profile id 3.
        ProfileSyncer.TaskRecord imageTask = reopened.peekTask(3);
        assertEquals(image, imageTask.taskId);
        ProfileRecord sent = JceStructUtil.getJceStruct(imageTask.getBlobBatch().blobs.get(0), new ProfileRecord(), false);
        assertEquals(42, sent.level);
    }
}
