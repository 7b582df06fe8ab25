package app.prefs;

import com.tencent.tmf.gm.EncodeUtil;

/**
 * Fingerprint of an encoded payload: its MD5 as upper-case hex, "" for no payload.
 */
class Encoder {

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return EncodeUtil.bytesToHexString(EncodeUtil.md5(data));
    }
}
