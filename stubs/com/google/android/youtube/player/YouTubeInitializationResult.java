// Stand-in for the YouTube Android Player API (not available here): initialization outcomes;
// initialization here always succeeds.
package com.google.android.youtube.player;

/** Outcome of initializing a player. */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}
