/*
 * Tests StickerView and TextSticker on a 400x400 view. It covers placing a sticker, choosing which
 * sticker a tap selects, dragging, the corner icons for zoom and delete, locking, and how
 * TextSticker sizes its text. Stickers are plain red ShapeDrawables wrapped as BitmapStickerIcon,
 * so their mapped bounds and pixels can be predicted exactly. Touches are sent as single-pointer
 * events through dispatchTouchEvent, so the view's own handling decides what each touch selects
 * and moves.
 */
package com.jalbemex.august.independenceday.photoeditor.StickerView;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private static StickerView newView() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication(), null);
        // Installs the view's default icons, which the zoom and delete test presses at the
        // sticker's corners.
        view.configDefaultIcons();
        return view;
    }

    private static void layout(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 400, 400);
    }

    /** A red rectangle sticker of the given size. */
    private static BitmapStickerIcon square(int w, int h) {
        ShapeDrawable d = new ShapeDrawable();
        d.getPaint().setColor(Color.RED);
        d.setIntrinsicWidth(w);
        d.setIntrinsicHeight(h);
        return new BitmapStickerIcon(d, BitmapStickerIcon.LEFT_BOTTOM);
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Event and down times are 0 and meta state 0; only the action and position vary between
        // calls.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * One down, one move straight to the end point, and an up there: a drag of a single step.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    @Test
    public void addStickerCentresScalesDownAndSelects_evenBeforeLayout() {
        StickerView view = newView();
        BitmapStickerIcon small = square(100, 100);
        // The sticker is added before the view has a size, yet after layout it is centred: 100x100
        // around (200, 200) gives 150..250.
        view.addSticker(small);
        layout(view);
        assertEquals(new RectF(150, 150, 250, 250), small.getMappedBound());
        BitmapStickerIcon wide = square(800, 200);
        view.addSticker(wide);
        // The 800x200 sticker is scaled by 400/800 = 0.5 to 400x100 and centred: left 0, top 200 -
        // 50 = 150. The last one added becomes current.
        assertEquals(new RectF(0, 150, 400, 250), wide.getMappedBound());
        assertSame(wide, view.current);
    }

    @Test
    public void tapSelectsTopmostOrNothing_dragMoves_constrainedKeepsCentreInside() {
        StickerView view = newView();
        layout(view);
        BitmapStickerIcon big = square(100, 100);
        BitmapStickerIcon top = square(50, 50);
        view.addSticker(big).addSticker(top);
        // (20, 20) lies outside both stickers, so the touch is not consumed and the selection is
        // cleared.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 20, 20));
        assertNull(view.current);
        // (200, 200) lies inside both stickers; top was added last and wins.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        assertSame(top, view.current);

        // (160, 160) is inside big (150..250) but outside top (175..225), so big is selected and
        // moved by (60, 30): 150 + 60 = 210 and 150 + 30 = 180.
        drag(view, 160, 160, 220, 190);
        assertSame(big, view.current);
        assertEquals(new RectF(210, 180, 310, 280), big.getMappedBound());

        view.setConstrained(true);
        // The drag starts at big's centre (260, 230), and the move of (+340, -530) would put the
        // centre at (600, -300). With constraint on, the centre is clamped to the view edges,
        // (400, 0).
        drag(view, 260, 230, 600, -300);
        PointF c = big.getMappedCenter();
        assertEquals(400, c.x, 0.01);
        assertEquals(0, c.y, 0.01);
    }

    @Test
    public void zoomIconDragScalesAboutCentre_deleteIconTapRemoves() {
        StickerView view = newView();
        layout(view);
        BitmapStickerIcon sticker = square(100, 100);
        view.addSticker(sticker);
        // (250, 250) is the sticker's lower-right corner. Dragging it to (300, 300) doubles its
        // distance from the centre (200, 200), so the width grows from 100 to 200 about the
        // centre: 100..300.
        drag(view, 250, 250, 300, 300);
        RectF bound = sticker.getMappedBound();
        assertEquals(100, bound.left, 0.01);
        assertEquals(300, bound.right, 0.01);

        // After the zoom, (100, 100) is the upper-left corner; a tap there hits the delete icon,
        // which removes the sticker and clears the selection.
        drag(view, 100, 100, 100, 100);
        assertTrue(view.stickers.isEmpty());
        assertNull(view.current);
    }

    @Test
    public void lockedIgnoresTouchesAndDrawsOnlyTheSticker() {
        StickerView view = newView();
        layout(view);
        Bitmap empty = render(view);
        BitmapStickerIcon sticker = square(100, 100);
        view.addSticker(sticker);
        Bitmap unlocked = render(view);
        view.setLocked(true);
        Bitmap locked = render(view);

        // Unlocked, the view draws something outside the sticker's bound, such as a border or
        // icons. Locked, nothing outside it changes, while the sticker's centre pixel is still
        // red.
        assertNotEquals(0, countDiffOutside(empty, unlocked, sticker.getMappedBound()));
        assertEquals(0, countDiffOutside(empty, locked, sticker.getMappedBound()));
        assertEquals(Color.RED, locked.getPixel(200, 200));

        // A locked view does not consume the down event, and the following move leaves the sticker
        // where it was.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 200, 200));
        touch(view, MotionEvent.ACTION_MOVE, 260, 260);
        assertEquals(new RectF(150, 150, 250, 250), sticker.getMappedBound());
    }

    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Pixels that differ outside the bound grown by 1 px. */
    private static int countDiffOutside(Bitmap a, Bitmap b, RectF bound) {
        // Grows the rect by one pixel on each side so anti-aliased edges are not counted; this
        // changes the RectF passed in.
        bound.inset(-1, -1);
        int diff = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                if (!bound.contains(x, y) && a.getPixel(x, y) != b.getPixel(x, y)) {
                    diff++;
                }
            }
        }
        return diff;
    }

    @Test
    public void resizeTextPicksLargestFittingSizeWithinMinMax() {
        // Short text fits at the maximum, so the size stays 40.
        assertEquals(40, sizeFor("Hi"), 0.01);
        String longer = "Happy Independence Day to all of you";
        float size = sizeFor(longer);
        assertTrue(size > 20 && size < 40);
        // The chosen size is the largest that fits: its centred layout is at most 120 high, and
        // one point more is over 120.
        assertTrue(heightAt(longer, size) <= 120 && heightAt(longer, size + 1) > 120);
        // Forty copies of the sentence never fit, so the size is clamped to the minimum of 20.
        assertEquals(20, sizeFor(new String(new char[40]).replace("\0", longer + " ")), 0.01);
    }

    private static float sizeFor(String text) {
        TextSticker sticker = new TextSticker(RuntimeEnvironment.getApplication());
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER).setText(text).setMaxTextSize(40).setMinTextSize(20)
                .resizeText();
        // resizeText leaves its result as the text size of textPaint.
        return sticker.textPaint.getTextSize();
    }

    private static int heightAt(String text, float size) {
        TextSticker s = new TextSticker(RuntimeEnvironment.getApplication());
        s.textPaint.setTextSize(size);
        // The layout must match the sticker's own: its width, centred, spacing 1 and 0, no font
        // padding. Otherwise its height could not be compared with the size resizeText picked.
        return new StaticLayout(text, s.textPaint, s.getWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
                .getHeight();
    }
}
