/*
 * Process-wide event bus on RxJava. post pushes any object into one shared subject, and
 * subscribers pick events by class through toObservable. Each subscription is tied to a
 * LifecycleOwner so that it ends with that owner. Sticky events are also stored per exact class in
 * a map, so toObservableSticky can replay the last one to a late subscriber alongside live events.
 */
package com.tellenix.app.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built bus to other
     * threads.
     */
    private static volatile RxBus instance;
    private final io.reactivex.subjects.Subject<Object> eventSubject;
    private final Map<Class<?>, Object> stickyEvents;

    private RxBus() {
        // toSerialized makes concurrent onNext calls from different threads reach observers one
        // after another.
        this.eventSubject = io.reactivex.subjects.PublishSubject.create().toSerialized();
        this.stickyEvents = new ConcurrentHashMap<>();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        eventSubject.onNext(event);
    }

    public <T> io.reactivex.Observable<T> toObservable(LifecycleOwner owner, final Class<T> eventType) {
        com.trello.rxlifecycle2.LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(owner);
        // ofType passes instances of the class and its subclasses; bindToLifecycle ends the stream
        // at the lifecycle event that corresponds to where it was subscribed.
        return eventSubject.ofType(eventType).compose(lifecycleProvider.bindToLifecycle());
    }

    public boolean hasSubscribers() {
        return eventSubject.hasObservers();
    }

    public void reset() {
        // Only the static reference is cleared; the next getInstance creates a new subject and
        // sticky map, and observers of the old bus no longer see posts.
        instance = null;
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by runtime class, so a later sticky event of the same class replaces the
            // earlier one.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public <T> io.reactivex.Observable<T> toObservableSticky(LifecycleOwner owner, final Class<T> eventType) {
        synchronized (stickyEvents) {
            com.trello.rxlifecycle2.LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(owner);
            io.reactivex.Observable<T> observable = eventSubject.ofType(eventType).compose(lifecycleProvider.bindToLifecycle());
            // The stored value is read when this method is called, not when the result is
            // subscribed, and it is looked up by the exact class passed in.
            Object event = stickyEvents.get(eventType);

            if (event != null) {
                // 已有粘性事件时，额外发出该事件
                return observable.mergeWith(io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<T>) emitter -> RxBus.emitSticky(eventType, event, emitter)));
            } else {
                return observable;
            }
        }
    }

    private static void emitSticky(Class eventType, Object event, io.reactivex.ObservableEmitter emitter) throws Exception {
        emitter.onNext(eventType.cast(event));
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            // Returns null when nothing is stored for that class.
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }
}
