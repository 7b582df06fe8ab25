package com.renrolio.aidiwms.componet.print.sunmi;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Barcode images for printing.
 */
public class BitmapUtil {

    /**
     * Barcode types numbered as in the ESC/POS barcode command (GS k, 0 to 8).
     */
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.CODE_39, BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128};

    /**
     * The content as a black and white barcode of the given type (8 is CODE128), or null when the
     * type cannot encode it.
     */
    public static Bitmap generateBitmap(String content, int format, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, FORMATS[format], width, height);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e(e);
            return null;
        }
    }
}
