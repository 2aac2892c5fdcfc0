/*
 * Draws its stickers stacked and centred, and offers none of the library's touch moving, scaling
 * or rotating.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker view library (not served): holds the text stickers added to it and
 * draws them, one below the other, centred.
 */
public class StickerView extends View {
    private final List<TextSticker> stickers = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView addSticker(TextSticker sticker) {
        stickers.add(sticker);
        invalidate();
        return this;
    }

    public List<TextSticker> getStickers() {
        return stickers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = 0;
        for (TextSticker sticker : stickers) {
            canvas.save();
            canvas.translate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f + top);
            sticker.draw(canvas);
            canvas.restore();
            top += sticker.getHeight();
        }
    }
}
