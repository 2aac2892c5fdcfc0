/*
 * Stands alone rather than extending the library's Sticker class, so StickerView here takes only
 * text stickers.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Stand-in for the sticker view library's text sticker (not served): keeps its text, colour,
 * typeface and alignment; resizeText() picks the largest text size whose lines fit its box.
 */
public class TextSticker {
    private static final float MAX_TEXT_SIZE = 120f;
    private static final float MIN_TEXT_SIZE = 12f;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int boxWidth;
    private final int boxHeight;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        boxWidth = (int) (300 * density);
        boxHeight = (int) (100 * density);
        paint.setTextSize(MAX_TEXT_SIZE);
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public TextSticker resizeText() {
        float size = MAX_TEXT_SIZE;
        do {
            paint.setTextSize(size);
            layout = new StaticLayout(text, paint, boxWidth, alignment, 1f, 0f, false);
            size -= 2;
        } while (size >= MIN_TEXT_SIZE && layout.getHeight() > boxHeight);
        return this;
    }

    public int getWidth() {
        return boxWidth;
    }

    public int getHeight() {
        return layout == null ? 0 : layout.getHeight();
    }

    public void draw(Canvas canvas) {
        if (layout == null) {
            resizeText();
        }
        layout.draw(canvas);
    }
}
