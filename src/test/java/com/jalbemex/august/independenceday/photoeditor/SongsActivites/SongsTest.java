/*
 * Tests the songs list and player together. The list shows 30 rows, and tapping a row starts
 * SongsPlayerActivity with the row's index as the string extra "SONG_ID". The player maps that id
 * to a video id and shows it as text in its player area. The played helper starts a player
 * directly from any intent, so ids can be checked without going through the list.
 */
package com.jalbemex.august.independenceday.photoeditor.SongsActivites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbemex.august.independenceday.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {

    /** Starts the player with this intent and returns the text its player area shows. */
    private static String played(Intent intent) {
        SongsPlayerActivity player = Robolectric.buildActivity(SongsPlayerActivity.class, intent).setup().get();
        // Lets work the player posts during setup run before its player area is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup area = player.findViewById(R.id.youtube_player);
        // The player area's first child must be a TextView; the test only checks that its text
        // ends with the expected video id.
        return ((TextView) area.getChildAt(0)).getText().toString();
    }

    @Test
    public void listOpensPlayerOnMappedVideo() {
        SongsListActivity list = Robolectric.buildActivity(SongsListActivity.class).setup().get();
        // Lets the RecyclerView lay out its rows, so position 0 has a view holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = list.findViewById(R.id.recyclerView1);
        assertEquals(30, recycler.getAdapter().getItemCount());
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        // Row text is the index, an underscore and the title; the trailing space is part of the
        // expected text.
        assertEquals("0_Main Bhi Pakistan Hoan ", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        // The ad view must be hidden.
        assertEquals(View.GONE, list.findViewById(R.id.adView_L1).getVisibility());

        row.findViewById(R.id.linearLayout).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(SongsPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("0", started.getStringExtra("SONG_ID"));
        assertTrue(played(started).endsWith("ZJ6VvjYGBvc"));
        // A second id, "20", maps to a different video, showing the lookup depends on the id and
        // not only on the first row.
        assertTrue(played(new Intent().putExtra("SONG_ID", "20")).endsWith("U19MDXMg_BI"));

        list.findViewById(R.id.backIcon).performClick();
        // The back icon must finish the list.
        assertTrue(list.isFinishing());
    }
}
