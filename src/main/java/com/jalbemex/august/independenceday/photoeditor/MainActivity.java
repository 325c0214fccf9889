/*
 * Wires four buttons. Three start a screen directly through the open helper. The photo editor
 * button first asks the system for an image, and Dashboard starts only from onActivityResult, once
 * a picked image returns under the matching request code.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalbemex.august.independenceday.photoeditor.SongsActivites.SongsListActivity;
import com.jalbemex.august.independenceday.photoeditor.WallpaperActivites.WallpaperGalleryActivity;

/**
 * Launcher screen: opens the photo editor with a picked image, the songs, the wallpapers and the
 * saved photos.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Tags the image-pick request so onActivityResult can tell its reply from other results.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnPhotoEditor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
            }
        });
        findViewById(R.id.btnSongs).setOnClickListener(open(SongsListActivity.class));
        findViewById(R.id.btnWallpapers).setOnClickListener(open(WallpaperGalleryActivity.class));
        findViewById(R.id.btnSavedPhotos).setOnClickListener(open(GallerySaved.class));
    }

    /**
     * The parameter is final because the anonymous listener captures it; each call gives a new
     * listener bound to one screen class.
     */
    private View.OnClickListener open(final Class<? extends Activity> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        };
    }

    /**
     * The picked image goes to the editor as the parcelable extra "uri"; a cancelled pick opens
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check on the intent comes before getData is called on it.
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Intent editor = new Intent(this, Dashboard.class);
            editor.putExtra("uri", data.getData());
            startActivity(editor);
        }
    }
}
