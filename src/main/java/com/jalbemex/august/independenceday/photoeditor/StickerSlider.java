/*
 * Fills a list of six sticker drawable ids in a fixed order and shows them in a three-column grid
 * through StickerAdapter.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalbemex.august.independenceday.photoeditor.Adapter.StickerAdapter;
import com.jalbemex.august.independenceday.photoeditor.Model.Data;

import java.util.ArrayList;

/**
 * Lists the sticker drawables; StickerAdapter returns the tapped one's id to the editor. Back
 * returns no sticker.
 */
public class StickerSlider extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_slider);

        // List order fixes the adapter positions: position 0 is sticker_1, position 1 is
        // sticker_2, and so on, which DashboardTest relies on when it taps position 1.
        ArrayList<Data> stickers = new ArrayList<>();
        stickers.add(new Data(R.drawable.sticker_1));
        stickers.add(new Data(R.drawable.sticker_2));
        stickers.add(new Data(R.drawable.sticker_3));
        stickers.add(new Data(R.drawable.sticker_4));
        stickers.add(new Data(R.drawable.sticker_5));
        stickers.add(new Data(R.drawable.sticker_6));

        RecyclerView recyclerView = findViewById(R.id.stickerRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // This activity is handed to the adapter; DashboardTest checks that a tap sets a result
        // and finishes it.
        recyclerView.setAdapter(new StickerAdapter(stickers, this, this));
    }
}
