/*
 * Lists font files from the app's assets, each row drawing a fixed sample text in its own font,
 * and reports the chosen file name on a tap. The constructor takes the file names, logs how many
 * there are, and keeps the context that bind later needs for its AssetManager. onBindViewHolder
 * hands each name to the holder's bind, which loads the font from the Fonts folder and stores the
 * name for the click handler.
 */
package com.jalbemex.august.independenceday.photoeditor.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbemex.august.independenceday.photoeditor.R;

public class TypefaceAdapter extends RecyclerView.Adapter<TypefaceAdapter.ViewHolder> {


    String[] typeFaceList;
    TypefaceAdapter.OnItemClickListener listener;
    Context context;

    public TypefaceAdapter(Context context, String[] assets, TypefaceAdapter.OnItemClickListener listener) {

        this.typeFaceList = assets;
        this.listener = listener;
        this.context = context;


        Log.i("Constraints", "TypefaceRecyclerAdapter: "+assets.length);
    }
    @NonNull
    @Override
    public TypefaceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.typeface_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        viewHolder.bind(typeFaceList[i], listener);

    }

    @Override
    public int getItemCount() {
        return typeFaceList.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        String typeFaceName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.typeFaceTextViewID);
        }

        /**
         * Each call loads the font anew from "Fonts/" plus the given name, e.g.
         * "Fonts/lobster.ttf"; Typeface.createFromAsset throws if no asset exists at that path.
         */
        public void bind(final String s, final OnItemClickListener listener) {

            textView.setText(R.string.sample_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(20);
            this.typeFaceName = s;

            // (1) use the current context to get asset manager
            // (2) use asset manage to create Typeface object from file name
            // (3) set the typeface to TextView

            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "Fonts/" + s));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onItemClick(typeFaceName);
                }
            });


        }

    }

    /**
     * Turns a file name into a label: "open_sans.ttf" splits on dots to "open_sans", loses its
     * underscores to become "opensans", and ends as "OPENSANS". A name without a dot is kept whole
     * before the other steps.
     */
    String trimName(String fileName){

        String typeFaceName = fileName.split("\\.")[0];
        typeFaceName = typeFaceName.replaceAll("_","").toUpperCase();
        return typeFaceName;

    }

    public interface OnItemClickListener{

        public void onItemClick(String typeFaceName);
    }
}
