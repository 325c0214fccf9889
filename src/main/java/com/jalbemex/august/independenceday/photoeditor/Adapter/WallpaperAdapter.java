/*
 * Shows a fixed set of ten wallpaper drawables as thumbnails and opens the hosting
 * WallpaperGalleryActivity's pager at the tapped index. The row count is the length of GalImages,
 * and each bind has Picasso load the drawable at that index, cropped to fill the row's image view.
 * The one-argument constructor casts its context to WallpaperGalleryActivity, so it must be
 * created from that activity.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalbemex.august.independenceday.photoeditor.R;
import com.jalbemex.august.independenceday.photoeditor.WallpaperActivites.WallpaperGalleryActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class WallpaperAdapter extends RecyclerView.Adapter {

    /**
     * Order matters: a drawable's index here is the position passed to openImagePager, so wall_1
     * is position 0 and wall_10 is position 9.
     */
    public int[] GalImages = {
            R.drawable.wall_1,
            R.drawable.wall_2,
            R.drawable.wall_3,
            R.drawable.wall_4,
            R.drawable.wall_5,
            R.drawable.wall_6,
            R.drawable.wall_7,
            R.drawable.wall_8,
            R.drawable.wall_9,
            R.drawable.wall_10,
    };
    Context mcontext;
    WallpaperGalleryActivity gallery;

    public WallpaperAdapter() {
    }

    public WallpaperAdapter(Context mcontext){
        this.mcontext = mcontext;
        gallery = (WallpaperGalleryActivity) mcontext;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the saved-gallery row layout, which is why the holder looks up
        // gallery_recycler_image.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_saved,null);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // centerCrop in Picasso needs a target size: fit takes the image view's size.
        RequestCreator load = Picasso.get().load(GalImages[position]).fit().centerCrop();
        viewHolder vholder = (viewHolder) holder;
        load.into(vholder.imageView);
        vholder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallery.openImagePager(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return GalImages.length;
    }

    private static class viewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        public viewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gallery_recycler_image);
        }
    }

}
