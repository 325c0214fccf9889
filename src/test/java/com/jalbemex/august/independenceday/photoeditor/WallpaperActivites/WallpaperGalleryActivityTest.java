/*
 * Checks the wallpaper gallery under Robolectric: the grid lists ten wallpapers, tapping one hides
 * the grid and opens a pager at that position, and moving the pager shows the matching picture.
 * After each user step the main looper is idled so that posted work runs before the assertions.
 */
package com.jalbemex.august.independenceday.photoeditor.WallpaperActivites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalbemex.august.independenceday.photoeditor.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGalleryActivityTest {

    @Test
    public void tapOpensPagerAndSwipeShowsNextWallpaper() {
        // Gives Picasso its application context, which it reads from this provider, before the
        // activity starts loading images.
        Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        WallpaperGalleryActivity activity = Robolectric.buildActivity(WallpaperGalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.wallpaperRecyclerView);
        assertEquals(10, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.gallery_recycler_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.wallpaperPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(3, pager.getCurrentItem());

        // Passing false jumps without animation, so one idle settles the pager on page 4.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());
        ImageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also keeps neighbouring pages as children, and the visible one starts at
            // the scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = (ImageView) pager.getChildAt(i);
            }
        }
        // Position 4 should show wall_5.
        assertEquals(R.drawable.wall_5, shadowOf(page.getDrawable()).getCreatedFromResId());
    }
}
