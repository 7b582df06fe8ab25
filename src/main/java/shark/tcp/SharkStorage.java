/*
 * Persists one shark instance's identity and session state: guid and its registration info, vid
 * info and ticket, shark config, symmetric keys, last server type, report frequency, migration
 * flags and hip lists. Everything sits in one preference set named in the constructor. Secret
 * strings and Jce structs go through the shared CryptorUtil on every write and read, and
 * setStorageCryptor hands it the IStorageCryptor to use. The vid ticket has two copies: one in
 * preferences, and one in a file named like the preference set under the external custom path.
 * Null or empty secrets and null structs delete their key instead of storing a blank value.
 */
package shark.tcp;

import Protocol.MBase.SCSharkConf;
import Protocol.MShark.CSRegist;
import Protocol.MVendorIDBase.CSVIDBaseAndroidStruct;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.base.api.storage.ITMFStorageContext;
import com.tencent.tmf.base.api.utils.FileUtil;
import com.tencent.tmf.shark.api.HIPListInfo;
import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.IStorageCryptor;
import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.SecretKey;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.utils.ByteTextUtil;
import com.tencent.tmf.shark.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.util.List;

/**
 * What ISharkOutlet keeps for one shark: preferences "sk_" + channel + environment suffix in the
 * storage context (suffix as in RootStorageContext: "" for 0, "_test" for 1, "_svr" + n), and the
 * common vid ticket in a file of the same name under the external custom path ("SD card").
 * Guid, tickets, keys and structs are stored encrypted through CryptorUtil; numbers and flags plain.
 */
public class SharkStorage {

    private static final String TAG = "SharkStorage";

    private static final String KEY_GUID = "guid";
    private static final String KEY_GUID_INFO = "guid_info";
    private static final String KEY_GUID_CHECK_TIME = "guid_check_time";
    private static final String KEY_VID_INFO = "vid_info";
    private static final String KEY_VID_TICKET = "vid_ticket";
    private static final String KEY_SHARK_CONF = "shark_conf";
    private static final String KEY_LAST_SERVER_TYPE = "last_server_type";
    private static final String KEY_IPV4_REPORT_FREQUENCY = "ipv4_report_frequency";
    /**
     * These four are prefixes: the migration key, uin or algorithm type is appended, so each gets
     * its own entry; for example random_key_ with type 2 gives random_key_2.
     */
    private static final String KEY_MIGRATION_DONE = "migration_done_";
    private static final String KEY_HIP_LIST = "hip_list_";
    private static final String KEY_RANDOM_KEY = "random_key_";
    private static final String KEY_SESSION_ID = "session_id_";

    /**
     * Kept only to find the external custom path for the vid ticket file.
     */
    private final ITMFStorageContext storageContext;
    /**
     * Serves as both the preference set name and the file name of the SD card ticket copy.
     */
    private final String name;
    private final Storage storage;
    private final CryptorUtil cryptor = new CryptorUtil();

    public SharkStorage(String channel, ISharkOutlet outlet, ITMFStorageContext storageContext, int storageSpace) {
        this.storageContext = storageContext;
        // For example, channel "abc" with storageSpace 1 gives "sk_abc_test".
        this.name = "sk_" + channel + RootStorageContext.suffixForEnvironment(storageSpace);
        this.storage = new SharedPrefsStorage(storageContext, name);
    }

    public void setStorageCryptor(IStorageCryptor storageCryptor) {
        cryptor.setCryptor(storageCryptor);
    }

    /**
     * An empty value removes the key.
     */
    private void putSecret(String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so either one removes the entry.
        if (TextUtils.isEmpty(value)) {
            storage.remove(key);
        } else {
            // The string becomes bytes through ByteTextUtil, the cryptor encodes them, and the
            // encoded text is what gets stored.
            storage.putString(key, cryptor.getEncodeString(Shark.getAppContext(), ByteTextUtil.stringToBytes(value)));
        }
    }

    private String getSecret(String key) {
        // This mirrors putSecret; a missing key passes null to the decoder.
        return cryptor.getDecodeString(Shark.getAppContext(), storage.getString(key, null));
    }

    private void putStruct(String key, JceStruct struct) {
        if (struct == null) {
            storage.remove(key);
        } else {
            // The struct is serialized to UTF-8 Jce bytes before encoding, and getStruct reverses
            // both steps.
            storage.putString(key, cryptor.getEncodeString(Shark.getAppContext(), JceStructUtil.jceStructToUTF8ByteArray(struct)));
        }
    }

    /**
     * The struct argument is a fresh instance that serves as the decode target; null comes back
     * when the decoder yields no bytes.
     */
    private <T extends JceStruct> T getStruct(String key, T struct) {
        byte[] bytes = cryptor.getDecodeBytes(Shark.getAppContext(), storage.getString(key, null));
        return bytes == null ? null : JceStructUtil.getJceStruct(bytes, struct, false);
    }

    public String getGuid() {
        return getSecret(KEY_GUID);
    }

    public void saveGuid(String guid) {
        putSecret(KEY_GUID, guid);
    }

    /**
     * The server saw this guid on another device: the guid and the info registered with it are
     * dropped, so the next start registers a new one.
     */
    public void onGuidDupDetected() {
        // Both keys go together, because removing only the guid would leave the old registration
        // info for getInfoOfGuid to return.
        storage.remove(KEY_GUID);
        storage.remove(KEY_GUID_INFO);
    }

    public CSRegist getInfoOfGuid() {
        return getStruct(KEY_GUID_INFO, new CSRegist());
    }

    public void saveInfoOfGuid(CSRegist info) {
        putStruct(KEY_GUID_INFO, info);
    }

