/*
 * Wraps a socket client in a small state machine: NEW, then CONNECTED once the open callback runs,
 * AUTHORIZED after onAuthorized, and CLOSED or ERROR at the end. Public methods must run on the
 * handler's thread. The overridden callbacks post their state changes and listener calls to that
 * handler; the close callback also sets closeAcked under lock so disconnect can wait for it.
 * Messages sent before authorization are queued and flushed in order by onAuthorized.
 */
package com.qiniu.droid.rtc.session;

import android.os.Handler;

import java.util.LinkedList;

import org.webrtc.Logging;

public class WebSocketChannel extends a.a.a.a.b_2 {

    private final Handler handler;
    private a.a.a.a.b.a_2 client;
    private String url;
    private WebSocketChannelListener listener;
    /**
     * Filled by send2 in NEW or CONNECTED and drained by onAuthorized.
     */
    private final LinkedList<String> pendingMessages;

    public enum ChannelState {
        NEW, CONNECTED, AUTHORIZED, CLOSED, ERROR
    }

    private ChannelState state;
    private final Object lock = new Object();
    /**
     * Set by the close callback and reset by connect; guarded by lock so disconnect can wait for
     * it across threads.
     */
    private boolean closeAcked;

    public WebSocketChannel(Handler handler, WebSocketChannelListener listener) {
        this.handler = handler;
        this.listener = listener;
        client = new a.a.a.a.a_2();
        pendingMessages = new LinkedList<>();

        state = ChannelState.NEW;
    }

    public ChannelState getState() {
        return state;
    }

    public void connect(String wsUrl) {
        checkThread();

        // Connecting is allowed only from NEW or CLOSED; an ERROR state blocks it until a
        // disconnect call sets CLOSED.
        if (state != ChannelState.NEW && state != ChannelState.CLOSED) {
            Logging.c("WebSocketChannel", "WebSocket is already connected.");
            return;
        }

        url = wsUrl;

        synchronized (lock) {
            closeAcked = false;
        }

        Logging.b("WebSocketChannel", "Connecting WebSocket");
        try {
            client.a(url, this);
        } catch (a.a.a.a.a.a_2 ex) {
            reportError("WebSocket connection error: " + ex.getMessage());
        }
    }

    /**
     * Flushes queued messages in the order they were sent; unlike the other public methods it
     * makes no thread check.
     */
    public void onAuthorized() {
        state = ChannelState.AUTHORIZED;

        for (String message : pendingMessages) {
            sendRaw(message);
        }

        pendingMessages.clear();
    }

    public void disconnect(String reason, boolean isSignAuth) {
        checkThread();
        Logging.a("WebSocketChannel", "Disconnect WebSocket. State: " + state);

        // The reason is sent while still AUTHORIZED, so it goes out directly instead of being
        // queued; dropping to CONNECTED lets the close branch below run.
        if (state == ChannelState.AUTHORIZED) {
            send2(reason);

            state = ChannelState.CONNECTED;
        }

        if (state == ChannelState.CONNECTED || state == ChannelState.ERROR) {
            client.d();
            state = ChannelState.CLOSED;

            // This wait blocks the handler thread, so the close runnable posted by the callback
            // runs only after disconnect returns, when state is already CLOSED.
            if (isSignAuth) {
                // Wait up to 500 ms for the close callback; retry the wait only when interrupted.
                synchronized (lock) {
                    while (!closeAcked) {
                        try {
                            lock.wait(500);
                        } catch (InterruptedException e) {
                            Logging.c("WebSocketChannel", "Wait error: " + e.toString());
                            continue;
                        }
                        break;
                    }
                }
            }
        }

        Logging.a("WebSocketChannel", "Disconnecting WebSocket done.");
    }

    /**
     * Skips the reason message and the wait for closeAcked.
     */
    public void disconnectNow() {
        checkThread();
        Logging.a("WebSocketChannel", "Disconnect WebSocket. State: " + state);

        if (state == ChannelState.CONNECTED || state == ChannelState.AUTHORIZED
                || state == ChannelState.ERROR) {
            client.d();
            state = ChannelState.CLOSED;
        }

        Logging.a("WebSocketChannel", "Disconnecting WebSocket done.");
    }

    /**
     * In NEW or CONNECTED the message is queued; in ERROR or CLOSED it is logged and dropped.
     */
    public void send2(String message) {
        checkThread();
        switch (state) {
            case NEW:
            case CONNECTED:
                pendingMessages.add(message);
                break;
            case ERROR:
            case CLOSED:
                Logging.c("WebSocketChannel",
                        "WebSocket send() in error or closed. state : " + message);
                break;
            case AUTHORIZED:
                sendRaw(message);

                break;
        }
    }

    public void sendRaw(String message) {
        client.a(message);
    }

    /**
     * The check runs on the handler thread, so repeated errors notify the listener only once until
     * the state leaves ERROR.
     */
    private void reportError(final String errorMessage) {
        Logging.c("WebSocketChannel", errorMessage);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != ChannelState.ERROR) {
                    state = ChannelState.ERROR;
                    listener.onWebSocketError(errorMessage);
                }
            }
        });
    }

    // Ensures that WebSocket methods are called on the handler's looper thread.
    private void checkThread() {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("WebSocket method is not called on valid thread");
        }
    }

    // ---------------------------------------------------------------------
    // WebSocket callbacks
    @Override
    public void d() {
        Logging.b("WebSocketChannel", "WebSocket connection opened");

        handler.post(new Runnable() {
            @Override
            public void run() {
                state = ChannelState.CONNECTED;
                listener.onWebSocketOpen();
            }
        });
    }

    @Override
    public void a(final int code, final String reason) {
        Logging.b("WebSocketChannel", "WebSocket connection closed. Code: " + code + ". Reason: "
                + reason + ". State: " + state);
        // A second close callback is discarded; the first one also wakes a disconnect that is
        // waiting.
        synchronized (lock) {
            if (closeAcked) {
                Logging.b("WebSocketChannel", "WebSocket connection has closed, so discarded it");
                return;
            }
            closeAcked = true;
            lock.notify();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                state = ChannelState.CLOSED;
                listener.onWebSocketClose(code, reason);
            }
        });
    }

    @Override
    public void d(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Messages whose runnable runs after the state has become CLOSED or ERROR are
                // dropped.
                if (state == ChannelState.CONNECTED || state == ChannelState.AUTHORIZED) {
                    listener.onWebSocketMessage(message);
                }
            }
        });
    }
}
