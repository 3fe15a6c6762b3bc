/*
 * Static UI helpers. They cover getting a window's content container, loading a native library
 * with one retry, posting runnables through a shared handler, and adding a fragment to a container
 * only when it is not yet added. The posting methods are thin wrappers over that one static
 * handler. The fragment overloads all end in the same FragmentManager transaction.
 */
package com.tellenix.app.util;

import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class UiUtil {
    private static MainThreadHandler handler = new MainThreadHandler();

    public static ViewGroup getContentView(Window window) {
        // android.R.id.content is the container that holds the layout set through setContentView.
        return (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
    }

    /**
     * The second attempt runs only after the first throws; false means both attempts
     * threw.
     */
    public static boolean loadLibrarySafely(String libName) {
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable e) {
            try {
                System.loadLibrary(libName);
                return true;
            } catch (Throwable ex) {
                return false;
            }
        }
    }

    public static void post(Runnable action) {
        if (handler != null)
            handler.post(action);
    }

    /**
     * runOnUiThread and runOnMainThread are aliases of post and queue the action on the same
     * handler.
     */
    public static void runOnUiThread(Runnable action) { post(action); }

    public static void runOnMainThread(Runnable action) { post(action); }

    public static void postDelayed(Runnable action, long delay){
        if (handler != null)
            handler.postDelayed(action,delay);
    }

    /**
     * Pending entries for this what and action are removed before the post, so an earlier queued
     * copy does not run alongside the new one.
     */
    public void postAt(int what, Runnable action) {
        if (handler == null) {
            return;
        }
        handler.removeMessagesAndCallbacks(what, action);
        handler.post(action);
    }

    public void cancel(int what) {
        if (handler == null) {
            return;
        }
        handler.removeMessages(what);
    }

    public void removeTask(Runnable runnable) {
        if (handler == null) {
            return;
        }
        handler.cancelRunnable(runnable);
    }
    public static void addFragment(FragmentManager manager,int frameLayoutId,Fragment fragment){
        // The isAdded check skips a fragment that is already attached, since adding it a second
        // time makes the transaction throw.
        if (!fragment.isAdded()){
            FragmentTransaction transaction=manager.beginTransaction();
            transaction.add(frameLayoutId,fragment);
            // commitNow() runs the transaction immediately, so isAdded() is true once it
            // returns.
            transaction.commitNow();
        }
    }
    /**
     * The FragmentActivity overloads resolve the support FragmentManager and delegate to the
     * FragmentManager version.
     */
    public static void addFragmentToActivity(FragmentActivity activity,int frameLayoutId,Fragment fragment){
        if (!fragment.isAdded()){
            addFragment(activity.getSupportFragmentManager(),frameLayoutId,fragment);
        }
    }

    public static void loadFragment(FragmentActivity activity, int frameLayoutId, Fragment fragment) { addFragmentToActivity(activity, frameLayoutId, fragment); }

    public static void addFragment(FragmentActivity activity, int frameLayoutId, Fragment fragment) { addFragmentToActivity(activity, frameLayoutId, fragment); }
}
