// Stand-in for the YouTube Android Player API (not available here): a plain activity to host
// YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

/** Base activity for screens holding a YouTubePlayerView. */
public class YouTubeBaseActivity extends Activity {
}
