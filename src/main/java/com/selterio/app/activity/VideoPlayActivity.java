package com.selterio.app.activity;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;

/**
 * Plays the video of the "url" extra full screen with the system media controls.
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        videoView.setMediaController(new MediaController(this));
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fades out as EntertainmentFigureIntroduceActivity faded it in.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onDestroy() {
        // Stopped before super, which may unbind videoView.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
