/*
 * Editing screen where a photo from the "uri" intent extra is framed with a chosen background,
 * stickers, text and a flag overlay, then captured and saved. onCreate loads the photo, fills the
 * fixed resource lists and wires the bottom navigation, whose tabs show one tool panel at a time
 * or start the sticker and text screens. Picking a flag runs FlagMaskTask, which cuts the flag
 * bitmap to the outline drawn in flShape and shows it half-transparent in ivFlagFace. The static
 * flagBitmap is shared between the click handler and the task. Saving locks the sticker view,
 * captures editor_screen_shoot through SaveImage and on success moves to GallerySaved and closes
 * this screen.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalbemex.august.independenceday.photoeditor.Adapter.BackgroundAdapter;
import com.jalbemex.august.independenceday.photoeditor.Adapter.FlagAdapter;
import com.jalbemex.august.independenceday.photoeditor.CollageView.CollageView;
import com.jalbemex.august.independenceday.photoeditor.CollageView.MultiTouchListener;
import com.jalbemex.august.independenceday.photoeditor.Model.Data;
import com.jalbemex.august.independenceday.photoeditor.Model.FlagModel;
import com.jalbemex.august.independenceday.photoeditor.StickerView.BitmapStickerIcon;
import com.jalbemex.august.independenceday.photoeditor.StickerView.StickerView;
import com.jalbemex.august.independenceday.photoeditor.StickerView.TextSticker;

import java.util.ArrayList;

public class Dashboard extends AppCompatActivity {

    public ImageView dash_Image;
    private BottomNavigationView bottomNavigationView;
    private RecyclerView backgroundRecyclerView;
    RecyclerView flagRecyclerView;
    /**
     * One layout manager field shared by both recyclers; each adapter setup replaces it with a new
     * horizontal manager.
     */
    RecyclerView.LayoutManager layoutManager;
    private FlagAdapter flagAdapter;
    BackgroundAdapter adapter;
    private ImageView background_image;
    private ArrayList<Data> backgroundThumbArrayList;
    private ArrayList<Data> backgroundArrayList;
    private StickerView stickerView;
    private BitmapStickerIcon bitmapStickerIcon;
    /**
     * Request codes tell onActivityResult which child screen is returning: 0 for the sticker
     * picker, 1 (TEXT_STICKER_ACTIVITY_REQUEST_CODE) for the text screen.
     */
    private static final int STICKER_ACTIVITY_REQUEST_CODE = 0;
    private static final int STORAGE_WRITE_PERMISSION = 2;
    private SeekBar brightness_seekbar;
    private ImageView btnSaveImage,btnBack;
    /**
     * Row-major 4x5 identity color matrix. Entries 4, 9 and 14 are the red, green and blue offsets
     * that setBrightness overwrites; every other entry keeps its identity value.
     */
    public float[] mainMatrix = {1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};
    private CollageView combine_all_image;
    private RelativeLayout editor_screen_shoot;
    private ImageView ivFlagFace;
    private Integer flagid;
    private FlagMaskTask flagMaskTask;
    /**
     * Holds the decoded flag while FlagMaskTask works and is then replaced by the masked, trimmed
     * result.
     */
    public static Bitmap flagBitmap;
    private FrameLayout flShape;
    public static Bitmap finalShapeBitmapImage;
    private ImageView iv_mask;
    ArrayList<FlagModel> flagList;

    private int TEXT_STICKER_ACTIVITY_REQUEST_CODE = 1;
    //Admob
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // The interstitial is loaded here and loaded again each time onAdLoaded fires.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Set the AdListener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            // Closing the ad runs the same steps as the save button: hide the panels, then save.
            @Override
            public void onAdClosed() {
                if (isStorageWritePermissionGranted()){
                    backgroundRecyclerView.setVisibility(View.INVISIBLE);
                }
                flagRecyclerView.setVisibility(View.INVISIBLE);
                brightness_seekbar.setVisibility(View.INVISIBLE);
                saveClicked();
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

        dash_Image=findViewById(R.id.dasj_iamge);
        bottomNavigationView=findViewById(R.id.bottom_navigation);
        backgroundRecyclerView=findViewById(R.id.backgroundRecyclerView);
        background_image=findViewById(R.id.background_image);
        stickerView=findViewById(R.id.sticker);
        flagRecyclerView=findViewById(R.id.flagRecyclerView);
        brightness_seekbar=findViewById(R.id.brightness_seekbar);
        btnSaveImage=findViewById(R.id.btnSaveImage);
        btnBack=findViewById(R.id.btnBack);
        combine_all_image=findViewById(R.id.combine_all_image);
        editor_screen_shoot=findViewById(R.id.editor_take_screen_shoot);
        ivFlagFace=findViewById(R.id.ivFlagFace);
        iv_mask=findViewById(R.id.iv_mask);
        // The mask outline starts fully transparent so it is not seen until FlagMaskTask makes it
        // opaque for capture.
        iv_mask.setAlpha(0.0f);
        flShape=findViewById(R.id.fl_shape);

        Intent intent=getIntent();
        // The photo comes in as a parcelable Uri under the key "uri" and is shown as is.
        Uri myUri=intent.getParcelableExtra("uri");
        flagList = new ArrayList<>();
        flagListFill();
        dash_Image.setImageURI(myUri);
        backgroundArrayList=new ArrayList<>();
        backgroundThumbArrayList=new ArrayList<>();
        // The photo and the flag overlay each get their own MultiTouchListener, so they can be
        // moved separately.
        dash_Image.setOnTouchListener(new MultiTouchListener());
        ivFlagFace.setOnTouchListener(new MultiTouchListener());
        backgroundArrayListFill();
        backgroundThumbArrayListFill();
        setListeners();

        // Runs after the views are bound, because it configures stickerView.
        enableStickerEditing();



    }

    /**
     * Thumbnails shown in the background picker; position i here must match position i in
     * backgroundArrayList.
     */
    private void backgroundThumbArrayListFill() {
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_1));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_2));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_3));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_4));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_5));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_6));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_7));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_8));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_9));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_10));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_11));
        backgroundThumbArrayList.add(new Data(R.drawable.bgs_12));
    }

    private void flagListFill() {
        flagList.add(new FlagModel(R.drawable.flag1,R.drawable.flag1));
        flagList.add(new FlagModel(R.drawable.flag2,R.drawable.flag2));
        flagList.add(new FlagModel(R.drawable.flag3,R.drawable.flag3));
        flagList.add(new FlagModel(R.drawable.flag4,R.drawable.flag4));
        flagList.add(new FlagModel(R.drawable.flag5,R.drawable.flag5));
        flagList.add(new FlagModel(R.drawable.flag6,R.drawable.flag6));
        flagList.add(new FlagModel(R.drawable.flag7,R.drawable.flag7));
        flagList.add(new FlagModel(R.drawable.flag8,R.drawable.flag8));
        flagList.add(new FlagModel(R.drawable.flag9,R.drawable.flag9));
        flagList.add(new FlagModel(R.drawable.flag10,R.drawable.flag10));
    }


    /**
     * Full-size backgrounds, applied by position when a thumbnail is tapped.
     */
    private void backgroundArrayListFill() {
        backgroundArrayList.add(new Data(R.drawable.bg_1));
        backgroundArrayList.add(new Data(R.drawable.bg_2));
        backgroundArrayList.add(new Data(R.drawable.bg_3));
        backgroundArrayList.add(new Data(R.drawable.bg_4));
        backgroundArrayList.add(new Data(R.drawable.bg_5));
        backgroundArrayList.add(new Data(R.drawable.bg_6));
        backgroundArrayList.add(new Data(R.drawable.bg_7));
        backgroundArrayList.add(new Data(R.drawable.bg_8));
        backgroundArrayList.add(new Data(R.drawable.bg_9));
        backgroundArrayList.add(new Data(R.drawable.bg_10));
        backgroundArrayList.add(new Data(R.drawable.bg_11));
        backgroundArrayList.add(new Data(R.drawable.bg_12));
    }


    /**
     * Sets up the horizontal flag list. A click looks up the flag in flagList, not in the list
     * passed in, so callers pass flagList itself.
     */
    void setFlagAdapter(ArrayList<FlagModel> flagModelArrayList) {
        flagRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flagRecyclerView.setLayoutManager(layoutManager);
        flagAdapter = new FlagAdapter(flagModelArrayList, new FlagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Decodes the flag drawable into the static flagBitmap before the task starts,
                // because the task reads that field rather than taking a parameter.
                flagid = flagList.get(position).getFlagId();
                flagBitmap = BitmapFactory.decodeResource(getApplication().getResources(), flagid);
                flagMaskTask = new FlagMaskTask();
                flagMaskTask.execute();

            }
        });

        flagRecyclerView.setAdapter(flagAdapter);
    }
    /**
     * Builds a new adapter and layout manager on every call, so reselecting the background tab
     * rebinds the list from scratch.
     */
    void setAdapter(ArrayList<Data> arrayList) {
        backgroundRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        backgroundRecyclerView.setLayoutManager(layoutManager);
        adapter = new BackgroundAdapter(arrayList, new BackgroundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks index backgroundArrayList while the adapter shows backgroundThumbArrayList.
                // Both lists must stay the same length and order, 12 entries each, so a thumbnail
                // maps to its full background.
                background_image.setImageResource(backgroundArrayList.get(position).getImage_Id());


            }
        });

        backgroundRecyclerView.setAdapter(adapter);
    }

    /**
     * Unlocked means stickers can be moved and edited; saveClicked locks the view before capture.
     */
    private  void enableStickerEditing(){

        stickerView.configDefaultIcons();

        stickerView.setLocked(false);
        stickerView.setConstrained(true);

    }

    private void setListeners() {

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each tab first hides the panels of the other tools, so at most one of the
                // background list, the flag list and the brightness bar is visible at a time.
                switch (item.getItemId()) {
                    case R.id.background_icon:
                        brightness_seekbar.setVisibility(View.INVISIBLE);
                        flagRecyclerView.setVisibility(View.INVISIBLE);
                        backgroundRecyclerView.setVisibility(View.VISIBLE);
                        setAdapter(backgroundThumbArrayList);

                        break;
                    case R.id.brightness_icon:

                        flagRecyclerView.setVisibility(View.INVISIBLE);
                        backgroundRecyclerView.setVisibility(View.INVISIBLE);
                        brightness_seekbar.setVisibility(View.VISIBLE);
                        brightness_function();

                        break;
                    case R.id.sticker_icon:
                        brightness_seekbar.setVisibility(View.INVISIBLE);
                        flagRecyclerView.setVisibility(View.INVISIBLE);
                        backgroundRecyclerView.setVisibility(View.INVISIBLE);
                        Intent intent = new Intent(getApplicationContext(), StickerSlider.class);
                        startActivityForResult(intent, STICKER_ACTIVITY_REQUEST_CODE);
                        break;

                    case R.id.text_icon:
                        brightness_seekbar.setVisibility(View.INVISIBLE);
                        flagRecyclerView.setVisibility(View.INVISIBLE);
                        backgroundRecyclerView.setVisibility(View.INVISIBLE);
                        Intent textIntent = new Intent(Dashboard.this, TextActivity.class);
                        startActivityForResult(textIntent, TEXT_STICKER_ACTIVITY_REQUEST_CODE);
                        break;
                    case R.id.flag_icon:
                        brightness_seekbar.setVisibility(View.INVISIBLE);
                        backgroundRecyclerView.setVisibility(View.INVISIBLE);
                        // show() does not wait for an answer, so the flag list below becomes
                        // visible while the dialog is still open; choosing "No" hides it again.
                        faceFlagVisibility();
                        flagRecyclerView.setVisibility(View.VISIBLE);
                        setFlagAdapter(flagList);


                        break;


                }

                return true;
            }
        });
        // Panels are hidden before saveClicked so they are not on screen when editor_screen_shoot
        // is captured.
        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStorageWritePermissionGranted()){
                    backgroundRecyclerView.setVisibility(View.INVISIBLE);
                }
                flagRecyclerView.setVisibility(View.INVISIBLE);
                brightness_seekbar.setVisibility(View.INVISIBLE);

                saveClicked();



            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        combine_all_image.setOnTouchListener(new MultiTouchListener());

    }

    /**
     * Asks whether to show the face flag overlay. OK only shows ivFlagFace; No hides both the
     * overlay and the flag list.
     */
    private void faceFlagVisibility() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are your sure you want to use Face mask on your photos?");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ivFlagFace.setVisibility(View.VISIBLE);

                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ivFlagFace.setVisibility(View.INVISIBLE);
                        flagRecyclerView.setVisibility(View.INVISIBLE);
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Locks stickers, then captures editor_screen_shoot through SaveImage.save. On true it opens
     * GallerySaved and finishes this activity; on false it shows a toast and stays, with stickers
     * still locked.
     */
    private void saveClicked() {

        stickerView.setLocked(true);
        SaveImage saveImage = new SaveImage();

        if (saveImage.save(editor_screen_shoot)) {
            Intent i = new Intent(Dashboard.this
                    , GallerySaved.class);
            startActivity(i);
            finish();
            enableStickerEditing();
        } else {
            Toast.makeText(this, "somthing went wrong", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Installs the seek bar listener; it is called each time the brightness tab is selected and
     * replaces the previous listener.
     */
    private void brightness_function() {

        brightness_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Adds 100 here and setBrightness subtracts 100, so the offset applied equals the
                // raw progress value.
                setBrightness(ivFlagFace,100+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }
    /**
     * Turns progress into a color offset added to each of red, green and blue on the given view.
     * Example: progress 140 gives offset 40, so a pixel (100, 50, 200) is drawn as (140, 90, 240),
     * with values above 255 clamped.
     */
    private void setBrightness(ImageView imageView, final int progress) {


        int prog=progress-100;

        // Writes into the shared mainMatrix, so the last offset set stays in the field until the
        // next change.
        mainMatrix[4]=prog;
        mainMatrix[9]=prog;
        mainMatrix[14]=prog;
        ColorMatrix colorMatrix = new ColorMatrix(mainMatrix);

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        imageView.setColorFilter(colorFilter);


    }

    /**
     * Sticker results carry a drawable id in the intent; text results carry nothing, and the text,
     * typeface and color are read from the TextAttributesHolder singleton.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //sticker activity
        if (requestCode == STICKER_ACTIVITY_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                // Falls back to -1 when the "sticker" extra is missing; that id is passed straight
                // to ContextCompat.getDrawable.
                int myImageID = data.getIntExtra("sticker", -1);                // Add sticker
                bitmapStickerIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getApplicationContext(), myImageID), BitmapStickerIcon.LEFT_BOTTOM);
                stickerView.addSticker(bitmapStickerIcon);
            }
        }
        if (requestCode == TEXT_STICKER_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Text is centered and resized to fit between 20 and 40 before it is added.
            TextSticker sticker = new TextSticker(getApplicationContext());
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    .setText(TextAttributesHolder.getInstance().getUserText())
                    .setMaxTextSize(40)
                    .setMinTextSize(20)
                    .setTypeface(TextAttributesHolder.getInstance().getTypeface())
                    .setTextColor(TextAttributesHolder.getInstance().getTextColor())
                    .resizeText();
            stickerView.addSticker(sticker);
        }


    }
    /**
     * Below Android 6.0 (API 23) storage permission is granted at install, so the method returns
     * true. From API 23 it checks at runtime, and if not granted it starts a request and returns
     * false.
     */
    public boolean isStorageWritePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {
                // The request is asynchronous: the answer arrives later, so this call returns
                // false before the user has chosen.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_WRITE_PERMISSION);
                return false;
            }
        } else {
            return true;
        }
    }
    /**
     * Shows a progress dialog, waits briefly off the UI thread, then does all bitmap work in
     * onPostExecute on the UI thread. It reads flagBitmap and flShape and writes flagBitmap,
     * finalShapeBitmapImage and ivFlagFace.
     */
    private class FlagMaskTask extends AsyncTask<Void, Integer, Void> {
        ProgressDialog progressDialog;

        boolean running=false;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            running=true;

            // The dialog is cancelled at the end of onPostExecute.
            progressDialog = ProgressDialog.show(Dashboard.this, "", "Please Wait....!");

        }

        @Override
        protected Void doInBackground(Void... params) {

            // running is set to true in onPreExecute, so this branch always runs: a 100 ms sleep,
            // then one progress value.
            if (running) {
                try {
                    Thread.sleep(100);
                    publishProgress(9);
                } catch (InterruptedException e) {
                    while (true) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The mask view starts invisible (alpha 0 in onCreate). It is made opaque before
            // flShape is captured so that it appears in the capture.
            iv_mask.setAlpha(1.0f);
            // Flag trimmed to its visible pixels, outline captured, flag masked by the outline,
            // then trimmed again so the result's edges fit the masked shape.
            Bitmap flag = trimBitmap(flagBitmap);
            Bitmap shape = captureView(flShape);
            flag = maskBitmap(flag, shape);

            finalShapeBitmapImage = trimBitmap(flag);


            // The outline is hidden once it has been captured, so only the masked flag remains on
            // screen.
            flShape.setVisibility(View.INVISIBLE);

            // The static flagBitmap is overwritten with the masked result, which is what the face
            // overlay shows from now on.
            flagBitmap = finalShapeBitmapImage;
            ivFlagFace.setAlpha(0.5f);
            ivFlagFace.setImageBitmap(flagBitmap);
            progressDialog.cancel();
        }

        /**
         * Scales the flag to the outline's size, draws it, then draws the outline with DST_IN. The
         * result keeps the flag's colors only where the outline has alpha: an outline pixel of
         * alpha 0 clears the flag pixel, alpha 255 leaves it, alpha 128 halves its alpha.
         */
        public Bitmap maskBitmap(Bitmap bitmap, Bitmap shapeBitmap) {
            Bitmap scaledBmap = Bitmap.createScaledBitmap(bitmap, shapeBitmap.getWidth(), shapeBitmap.getHeight(), true);
            Bitmap bmOverlay = Bitmap.createBitmap(shapeBitmap.getWidth(), shapeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmOverlay);
            Paint paint = new Paint();
            // DST_IN keeps the destination scaled by the source alpha and ignores the source
            // colors, so only the outline's shape matters.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(scaledBmap, 0, 0, null);
            canvas.drawBitmap(shapeBitmap, 0, 0, paint);
            paint.setXfermode(null);
            return bmOverlay;
        }

        /**
         * Snapshots a view as it is drawn on screen and returns the full snapshot as ARGB_8888 on
         * API 19 and above.
         */
        private Bitmap captureView(View view) {
            view.setDrawingCacheEnabled(true);
            // Copies the drawing cache, so the bitmap stays valid after the cache is disabled
            // below.
            Bitmap originalBitmap = Bitmap.createBitmap(view.getDrawingCache());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                originalBitmap.setConfig(Bitmap.Config.ARGB_8888);

            view.setDrawingCacheEnabled(false);

            int imgHeight = originalBitmap.getHeight();
            int imgWidth = originalBitmap.getWidth();

            int smallX = imgWidth;
            int largeX = imgWidth;
            int smallY = imgHeight;
            int largeY = imgHeight;

            for (int i = 0; i < imgWidth; i++) {
                for (int j = 0; j < imgHeight; j++) {
                    int pixel = originalBitmap.getPixel(i, j);
                    if (pixel != Color.TRANSPARENT) {
                        if (i < smallX) {
                            smallX = i;
                        }
                        if (j < smallY) {
                            smallY = j;
                        }

                        if ((imgWidth - i) < largeX) {
                            largeX = imgWidth - i;
                        }
                        if ((imgHeight - j) < largeY) {
                            largeY = imgHeight - j;
                        }

                    }
                }
            }

            Log.d("Trimed bitmap", "left:" + smallX + " right:" + largeX + " top:" + smallY + " bottom:" + largeY);

            return originalBitmap;

        }

        /**
         * Crops to the smallest rectangle holding every pixel whose alpha is above 0, scanning row
         * by row.
         */
        Bitmap trimBitmap(Bitmap bitmap) {
            int width = bitmap.getWidth(), height = bitmap.getHeight(), minX, minY;
            int maxX = -1, maxY = -1;
            minX = width;
            minY = height;
            for (int i = 0; i < bitmap.getHeight(); i++) {
                for (int j = 0; j < bitmap.getWidth(); j++) {
                    // Shifting right by 24 and masking with 0xff takes the alpha byte of the ARGB
                    // pixel.
                    if ((((bitmap.getPixel(j, i)) >> 24) & (0xff)) > 0x0) {
                        if (j < minX)
                            minX = j;
                        if (j > maxX)
                            maxX = j;
                        if (i < minY)
                            minY = i;
                        if (i > maxY)
                            maxY = i;
                    }
                }
            }

            if ((maxX < minX) || (maxY < minY))
                return null; /* Bitmap is entirely transparent */
            // Bounds are inclusive, so 1 is added. Example: visible pixels only at (2,3) and (5,7)
            // give minX 2, maxX 5, minY 3, maxY 7, so a 4 by 5 crop at (2,3).
            return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX + 1), (maxY - minY + 1));
        }
    }
}
