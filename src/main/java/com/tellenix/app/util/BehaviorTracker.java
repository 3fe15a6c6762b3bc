/*
 * Tracks clicks on views declared in the asset behavior_event_relationship.json and reports them
 * to callbacks held by SubBaseApplication. notifyCreate must run first, because it sets the page
 * class and context that every later step reads. scheduleBind then loads the mapping once, finds
 * matching views in the page's tree and hooks their click listeners. On each click, onBeforeClick
 * arms the page's event for that view, and onAfterClick reports it with any parameters registered
 * through registerParams. Afterwards the armed event and the parameters are cleared, so each
 * registration applies to one click only. The lifecycle notify methods forward page states to a
 * separate lifecycle callback.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tellenix.app.exception.BehaviorCallback;
import com.tellenix.app.exception.LifeCycleCallback;
import com.tellenix.app.exception.beans.BehaviorEvent;
import com.tellenix.app.exception.beans.BehaviorType;
import com.tellenix.app.exception.beans.ClickHook;
import com.tellenix.app.exception.beans.ExtraInfo;
import com.tellenix.app.exception.beans.LifeCycleStatus;
import com.tellenix.app.exception.beans.ViewInfo;
import com.tellenix.app.myapp.SubBaseApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 自定义页面统计事件
 */
public class BehaviorTracker {
    /**
     * Created lazily by getInstance, and then shared by every page that reports through this
     * class.
     */
    private static BehaviorTracker instance;
    /**
     * Page class name mapped to that page's events, each keyed by a view-id resource name. Filled
     * once from the asset; while it is non-empty, later pages reuse it without rereading the file.
     */
    private HashMap<String, HashMap<String, BehaviorEvent>> pageEvents;
    /**
     * Resolved view resource id mapped to its id name and view. Ids declared on different pages
     * with the same name resolve to the same key, so the last one read is the one kept.
     */
    private HashMap<Integer, ViewInfo> viewBindings;
    /**
     * Events armed by a click on their view, keyed by the view-id name. trackEvent consumes an
     * entry and clearEvent removes it, so a report needs a fresh arm on every click.
     */
    private HashMap<String, BehaviorEvent> triggeredEvents;
    /**
     * Per-view extras and code from registerParams, used by the next click on that view and then
     * removed.
     */
    private HashMap<Integer, ExtraInfo> viewParams;
    private HandlerThread thread = null;
    private Handler handler = null;
    /**
     * Only the most recently scheduled task is kept here; notifyDestroy can cancel only that one,
     * and only while it is still queued.
     */
    private DelayedTask pendingTask = null;
    /**
     * Set by notifyCreate. The click hooks call getName on it directly, so clicks may only be
     * handled after notifyCreate has run.
     */
    private Class<?> pageClass = null;
    private Context context = null;
    /**
     * Hook installed on each matched view; the before and after callbacks run around the view's
     * own click handling. Views with no id are ignored because every lookup is keyed by id.
     */
    private ClickHook viewListener = new ClickHook() {
        @Override
        protected void onBeforeClick(View view) {
            if (view.getId() == View.NO_ID) {
                return;
            }
            bindEvent(view, view.getId());
        }

        @Override
        protected void onAfterClick(View view) {
            int id = view.getId();
            if (id == View.NO_ID) {
                return;
            }
            String pageName = pageClass.getName();
            // Parameters registered for this view decide the reported type; without them the click
            // is reported with no extras and code 0.
            if (viewParams.containsKey(id)) {
                ExtraInfo extraInfo = viewParams.get(id);
                trackEvent(view, id, pageName, extraInfo.getExtras(), extraInfo.getCode());
            } else {
                trackEvent(view, id, pageName, null, 0);
            }
        }
    };

    /**
     * The background thread is started here and runs for the life of the instance; scheduleBind
     * uses its looper.
     */
    public BehaviorTracker() {
        pageEvents = new HashMap<>();
        viewBindings = new HashMap<>();
        triggeredEvents = new HashMap<>();
        viewParams = new HashMap<>();
        thread = new HandlerThread(DelayedTask.class.getSimpleName());
        thread.start();
    }

    public static BehaviorTracker getInstance() {
        if (instance == null) {
            instance = new BehaviorTracker();
        }
        return instance;
    }

