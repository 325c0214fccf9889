/*
 * Feeds a fixed list of prebuilt ImageViews to a ViewPager. instantiateItem attaches the view at
 * the requested position to the container and returns the view itself as the page key, which is
 * why isViewFromObject compares by identity.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class PagerAdapter extends android.support.v4.view.PagerAdapter {

    private List<ImageView> images;

    public PagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView imageView = images.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removing by position detaches that same ImageView, so it can be attached again when the
        // page returns.
        container.removeView(images.get(position));

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
