package com.tencent.tmf.shark.utils;

import java.io.DataInputStream;
import java.io.IOException;

public class IoUtil {

    /**
     * Reads exactly length bytes into buffer at offset, into a new array when buffer is null.
     */
    public static byte[] getBytesFromInputStream(DataInputStream in, int offset, int length, byte[] buffer)
            throws IOException {
        if (buffer == null) {
            buffer = new byte[offset + length];
        }
        in.readFully(buffer, offset, length);
        return buffer;
    }
}
