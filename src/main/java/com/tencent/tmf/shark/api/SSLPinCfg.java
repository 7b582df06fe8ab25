/*
 * Holds the certificate asset names and the base64-decoded public-key SHA-256 digests used for
 * certificate pinning. Both are filled only through the Builder, whose build() copies its two sets
 * into a new instance, so later builder calls do not change a built config.
 */
package com.tencent.tmf.shark.api;

import com.tencent.tmf.shark.utils.Base64Util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 证书固定配置：证书的asset名称及公钥的SHA256
 */
public class SSLPinCfg {
    /**
     * byte[] uses identity equality and hashing, so this set cannot match digests by content;
     * containsSHA256 therefore compares each entry with Arrays.equals.
     */
    private final Set<byte[]> pinnedSha256Keys = new HashSet<>();
    private final Set<String> pinnedAssetNames = new HashSet<>();

    public static class Builder {
        private final Set<byte[]> pinnedSha256Keys = new HashSet<>();
        private final Set<String> pinnedAssetNames = new HashSet<>();

        public Builder addAssetNameOfCert(String assetName) {
            pinnedAssetNames.add(assetName);
            return this;
        }

        public Builder addSHA256OfPublicKey(String base64Key) {
            // The digest is stored in decoded form, so containsSHA256 compares raw bytes, not
            // base64 text.
            byte[] key = Base64Util.decode(base64Key, 0);
            pinnedSha256Keys.add(key);
            return this;
        }
        public SSLPinCfg build() {
            final SSLPinCfg cfg = new SSLPinCfg();
            cfg.pinnedAssetNames.addAll(pinnedAssetNames);
            cfg.pinnedSha256Keys.addAll(pinnedSha256Keys);
            return cfg;
        }
    }

    public Set<String> getAssetNameOfCerts() {
        // Returns the internal set itself, so changes made through it affect this config.
        return pinnedAssetNames;
    }

    public Set<byte[]> getSHA256OfPublicKeys() {
        return pinnedSha256Keys;
    }

    public boolean containsSHA256(byte[] sha256) {
        for (byte[] anchor: pinnedSha256Keys) {
            if (Arrays.equals(anchor, sha256)) {
                return true;
            }
        }
        return false;
    }
}
