package com.renrolio.aidiwms.util;

/**
 * Lays out receipt lines for a 58 mm printer.
 */
public class PrinterUtil {

    /**
     * Columns on one line: 32 half-width characters, or 16 Chinese ones.
     */
    private static final int LINE_BYTE_SIZE = 32;

    /**
     * 三列：左列靠左，中列居中，右列靠右。A left text that reaches the middle column is followed
     * by one space.
     */
    public static String printThreeData(String leftText, String middleText, String rightText) {
        StringBuilder sb = new StringBuilder(leftText);
        int middleStart = LINE_BYTE_SIZE / 2 - getTextWidth(middleText) / 2;
        appendSpaces(sb, middleStart - getTextWidth(leftText));
        sb.append(middleText);
        appendSpaces(sb, LINE_BYTE_SIZE - Math.max(middleStart, getTextWidth(leftText) + 1) - getTextWidth(middleText) - getTextWidth(rightText));
        sb.append(rightText);
        return sb.toString();
    }

    /**
     * Columns the text takes: 2 for a Chinese (non-ASCII) character, 1 for any other printable
     * one, 0 for a control character such as a line feed.
     */
    private static int getTextWidth(String text) {
        int width = 0;
        for (char c : text.toCharArray()) {
            if (c > 0x7f) {
                width += 2;
            } else if (c >= ' ') {
                width++;
            }
        }
        return width;
    }

    private static void appendSpaces(StringBuilder sb, int count) {
        for (int i = 0; i < Math.max(count, 1); i++) {
            sb.append(' ');
        }
    }
}
