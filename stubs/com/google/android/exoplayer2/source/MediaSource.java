// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.MediaSource): media a player plays.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
