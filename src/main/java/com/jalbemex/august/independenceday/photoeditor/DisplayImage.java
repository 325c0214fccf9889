/*
 * Shows one saved image, read from the file path in the "id" extra, with buttons to share it
 * through a chooser or delete it. Sharing decodes the file again, inserts it into the MediaStore
 * and sends the returned content URI. Deleting removes the file and goes back to GallerySaved.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class DisplayImage extends AppCompatActivity {
    ImageView display_image_view;
    Uri myUri;
    private ImageView shareImage;
    private ImageView deleteImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_image);
        display_image_view=findViewById(R.id.display_image_view);

        shareImage=findViewById(R.id.shareImage);
        deleteImage=findViewById(R.id.deleteImage);
       // A plain file path, used both for decoding and for deleting.
       final String path=getIntent().getStringExtra("id");
        myUri=Uri.parse("file://"+path);
        display_image_view.setImageBitmap(BitmapFactory.decodeFile(path));
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // The file may be gone or unreadable since the screen opened: nothing to share.
                if (bitmap == null) {
                    return;
                }

                // The MIME type is always image/jpeg, whatever format the file has.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // Inserts a copy into the MediaStore and shares the URI string it returns rather
                // than the file path.
                String imgpath = MediaStore.Images.Media.insertImage(
                        getContentResolver(), bitmap, "IndependanceDay", null);
                Uri imguri = Uri.parse(imgpath);
                share.putExtra(Intent.EXTRA_STREAM, imguri);
                startActivity(Intent.createChooser(share, "Select"));

            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file that is already missing is skipped without deleting anything.
                File file = new File(path);
                if(file.exists()){
                    if(file.delete()){
                        System.out.println("file Deleted :" + path);
                        finish();
                    }else{
                        System.out.println("file not Deleted :" + path);
                    }
                }
                // Reached whether or not the delete worked, so the user always returns to the
                // gallery screen.
                Intent i = new Intent(getApplicationContext()
                        , GallerySaved.class);
                startActivity(i);
                finish();

            }
        });


    }
}
