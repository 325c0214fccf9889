/*
 * Lists song titles from a string array and asks the hosting SongsListActivity to open a song when
 * a row is tapped. The two-argument constructor stores the names and casts the context to
 * SongsListActivity, so it must be given that activity or the cast throws ClassCastException. Each
 * row shows its index and name, and the click handler passes the bound position to openSong.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbemex.august.independenceday.photoeditor.R;
import com.jalbemex.august.independenceday.photoeditor.SongsActivites.SongsListActivity;

public class SongsAdapter extends RecyclerView.Adapter {

    public int[] GalImages;
    Context mcontext;
    public String[] listNames;
    SongsListActivity songsListActivity;

    public SongsAdapter() {
    }

    public SongsAdapter(Context mcontext, String[] listNames){
        this.mcontext = mcontext;
        this.listNames = listNames;
        songsListActivity = (SongsListActivity) mcontext;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_list,null);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        viewHolder vholder = (viewHolder) holder;

        // Prefixes the index with an underscore, so position 2 with the name "Anthem" is shown as
        // "2_Anthem".
        vholder.names_txt.setText(position + "_" + listNames[position]);
        vholder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songsListActivity.openSong(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the array length, so the list has exactly as many rows as names given to the
        // constructor.
        return listNames.length;
    }

    private static class viewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView names_txt;
        LinearLayout layout;
        public viewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            names_txt = itemView.findViewById(R.id.textView);
            layout = itemView.findViewById(R.id.linearLayout);

        }
    }

}
