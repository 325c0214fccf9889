/*
 * Lists FlagModel entries as flag thumbnails and forwards taps as positions to a listener supplied
 * at construction. Each row is inflated from item_flag, bound with the item at its adapter index,
 * and shows the model's thumbnail drawable through setImageResource, with no image-loading library
 * involved. The count is read from the list on each call, so changes to that list appear once the
 * RecyclerView is told to rebind.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalbemex.august.independenceday.photoeditor.Model.FlagModel;
import com.jalbemex.august.independenceday.photoeditor.R;

import java.util.ArrayList;

public class FlagAdapter extends RecyclerView.Adapter<FlagAdapter.MyFlagViewHolder> {

    private final OnItemClickListener listener;
    private ArrayList<FlagModel> dataArrayList;
    private Context context;

    public FlagAdapter(ArrayList<FlagModel> dataArrayList, OnItemClickListener listener) {
        this.dataArrayList = dataArrayList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyFlagViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_flag, viewGroup, false);
        context = viewGroup.getContext();
        return new MyFlagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyFlagViewHolder myViewHolder, int i) {
        myViewHolder.bind(dataArrayList.get(i), i, listener);
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyFlagViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public MyFlagViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_flag);
        }

        /**
         * Uses getThumbId and sets it synchronously on the main thread. The listener gets the
         * index passed by onBindViewHolder, so a row bound at position 0 reports 0 when tapped.
         */
        public void bind(FlagModel data, int position, final OnItemClickListener listener) {

            imageView.setImageResource(data.getThumbId());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemClick(position);
                }
            });

        }
    }


}
