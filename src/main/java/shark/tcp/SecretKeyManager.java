/*
 * Holds the client's current symmetric session key (algorithm, random key, session id) for one
 * MessageSender and manages that key from creation to expiry. The constructor loads a stored key
 * through the sender's outlet. getSecretPair makes a 16-character random key, encrypts it with the
 * configured public key, and caches the random key with the serialized payload so that requests
 * reuse one exchange. parseSecretKey binds the server's session id to that random key, stores the
 * result and broadcasts it. clearSecretKeyIfNeeded drops the key and the cache when they match an
 * expired key, and every read or write of the shared fields goes through one lock.
 */
package shark.tcp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.tmf.shark.api.JceStructUtil;
import com.tencent.tmf.shark.api.SecretKey;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.api.SharkConfig;
import com.tencent.tmf.shark.api.SharkFactory;
import com.tencent.tmf.shark.utils.Base64Util;
import com.tencent.tmf.shark.utils.ByteTextUtil;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.RandomStrings;

import java.io.UnsupportedEncodingException;

public class SecretKeyManager {
    private static final String TAG = "KeyManager";

    /**
     * Guards secretKey and cachedSecretPair; every method that reads or writes either field takes
     * this lock first.
     */
    private final Object lock = new Object();
    private MessageSender sharkEnv;
    /**
     * Updated in place field by field rather than replaced; callers only receive copies through
     * getSecretKey.
     */
    private SecretKey secretKey;
    /**
     * Random key plus the JCE bytes of its encrypted form; while non-null, getSecretPair reuses it
     * instead of generating a new key.
     */
    private Pair<String, byte[]> cachedSecretPair;

    public SecretKeyManager(Context context, MessageSender shark) {
        this.sharkEnv = shark;
        secretKey = new SecretKey();
        // Loading here makes a stored session key visible to getSecretKey before any exchange;
        // with no record, the key keeps SecretKey's defaults.
        loadSecretKey();
    }

    private void loadSecretKey() {
        // The stored key is requested for the current symmetric algorithm, and its fields are
        // copied into the existing instance under the lock.
        SecretKey sk = sharkEnv.getOutlet().onGetSecretKey(sharkEnv.settings.getSymmetricAlgorithm2());
        if (sk != null) {
            synchronized (lock) {
                this.secretKey.symmetricAlgo = sk.symmetricAlgo;
                this.secretKey.randomKey = sk.randomKey;
                this.secretKey.sessionId = sk.sessionId;
                Log.i(TAG, "[secret_key]load(), " + sk);
            }
        } else {
            Log.i(TAG, "[secret_key]load(), no record!");
        }
    }

    /**
     * 获取密钥
     */
    public SecretKey getSecretKey() {
        synchronized (lock) {
            // A copy keeps callers from changing the shared key outside the lock.
            return SecretKey.copy(secretKey);
        }
    }

    /**
     * 获取加密密钥
     */
    public Pair<String, byte[]> getSecretPair(MessageSender.SendTask sharkSend) throws SharkException {
        synchronized (lock) {
            // Only the first call after construction or after a clear builds a payload, so
            // requests sent before the server answers share one random key.
            if (cachedSecretPair == null) {
                SharkFactory.Builder builder = sharkEnv.settings.config;
                int serverType = builder.serverType;
                SharkConfig sharkConfig = builder.sharkOutlet.onGetSharkConfig();

                int asymmAlgo = sharkConfig.getASymmetricAlgorithm();
                String publicKey = sharkConfig.getPublicKey(serverType);
                String publicKeyId = sharkConfig.getPublicKeyId(serverType);

                // This random key becomes the symmetric key once the server returns a session id
                // for it.
                final String randomKey = RandomStrings.randomString(16);

                MixedPayloadStruct payload = new MixedPayloadStruct();
                // The log below reports type as the version, level as the asymmetric algorithm and
                // name as the public key id.
                payload.type = 1;
                payload.level = asymmAlgo;
                payload.name = publicKeyId;
                try {
                    byte[] randomKeyBuf = ByteTextUtil.toBytes(randomKey);
                    byte[] sPublicKey = decodePublicKey(asymmAlgo, publicKey);
                    payload.data = HybridCipher.asymmetricEncrypt(randomKeyBuf, sPublicKey, sharkEnv.settings.getSharkCryptor());
                } catch (UnsupportedEncodingException ex) {
                    // If encoding fails, payload.data stays unset, and the emptiness check below
                    // turns that into a SharkException.
                    Log.e(TAG, "[shark_e][secret_key]getSecretPair(), exception: " + ex, ex);
                }

                Log.i(TAG, "[secret_key][shark_cryptor_type]getSecretPair(), 公钥加密新生成的随机密钥：\n"
                        + "randomKey            : " + SecretKey.conv(randomKey) + "\n"
                        + "csSecret.ver        : " + payload.type + "\n"
                        + "csSecret.eAlgo        : " + asymmetricAlgoName(payload.level) + "\n"
                        + "csSecret.keyId        : " + payload.name + "\n"
                        + "csSecret.enc        : " + ByteTextUtil.toHex(payload.data) + "\n"
                        + "publicKey            : " + publicKey);

                if (payload.data == null || payload.data.length == 0) {
                    throw new SharkException("asymmetricEncrypt(), encrypted result is empty: " + payload.data);
                }

                byte[] csSecretData = JceStructUtil.jceStructToUTF8ByteArray(payload);
                if (csSecretData == null || csSecretData.length == 0) {
                    throw new SharkException("getSecret(), jce bytes of CSSecret is empty: " + csSecretData);
                }

                // The new random key replaces the current one with no session id yet;
                // parseSecretKey supplies the id later.
                this.secretKey.symmetricAlgo = sharkEnv.settings.getSymmetricAlgorithm2();
                this.secretKey.randomKey = randomKey;
                this.secretKey.sessionId = null;

                // The send task gets its own copy, so a later response or expiry can be matched to
                // the random key that request carried.
                sharkSend.secretKey = getSecretKey();
                cachedSecretPair = new Pair<>(randomKey, csSecretData);
                return cachedSecretPair;
            } else {
                // On reuse, the task's existing key copy is pointed at the cached random key, so
                // it names the key actually sent.
                if (sharkSend.secretKey != null) {
                    if (sharkSend.secretKey.randomKey == null) {
                        Log.i(TAG, "[shark_debug]getSecretPair(), sharkSend.secretKey.randomKey == null! "
                                + "sharkSeq: " + sharkSend.seqNo);
                    }
                    sharkSend.secretKey.randomKey = cachedSecretPair.first;
                }
                return cachedSecretPair;
            }
        }
    }

