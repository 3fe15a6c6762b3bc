/*
 * Wraps a ByteBuffer in a Runnable that, when run, passes that same buffer to at.access$6600.
 */
package org.webrtc;

import java.nio.ByteBuffer;

final class au implements Runnable {

    private final ByteBuffer a;

    private au(ByteBuffer buffer) {
        this.a = buffer;
    }

    public static Runnable a(final ByteBuffer buffer) {
        return new au(buffer);
    }

    @Override
    public void run() {
        at.access$6600(a);
    }
}
