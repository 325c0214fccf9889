/*
 * Checks MainActivity's entry buttons. Three of them start fixed screens. The photo-editor button
 * starts an image pick, ignores a cancelled pick and forwards a picked Uri to Dashboard.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalbemex.august.independenceday.photoeditor.SongsActivites.SongsListActivity;
import com.jalbemex.august.independenceday.photoeditor.WallpaperActivites.WallpaperGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // buttons and screens are parallel arrays: the button at index i must start the screen at
        // index i.
        int[] buttons = {R.id.btnSongs, R.id.btnWallpapers, R.id.btnSavedPhotos};
        Class<?>[] screens = {SongsListActivity.class, WallpaperGalleryActivity.class, GallerySaved.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop step sees only
            // the activity its own click started.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.btnPhotoEditor).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // receiveResult delivers the pick result to onActivityResult; a cancelled pick with no
        // data must start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        Uri photo = Uri.parse("file:///sdcard/photo.png");
        // An OK result carrying the chosen Uri must start Dashboard with that Uri in the "uri"
        // extra.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getParcelableExtra("uri"));
    }
}
