package com.qs.wiget;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Trims the white margins off images before they are printed.
 */
public class BitmapDeleteNoUseSpaceUtil {

    /**
     * The smallest part of the bitmap that holds every pixel that is not white; an all-white
     * bitmap is returned as it is.
     */
    public static Bitmap deleteNoUseWhiteSpace(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (pixels[y * width + x] != Color.WHITE) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
