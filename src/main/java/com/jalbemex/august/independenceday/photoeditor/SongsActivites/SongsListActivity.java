/*
 * Shows a scrolling list of song titles through SongsAdapter, with a banner ad and an interstitial
 * ad. openSong starts SongsPlayerActivity with a song id, and that activity maps the id to a
 * YouTube video. onCreate creates the interstitial, and every later onResume shows it if a load
 * has finished. Closing the ad requests the next one, so a fresh ad can be shown on the following
 * resume.
 */
package com.jalbemex.august.independenceday.photoeditor.SongsActivites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalbemex.august.independenceday.photoeditor.Adapter.SongsAdapter;
import com.jalbemex.august.independenceday.photoeditor.R;

public class SongsListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    public boolean isBackFromPlayer;

    /**
     * There are 30 titles. SongsPlayerActivity shifts an id of 0 to 19 by 2 and an id of 20 or
     * more by 3 to index its 35 videoIds, so an id above 31 would fall past the end of that array.
     */
    public String listNames[] = {"Main Bhi Pakistan Hoan ", "Aye Watan Pyare Watan PAK Watan",
            "Lab Pe Ati Hai Dua", "Dil Dil Pakistan", "Jazba-A-Junoon ", "Jeevay Jeevay Pakistan", "Yai Watan Tumhara Hai",
            "Sohni Dharti", "Hum Zinda Qaum Hain", "Is Parcham ke Saye Talay Hum Aik Hain", "Hamara Parcham Ye Pyara Parcham", "Naya Pakistan",
            "Aye Rah-e-Haq Ke Shaheedo", "Bara Dushman Bana Phirta Hai", "Ae Jawan Jeet Hay Tera Nishan",
            "Mere Watan", "Dil Se Maine Dekha ", "Sher Dil Shaheen", "Dosti", "Hum Hain Pakistani", "Ay Puttar Hattan Te",
            "Aay Watan Kay Sajeelay Jawano", "Kahayl Rakhna", "Sindhi Hum, Balochi Hum, Punjabi Hum, Pathan Hum",
            "Chand Meri Zameen Phool Mera Watan", "Tere Bina Dil Na Lagy", "Aye Mard e Mujahid Jaag Zara", "Aye Quaid e Azam Tera Ehsan hai",
            "Maoun ki Dua", "Shukriya Pakistan"};


    AdView adView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs_list);

        // findViewById here and in the helper methods below needs setContentView to have run
        // first.
        adView = findViewById(R.id.adView_L1);

        actionbarBack();
        initRecycleView();
        bannerAdmob(adView);
        // This must run in onCreate, because onResume calls showInterstitial, which reads
        // mInterstitialAd.
        interstitialAdmob();

    }

    public void initRecycleView() {
        recyclerView = findViewById(R.id.recyclerView1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SongsAdapter(this, listNames));

    }

    /**
     * Sends songId as a decimal string under "SONG_ID". SongsPlayerActivity reads it with
     * getString and Integer.parseInt, so putting it as an int would reach the player as null.
     */
    public void openSong(int songId) {
        Intent intent = new Intent(SongsListActivity.this, SongsPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SONG_ID", "" + songId);
        intent.putExtras(bundle);
        startActivity(intent);


    }

    private void actionbarBack() {
        ImageView backIcon = findViewById(R.id.backIcon);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();


        isBackFromPlayer = true;   // On back from SongsPlayerActivity
        isBackFromPlayer = false;

        // On the first resume the ad has usually not finished loading yet, so nothing appears.
        // Nothing retries until the next resume.
        showInterstitial();

    }


    /**
     * Loads a banner ad and shows the view only when the ad has loaded
     *
     * @param _adView banner ad view
     */
    public void bannerAdmob(final AdView _adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        _adView.loadAd(adRequest);
        _adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                _adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                _adView.setVisibility(View.GONE);
            }
        });
    }

    // interstitial ads
    public void interstitialAdmob() {
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

        // Load ads into Interstitial Ads
        requestNewInterstitial();
        // An interstitial can be shown only once, so closing it starts a new load for the next
        // showInterstitial call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    protected void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void showInterstitial() {
        // isLoaded is false while a load is still running or after it failed, and in that case
        // this method does nothing.
        if (mInterstitialAd.isLoaded()) {
            // Show the ad if it's ready
            if (mInterstitialAd != null) {
                mInterstitialAd.show();
            }
        }
    }
}
