// Stand-in for the DKVideoPlayer library (com.dueeeke.videoplayer), written for this project: members the app calls only.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/** Plays a url through android.media.MediaPlayer onto a SurfaceView; the controller view lies on top. */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback, AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "VideoView";
    private final AudioManager audioManager;
    private SurfaceHolder surface;
    private MediaPlayer player;
    private boolean prepared;
    private String url;
    private boolean audioFocus = true;
    private View controller;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        SurfaceView view = new SurfaceView(context);
        view.getHolder().addCallback(this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnableAudioFocus(boolean enable) {
        audioFocus = enable;
    }

    public void setVideoController(View controller) {
        if (this.controller != null && this.controller != controller) removeView(this.controller);
        if (controller.getParent() != null) ((ViewGroup) controller.getParent()).removeView(controller);
        this.controller = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        if (audioFocus) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        if (player != null) {
            if (prepared) player.start();
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
        });
        // Errors are only logged and the controller is told nothing, unlike DKVideoPlayer, whose
        // VideoView passes its error state to the controller to show.
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "error " + what + "/" + extra + " playing " + url);
            return true;
        });
        try {
            player.setDataSource(url);
            if (surface != null) player.setDisplay(surface);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + url, e);
            release();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange < 0 && isPlaying()) player.pause();
        else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && prepared && !player.isPlaying()) player.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (player != null) player.setDisplay(null);
    }
}
