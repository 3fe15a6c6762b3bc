/*
 * Deduplicates remote desktop-recommendation loads by id. loadRecommend records the id in the
 * shared pendingIds set and hands a DesktopRecommendCallback to the remote service. The id is
 * removed when that callback reports success or failure, or when the call itself throws. While an
 * id is pending, a repeat request for it is dropped and its listener is never notified.
 */
package com.market.desktop;

import android.os.RemoteException;
import android.util.Log;

import com.market.sdk.DesktopRecommendInfo;
import com.market.sdk.DesktopRecommendListener;
import com.market.sdk.DesktopRecommendResponse;
import com.market.sdk.RecommendTask;
import com.market.sdk.RemoteRecommendService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DesktopRecommendLoader {
  /**
   * Shared by all loads and used as its own lock, so every access here is synchronized on this
   * set.
   */
  private static Set<Long> pendingIds = new HashSet<Long>();

  /**
   * Returns the live set, not a copy, so outside callers should lock on it as well.
   */
  public static Set getPendingIds() {
    return pendingIds;
  }

  public static void loadRecommend(
      final long recommendId,
      final String source,
      final List<String> packages,
      final DesktopRecommendListener listener
      ) {
    synchronized (pendingIds) {
      // For example, two calls with id 7 before any reply: the first adds 7 and starts the task,
      // and the second finds 7 and does nothing.
      if (!pendingIds.contains(recommendId)) {
        pendingIds.add(recommendId);
        new RecommendTask<Void>() {
          @Override
          public Void run(RemoteRecommendService service) throws RemoteException {
            try {
              DesktopRecommendCallback callback =
                  new DesktopRecommendCallback(recommendId, listener);
              service.loadDesktopRecommendInfo(recommendId, source, packages, callback);
            }
            catch (Exception e) {
              Log.e("MarketManager", "Exception when load desktop recommend info : " + e);
              synchronized (pendingIds) {
                pendingIds.remove(recommendId);
              }
              if (listener != null) {
                listener.onLoadFailed();
              }
            }
            return null;
          }
        }.execute();
      }
    }
  }

  public static class DesktopRecommendCallback extends DesktopRecommendResponse.RecommendCallback {
    private DesktopRecommendListener listener;
    private long recommendId;

    public DesktopRecommendCallback(long recommendId, DesktopRecommendListener listener) {
      this.recommendId = recommendId;
      this.listener = listener;
    }

    @Override
    public void onLoadFailed() {
      synchronized (pendingIds) {
        // The id is removed before the listener runs, so the listener can start a new load for the
        // same id at once.
        getPendingIds().remove(recommendId);
      }
      if (listener != null) {
        listener.onLoadFailed();
      }
    }

    @Override
    public void onLoadSuccess(DesktopRecommendInfo info) {
      synchronized (pendingIds) {
        getPendingIds().remove(recommendId);
      }
      if (listener != null) {
        listener.onLoadSuccess(info);
      }
    }
  }
}
