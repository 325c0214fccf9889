/*
 * Shows sticker thumbnails from a list of Data items inside the StickerSlider activity and, on a
 * tap, ends that activity with the chosen sticker as its result. Each bind sets the drawable id on
 * the holder's sticker_image, then has Picasso load the same id with a placeholder. The click
 * handler packs the drawable id into the result intent, so the screen that launched StickerSlider
 * receives the resource id rather than a position.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbemex.august.independenceday.photoeditor.Dashboard;
import com.jalbemex.august.independenceday.photoeditor.Model.Data;
import com.jalbemex.august.independenceday.photoeditor.R;
import com.jalbemex.august.independenceday.photoeditor.StickerSlider;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<MyStickerViewHolder> {
    private ArrayList<Data> arrayList;
    private Context context;
    private StickerSlider stickerSlider;

    public StickerAdapter(ArrayList<Data> arrayList, Context context, StickerSlider stickerSlider) {
        this.arrayList = arrayList;
        this.context = context;
        this.stickerSlider=stickerSlider;
    }

    @NonNull
    @Override
    public MyStickerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        return new MyStickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyStickerViewHolder myViewHolder, final int i) {
        myViewHolder.sticker_image.setImageResource(this.arrayList.get(i).getImage_Id());

        Picasso.get().load(arrayList.get(i).getImage_Id())
                .placeholder(R.drawable.placeholder)
                .into(myViewHolder.sticker_image);

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The result intent carries the drawable id under the "sticker" key. Calling
                // setResult with RESULT_OK and then finish returns it to whichever activity
                // started StickerSlider for a result; i is the position bound to this row.
                Intent intent=new Intent(stickerSlider, Dashboard.class);
                intent.putExtra("sticker",arrayList.get(i).getImage_Id());
                stickerSlider.setResult(Activity.RESULT_OK, intent);
                stickerSlider.finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }
}
