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

/** The editor's jobs, each through the tab or button that the user would press. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static final int PHOTO_COLOR = 0xFF123456;
    private Dashboard dashboard;

    @Before
    public void openEditorWithPhoto() throws Exception {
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

    private void tab(int id) {
        ((BottomNavigationView) view(R.id.bottom_navigation)).setSelectedItemId(id);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int resourceColor(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(1, 1);
    }

    @Test
    public void backgroundTabPutsTheTappedBackgroundBehindThePhoto() {
        tab(R.id.background_icon);
        RecyclerView list = view(R.id.backgroundRecyclerView);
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
        float[] m = matrix.getArray();
        assertEquals(40f, m[4], 0f);
        assertEquals(40f, m[9], 0f);
        assertEquals(40f, m[14], 0f);
        assertEquals(0f, m[19], 0f);
    }

    @Test
    public void flagTabMasksTheTappedFlagWithTheFaceShape() throws Exception {
        tab(R.id.flag_icon);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ImageView overlay = view(R.id.ivFlagFace);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        RecyclerView flags = view(R.id.flagRecyclerView);
        flags.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int i = 0; i < 100 && !(overlay.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle();
        }
        Bitmap masked = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        assertEquals(0.5f, overlay.getAlpha(), 0f);
        assertEquals(resourceColor(R.drawable.flag1), masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2));
        assertEquals(0, masked.getPixel(0, 0) >>> 24);
        assertEquals(0, masked.getPixel(masked.getWidth() - 1, masked.getHeight() - 1) >>> 24);
    }
}
