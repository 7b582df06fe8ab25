/*
 * Tests the Jce output and input streams. One test pins the exact bytes of a sequence of writes,
 * and two more encode structs and decode them into fresh instances. The last reads a struct
 * through a type with a different field set, showing that unknown fields are skipped, absent
 * optional fields give defaults and an absent required field throws.
 */
package com.qq.taf.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tencent.tmf.base.protocol.aliveCache;
import com.tencent.tmf.base.protocol.aliveMsg;
import com.tencent.tmf.report.protocol.PhaseResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import Protocol.MTMFShark.ServiceBatch;
import Protocol.MTMFShark.ServiceRequest;
import Protocol.MTMFShark.TimeStamp;
import Protocol.MTMFShark.UserIdentity;
import app.prefs.BlobBatch;
import app.prefs.ProfileRecord;
import app.prefs.TagRecord;
import upgrade.UpgradeInfo2;
import upgrade.UpgradeTips;

public class JceStreamTest {

    /**
     * Both helpers set the server encoding to UTF-8, so non-ASCII strings must come back as the
     * same characters.
     */
    private static byte[] encode(JceStruct s) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("UTF-8");
        s.writeTo(os);
        return os.toByteArray();
    }

    private static <T extends JceStruct> T decode(byte[] data, T s) {
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding("UTF-8");
        s.readFrom(is);
        return s;
    }

    @Test
    public void headsAndIntegerWidthsFollowTheWireFormat() {
        JceOutputStream os = new JceOutputStream();
        // The values sit on either side of the integer ranges (0, -1, 300 past a byte, 70000 past
        // a short, and 1L << 40 past an int), so the expected bytes cover several widths.
        os.write(0, 0);
        os.write(-1, 1);
        os.write(300, 2);
        os.write(70000, 3);
        os.write("ab", 4);
        os.write(new byte[]{1, 2}, 5);
        os.write(new TimeStamp(), 6);
        os.write(1L << 40, 15);
        byte[] expected = {
                0x0C,
                0x10, (byte) 0xFF,
                0x21, 0x01, 0x2C,
                0x32, 0x00, 0x01, 0x11, 0x70,
                0x46, 0x02, 'a', 'b',
                0x5D, 0x00, 0x00, 0x02, 0x01, 0x02,
                0x6A, 0x0B,
                (byte) 0xF3, 0x0F, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00};
        assertArrayEquals(expected, os.toByteArray());
    }

    @Test
    public void scalarsStringsAndNestedStructsRoundTrip() {
        UpgradeInfo2 info = new UpgradeInfo2();
        // 300 copies of a character that UTF-8 stores in three bytes give 900 bytes, far more than
        // a one-byte length can count.
        char[] longText = new char[300];
        Arrays.fill(longText, '版');
        info.newVersion = new String(longText);
        // Zero, negative and large values are mixed in, so both signs and several integer widths
        // are decoded.
        info.newBuildNo = 0;
        info.newVersionCode = -5;
        info.apkUrl = "http://localhost/app.apk";
        info.newPkgSize = 70000;
        info.noticeInterval = -300;
        info.forceUpgrade = false;
        info.tips = new UpgradeTips();
        info.tips.title = "t";
        info.tips.content = "c";
        info.taskId = 1L << 40;
        info.taskSeqNo = -2L;
        UpgradeInfo2 back = decode(encode(info), new UpgradeInfo2());
        assertEquals(info.newVersion, back.newVersion);
        assertEquals(0, back.newBuildNo);
        assertEquals(-5, back.newVersionCode);
        assertEquals(info.apkUrl, back.apkUrl);
        assertEquals(70000, back.newPkgSize);
        assertEquals(-300, back.noticeInterval);
        assertFalse(back.forceUpgrade);
        assertEquals("t", back.tips.title);
        assertEquals("c", back.tips.content);
        assertEquals(1L << 40, back.taskId);
        assertEquals(-2L, back.taskSeqNo);

        TagRecord tag = new TagRecord();
        tag.smallValue = -300;
        tag.flag = true;
        tag.blob = new byte[]{9, 8, 7};
        // The extremes of their types, Long.MIN_VALUE and Integer.MAX_VALUE, must come back
        // unchanged.
        tag.stamp = Long.MIN_VALUE;
        tag.state = Integer.MAX_VALUE;
        TagRecord tagBack = decode(encode(tag), new TagRecord());
        assertEquals(-300, tagBack.smallValue);
        assertTrue(tagBack.flag);
        assertArrayEquals(tag.blob, tagBack.blob);
        assertEquals(Long.MIN_VALUE, tagBack.stamp);
        assertEquals(Integer.MAX_VALUE, tagBack.state);
    }

    @Test
    public void mapsAndListsRoundTrip() {
        ServiceRequest req = new ServiceRequest();
        req.version = 3;
        req.data = new byte[]{1, 2, 3};
        req.info = new UserIdentity();
        req.info.userId = 42L;
        req.extras = new HashMap<>();
        req.extras.put("k", "v");
        ServiceBatch batch = new ServiceBatch();
        // The second item is a default ServiceRequest, so a struct with nothing set must also
        // round-trip inside a list.
        batch.items = new ArrayList<>(Arrays.asList(req, new ServiceRequest()));
        ServiceBatch batchBack = decode(encode(batch), new ServiceBatch());
        assertEquals(2, batchBack.items.size());
        ServiceRequest reqBack = batchBack.items.get(0);
        assertEquals(3, reqBack.version);
        assertArrayEquals(req.data, reqBack.data);
        assertEquals(42L, reqBack.info.userId);
        assertEquals("v", reqBack.extras.get("k"));

        BlobBatch blobs = new BlobBatch();
        // An empty byte array in the list must come back as a zero-length array, not be dropped.
        blobs.blobs = new ArrayList<>(Arrays.asList(new byte[]{5}, new byte[0]));
        BlobBatch blobsBack = decode(encode(blobs), new BlobBatch());
        assertArrayEquals(new byte[]{5}, blobsBack.blobs.get(0));
        assertEquals(0, blobsBack.blobs.get(1).length);

        PhaseResult phase = new PhaseResult();
        phase.extraList = new ArrayList<>(Arrays.asList("a", "b"));
        assertEquals(phase.extraList, decode(encode(phase), new PhaseResult()).extraList);

        aliveCache cache = new aliveCache();
        cache.detail = new HashMap<>();
        aliveMsg msg = new aliveMsg();
        msg.activeDay = 20240101;
        // A negative int map key, -7, must decode back to the same key.
        cache.detail.put(-7, msg);
        assertEquals(20240101, decode(encode(cache), new aliveCache()).detail.get(-7).activeDay);
    }

    @Test
    public void unknownFieldsAreSkippedAndMissingRequiredFieldsThrow() {
        // tag.scope is read back as ProfileRecord.subCategory below, so the two fields share a
        // field tag, while tagName and op have no counterpart in ProfileRecord.
        TagRecord tag = new TagRecord();
        tag.scope = 5;
        tag.tagName = "extra";
        tag.op = 9;
        JceOutputStream os = new JceOutputStream();
        os.write(tag, 0);
        // A plain int follows the struct, so the reader can check that it lands on the next field.
        os.write(77, 1);
        byte[] data = os.toByteArray();

        JceInputStream is = new JceInputStream(data);
        // ProfileRecord takes the fields it knows and skips the rest, which leaves the stream at
        // tag 1.
        ProfileRecord profile = (ProfileRecord) is.read(new ProfileRecord(), 0, true);
        assertEquals(5, profile.subCategory);
        assertEquals(77, is.read(0, 1, true));
        // A fresh stream asked for tag 1 skips the whole struct at tag 0 to find 77.
        assertEquals(77, new JceInputStream(data).read(0, 1, true));

        JceInputStream absent = new JceInputStream(encode(tag));
        // Tag 0 is not in the encoded record, so the optional read returns the given default, 3.
        assertEquals(3, absent.read(3, 0, false));
        // An absent optional string comes back as null.
        assertNull(absent.readString(12, false));

        // BlobBatch requires tag 0, which the record leaves out as it is 0.
        assertThrows(RuntimeException.class, () -> decode(encode(tag), new BlobBatch()));
    }
}
