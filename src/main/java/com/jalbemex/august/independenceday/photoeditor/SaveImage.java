package com.jalbemex.august.independenceday.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes what a view shows as a PNG file in the one folder on external storage that GallerySaved
 * lists.
 */
public class SaveImage {

    /**
     * The folder of saved images.
     */
    public static File getFolder() {
        return new File(Environment.getExternalStorageDirectory(), "IndependenceDayPhotoEditor");
    }

    /**
     * Draws the view into a bitmap of its size and writes it as a new file; false when the view has
     * no size or the file can't be written.
     */
    public boolean save(View view) {
        try {
            // createBitmap throws IllegalArgumentException for a zero width or height, which the
            // catch turns into false.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File folder = getFolder();
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return false;
            }
            // createTempFile adds a unique part after the prefix, so two saves in the same
            // millisecond still get different names.
            File file = File.createTempFile("Image-" + System.currentTimeMillis() + "-", ".png", folder);
            FileOutputStream out = new FileOutputStream(file);
            try {
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Runs even when compress throws; a failing close also ends in false.
                out.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
