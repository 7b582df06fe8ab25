/*
 * Declares the per-instance profile operations: reporting FCM and push tokens, push version,
 * location, user id and tags, tag error and per-tag callbacks, plus access to key-value storage
 * and pending-task state.
 */
package com.tencent.tmf.profile.api;

import java.util.Map;

public interface IProfile {
    IKeyValueProfileService getKeyValueProfileService();

    boolean hasPendingTasks();

    void setFCMToken(String token);

    void setLocation(String country, String province, String city);

    void setPushToken(String token);

    void setPushVersion(int version);

    void setTag(String key, String value);

    void setTagErrorListener(ITagErrorListener listener);

    void setTagWithCallback(String key, String value, ISetTagCallback callback);

    void setTags(Map<String, String> tags);

    void setUserId(String userId);
}
