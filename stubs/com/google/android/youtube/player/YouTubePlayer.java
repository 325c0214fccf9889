// Stand-in for the YouTube Android Player API (not available here): the player interface; the
// player from YouTubePlayerView shows the video id as text instead of playing a video.
package com.google.android.youtube.player;

/** Controls playback of one video. */
public interface YouTubePlayer {

    void loadVideo(String videoId);

    void play();

    /** Something that hands out a player. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Receives the player, or the reason there is none. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
