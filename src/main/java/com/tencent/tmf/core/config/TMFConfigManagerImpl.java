/*
 * Loads a JSON product config from an app asset or a file, then decrypts its "material" string
 * with SM4 and merges the resulting JSON into the loaded object. Both constructors follow the same
 * order: load, then mergeMaterial, which reads the config and the package name through context.
 * Accessors read from the merged object, caching productId and customId once read. A load failure
 * leaves config null, and the getters then fall back to empty strings, -1 or null.
 */
package com.tencent.tmf.core.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tmf.base.api.config.ITMFConfigManager;
import com.tencent.tmf.base.api.utils.Base64Util;
import com.tencent.tmf.base.api.utils.ConvertUtil;
import com.tencent.tmf.base.api.utils.FileUtil;
import com.tencent.tmf.base.api.utils.Md5Util;
import com.tencent.tmf.gm.Sm4;
import com.tencent.tmf.gm.SmBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TMFConfigManagerImpl implements ITMFConfigManager {

    /**
     * Null when loading failed; otherwise it is mutated in place by the merge, so getAllConfig
     * returns the merged result.
     */
    private final JSONObject config;
    private final Context context;
    /**
     * -1 means not yet read. A config without productId keeps it at -1, so the lookup repeats on
     * every call.
     */
    private int productId = -1;
    /**
     * Null means not yet read. It is set to "" when the key is absent, so that case is cached too.
     */
    private String customId;

    public TMFConfigManagerImpl(Context context, String fileName, boolean needMerge) {
        // Assigned before loading because mergeMaterial needs the package name from it.
        this.context = context.getApplicationContext();
        config = loadAssetJson(fileName);
        mergeMaterial(needMerge);
    }

    /**
     * Returns null on a missing asset or unparsable JSON; the stream is closed in every case.
     */
    private JSONObject loadAssetJson(String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            String content = FileUtil.readFileContent(inputStream);
            return new JSONObject(content);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public JSONObject getAllConfig() {
        return config;
    }

    /**
     * Gets your appKey of the Product.
     */
    @Override
    public String getAppKey() {
        if (config != null) {
            JSONObject shark = config.optJSONObject("shark");
            if (shark != null) {
                // optString yields "" when appKey is absent, so every missing-value path returns
                // an empty string.
                return shark.optString("appKey");
            }
        }
        return "";
    }

    /**
     * Gets component config with a custom config key.
     *
     * @return Component JSONObject
     */
    @Override
    public JSONObject getComponentConfig(String configKey) {
        if (config != null) {
            return config.optJSONObject(configKey);
        }
        return null;
    }

    /**
     * Gets your customId of the Product.
     */
    @Override
    public String getCustomId() {
        if (customId == null) {
            if (config != null) {
                customId = config.optString("customId", "");
            }
        }
        return customId;
    }

    @Override
    public String getEnvId() {
        // Joins the two ids with an underscore, e.g. customId "abc" and productId 42 give
        // "abc_42".
        return getCustomId() + "_" + getProductId();
    }

    /**
     * Gets your productId of the Product.
     */
    @Override
    public int getProductId() {
        if (productId == -1) {
            if (config != null) {
                productId = config.optInt("productId", -1);
            }
        }
        return productId;
    }

    /**
     * Checks if the config is valid.
     */
    @Override
    public boolean isValid() {
        // Needs a non-empty customId and a productId present in the config; TextUtils.isEmpty also
        // treats null as empty.
        return !TextUtils.isEmpty(getCustomId()) && -1 != getProductId();
    }

    public TMFConfigManagerImpl(Context context, File file, boolean needMerge) {
        this.context = context.getApplicationContext();
        config = loadFileJson(file);
        mergeMaterial(needMerge);
    }

    private JSONObject loadFileJson(File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            String content = FileUtil.readFileContent(inputStream);
            return new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void mergeMaterial(boolean needMerge) {

        if (config == null) {
            Log.e("TMFConfigManager", "empty config json! please check your config");
            return;
        }

        String material = config.optString("material");
        // This is the only effect of needMerge: true takes the running app's package name, false
        // the config's packageName field. The name feeds deriveKey, so it determines the SM4 key.
        String packageName = needMerge ? context.getPackageName() : config.optString("packageName");
        // Without material, the loaded config is kept as is and left unmerged.
        if (TextUtils.isEmpty(material)) {
            Log.e("TMFConfigManager", "empty material! please check your config file.");
            return;
        }
        // Throws IllegalArgumentException on bad material, which is not caught here and propagates
        // out of the constructor.
        JSONObject jsConfig = decryptMaterial(packageName, material);
        Iterator<String> keys = jsConfig.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // An existing key is merged shallowly, with decrypted values overwriting
                // same-named fields. getJSONObject throws if either side is not an object, and
                // that key is then skipped. Example: config {"shark":{"a":1}} and material
                // {"shark":{"a":2,"b":3}} give {"shark":{"a":2,"b":3}}.
                if (config.has(key)) {
                    mergeJson(config.getJSONObject(key), jsConfig.getJSONObject(key));
                } else {
                    // Keys present only in the material are copied over whole.
                    config.put(key, jsConfig.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies every entry of target into source, replacing existing ones; nested objects are not
     * merged recursively.
     */
    private void mergeJson(JSONObject source, JSONObject target) throws JSONException {
        if (source == null || target == null) {
            return;
        }
        Iterator<String> keys = target.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            source.put(key, target.get(key));
        }
    }

    // Material layout: 2-char version, Base64 SM4 ciphertext, 16 hex chars of key suffix.
    private JSONObject decryptMaterial(String appName, String material) {
        // A 50-char material, for example, splits into chars 0-1 (version), 2-33 (ciphertext) and
        // 34-49 (key suffix).
        if (material.length() < 2 + 16) {
            throw new IllegalArgumentException("bad material! please check your config file.");
        }
        Log.d("TMFConfigManager", "material version=" + material.substring(0, 2));

        String childAppKey = material.substring(material.length() - 16).toUpperCase(Locale.ROOT);
        // Upper-cased before conversion; 16 hex digits should give 8 bytes, and any other length
        // is rejected.
        byte[] spAppKey = ConvertUtil.hexStringToByte(childAppKey);
        if (spAppKey.length != 8) {
            throw new IllegalArgumentException("bad material! please check your config file.");
        }
        String config = material.substring(2, material.length() - 16);
        // The key is built from the name and the suffix bytes, and the middle part is
        // Base64-decoded before ECB decryption.
        SmBase.SmResult smResult = Sm4.sm4DecryptECB(deriveKey(appName, spAppKey), Base64Util.decode(config, 0));
        // Success requires ret 0 and non-empty output. Every other outcome, including output that
        // is not valid JSON, ends in the same IllegalArgumentException.
        if (smResult.ret == 0 && smResult.data != null && smResult.data.length > 0) {
            try {
                // Decoded with the platform default charset.
                String json = new String(smResult.data);
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("bad material! please check your config file.", e);
            }
        }
        throw new IllegalArgumentException("bad material! please check your config file.");
    }

    // MD5 of the name, with its last 8 bytes replaced by the given key bytes.
    private byte[] deriveKey(String appName, byte[] spKey) {
        byte[] key = Md5Util.getContentMd5Bytes(appName);
        // When the digest is not 16 bytes, the key is returned without the suffix. Otherwise bytes
        // 8-15 are overwritten, so the digest's first half and spKey together form the 16-byte
        // key.
        if (key != null && key.length == 16) {
            System.arraycopy(spKey, 0, key, 8, 8);
        }
        return key;
    }
}
