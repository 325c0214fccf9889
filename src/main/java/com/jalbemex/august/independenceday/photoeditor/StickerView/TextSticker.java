package com.jalbemex.august.independenceday.photoeditor.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A sticker showing wrapped text inside a fixed box. Text sizes are given in sp;
 * {@link #resizeText()} picks the largest size between min and max at which the text fits.
 */
public class TextSticker extends Sticker {

    /** Box size in dp. */
    private static final int BOX_WIDTH_DP = 240;
    private static final int BOX_HEIGHT_DP = 120;

    private final DisplayMetrics metrics;
    private final int width;
    private final int height;
    final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text = "";
    private float maxTextSize;
    private float minTextSize;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        // The box size is fixed in pixels here; at density 2 it is 480 x 240.
        width = Math.round(BOX_WIDTH_DP * metrics.density);
        height = Math.round(BOX_HEIGHT_DP * metrics.density);
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics);
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Stored in pixels; a changed min or max takes effect only when resizeText runs again.
     */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = sp(size);
        return this;
    }

    public TextSticker setMinTextSize(float size) {
        minTextSize = sp(size);
        return this;
    }

    /** A null typeface keeps the current one. */
    public TextSticker setTypeface(Typeface typeface) {
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    /** Lays the text out at the given size, wrapped to the box width. */
    private StaticLayout layoutAt(float size) {
        textPaint.setTextSize(size);
        // Spacing multiplier 1 and extra 0 keep plain line height; includepad false drops the
        // extra font padding at top and bottom.
        return new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    /** Binary search for the largest size in [min, max] whose layout fits the box height. */
    public TextSticker resizeText() {
        float low = minTextSize;
        float high = maxTextSize;
        // If the max size already fits, low equals high and the loop doesn't run.
        if (layoutAt(high).getHeight() <= height) {
            low = high;
        }
        // Stops within half a pixel; low only ever moves to sizes that fit, so if even the min
        // doesn't fit, the min is used and the text spills out of the box.
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            if (layoutAt(mid).getHeight() <= height) {
                low = mid;
            } else {
                high = mid;
            }
        }
        staticLayout = layoutAt(low);
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (staticLayout == null) {
            // Without resizeText the text is laid out at the paint's current size, which may not
            // fit the box.
            staticLayout = layoutAt(textPaint.getTextSize());
        }
        canvas.save();
        canvas.concat(matrix);
        // Centre the text block vertically in the box.
        canvas.translate(0, (height - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
