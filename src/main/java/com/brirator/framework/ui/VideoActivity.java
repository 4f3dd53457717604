/*
 * Plays the video at the launching intent's videoUrl extra in a VideoView that fills the activity,
 * starting playback as soon as the activity is created.
 */
package com.brirator.framework.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * 视频播放页，extras: thumbnailUrl, videoUrl
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }
}
