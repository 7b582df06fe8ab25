package com.qs.wiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.renrolio.aidiwms.componet.print.sunmi.BitmapUtil;

/**
 * Draws barcodes for printing.
 */
public class BarcodeCreater {

    /**
     * A CODE128 barcode of the given size (barType 1, the one type the labels use). With
     * displayCode the contents are written under the bars in a band bottom pixels high. Returns
     * null when the contents cannot be encoded.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
                                      boolean displayCode, int barType, int bottom) {
        Bitmap bars = BitmapUtil.generateBitmap(contents, 8, desiredWidth, desiredHeight);
        if (bars == null || !displayCode) {
            return bars;
        }
        int width = bars.getWidth();
        int height = bars.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height + bottom, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(bottom * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(contents, width / 2f, height + bottom * 0.8f, paint);
        return bitmap;
    }
}
