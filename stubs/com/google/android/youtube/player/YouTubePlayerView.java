// Stand-in for the YouTube Android Player API (not available here): no video is played; the
// view's player writes the loaded video id (prefixed "Playing: " once play() is called) as white
// text on black in a TextView inside this view.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A player area that shows the id of the video it would play. */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView videoText;
    private final YouTubePlayer player = new YouTubePlayer() {
        private String videoId;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            videoText.setText(videoId);
        }

        @Override
        public void play() {
            if (videoId != null) {
                videoText.setText("Playing: " + videoId);
            }
        }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoText = new TextView(context);
        videoText.setTextColor(Color.WHITE);
        videoText.setGravity(Gravity.CENTER);
        addView(videoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hands this view's player to the listener, posted on the main thread; the key is not checked. */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }
}
