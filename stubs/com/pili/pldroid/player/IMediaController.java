package com.pili.pldroid.player;

import android.view.View;

/**
 * Stand-in for Qiniu PLDroidPlayer's media-controller contract (player SDK, not served by any
 * registry): the video view hands itself to its controller as the view to show over.
 */
public interface IMediaController {

    void setAnchorView(View view);
}
