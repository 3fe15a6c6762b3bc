// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DataSource): where media bytes
// are read from; made by a Factory.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
