/*
 * Plays one YouTube video chosen by the "SONG_ID" extra. onCreate parses the extra, offsets it
 * into videoIds, and stores the result in videoIndex. It then starts asynchronous player
 * initialization with DeveloperKey.DEVELOPER_KEY, and the success callback loads and plays
 * videoIds[videoIndex]. hasPermissions is a standalone static check that keeps no state.
 */
package com.jalbemex.august.independenceday.photoeditor.SongsActivites;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.jalbemex.august.independenceday.photoeditor.R;

/**
 * The class extends YouTubeBaseActivity because a YouTubePlayerView can only be initialized inside
 * that activity type.
 */
public class SongsPlayerActivity extends YouTubeBaseActivity {
    YouTubePlayerView youTubePlayerView;
    /**
     * Set in onCreate before initialize is called, and read later in the success callback.
     */
    int videoIndex = 0;
    YouTubePlayer.OnInitializedListener onInitializedListener;

    /**
     * Returns false at the first permission that is not granted, and true otherwise. Below API 23,
     * or when context or permissions is null, it skips every check and returns true. An empty
     * array also returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * With the offsets in onCreate, ids 0 to 19 land on indexes 2 to 21 and ids 20 to 31 land on
     * indexes 23 to 34.
     */
    String videoIds[] = {"gEKajbqizvw", "S55AfgXjfSY", "ZJ6VvjYGBvc", "nPGIdTAeOSg", "ss1sRvV5tw4",
            "gGISmr6ktIM", "MICEA4lXpjM", "NzPjOAd6_bo", "BrZcOb71P0Q", "DOBt2gmNx0I", "f1zhTPVktL0", "x29OJ8iBFqk",
            "m1YdwkQxaOI", "eLM9SQ2NgmQ", "EZVPRe5jRs4", "P4X5ds_Qq2M", "OrAIjGZkQps", "kVvmQwYS_OQ",
            "MNIPKnRxnH0", "0blbR6v4sGo", "bnLL_OznTN4", "0vM0wgQajpc", "3d9I9nRRJLk", "U19MDXMg_BI",
            "sNJ9qM3zyu8", "tMDE2N1QMr8", "x3sLdi5iR30", "wiYCI8UMezw", "bihElIb0XvM", "boApzE6l9rM",
            "pOWRsi6RLzI", "yRqzh5151Bw", "UImUCOYAetQ", "SM4iqHvs_ww", "6Gi14zO2uQ0"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs_player);


        //initialising SongsListActivity.java  class
        SongsListActivity songsListActivity = new SongsListActivity();
        songsListActivity.isBackFromPlayer = true;

        // map the list position to an index in videoIds
        int position = Integer.parseInt(getIntent().getExtras().getString("SONG_ID"));
        // Positions 0 to 19 are shifted by 2 and positions 20 and up by 3. For example, position 0
        // maps to videoIds[2] and position 20 maps to videoIds[23]. The highest list position, 29,
        // maps to index 32, which is within the 35 entries of videoIds.
        if (position > 19) {
            position = position + 3;
            videoIndex = position;
        } else {
            position = position + 2;
            videoIndex = position;
        }

        youTubePlayerView = findViewById(R.id.youtube_player);
        onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                    // videoIndex is read when the player finishes initializing, which happens
                    // after onCreate has set it.
                    youTubePlayer.loadVideo(videoIds[videoIndex]);

                    youTubePlayer.play();

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        };
        // Initialization finishes asynchronously, and the listener is called on success or failure
        // after onCreate returns.
        youTubePlayerView.initialize(DeveloperKey.DEVELOPER_KEY, onInitializedListener);
    }

}
