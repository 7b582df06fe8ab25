package com.qs.wiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws barcodes for printing.
 */
public class BarcodeCreater {

    /**
     * A barcode of the given size: barType 1 is CODE128, any other type a QR code. With
     * displayCode the contents are written under the bars in a band bottom pixels high. Returns
     * null when the contents cannot be encoded.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
                                      boolean displayCode, int barType, int bottom) {
        BarcodeFormat format = barType == 1 ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE;
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, format, desiredWidth, desiredHeight);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, displayCode ? height + bottom : height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        if (displayCode) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(bottom * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            new Canvas(bitmap).drawText(contents, width / 2f, height + bottom * 0.8f, paint);
        }
        return bitmap;
    }
}
