package com.tencent.tmf.android.upload.api;

import android.content.Context;

import Protocol.MTMFShark.SashimiHeader;

import com.tencent.tmf.shark.api.ISharkCallBack2;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.SharkHttpEntity;
import com.tencent.tmf.shark.utils.IoUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Stand-in for the TMF upload module (not part of this build): the file goes as the body of one
 * HTTP call through the given shark, with the business id as API name and the params as query;
 * the response body is handed to onSuccess. Failure codes: -1 for an unreadable file or no
 * response, the shark code when the call failed, the HTTP status otherwise.
 */
public class TMFUploader {

    private static final long TIMEOUT_MILLIS = 60 * 1000;

    public static TMFUploader with(Context context) {
        return new TMFUploader();
    }

    public Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String businessId;
        private IShark shark;
        private File file;
        private final HashMap<String, String> params = new HashMap<String, String>();

        public Builder setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder setSharkNet(IShark shark) {
            this.shark = shark;
            return this;
        }

        public Builder targetFile(File file) {
            this.file = file;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public void upload(final UploadCallback callback) {
            callback.onStart();
            SharkHttpEntity entity = new SharkHttpEntity();
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                entity.data = IoUtil.getBytesFromInputStream(in, 0, (int) file.length(), null);
            } catch (IOException e) {
                callback.onFailure(-1);
                return;
            }
            entity.params = new SashimiHeader();
            entity.params.apiName = businessId;
            entity.params.query = params;
            entity.params.header = new HashMap<String, String>();
            entity.params.header.put("Content-Type", "application/octet-stream");
            shark.sendShark(entity, 0, new ISharkCallBack2() {
                @Override
                public void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, SharkHttpEntity resp) {
                    if (retCode != 0 || dataRetCode != 0) {
                        callback.onFailure(retCode != 0 ? retCode : dataRetCode);
                    } else if (resp == null) {
                        callback.onFailure(-1);
                    } else if (resp.httpCode != 0 && resp.httpCode != 200) {
                        callback.onFailure(resp.httpCode);
                    } else {
                        callback.onProgress(1f);
                        callback.onSuccess(resp.data);
                    }
                }
            }, TIMEOUT_MILLIS);
        }
    }
}
