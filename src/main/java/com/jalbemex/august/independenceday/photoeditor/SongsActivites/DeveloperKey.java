/*
 * Holds the key string that SongsPlayerActivity passes to YouTubePlayerView.initialize.
 */
package com.jalbemex.august.independenceday.photoeditor.SongsActivites;

public class DeveloperKey {

    public static final String DEVELOPER_KEY ="YOUR_YOUTUBE_API_KEY";
}
