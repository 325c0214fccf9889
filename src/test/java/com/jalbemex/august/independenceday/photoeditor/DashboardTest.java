/*
 * Robolectric tests that drive Dashboard as a user would and check what it draws. Before each test
 * a 40 by 40 PNG filled with PHOTO_COLOR is written to the cache folder, and Dashboard starts with
 * its file Uri under the "uri" extra, as MainActivity passes a picked image. Tests switch tabs,
 * run the main looper and start requested screens by hand, feeding their results back. They then
 * render views to bitmaps and compare pixels with the centre pixels of the source drawables.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's features, each through the tab or button that the user would press. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The photo is one solid colour, so any pixel of it equals this value, as the save test checks
     * away from the sticker.
     */
    private static final int PHOTO_COLOR = 0xFF123456;
    private Dashboard dashboard;

    @Before
    public void openEditorWithPhoto() throws Exception {
        // Picasso takes its context from PicassoProvider, so the provider is created here under
        // the authority Picasso declares: the package name plus .com.squareup.picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        dashboard = Robolectric.buildActivity(Dashboard.class,
                new Intent().putExtra("uri", Uri.fromFile(photo))).setup().get();
    }

    private <T extends View> T view(int id) {
        return dashboard.findViewById(id);
    }

    /**
     * Setting the selected item runs the navigation listener as a tap would; idle then runs
     * whatever the listener posted.
     */
    private void tab(int id) {
        ((BottomNavigationView) view(R.id.bottom_navigation)).setSelectedItemId(id);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Renders the view at its current size; a view of zero width or height makes createBitmap
     * throw.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A drawable's reference colour is the pixel at the centre of its decoded bitmap.
     */
    private static int resourceColor(int drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void backgroundTabPutsTheTappedBackgroundBehindThePhoto() {
        tab(R.id.background_icon);
        RecyclerView list = view(R.id.backgroundRecyclerView);
        // Twelve backgrounds are listed; adapter position 2 is the third, bg_3.
        assertEquals(12, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.background_image)).getDrawable()).getBitmap();
        assertEquals(resourceColor(R.drawable.bg_3), shown.getPixel(1, 1));
    }

    @Test
    public void brightnessBarShiftsTheOverlayColours() {
        tab(R.id.brightness_icon);
        ((SeekBar) view(R.id.brightness_seekbar)).setProgress(40);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) view(R.id.ivFlagFace)).getColorFilter()).getColorMatrix(matrix);
        // getArray returns a 4 by 5 row-major matrix, so indices 4, 9, 14 and 19 are the constant
        // terms of the red, green, blue and alpha rows: progress 40 adds 40 to each colour and
        // leaves alpha alone.
        float[] m = matrix.getArray();
        assertEquals(40f, m[4], 0f);
        assertEquals(40f, m[9], 0f);
        assertEquals(40f, m[14], 0f);
        assertEquals(0f, m[19], 0f);
    }

    @Test
    public void flagTabMasksTheTappedFlagWithTheFaceShape() throws Exception {
        tab(R.id.flag_icon);
        // Choosing the flag tab shows a dialog; its positive button is what makes the overlay
        // visible.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ImageView overlay = view(R.id.ivFlagFace);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        RecyclerView flags = view(R.id.flagRecyclerView);
        flags.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The masked flag arrives asynchronously, so this polls up to 250 times at 20 ms, about
        // five seconds, running the looper each time until the overlay holds a BitmapDrawable.
        for (int i = 0; i < 250 && !(overlay.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle();
        }
        Bitmap masked = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        assertEquals(0.5f, overlay.getAlpha(), 0f);
        assertEquals(resourceColor(R.drawable.flag1), masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2));
        // The unsigned shift takes the alpha byte without sign extension; zero alpha at two
        // opposite corners shows that the face mask left them transparent, while the centre keeps
        // flag1's colour.
        assertEquals(0, masked.getPixel(0, 0) >>> 24);
        assertEquals(0, masked.getPixel(masked.getWidth() - 1, masked.getHeight() - 1) >>> 24);
    }

    @Test
    public void pickedStickerAndTypedTextShowOnThePhoto() {
        View stickers = view(R.id.sticker);
        // The centre pixel is taken before any sticker is added, so the test can show that a
        // cancelled pick changes nothing.
        int centre = draw(stickers).getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2);
        tab(R.id.sticker_icon);
        // The sticker tab starts StickerSlider for a result; the test builds that activity itself
        // from the same intent.
        Intent pick = shadowOf(dashboard).getNextStartedActivity();
        StickerSlider slider = Robolectric.buildActivity(StickerSlider.class, pick).setup().get();
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(centre, draw(stickers).getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2));

        idle();
        ((RecyclerView) slider.findViewById(R.id.stickerRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping position 1 (sticker_2) finishes the slider; its result code and intent are then
        // handed back to Dashboard as the system would deliver them.
        assertTrue(slider.isFinishing());
        shadowOf(dashboard).receiveResult(pick, shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());
        // A sticker is placed centred, so the view's centre pixel must now match sticker_2's
        // centre.
        assertEquals(resourceColor(R.drawable.sticker_2), draw(stickers).getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2));

        tab(R.id.text_icon);
        Intent write = shadowOf(dashboard).getNextStartedActivity();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, write).setup().get();
        ((android.widget.EditText) text.findViewById(R.id.userEidtTextID)).setText("WWWW");
        text.findViewById(R.id.okayButtonID).performClick();
        Bitmap before = draw(stickers);
        shadowOf(dashboard).receiveResult(write, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        // Typing WWWW and pressing okay must change the drawing in some way; no particular pixel
        // is checked.
        assertTrue(!draw(stickers).sameAs(before));
    }

    /**
     * Builds one MotionEvent from x,y pairs, giving pointer i the id i, and dispatches it through
     * the target so interception and child listeners run as for real input.
     */
    private void touch(View target, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void photoIsDraggedAndPinched() {
        ViewGroup editor = view(R.id.editor_take_screen_shoot);
        View photo = view(R.id.dasj_iamge);
        float x = editor.getWidth() / 2f, y = editor.getHeight() / 2f;
        touch(editor, MotionEvent.ACTION_DOWN, x, y);
        touch(editor, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(editor, MotionEvent.ACTION_UP, x + 30, y + 20);
        // A one-finger drag from the centre by (30, 20) must move the photo by exactly that.
        assertEquals(30f, photo.getTranslationX(), 0.5f);
        assertEquals(20f, photo.getTranslationY(), 0.5f);

        touch(editor, MotionEvent.ACTION_DOWN, x, y);
        // The pointer index sits in the action's upper bits, here marking pointer 1 as the new
        // finger; the two fingers start 40 apart on a level line.
        touch(editor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 40, y);
        // The second finger moves to (x+56.5685, y+56.5685), a distance of sqrt(2)*56.5685 = 80 at
        // 45 degrees, so the scale becomes 80/40 = 2 and the rotation 45.
        touch(editor, MotionEvent.ACTION_MOVE, x, y, x + 56.5685f, y + 56.5685f);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(45f, photo.getRotation(), 0.5f);
    }

    @Test
    public void saveWritesTheEditorWithItsStickersAndOpensTheSavedPhotos() {
        tab(R.id.sticker_icon);
        // A sticker result is delivered directly, with sticker_6 under the "sticker" extra,
        // instead of running the slider.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("sticker", R.drawable.sticker_6));
        view(R.id.btnSaveImage).performClick();
        assertEquals(GallerySaved.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        File[] saved = SaveImage.getFolder().listFiles();
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        int x = image.getWidth() / 2, y = image.getHeight() / 2;
        assertEquals(resourceColor(R.drawable.sticker_6), image.getPixel(x, y));
        assertEquals(PHOTO_COLOR, image.getPixel(x + 50, y));
        // Every pixel is scanned so that neither the delete icon's nor the zoom icon's centre
        // colour appears in the saved image.
        for (int i = 0; i < image.getWidth(); i++) {
            for (int j = 0; j < image.getHeight(); j++) {
                assertNotEquals(resourceColor(R.drawable.sticker_ic_delete), image.getPixel(i, j));
                assertNotEquals(resourceColor(R.drawable.sticker_ic_zoom), image.getPixel(i, j));
            }
        }
    }
}
