package com.tellenix.app.view.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Video player view on the platform MediaPlayer. One video plays at a time: starting one releases
 * the one playing before. A player can be taken to full screen over its activity; back then
 * brings it home (backPress). The look is JCVideoPlayerStandard's.
 */
public abstract class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** A player in a list row. */
    public static final int SCREEN_LAYOUT_LIST = 1;
    /** A player that fills its page. */
    public static final int SCREEN_LAYOUT_PAGE = 2;

    /** The player that plays or was last started. */
    private static JCVideoPlayer currentPlayer;

    public int currentState = CURRENT_STATE_NORMAL;
    protected int currentScreen = SCREEN_LAYOUT_LIST;
    protected String url;
    protected Object[] objects;
    protected final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean fullscreen;
    private ViewGroup homeParent;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Ends the video playing and puts its player back to its first look.
     */
    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    public static void releaseAll() {
        releaseAllVideos();
    }

    public static void stopAllVideos() {
        releaseAllVideos();
    }

    /**
     * Back while a player shows full screen brings it home and returns true; otherwise false.
     */
    public static boolean backPress() {
        if (currentPlayer != null && currentPlayer.fullscreen) {
            currentPlayer.exitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * The video to play and how the player sits: SCREEN_LAYOUT_LIST or SCREEN_LAYOUT_PAGE. The
     * first object, if any, is the title.
     */
    public void setUp(String url, int screen, Object... objects) {
        if (this == currentPlayer && url != null && url.equals(this.url)) {
            return;
        }
        if (this == currentPlayer) {
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    public void startVideo() {
        releaseAllVideos();
        currentPlayer = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            setUiWitStateAndScreen(CURRENT_STATE_ERROR);
            return;
        }
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    /**
     * Pauses a playing video, plays a paused one.
     */
    protected void togglePause() {
        if (mediaPlayer == null) {
            return;
        }
        if (currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Shows the player as in this state; the subclass draws the look.
     */
    public void setUiWitStateAndScreen(int state) {
        currentState = state;
    }

    private void release() {
        if (fullscreen) {
            exitFullscreen();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
    }

    protected boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Moves the player over its activity's whole content, and back.
     */
    protected void toggleFullscreen() {
        if (fullscreen) {
            exitFullscreen();
            return;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        homeParent = (ViewGroup) getParent();
        homeIndex = homeParent.indexOfChild(this);
        homeParams = getLayoutParams();
        homeParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen = true;
        setUiWitStateAndScreen(currentState);
    }

    private void exitFullscreen() {
        ((ViewGroup) getParent()).removeView(this);
        homeParent.addView(this, homeIndex, homeParams);
        fullscreen = false;
        setUiWitStateAndScreen(currentState);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    protected static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }
}
