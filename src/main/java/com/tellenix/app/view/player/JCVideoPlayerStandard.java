/*
 * Builds every control in code on top of the base player's texture view and wires its clicks to
 * the base: the play button starts or resumes, the back button calls backPress, the small close
 * button ends the current video, the full-screen button moves the player, and taps on the video
 * pause or resume. Each state change from the base passes through setUiWitStateAndScreen, which
 * shows or hides the controls for that state and for the player's screen layout.
 */
package com.tellenix.app.view.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's video player: a cover picture (thumbImageView) with a play button until the video
 * plays, a title bar with a back button (full screen) and a small back button (tinyBackImageView),
 * a full-screen button. Tapping the video pauses and resumes it.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;
    public ImageView backButton;
    public ImageView tinyBackImageView;
    protected TextView titleTextView;
    protected ImageView startButton;
    protected ImageView fullscreenButton;
    protected TextView stateTextView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp in pixels, the side of every button and the height of the title bar.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the texture view, the cover lies over the video and hides it while it is
        // shown.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        // backPress does something only while the player is full screen; elsewhere this tap has no
        // effect.
        backButton.setOnClickListener(v -> backPress());
        titleBar.addView(backButton, new LinearLayout.LayoutParams(size, size));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine();
        titleBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP));

        tinyBackImageView = new ImageView(context);
        tinyBackImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // releaseAllVideos is static and ends whichever player is current, resetting its look to
        // the normal state.
        tinyBackImageView.setOnClickListener(v -> releaseAllVideos());
        addView(tinyBackImageView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> {
            // A paused video resumes on the same media player; from normal, completed or error,
            // the only other states that show this button, a new media player loads the URL from
            // the start.
            if (currentState == CURRENT_STATE_PAUSE) {
                togglePause();
            } else {
                startVideo();
            }
        });
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));

        stateTextView = new TextView(context);
        stateTextView.setTextColor(Color.WHITE);
        addView(stateTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> toggleFullscreen());
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        // togglePause acts only in the playing and paused states with a media player, so taps
        // while loading or idle do nothing.
        textureView.setOnClickListener(v -> togglePause());
        // Runs after all views exist, giving the first look: cover and play button shown, no state
        // text.
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // The title is the first extra object as text; no objects or a null first object give an
        // empty title.
        titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // startButton is assigned only in this constructor, so calls that come before it has built
        // the views are skipped.
        if (startButton == null) {
            return;
        }
        // The cover hides only while playing or paused, so a paused video keeps its frame in view.
        setVisible(thumbImageView, state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPARING
                || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR);
        // The play button also shows when paused, to resume.
        setVisible(startButton, state != CURRENT_STATE_PLAYING && state != CURRENT_STATE_PREPARING);
        // A loading message while preparing, a failure message on error, nothing otherwise.
        stateTextView.setText(state == CURRENT_STATE_PREPARING ? "加载中…" : state == CURRENT_STATE_ERROR ? "视频加载失败" : "");
        // The title is hidden only for a page-layout player that is not full screen; toggling full
        // screen calls this again to update it.
        setVisible(titleTextView, isFullscreen() || currentScreen == SCREEN_LAYOUT_LIST);
    }
}
