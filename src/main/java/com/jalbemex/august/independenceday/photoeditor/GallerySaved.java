/*
 * Builds the list of saved images once in onCreate and shows it in a three-column grid. The same
 * list object backs the adapter and the click handler, so an adapter position indexes straight
 * into it to find the path passed to DisplayImage.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalbemex.august.independenceday.photoeditor.Adapter.GallerySavedAdapter;
import com.jalbemex.august.independenceday.photoeditor.Model.GallerySavedModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Lists the images that SaveImage wrote, newest first; a tap opens DisplayImage with the path
 * under "id".
 */
public class GallerySaved extends AppCompatActivity {

    private ArrayList<GallerySavedModel> galleryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_saved);

        galleryList = savedImages();
        RecyclerView recyclerView = findViewById(R.id.galleryRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new GallerySavedAdapter(galleryList, new GallerySavedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(GallerySaved.this, DisplayImage.class);
                intent.putExtra("id", galleryList.get(position).getImagePath());
                startActivity(intent);
            }
        }));
    }

    /**
     * The image files of the saved folder, newest first; empty when the folder is missing.
     */
    private ArrayList<GallerySavedModel> savedImages() {
        ArrayList<GallerySavedModel> list = new ArrayList<>();
        // listFiles gives null when the folder doesn't exist or can't be read, which leaves the
        // grid empty.
        File[] files = SaveImage.getFolder().listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped so larger timestamps sort first: times 200 and 100 put
                // the 200 file ahead.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            // Lowercasing makes the suffix test ignore case, so PHOTO.JPG counts; files with other
            // suffixes are skipped, and sorting before this filter keeps the kept files in date
            // order.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                list.add(new GallerySavedModel(file.getAbsolutePath()));
            }
        }
        return list;
    }
}
