/*
 * Describes one print item, either an image or a text line, filled in through a fluent builder.
 * Calling image() or text() creates the matching inner builder and sets type to 1 or 2, and that
 * builder's build method returns the owning PrintInfo. Every getter except getType reads from
 * whichever builder exists and throws IllegalStateException if that kind was never started, so
 * asking an image item for its text fails. If both image() and text() are called, both builders
 * stay, but type reflects only the last call.
 */
package com.renrolio.aidiwms.componet.print;

import android.graphics.Bitmap;

public class PrintInfo {

    @interface Align {
    }

    @interface Type {
    }

    private ImageBuilder imageBuilder;
    private TextBuilder textBuilder;
    /**
     * Stays 0 until image() or text() is called.
     */
    private int type;

    public ImageBuilder image() {
        // Each call replaces any earlier builder, discarding settings made on it.
        imageBuilder = new ImageBuilder();
        type = 1;
        return imageBuilder;
    }

    public TextBuilder text() {
        textBuilder = new TextBuilder();
        type = 2;
        return textBuilder;
    }


    public int getSize() {
        // The check is on the builder's presence, not on type.
        if (textBuilder == null) throw new IllegalStateException("not support this attribution");
        return textBuilder.size;
    }

    public int getAlign() {
        if (textBuilder == null) throw new IllegalStateException("not support this attribution");
        return textBuilder.align;
    }

    public int getType() {
        return type;
    }

    public boolean isBold() {
        if (textBuilder == null) throw new IllegalStateException("not support this attribution");
        return textBuilder.bold;
    }

    public Bitmap getBitmap() {
        if (imageBuilder == null) throw new IllegalStateException("not support this attribution");
        return imageBuilder.bitmap;
    }

    public String getText() {
        if (textBuilder == null) throw new IllegalStateException("not support this attribution");
        return textBuilder.content;
    }

    public int getFontType() {
        if (textBuilder == null) throw new IllegalStateException("not support this attribution");
        return textBuilder.fontType;
    }

    public boolean isUnderLine() {
        if (textBuilder == null) throw new IllegalStateException("not support this attribution");
        return textBuilder.underLine;
    }

    public boolean islabelEnable() {
        if (textBuilder == null) throw new IllegalStateException("not support this attribution");
        return textBuilder.labelEnable;
    }

    /**
     * Non-static so build can return the enclosing PrintInfo; the private constructor leaves
     * text() as the only way to create one. Unset fields keep Java defaults: size 0, align 0,
     * false flags, null content.
     */
    public class TextBuilder {
        private TextBuilder() {
        }

        private String content;
        private int size;

        private int align;
        private boolean bold;

        private int fontType;
        private boolean underLine;
        private boolean labelEnable;

        public TextBuilder labelEnable(boolean labelEnable) {
            this.labelEnable = labelEnable;
            return this;
        }

        public TextBuilder align(int align) {
            this.align = align;
            return this;
        }

        public TextBuilder bold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public TextBuilder size(int sizeType) {
            size = sizeType;
            return this;
        }

        public TextBuilder fontType(int fontType) {
            this.fontType = fontType;
            return this;
        }

        /**
         * Finishes the chain; a null or empty text is stored as given.
         */
        public PrintInfo build(String text) {
            this.content = text;
            return PrintInfo.this;
        }

        public TextBuilder underLine(boolean underLine) {
            this.underLine = underLine;
            return this;
        }
    }


    public class ImageBuilder {
        private Bitmap bitmap;

        private ImageBuilder() {
        }

        /**
         * The bitmap is stored as given, with no null check.
         */
        public PrintInfo build(Bitmap bitmap) {
            this.bitmap = bitmap;
            return PrintInfo.this;
        }
    }
}