    /**
     * Arms an event only when the current page, the view's id name and that page's event all exist
     * and the event has a non-empty action. Any gap ends the method silently, so the following
     * click reports nothing. A resId of 0, which is what getIdentifier returns for an unknown
     * name, is rejected first.
     */
    public void bindEvent(View view, int resID) {
        if (resID == 0) {
            return;
        }

        try {
            if (pageClass == null) {
                return;
            }
            String pageName = pageClass.getName();
            if (TextUtils.isEmpty(pageName)) {
                return;
            }
            if (!pageEvents.containsKey(pageName)) {
                return;
            }
            if (!viewBindings.containsKey(resID)) {
                return;
            }
            ViewInfo binding = viewBindings.get(resID);
            if (binding == null || TextUtils.isEmpty(binding.getText())) {
                return;
            }
            // 获取当前页面定义的所有事件
            HashMap<String, BehaviorEvent> events = pageEvents.get(pageName);
            // A view id that appears on another page's list, but not on this page's, is skipped
            // here. The current page's own map decides what is tracked.
            if (CheckUtils.isEmpty(events) || !events.containsKey(binding.getText())) {
                return;
            }
            // 获取当前要触发的事件
            BehaviorEvent event = events.get(binding.getText());
            if (event == null || TextUtils.isEmpty(event.getAction())) {
                return;
            }
            // 设置当前要触发的事件
            triggeredEvents.put(binding.getText(), event);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Walks the whole view tree depth-first. Each view whose id is in viewBindings, including
     * container views, gets its current view instance stored and the click hook attached. Children
     * of a matched group are still visited.
     */
    private void bindChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (viewBindings.containsKey(group.getId())) {
                viewBindings.get(group.getId()).setView(group);
                viewListener.hookClickListener(group);
            }
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                bindChildren(group.getChildAt(i));
            }
        } else {
            if (viewBindings.containsKey(view.getId())) {
                viewBindings.get(view.getId()).setView(view);
                viewListener.hookClickListener(view);
            }
        }
    }

    /**
     * Posts the binding work to the background thread, which in turn delays it 50 ms onto the
     * view's own queue. The tree is therefore walked on the thread that owns the view.
     */
    public void scheduleBind(View view) {
        if (view == null) {
            return;
        }
        try {
            // A new Handler is made on each call; only the latest one is kept, for the cancel in
            // notifyDestroy.
            handler = new Handler(thread.getLooper());
            pendingTask = new DelayedTask(view);
            handler.post(pendingTask);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Parses the asset once. The file holds one JSON object keyed by page class name; each value
     * is an object keyed by view-id resource names whose values parse as BehaviorEvent. Nothing
     * happens without a context, when events are already loaded, or when the file is empty.
     */
    private void loadRelations(View view) {
        try {
            if (context == null) {
                return;
            }
            if (!CheckUtils.isEmpty(pageEvents)) {
                return;
            }
            String relationFile = AssetUtil.readText(context, "behavior_event_relationship.json");
            if (TextUtils.isEmpty(relationFile)) {
                return;
            }
            viewBindings.clear();
            // Wrapping the text in brackets lets parseList read the single top-level object as a
            // one-element list; only element 0 is used.
            List<HashMap> relations = JsonUtils.parseList(String.format("[%s]", relationFile), HashMap.class);
            // 只取第一项
            if (CheckUtils.isEmpty(relations)) {
                return;
            }

            String packageName = context.getPackageName();
            HashMap map = relations.get(0);
            Set<Map.Entry<String, Object>> entries = map.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                // Each page value is serialized back to JSON and reparsed the same way, giving a
                // plain map of id name to event object.
                String json = JsonUtils.toJson(entry.getValue());
                List<HashMap> actions = JsonUtils.parseList(String.format("[%s]", json), HashMap.class);
                HashMap<String, Object> eventsInfo = actions.get(0);
                if (eventsInfo == null) {
                    continue;
                }
                HashMap<String, BehaviorEvent> events = new HashMap<>();
                Set<Map.Entry<String, Object>> eventsEntry = eventsInfo.entrySet();
                for (Map.Entry<String, Object> eventEntry : eventsEntry) {
                    // The JSON key is looked up as an id resource in the app's package. A name
                    // with no such id gives 0, which is stored too and later rejected by
                    // bindEvent.
                    int resID = context.getResources().getIdentifier(eventEntry.getKey(), "id", packageName);
                    // Only views present in this page's tree are found here; bindChildren later
                    // replaces the stored view with the one actually hooked.
                    View targetView = view.findViewById(resID);
                    ViewInfo info = new ViewInfo();
                    info.setText(eventEntry.getKey());
                    info.setView(targetView);
                    viewBindings.put(resID, info);
                    BehaviorEvent behaviorEvent = JsonUtils.parseObjectSafe(JsonUtils.toJson(eventEntry.getValue()), BehaviorEvent.class);
                    events.put(eventEntry.getKey(), behaviorEvent);
                }
                pageEvents.put(entry.getKey(), events);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        } finally {
            if (pageEvents == null) {
                pageEvents = new HashMap<>();
            }
        }
    }

    /**
     * The lifecycle notify methods each forward the same object, with their own status, to the
     * application's lifecycle callback when one is set. Only notifyCreate and notifyDestroy also
     * change tracker state.
     */
    public <T> void notifyStart(T cls) {
        LifeCycleCallback callback = SubBaseApplication.getInstance().getOnBehaviorStatistics();
        if (callback != null) {
            callback.onLifeCycle(cls, LifeCycleStatus.Start);
        }
    }

    public <T> void notifyPause(T cls) {
        LifeCycleCallback callback = SubBaseApplication.getInstance().getOnBehaviorStatistics();
        if (callback != null) {
            callback.onLifeCycle(cls, LifeCycleStatus.Pause);
        }
    }

    public <T> void notifyResume(T cls) {
        LifeCycleCallback callback = SubBaseApplication.getInstance().getOnBehaviorStatistics();
        if (callback != null) {
            callback.onLifeCycle(cls, LifeCycleStatus.Resume);
        }
    }

    /**
     * Must run before scheduleBind and before any click, because loading, binding and reporting
     * all read the page class and context set here.
     */
    public <T> void notifyCreate(Context context, T cls, Class<?> clazz) {
        pageClass = clazz;
        this.context = context;
        LifeCycleCallback callback = SubBaseApplication.getInstance().getOnBehaviorStatistics();
        if (callback != null) {
            callback.onLifeCycle(cls, LifeCycleStatus.Create);
        }
    }

    public <T> void notifyDestroy(T cls) {
        LifeCycleCallback callback = SubBaseApplication.getInstance().getOnBehaviorStatistics();
        if (callback != null) {
            callback.onLifeCycle(cls, LifeCycleStatus.Destroy);
        }
        // removeCallbacks drops the latest task only if it has not started. Once it has run, its
        // 50 ms runnable is already queued on the view.
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
    }

    /**
     * Returns an event only if a click armed it through bindEvent; a bound view that is not armed
     * gives null.
     */
    private BehaviorEvent findEvent(int resID) {
        if (viewBindings.containsKey(resID)) {
            ViewInfo info = viewBindings.get(resID);
            if (triggeredEvents.containsKey(info.getText())) {
                return triggeredEvents.get(info.getText());
            }
        }
        return null;
    }

    /**
     * Removes both the armed event and the registered parameters, so the next click on this view
     * starts with neither.
     */
    private void clearEvent(int resID) {
        try {
            if (viewBindings.containsKey(resID)) {
                ViewInfo info = viewBindings.get(resID);
                if (triggeredEvents.containsKey(info.getText())) {
                    triggeredEvents.remove(info.getText());
                }
            }
            if (viewParams.containsKey(resID)) {
                viewParams.remove(resID);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    private void dispatchEvent(View view, String category, String pageName,
                               BehaviorType behaviorType, HashMap<String, String> extras, int code) {
        if (context == null) {
            return;
        }
        BehaviorCallback callback = SubBaseApplication.getInstance().getOnBehaviorEventStatistics();
        if (callback != null) {
            callback.onBehavior(context, view, category, pageName, behaviorType, extras, code);
        }
    }

    /**
     * Parameters are kept by view id and apply to the next tracked click on that view; registering
     * again before then replaces them.
     */
    public void registerParams(View view, HashMap<String, String> extras, int code) {
        if (view.getId() == View.NO_ID) {
            return;
        }
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setExtras(extras);
        extraInfo.setCode(code);
        viewParams.put(view.getId(), extraInfo);
    }

    /**
     * Reports only when the view's event was armed, then chooses the type. A code above 0 gives
     * Numerical with extras and Count without. A code of 0 or below gives Properties with extras
     * and Count without. For example, code 3 with extras {"k":"v"} is Numerical; code 0 with the
     * same extras is Properties.
     */
    private void trackEvent(View view, int resID, String pageName, HashMap<String, String> extras, int code) {
        try {
            if (context == null) {
                return;
            }
            String category;
            BehaviorEvent behaviorEvent = findEvent(resID);
            if (behaviorEvent == null) {
                return;
            }
            if (!viewBindings.containsKey(resID)) {
                return;
            }
            ViewInfo info = viewBindings.get(resID);
            if (info == null) {
                return;
            }
            category = behaviorEvent.getAction();
            if (code > 0) {
                if (CheckUtils.isEmpty(extras)) {
                    dispatchEvent(view, category, pageName, BehaviorType.Count, extras, code);
                } else {
                    dispatchEvent(view, category, pageName, BehaviorType.Numerical, extras, code);
                }
            } else if (CheckUtils.isEmpty(extras)) {
                dispatchEvent(view, category, pageName, BehaviorType.Count, extras, code);
            } else {
                dispatchEvent(view, category, pageName, BehaviorType.Properties, extras, code);
            }
            // Runs only after a report, because every earlier return skips it; the armed event and
            // parameters are therefore kept when nothing was sent.
            clearEvent(resID);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Runs on the background thread and only re-posts to the view, since loading and binding touch
     * the view tree.
     */
    private class DelayedTask implements Runnable {
        private View view = null;

        private DelayedTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRelations(view);
                    // The tree is walked only when the mapping loaded, so a missing or empty asset
                    // leaves every view unhooked.
                    if (!CheckUtils.isEmpty(pageEvents)) {
                        bindChildren(view);
                    }
                }
            }, 50);
        }
    }
}
