package com.jalbemex.august.independenceday.photoeditor.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jalbemex.august.independenceday.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over its children and lets the user select, move, scale, rotate and delete them.
 * The selected sticker gets a border and a delete icon (left top) and a zoom icon (right bottom).
 */
public class StickerView extends FrameLayout {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    /**
     * Delete acts only on UP over the delete icon, so sliding off before lifting cancels it.
     */
    private static final int MODE_DELETE = 3;

    /** Stickers in drawing order; the last one is the topmost. */
    final List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had a size, placed on the next layout. */
    private final List<Sticker> pending = new ArrayList<>();
    /** The selected sticker, or null. */
    Sticker current;
    private BitmapStickerIcon deleteIcon;
    private BitmapStickerIcon zoomIcon;
    private boolean locked;
    private boolean constrained;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private int mode = MODE_NONE;
    private float downX;
    private float downY;
    private PointF zoomCenter;
    private float downDistance;
    private float downAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the delete and zoom icons shown at the corners of the selected sticker. */
    public void configDefaultIcons() {
        deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_delete), BitmapStickerIcon.LEFT_TOP);
        zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_zoom), BitmapStickerIcon.RIGHT_BOTTOM);
        invalidate();
    }

    /** A locked view shows no border or icons and passes all touches on. */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /** A constrained view keeps the centre of a dragged sticker inside its bounds. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    /** Adds the sticker centred in the view (scaled down if larger) and selects it. */
    public StickerView addSticker(Sticker sticker) {
        // With no size yet the fit scale would be zero; the sticker waits in pending and onLayout
        // places it.
        if (getWidth() == 0 || getHeight() == 0) {
            pending.add(sticker);
            requestLayout();
            return this;
        }
        // Never above 1, so small stickers keep their size; a 400x200 sticker in a 200x300 view
        // gets 0.5 and sits at (0, 100).
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(),
                (float) getHeight() / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!pending.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            // Copied and cleared before the loop, so addSticker never changes the list being
            // iterated.
            List<Sticker> waiting = new ArrayList<>(pending);
            pending.clear();
            for (Sticker sticker : waiting) {
                addSticker(sticker);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so stickers always sit above them, and the border and icons above
        // all stickers.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // Locking hides only the selection marks; the stickers themselves still draw.
        if (locked || current == null) {
            return;
        }
        // Border: lines between the corners (left-top, right-top, left-bottom, right-bottom).
        float[] p = current.getMappedPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (BitmapStickerIcon icon : icons()) {
            icon.draw(canvas);
        }
    }

    /** The configured icons, each moved to its corner of the selected sticker. */
    private List<BitmapStickerIcon> icons() {
        List<BitmapStickerIcon> icons = new ArrayList<>();
        // configDefaultIcons sets both icons together, so checking deleteIcon covers zoomIcon too.
        if (current == null || deleteIcon == null) {
            return icons;
        }
        float[] p = current.getMappedPoints();
        // Delete is added first, so iconAt prefers it where the two icons overlap.
        icons.add(deleteIcon);
        icons.add(zoomIcon);
        for (BitmapStickerIcon icon : icons) {
            // Gravity doubles as the corner index: RIGHT_BOTTOM (3) reads p[6] and p[7].
            icon.moveCenterTo(p[2 * icon.getGravity()], p[2 * icon.getGravity() + 1]);
        }
        return icons;
    }

    /** The icon of the selected sticker under the point, or null. */
    private BitmapStickerIcon iconAt(float x, float y) {
        for (BitmapStickerIcon icon : icons()) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under the point, or null. */
    private Sticker stickerAt(float x, float y) {
        // Searched from the end, so the last-drawn sticker wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Only DOWN is tested; when this returns true the rest of the gesture goes to onTouchEvent,
     * otherwise the children keep it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Take the gesture from the children only when it starts on a sticker or an icon.
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (iconAt(event.getX(), event.getY()) != null || stickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass on to the views behind this one.
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // False for a touch on neither icon nor sticker, so the rest of that gesture isn't
                // delivered here.
                return onDown(x, y);
            case MotionEvent.ACTION_MOVE:
                onMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Removes the sticker only when the finger lifts on the same icon it went down on.
                if (mode == MODE_DELETE && deleteIcon.contains(x, y)) {
                    stickers.remove(current);
                    current = null;
                }
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        invalidate();
        return true;
    }

    /** Picks the icon or sticker under the finger; returns false when there is none. */
    private boolean onDown(float x, float y) {
        // Every move rebuilds from this down point and downMatrix instead of adding deltas, so
        // rounding error doesn't build up.
        downX = x;
        downY = y;
        BitmapStickerIcon icon = iconAt(x, y);
        if (icon == null) {
            // A touch on empty space clears the selection, which hides the border and icons.
            current = stickerAt(x, y);
            mode = current == null ? MODE_NONE : MODE_DRAG;
        } else if (icon == deleteIcon) {
            mode = MODE_DELETE;
        } else {
            mode = MODE_ZOOM;
            // The pivot is the centre as it was at touch down; the finger's distance and angle
            // from it are the base for the zoom.
            zoomCenter = current.getMappedCenter();
            downDistance = distance(x, y);
            downAngle = angle(x, y);
        }
        if (current != null) {
            downMatrix.set(current.matrix);
        }
        invalidate();
        // Icons exist only while a sticker is selected, so the delete and zoom modes always have
        // current set.
        return current != null;
    }

    private void onMove(float x, float y) {
        if (mode == MODE_DRAG) {
            current.matrix.set(downMatrix);
            current.matrix.postTranslate(x - downX, y - downY);
            if (constrained) {
                // Shift back so that the centre stays within 0..width, 0..height.
                PointF c = current.getMappedCenter();
                // Only the centre is clamped, so up to half the sticker may leave the view.
                float cx = Math.max(0, Math.min(getWidth(), c.x));
                float cy = Math.max(0, Math.min(getHeight(), c.y));
                current.matrix.postTranslate(cx - c.x, cy - c.y);
            }
        } else if (mode == MODE_ZOOM && downDistance > 0) {
            // Scale by the change of distance and rotate by the change of angle around the centre.
            float scale = distance(x, y) / downDistance;
            // A touch exactly at the centre gives downDistance 0 and is excluded above; moving
            // from 50 to 100 px out and from 0° to 90° gives scale 2 and a 90° turn.
            current.matrix.set(downMatrix);
            current.matrix.postScale(scale, scale, zoomCenter.x, zoomCenter.y);
            current.matrix.postRotate(angle(x, y) - downAngle, zoomCenter.x, zoomCenter.y);
        }
    }

    private float distance(float x, float y) {
        return (float) Math.hypot(x - zoomCenter.x, y - zoomCenter.y);
    }

    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - zoomCenter.y, x - zoomCenter.x));
    }
}
