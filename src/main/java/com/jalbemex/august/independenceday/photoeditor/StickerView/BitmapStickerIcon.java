package com.jalbemex.august.independenceday.photoeditor.StickerView;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that draws a drawable at its intrinsic size. Used as a picture sticker, or as an icon
 * that a {@link StickerView} shows at one corner (the gravity) of the selected sticker.
 */
public class BitmapStickerIcon extends Sticker {

    /**
     * These values are also corner indexes into getMappedPoints, which lists the corners in this
     * same order.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int gravity;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        // Bounds sit at the origin; placement comes only from the matrix applied in draw.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    /** The corner this icon sits at: one of LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM. */
    public int getGravity() {
        return gravity;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /** Places the icon so that its centre is at the view point (x, y). */
    void moveCenterTo(float x, float y) {
        // Sets rather than posts, so each call replaces the last placement; a 48x48 icon centred
        // at (100, 100) starts at (76, 76).
        matrix.setTranslate(x - getWidth() / 2f, y - getHeight() / 2f);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