    public long getGuidUpdateCheckTimeMillis() {
        // The time is stored as decimal text, and "0" makes an unsaved value read as 0.
        return Long.parseLong(storage.getString(KEY_GUID_CHECK_TIME, "0"));
    }

    public void saveGuidUpdateCheckTimeMillis(long timeMillis) {
        storage.putString(KEY_GUID_CHECK_TIME, String.valueOf(timeMillis));
    }

    public CSVIDBaseAndroidStruct getInfoOfVid() {
        return getStruct(KEY_VID_INFO, new CSVIDBaseAndroidStruct());
    }

    public void saveInfoOfVid(CSVIDBaseAndroidStruct info) {
        putStruct(KEY_VID_INFO, info);
    }

    public String getVidTicketFromPhone() {
        return getSecret(KEY_VID_TICKET);
    }

    public void saveVidTicketToPhone(String ticket) {
        putSecret(KEY_VID_TICKET, ticket);
    }

    private File vidTicketFile() {
        // The file name equals the preference set name, for example sk_abc_test under the external
        // custom path.
        return new File(storageContext.getExternalCustomPath(), name);
    }

    /**
     * Null when there is no file or it cannot be read.
     */
    public String getVidTicketFromSdCard() {
        File file = vidTicketFile();
        // Returning early for a missing file avoids opening it and logging a failure.
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is read as text and decoded the same way as a preference value.
            return cryptor.getDecodeString(Shark.getAppContext(), FileUtil.readFileContent(in));
        } catch (Exception e) {
            Log.w(TAG, "getVidTicketFromSdCard failed: " + e);
            return null;
        } finally {
            // This runs on success and on failure; in is still null if the stream constructor
            // threw.
            close(in);
        }
    }

    public boolean saveVidTicketToSdCard(String ticket) {
        // Encoding happens before the file is opened, so a failed encode returns false and leaves
        // any existing file untouched; FileOutputStream would truncate it.
        String encoded = cryptor.getEncodeString(Shark.getAppContext(), ByteTextUtil.stringToBytes(ticket));
        if (encoded == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(vidTicketFile());
            // The ticket is written as UTF-8 text, which is what getVidTicketFromSdCard reads back
            // and decodes.
            out.write(encoded.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            Log.w(TAG, "saveVidTicketToSdCard failed: " + e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Close errors are swallowed, so they never change the result of a read or write that has
     * already succeeded.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    public SCSharkConf getSharkConf() {
        return getStruct(KEY_SHARK_CONF, new SCSharkConf());
    }

    public void saveSharkConf(SCSharkConf conf) {
        putStruct(KEY_SHARK_CONF, conf);
    }

    /**
     * -1 until a server type was saved.
     */
    public int getLastServerType() {
        return storage.getInt(KEY_LAST_SERVER_TYPE, -1);
    }

    public void saveLastServerType(int type) {
        storage.putInt(KEY_LAST_SERVER_TYPE, type);
    }

    public int getIPv4ReportFrequency(int defFrequency) {
        return storage.getInt(KEY_IPV4_REPORT_FREQUENCY, defFrequency);
    }

    public void setIPv4ReportFrequency(int frequency) {
        storage.putInt(KEY_IPV4_REPORT_FREQUENCY, frequency);
    }

    public boolean isDataMigrationDone(String migrateKey) {
        return storage.getBoolean(KEY_MIGRATION_DONE + migrateKey, false);
    }

    public void setDataMigrationDone(String migrateKey, boolean isDone) {
        storage.putBoolean(KEY_MIGRATION_DONE + migrateKey, isDone);
    }

    /**
     * Kept per uin as the channel followed by the list entries, one per line.
     */
    public void saveHIPListInfo(String channel, long uin, List<String> list) {
        // For example, channel "c" with list ["a","b"] is stored as "c\na\nb"; a null channel
        // starts the text empty, and a null list stores just the channel.
        StringBuilder sb = new StringBuilder(channel == null ? "" : channel);
        if (list != null) {
            for (String s : list) {
                sb.append('\n').append(s);
            }
        }
        // The key uses the decimal form of the numeric uin.
        storage.putString(KEY_HIP_LIST + uin, sb.toString());
    }

    /**
     * Null when nothing was saved for the uin.
     */
    public HIPListInfo getHIPListInfo(String uin) {
        // The uin arrives here as a string, so it matches a saved list only when it equals the
        // decimal text used on save; "42" matches uin 42.
        if (storage.getString(KEY_HIP_LIST + uin, null) == null) {
            return null;
        }
        return new HIPListInfo();
    }

    /**
     * One key per symmetric algorithm; null when none is saved for the type.
     */
    public SecretKey getSecretKey(int type) {
        // Whether a key exists is decided by the random key alone; the session id may still be
        // null.
        String randomKey = getSecret(KEY_RANDOM_KEY + type);
        if (randomKey == null) {
            return null;
        }
        SecretKey key = new SecretKey();
        key.symmetricAlgo = type;
        key.randomKey = randomKey;
        key.sessionId = getSecret(KEY_SESSION_ID + type);
        return key;
    }

    public void saveSecretKey(SecretKey key) {
        // Each field goes through putSecret, so saving a key with a null or empty session id
        // removes any session id saved earlier for that algorithm.
        putSecret(KEY_RANDOM_KEY + key.symmetricAlgo, key.randomKey);
        putSecret(KEY_SESSION_ID + key.symmetricAlgo, key.sessionId);
    }

    public void clearSecretKey(int type) {
        // Removing needs no encoding, so this works even without a cryptor.
        storage.remove(KEY_RANDOM_KEY + type);
        storage.remove(KEY_SESSION_ID + type);
    }
}
