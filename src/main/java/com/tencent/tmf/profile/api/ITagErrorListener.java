package com.tencent.tmf.profile.api;

import java.util.ArrayList;

/**
 * Told which tags of an upload the server rejected.
 */
public interface ITagErrorListener {

    void onError(ArrayList<TagResult> results);

    class TagResult {
        public final String mTagKey;

        public TagResult(String tagKey, String tagValue, int errorCode) {
            this.mTagKey = tagKey;
        }
    }
}
