/*
 * Shows a list of Data items as background thumbnails in a RecyclerView and reports taps back by
 * position. onCreateViewHolder inflates item_background for each new row. onBindViewHolder hands
 * the item at index i to the holder's bind, which draws the image and installs a click handler
 * that calls the listener given to the constructor. The list is held by reference, so the item
 * count follows whatever the list contains when the RecyclerView asks.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalbemex.august.independenceday.photoeditor.Model.Data;
import com.jalbemex.august.independenceday.photoeditor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyBackgroundViewHolder> {

    private final OnItemClickListener listener;
    private ArrayList<Data> dataArrayList;
    private Context context;

    public BackgroundAdapter(ArrayList<Data> dataArrayList, OnItemClickListener listener) {
        this.dataArrayList = dataArrayList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyBackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_background, viewGroup, false);
        context = viewGroup.getContext();
        return new MyBackgroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyBackgroundViewHolder myViewHolder, int i) {
        myViewHolder.bind(dataArrayList.get(i), i, listener);
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyBackgroundViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MyBackgroundViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.background_item_image);
        }

        /**
         * Sets the drawable id directly so the view shows it at once, then has Picasso load the
         * same resource id with a placeholder. The click handler reports the index this row was
         * bound with, for example 3 for the fourth item.
         */
        public void bind(Data data, int position, final OnItemClickListener listener) {


            imageView.setImageResource(data.getImage_Id());

            Picasso.get().load(data.getImage_Id())
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemClick(position);
                }
            });

        }
    }


}
