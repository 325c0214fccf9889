/*
 * Holds a grid and a pager in one layout. onCreate sets up only the grid; openImagePager later
 * fills the pager from the adapter's GalImages and hides the grid, and nothing here shows the grid
 * again.
 */
package com.jalbemex.august.independenceday.photoeditor.WallpaperActivites;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalbemex.august.independenceday.photoeditor.Adapter.PagerAdapter;
import com.jalbemex.august.independenceday.photoeditor.Adapter.WallpaperAdapter;
import com.jalbemex.august.independenceday.photoeditor.R;

import java.util.ArrayList;

/**
 * A grid of the wallpapers; a tap opens a pager over the same wallpapers at that position.
 */
public class WallpaperGalleryActivity extends AppCompatActivity {

    /**
     * These are kept as fields because openImagePager, called after onCreate, needs the grid, the
     * pager and the adapter's image list.
     */
    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private WallpaperAdapter wallpaperAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_gallery);

        viewPager = findViewById(R.id.wallpaperPager);
        recyclerView = findViewById(R.id.wallpaperRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        wallpaperAdapter = new WallpaperAdapter(this);
        recyclerView.setAdapter(wallpaperAdapter);
    }

    /**
     * Shows the pager over the wallpapers, in the adapter's order, at the given position.
     */
    public void openImagePager(int position) {
        ArrayList<ImageView> images = new ArrayList<>();
        // Each element is used as a drawable resource id; iterating the adapter's own array keeps
        // the pager index equal to the grid position.
        for (int wallpaper : wallpaperAdapter.GalImages) {
            // Every call creates one ImageView per wallpaper up front, with a new pager adapter
            // over them.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(wallpaper);
            images.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter(images));
        // The adapter must be set first; the pager then opens at the tapped position.
        viewPager.setCurrentItem(position);
        recyclerView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }
}
