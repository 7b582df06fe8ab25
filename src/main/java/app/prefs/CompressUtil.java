/*
 * Compresses and decompresses whole byte arrays in memory with zlib, using Deflater/Inflater
 * streams with default settings. Both methods log and return null when an exception occurs inside
 * their try block, so callers check for null instead of catching.
 */
package app.prefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressUtil {

    /**
     * zlib 压缩数据
     */
    public static byte[] compress(byte[] input) {

        byte[] output = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream compressor = new DeflaterOutputStream(baos);

        try {
            // A null input throws here, inside the try, and comes back as a null result.
            compressor.write(input);
            // finish() pushes the remaining deflated bytes and the zlib trailer into baos. Without
            // it, toByteArray would return truncated data.
            compressor.finish();
            output = baos.toByteArray();

        } catch (Exception e) {
            AppLog.error("TMF_Profile_Compress", "[shark_w]compress(), exception: " + e);
            output = null;

        } finally {

            // Closing a ByteArrayOutputStream has no effect. Closing the compressor after finish
            // releases its Deflater.
            try {
                if (baos != null) {
                    baos.close();
                }
                if (compressor != null) {
                    compressor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    /**
     * zlib 解压缩数据
     */
    public static byte[] decompress(byte[] input) {

        byte[] output = null;
        // A null input throws here, outside the try, so decompress(null) throws instead of
        // returning null.
        ByteArrayInputStream bais = new ByteArrayInputStream(input);
        InflaterInputStream decompressor = new InflaterInputStream(bais);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            // a zero-length buffer would make read() return 0 forever
            byte[] buf = new byte[Math.max(input.length, 1)];
            int length;
            // Reads inflated output in chunks the size of the input. A 100-byte compressed array,
            // for example, is drained 100 bytes at a time until read returns -1.
            length = decompressor.read(buf);
            while (length != -1) {
                baos.write(buf, 0, length);
                length = decompressor.read(buf);
            }

            output = baos.toByteArray();

        } catch (Exception e) {
            // Corrupt or non-zlib data raises a ZipException, which is caught here and reported as
            // null.
            AppLog.error("TMF_Profile_Compress", "[shark_w]decompress(), exception: " + e);
            output = null;

        } finally {

            try {

                if (bais != null) {
                    bais.close();
                }

                if (decompressor != null) {
                    decompressor.close();
                }

                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return output;
    }
}
