/*
 * Displays images that are stored as files, one per GallerySavedModel, and reports which row was
 * tapped. onBindViewHolder passes the model at index i to bind, which decodes the file at that
 * model's image path into a bitmap and sets it on the row's ImageView. Nothing here caches or
 * scales the decoded bitmap, so each bind reads and decodes the file again.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalbemex.august.independenceday.photoeditor.Model.GallerySavedModel;
import com.jalbemex.august.independenceday.photoeditor.R;

import java.util.ArrayList;

public class GallerySavedAdapter extends RecyclerView.Adapter<GallerySavedAdapter.GalleryCollectionViewHolder> {

    private final OnItemClickListener listener;
    private ArrayList<GallerySavedModel> galleryList;

    public GallerySavedAdapter(ArrayList<GallerySavedModel> galleryList, OnItemClickListener listener) {
        this.listener = listener;
        this.galleryList = galleryList;
    }


    @NonNull
    @Override
    public GalleryCollectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_saved, viewGroup, false);

        return new GalleryCollectionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull GalleryCollectionViewHolder recyclerViewHolder, int i) {

        recyclerViewHolder.bind(galleryList.get(i), i, listener);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class GalleryCollectionViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public GalleryCollectionViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.gallery_recycler_image);
        }

        public void bind(GallerySavedModel data, int position, final OnItemClickListener listener) {

            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // and setImageBitmap(null) then leaves the row empty. The path is read from
            // galleryList at this position, which is the same object as data when called from
            // onBindViewHolder.
            imageView.setImageBitmap(BitmapFactory.decodeFile(galleryList.get(position).getImagePath()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemClick(position);
                }
            });

        }
    }


}
