package com.jalbemex.august.independenceday.photoeditor.StickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Common base of everything a {@link StickerView} draws: content of its own width and height,
 * placed in the view by a matrix.
 */
public abstract class Sticker {

    /** Maps sticker coordinates (0..width, 0..height) to view coordinates. */
    final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker on a canvas in view coordinates (the matrix is applied here). */
    public abstract void draw(Canvas canvas);

    /**
     * Corners in view coordinates: left-top, right-top, left-bottom, right-bottom as
     * x,y pairs, so corner i sits at index 2*i.
     */
    public float[] getMappedPoints() {
        float w = getWidth();
        float h = getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    /** The view-coordinate rectangle enclosing the (possibly rotated) sticker. */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    public PointF getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    /** Whether the view point (x, y) lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A zero scale makes the matrix singular; such a sticker is never hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Testing in sticker coordinates makes the hit area follow rotation exactly, not the
        // enclosing box.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
