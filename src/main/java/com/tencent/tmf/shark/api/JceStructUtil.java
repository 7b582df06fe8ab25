/*
 * Converts JCE structs to and from byte arrays, using UTF-8 as the string encoding in both
 * directions. Decoding either reuses the caller's struct or asks it for a fresh instance via
 * newInit(), clears it with recyle() and reads the bytes into it. Every failure is logged and
 * becomes a null result instead of an exception.
 */
package com.tencent.tmf.shark.api;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tmf.shark.utils.Log;

public class JceStructUtil {

    /**
     * UTF-8 here matches the charset that jceStructToUTF8ByteArray encodes with, so strings
     * survive a round trip.
     */
    private static JceInputStream createJceInputStream(byte[] bytes) {
        JceInputStream is = new JceInputStream(bytes);
        is.setServerEncoding("UTF-8");
        return is;
    }

    /**
     * @param bytes     需要解包的二进制数据
     * @param jceStruct 用来接收数据的jce对象
     * @param newJce    是否使用jceStruct.newInit()创建的新对象
     * @return 解包后的jce对象，失败时返回null
     */
    public static <T extends JceStruct> T getJceStruct(byte[] bytes, T jceStruct, boolean newJce) {
        T ret = null;
        if (bytes == null || jceStruct == null) {
            return null;
        }
        try {
            // With newJce true, the passed struct serves only as a template and stays untouched;
            // with false, it is overwritten and returned.
            if (newJce) {
                ret = (T)jceStruct.newInit();
            } else {
                ret = jceStruct;
            }
            // Clears fields left over from an earlier decode, so the result holds only what these
            // bytes contain.
            ret.recyle();
            ret.readFrom(createJceInputStream(bytes));
            return ret;
        } catch (Exception e) {
            Log.e("JceStructUtil", "[shark_e] getJceStruct exception: " + e, e);
        }
        return null;
    }

    /**
     * Works like getJceStruct, except that a null from newInit() makes it decode into the passed
     * struct instead of failing; its log line also names the struct class, the newJce flag and the
     * byte count.
     */
    public static <T extends JceStruct> T getJceStructInner(byte[] bytes, T jceStruct, boolean newJce) {
        T ret = null;
        if (bytes == null || jceStruct == null) {
            return null;
        }
        try {
            // newInit()返回null时退回使用传入的对象
            if (newJce && null != (ret = (T)jceStruct.newInit())) {
            } else {
                ret = jceStruct;
            }
            ret.recyle();
            ret.readFrom(createJceInputStream(bytes));
            return ret;
        } catch (Exception e) {
            Log.e("JceStructUtil", "[shark_e] getJceStructInner exception, " + " jceStruct: " + jceStruct.getClass() + " newJce: " + newJce + " data: "
                    + (bytes != null ? (bytes.length + "") : "null"), e);
        }
        return null;
    }

    /**
     * Returns null for a null struct or when writeTo throws, so callers must treat null as
     * failure, not as an empty payload.
     */
    public static byte[] jceStructToUTF8ByteArray(JceStruct jceStruct) {
        if (jceStruct == null) {
            return null;
        }
        try {
            JceOutputStream os = new JceOutputStream();
            os.setServerEncoding("UTF-8");
            jceStruct.writeTo(os);
            return os.toByteArray();
        } catch (Exception e) {
            Log.e("JceStructUtil", "[shark_e]jceStructToUTF8ByteArray exception: " + e, e);
        }
        return null;
    }
}