    /**
     * Log label, for example 2 gives "2=SM4", 1 gives "1=XXTea", and 5 gives just "5".
     */
    public static String symmetricAlgoName(int symmetricAlgo) {
        String s;
        if (symmetricAlgo == 2) {
            s = symmetricAlgo + "=SM4";
        } else if (symmetricAlgo == 1) {
            s = symmetricAlgo + "=XXTea";
        } else {
            s = symmetricAlgo + "";
        }
        return s;
    }

    public SecretKey parseSecretKey(byte[] data, SecretKey reqKey) {
        PayloadInfo secret = new PayloadInfo();
        // The decoded content is taken as the session id, and type is logged as the expiry time.
        secret = JceStructUtil.getJceStructInner(data, secret, false);
        if (secret == null) {
            Log.e(TAG, "[shark_e][secret_key_k] parseSCSecret(), decode SCSecret from jce got null!");
            return null;
        }

        if (TextUtils.isEmpty(secret.content)) {
            Log.e(TAG, "[shark_e][secret_key_k] parseSCSecret(), SCSecret.sessionId is empty: " + secret.content);
            return null;
        }

        String randomKey;
        boolean isRandomKeyFoundFromReq = false;
        // The random key the request was sent with is preferred; the cached pair is only a
        // fallback, and with neither the session id cannot be bound to a key, so null is returned.
        if (reqKey == null || reqKey.randomKey == null) {
            synchronized (lock) {
                if (cachedSecretPair != null && cachedSecretPair.first != null) {
                    randomKey = cachedSecretPair.first;
                } else {
                    Log.e(TAG, "[shark_e][secret_key_k] parseSCSecret(), cannot find randomKey for new sessionId: " + secret.content);
                    return null;
                }
            }
        } else {
            randomKey = reqKey.randomKey;
            isRandomKeyFoundFromReq = true;
        }

        Log.i(TAG, "[secret_key_k] parseSCSecret(): \n"
                + "SCSecret.sessionId            : " + secret.content + "\n"
                + "SCSecret.expire_time        : " + secret.type + "\n"
                + "for randomKey                : " + SecretKey.conv(randomKey) + "\n"
                + "isRandomKeyFoundFromReq    : " + isRandomKeyFoundFromReq);

        // saveSecretKey copies this new key into the shared instance, persists it and broadcasts
        // it.
        SecretKey sk = new SecretKey();
        sk.symmetricAlgo = sharkEnv.settings.getSymmetricAlgorithm2();
        sk.randomKey = randomKey;
        sk.sessionId = secret.content;
        saveSecretKey(sk);

        return sk;
    }

