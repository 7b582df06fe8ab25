package com.tencent.tmf.profile.api;

import java.util.ArrayList;

/**
 * Told which tags of an upload the server rejected.
 */
public interface ITagErrorListener {

    void onError(ArrayList<TagResult> results);

    class TagResult {
        public final String mTagKey;
        public final String mTagValue;
        public final int mErrorCode;

        public TagResult(String tagKey, String tagValue, int errorCode) {
            this.mTagKey = tagKey;
            this.mTagValue = tagValue;
            this.mErrorCode = errorCode;
        }
    }
}
