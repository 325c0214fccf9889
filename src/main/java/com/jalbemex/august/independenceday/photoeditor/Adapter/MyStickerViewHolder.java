/*
 * Looks up the row's sticker ImageView once, when the holder is created, and keeps it in a public
 * field for the adapter to fill.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalbemex.august.independenceday.photoeditor.R;

/**
 * Holds the image of one sticker row for StickerAdapter.
 */
public class MyStickerViewHolder extends RecyclerView.ViewHolder {

    public ImageView sticker_image;

    public MyStickerViewHolder(@NonNull View itemView) {
        super(itemView);
        sticker_image = itemView.findViewById(R.id.sticker_image);
    }
}