    /**
     * Clears the current key only when it equals the expired one, so a stale expiry for an older
     * key leaves a newer key in place. A matching cached pair is also dropped, which makes the
     * next getSecretPair generate a fresh key.
     */
    public void clearSecretKeyIfNeeded(SecretKey sk, int sharkSeq) {
        if (sk == null || TextUtils.isEmpty(sk.randomKey)) {
            return;
        }

        boolean clearSecretKeyDone = false;
        synchronized (lock) {
            String randomKey1 = this.secretKey.randomKey;
            if (!TextUtils.isEmpty(randomKey1) && randomKey1.equals(sk.randomKey)) {
                Log.w(TAG, "[shark_w][secret_key_k]clearSecretKeyIfNeed(), 过期的就是当前的密钥，清掉: " + this
                        .secretKey + " sharkSeq: " + sharkSeq);
                clearSecretKeyDone = true;
                this.secretKey.randomKey = null;
                this.secretKey.sessionId = null;
            }
            if (cachedSecretPair != null && cachedSecretPair.first != null
                    && cachedSecretPair.first.equals(sk.randomKey)) {
                Log.i(TAG,
                        "[shark_w][secret_key_k]clearSecretKeyIfNeed(), 同时清除内存中的的缓存，使下次交换密钥时生成新的randomKey, 清掉的randomKey为: " + SecretKey.conv(cachedSecretPair.first)
                                + " sharkSeq: " + sharkSeq);
                cachedSecretPair = null;
            }
        }
        // The outlet is told only after the lock is released, and only when the current key itself
        // was cleared, not when just the cache matched.
        if (clearSecretKeyDone) {
            sharkEnv.getOutlet().onClearSecretKey(sharkEnv.settings.getSymmetricAlgorithm2());
        }
    }

    /**
     * The shared key is updated under the lock, while storage and the broadcast with error code 0
     * happen outside it.
     */
    private void saveSecretKey(SecretKey sk) {
        synchronized (lock) {
            this.secretKey.symmetricAlgo = sk.symmetricAlgo;
            this.secretKey.randomKey = sk.randomKey;
            this.secretKey.sessionId = sk.sessionId;
        }

        sharkEnv.getOutlet().onSaveSecretKey(sk);
        broadcastSecretKey(Shark.getAppContext(), sharkEnv.settings.config.sharkPkg, 0, sk);
    }

    /**
     * 从string解析出公钥数据
     *
     * @throws SharkException
     */
    private static byte[] decodePublicKey(int asymmAlgo, String publicKeyString) throws SharkException {
        byte[] keyData;
        // Algorithm 0 (RSA) takes a PEM string, strips its headers and Base64-decodes it;
        // algorithm 1 (SM2) must be exactly 128 hex characters, which decode to 64 bytes; any
        // other value is hex-decoded without a length check.
        if (asymmAlgo == 0) {
            String keyInfo = HybridCipher.stripPemHeaders(publicKeyString);
            keyData = Base64Util.decode(keyInfo, 0);
        } else if (asymmAlgo == 1 &&
                (publicKeyString == null || publicKeyString.length() != 128)) {
            throw new SharkException("SM2 public key must be 128 chars! actually: "
                    + publicKeyString);
        } else {
            keyData = ByteTextUtil.fromHex(publicKeyString);
        }
        return keyData;
    }

    private static void broadcastSecretKey(Context context, String tmfPkg, int errorCode, SecretKey retSecret) {
        try {
            final String BROADCAST_ACTION = "action.sk.got";
            // The action is "action.sk.got:" plus the app's package name; the broadcast is limited
            // to that package and to Shark's permission string, and any failure is only logged.
            String actionName = String.format(BROADCAST_ACTION + ":%s", context.getPackageName());
            Intent broadcast = new Intent(actionName);
            broadcast.setPackage(context.getPackageName());
            broadcast.putExtra("k.s.p", tmfPkg);
            broadcast.putExtra("k.rc", errorCode);
            // The key fields are attached only for error code 0 with a non-null key.
            if (errorCode == 0 && retSecret != null) {
                broadcast.putExtra("k.sc.a", retSecret.symmetricAlgo);
                broadcast.putExtra("k.sc.k", retSecret.randomKey);
                broadcast.putExtra("k.sc.s", retSecret.sessionId);
            }
            context.sendBroadcast(broadcast, Shark.getPermissionString());
        } catch (Throwable e) {
            Log.e(TAG, "[shark_e][secret_key][shark_ipc]broadcastSecretKeyGot(): " + e, e);
        }
    }

    /**
     * Log label, for example 1 gives "1=SM2", 0 gives "0=RSA", and any other value just its
     * number.
     */
    private static String asymmetricAlgoName(int asymmetricAlgo) {
        String s;
        if (asymmetricAlgo == 1) {
            s = asymmetricAlgo + "=SM2";
        } else if (asymmetricAlgo == 0) {
            s = asymmetricAlgo + "=RSA";
        } else {
            s = asymmetricAlgo + "";
        }
        return s;
    }
}
