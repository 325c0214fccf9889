/*
 * Tests the saved-photo flow end to end. SaveImage writes a laid-out view's pixels to a file in
 * its folder, GallerySaved lists that folder, and DisplayImage shares or deletes one file. The
 * save helper makes real files through SaveImage. Later steps hand those files to the gallery and
 * viewer, which receive the absolute path in the "id" extra.
 */
package com.jalbemex.august.independenceday.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GallerySavedTest {

    /** Saves a 100x80 view filled with this colour and returns the new file. */
    private static File save(int color) {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        view.setBackgroundColor(color);
        // Measuring and laying out gives the unattached view a real 100x80 size; without it width
        // and height stay zero, which is the empty case save must refuse.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 80);
        // The new file is found by comparing listings taken before and after saving; listFiles
        // returns null while the folder does not exist yet, so null counts as zero files.
        File[] before = SaveImage.getFolder().listFiles();
        assertTrue(new SaveImage().save(view));
        File[] after = SaveImage.getFolder().listFiles();
        // Exactly one file must appear per save.
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        for (File file : after) {
            if (before == null || !java.util.Arrays.asList(before).contains(file)) {
                return file;
            }
        }
        // Reached only if every listed file was already present before the save.
        throw new AssertionError();
    }

    /**
     * Fetches the gallery's RecyclerView from a running GallerySaved.
     */
    private static RecyclerView list(GallerySaved activity) {
        return activity.findViewById(R.id.galleryRecyclerView);
    }

    @Test
    public void saveWritesViewPixelsAndRefusesEmptyView() {
        Bitmap bitmap = BitmapFactory.decodeFile(save(Color.RED).getPath());
        assertEquals(100, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
        // (50, 40) is the centre pixel of the 100x80 image.
        assertEquals(Color.RED, bitmap.getPixel(50, 40));
        // A FrameLayout that was never measured has zero width and height, and save must return
        // false for it.
        assertFalse(new SaveImage().save(new FrameLayout(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void missingOrEmptyFolderListsNothing() {
        // The folder must not exist when the test begins; mkdirs then covers the second case, a
        // folder that exists but holds no files.
        assertFalse(SaveImage.getFolder().exists());
        assertEquals(0, list(Robolectric.buildActivity(GallerySaved.class).setup().get()).getAdapter().getItemCount());
        assertTrue(SaveImage.getFolder().mkdirs());
        assertEquals(0, list(Robolectric.buildActivity(GallerySaved.class).setup().get()).getAdapter().getItemCount());
    }

    @Test
    public void listsNewestFirstAndTapOpensIt() {
        File older = save(Color.RED);
        File newer = save(Color.BLUE);
        // Fixed timestamps set the order no matter how fast the two saves ran; newer gets the
        // later time, so it must come first.
        assertTrue(older.setLastModified(1000000000000L));
        assertTrue(newer.setLastModified(2000000000000L));
        GallerySaved activity = Robolectric.buildActivity(GallerySaved.class).setup().get();
        RecyclerView recycler = list(activity);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // Running pending main-thread work, then measuring and laying out at 480x800, makes the
        // RecyclerView bind rows, so findViewHolderForAdapterPosition(0) returns a holder rather
        // than null.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayImage.class.getName(), started.getComponent().getClassName());
        // The viewer receives the tapped file's absolute path under "id".
        assertEquals(newer.getAbsolutePath(), started.getStringExtra("id"));
    }

    /**
     * Opens DisplayImage the way the gallery does, with the file's absolute path in "id".
     */
    private static DisplayImage display(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayImage.class).putExtra("id", file.getAbsolutePath());
        return Robolectric.buildActivity(DisplayImage.class, intent).setup().get();
    }

    @Test
    public void shareInsertsIntoMediaStoreAndOpensChooser() {
        DisplayImage activity = display(save(Color.RED));
        activity.findViewById(R.id.shareImage).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A content scheme shows the share goes through a MediaStore entry, not a raw file Uri.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void shareOfAFileGoneSinceOpeningStartsNothing() {
        File file = save(Color.RED);
        DisplayImage activity = display(file);
        // The file is removed after the viewer opened, so the share button must check again on
        // click and then start nothing.
        assertTrue(file.delete());
        activity.findViewById(R.id.shareImage).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesFileAndReopensGallery() {
        File file = save(Color.RED);
        DisplayImage activity = display(file);
        activity.findViewById(R.id.deleteImage).performClick();
        assertFalse(file.exists());
        assertEquals(GallerySaved.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides deleting and reopening the gallery, the viewer must finish itself.
        assertTrue(activity.isFinishing());
    }
}
