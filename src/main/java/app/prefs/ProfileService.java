/*
 * Every IProfile call is forwarded to one KvProfileService built from the given shark: the fixed
 * fields map to the integer keys 1 to 7, while free-form tags use their string name as the key.
 * Location writes three separate entries, setTags writes one entry per map pair, and
 * uploadLocalImage only calls flush.
 */
package app.prefs;

import com.tencent.tmf.profile.api.IKeyValueProfileService;
import com.tencent.tmf.profile.api.IProfile;
import com.tencent.tmf.profile.api.ISetTagCallback;
import com.tencent.tmf.profile.api.ITagErrorListener;
import com.tencent.tmf.shark.api.IShark;

import java.util.Map;

/**
 * The profile of this install over KvProfileService: the fixed fields are kv profile entries under
 * the keys below, custom tags are string entries, and uploadLocalImage queues the whole local
 * image for upload.
 */
public class ProfileService implements IProfile {

    /**
     * These integer keys are separate from the string keys used by setTag, and renumbering one
     * would store its field under a new key.
     */
    private static final int KEY_USER_ID = 1;
    private static final int KEY_PUSH_TOKEN = 2;
    private static final int KEY_PUSH_VERSION = 3;
    private static final int KEY_FCM_TOKEN = 4;
    private static final int KEY_COUNTRY = 5;
    private static final int KEY_PROVINCE = 6;
    private static final int KEY_CITY = 7;

    private final KvProfileService kvService;

    public ProfileService(IShark shark) {
        kvService = new KvProfileService(shark);
    }

    @Override
    public IKeyValueProfileService getKeyValueProfileService() {
        return kvService;
    }

    @Override
    public boolean hasPendingTasks() {
        return kvService.hasPendingTasks();
    }

    @Override
    public void setFCMToken(String token) {
        kvService.setKVProfileString(KEY_FCM_TOKEN, token);
    }

    @Override
    public void setLocation(String country, String province, String city) {
        // Written as three independent entries under keys 5, 6 and 7, in this order.
        kvService.setKVProfileString(KEY_COUNTRY, country);
        kvService.setKVProfileString(KEY_PROVINCE, province);
        kvService.setKVProfileString(KEY_CITY, city);
    }

    @Override
    public void setPushToken(String token) {
        kvService.setKVProfileString(KEY_PUSH_TOKEN, token);
    }

    @Override
    public void setPushVersion(int version) {
        // The only fixed field stored as an int rather than a string.
        kvService.setKVProfileInt(KEY_PUSH_VERSION, version);
    }

    @Override
    public void setTag(String key, String value) {
        kvService.setKVProfileString(key, value);
    }

    @Override
    public void setTagErrorListener(ITagErrorListener listener) {
        kvService.setTagErrorListener(listener);
    }

    @Override
    public void setTagWithCallback(String key, String value, ISetTagCallback callback) {
        // Unlike setTag above, which calls setKVProfileString, this passes the callback on to the
        // service's own setTag.
        kvService.setTag(key, value, callback);
    }

    @Override
    public void setTags(Map<String, String> tags) {
        // Each pair becomes a separate call, in the map's iteration order; an empty map makes no
        // call.
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            kvService.setKVProfileString(tag.getKey(), tag.getValue());
        }
    }

    @Override
    public void setUserId(String userId) {
        kvService.setKVProfileString(KEY_USER_ID, userId);
    }

    public void uploadLocalImage() {
        kvService.flush();
    }
}
