package com.renrolio.aidiwms.componet.print;

/**
 * ESC/POS commands for text layout.
 */
public class PrintCommand {

    /**
     * ESC a n: 0 left, 1 centre, 2 right.
     */
    public static byte[] set_Align(int align) {
        return new byte[]{0x1B, 0x61, (byte) align};
    }

    /**
     * ESC ! n: each argument is 0 or 1 and sets one bit of the print mode (font 1 is the small
     * font B).
     */
    public static byte[] set_FontStyle(int font, int bold, int doubleHeight, int doubleWidth, int underline) {
        return new byte[]{0x1B, 0x21, (byte) (font | bold << 3 | doubleHeight << 4 | doubleWidth << 5 | underline << 7)};
    }
}
