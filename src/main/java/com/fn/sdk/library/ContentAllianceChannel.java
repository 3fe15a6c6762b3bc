/*
 * Loads one content page from a channel SDK found by reflection under packageName and reports the
 * outcome to the Worker in reporter. reportError is called for an empty ad id, a null page or a
 * reflection failure, and reportSuccess once the page's fragment is in hand. The fragment is
 * wrapped in FnContentAllianceData and given to listener.onLoadView on the UI thread only when
 * reportSuccess returns true. reporter must be set with withReporter before loadContentPage runs.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fn.sdk.api.contentalliance.AllianceListener;
import com.fn.sdk.api.contentalliance.FnContentAllianceData;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 快手内容联盟页面
 * The page is built through the channel SDK's classes looked up by name (KsLoadManager,
 * KsScene$Builder, KsContentPage), and its page and video listeners are answered by one proxy
 * that passes each event, by its name, to the AllianceListener on the UI thread.
 */
public class ContentAllianceChannel extends BaseAd<ContentAllianceChannel> {

    public Activity activity;
    public String logTag = "";
    public String packageName = "";
    public String placementId = "";
    public AdConfig slotInfo;
    public AllianceListener listener;

    public ContentAllianceChannel(Activity activity, String logTag, String packageName, String placementId,
                                  AdConfig slotInfo, AllianceListener listener) {
        this.activity = activity;
        this.logTag = logTag;
        this.packageName = packageName;
        this.placementId = placementId;
        this.slotInfo = slotInfo;
        this.listener = listener;
    }

    /**
     * Runs on the calling thread; every reflective call happens there, and only the listener calls
     * are posted to the UI thread.
     */
    public ContentAllianceChannel loadContentPage() {
        // isEmpty treats null and "" alike. This error passes true as its last argument, while the
        // reflection failures below pass false.
        if (TextUtils.isEmpty(slotInfo.getAdId())) {
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 107,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 107, "adId empty error"), true);
            AdLog.error(logTag, new AdError2(107, "adId empty error"));
            return this;
        }
        try {
            // For a packageName p, every class below is looked up as p.api.KsAdSDK,
            // p.api.KsScene$Builder and so on.
            String api = packageName + ".api.";
            // getLoadManager is static, so the invoke target is null.
            Object loadManager = findMethod(api + "KsAdSDK", "getLoadManager").invoke(null);
            // Long.valueOf parses the ad id, so an id such as "12a" throws NumberFormatException
            // and is reported as 106 by the last catch. The boxed Long is unboxed by reflection to
            // match the long parameter.
            Object builder = findConstructor(api + "KsScene$Builder", long.class).newInstance(Long.valueOf(slotInfo.getAdId()));
            Object scene = findMethod(api + "KsScene$Builder", "build").invoke(builder);
            // The parameter type is loaded by name so that the lookup matches the channel's own
            // KsScene class.
            Object page = findMethod(api + "KsLoadManager", "loadContentPage", Class.forName(api + "KsScene"))
                .invoke(loadManager, scene);
            if (page == null) {
                reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 107,
                    ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 107, "no content page"), true);
                AdLog.error(logTag, new AdError2(107, "no content page"));
                return this;
            }
            // The $ form is the binary name that Class.forName needs for a nested type.
            Class<?> pageListener = Class.forName(api + "KsContentPage$PageListener");
            Class<?> videoListener = Class.forName(api + "KsContentPage$VideoListener");
            // One proxy implements both listener interfaces, so a single handler routes every page
            // and video event. Its loader is the one that defined pageListener, so the channel's
            // interfaces are visible to it.
            Object events = Proxy.newProxyInstance(pageListener.getClassLoader(),
                new Class<?>[]{pageListener, videoListener}, contentEvents);
            findMethod(api + "KsContentPage", "setPageListener", pageListener).invoke(page, events);
            findMethod(api + "KsContentPage", "setVideoListener", videoListener).invoke(page, events);
            final Fragment fragment = (Fragment) findMethod(api + "KsContentPage", "getFragment").invoke(page);
            // Only a true answer goes on to hand the page to the app; on false, this page is
            // dropped without a callback.
            if (reporter.reportSuccess(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId())) {
                AdLog.debug(logTag, "onLoadView");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadView(new FnContentAllianceData(fragment));
                    }
                });
            }
        } catch (ClassNotFoundException e) {
            // The class lookup in BaseAd fails this way when the channel SDK is not in the app.
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "No channel package at present " + e.getMessage()), false);
            AdLog.error(logTag, new AdError2(106, "No channel package at present " + e.getMessage()));
        } catch (NoSuchMethodException e) {
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "Channel interface error " + e.getMessage()), false);
            AdLog.error(logTag, new AdError2(106, "Channel interface error " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException | NumberFormatException e) {
            // An InvocationTargetException wraps whatever the channel method threw, and its text
            // goes into the message.
            reporter.reportError(slotInfo.getChannelId(), placementId, slotInfo.getAppId(), slotInfo.getAdId(), 106,
                ErrorBuilder.build(slotInfo.getChannelName(), slotInfo.getChannelId(), 106, "unknown error " + e), false);
            AdLog.error(logTag, new AdError2(106, "unknown error " + e));
        }
        return this;
    }

    /**
     * Page and video events; the first argument of each is the channel's content item.
     */
    public final InvocationHandler contentEvents = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods such as hashCode, equals and toString run on the handler itself, so
            // they never reach the listener.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            final String event = method.getName();
            // An event with no arguments gets toContentItem(null), an item whose materialType is
            // 0.
            final FnContentAllianceData.ContentItem item = toContentItem(args == null || args.length == 0 ? null : args[0]);
            AdLog.debug(logTag, event);
            // The item is built on the channel's thread; only the listener call is posted to the
            // UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Method names that match no case are ignored.
                    switch (event) {
                        case "onPageEnter": listener.onPageEnter(item); break;
                        case "onPageResume": listener.onPageResume(item); break;
                        case "onPagePause": listener.onPagePause(item); break;
                        case "onPageLeave": listener.onPageLeave(item); break;
                        case "onVideoPlayStart": listener.onVideoPlayStart(item); break;
                        case "onVideoPlayPaused": listener.onVideoPlayPaused(item); break;
                        case "onVideoPlayResume": listener.onVideoPlayResume(item); break;
                        case "onVideoPlayCompleted": listener.onVideoPlayCompleted(item); break;
                        case "onVideoPlayError": listener.onVideoPlayError(item); break;
                        default: break;
                    }
                }
            });
            // null is the result for the listener methods, which the dispatch above treats as
            // returning nothing.
            return null;
        }
    };

    /**
     * Reads the public int field materialType from the channel's item. A missing or unreadable
     * field leaves it at 0 and only writes a debug log line.
     */
    private static FnContentAllianceData.ContentItem toContentItem(Object channelItem) {
        FnContentAllianceData.ContentItem item = new FnContentAllianceData.ContentItem();
        if (channelItem != null) {
            try {
                item.materialType = channelItem.getClass().getField("materialType").getInt(channelItem);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                AdLog.debug("ContentItem", "no materialType: " + e.getMessage());
            }
        }
        return item;
    }
}
