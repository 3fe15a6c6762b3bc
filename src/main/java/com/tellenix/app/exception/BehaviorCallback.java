/*
 * Declares a single callback for reporting a user-behavior event with its view, category, action,
 * BehaviorType, extras and resource id.
 */
package com.tellenix.app.exception;

import android.content.Context;
import android.view.View;

import com.tellenix.app.exception.beans.BehaviorType;

import java.util.HashMap;

public interface BehaviorCallback {

    public void onBehavior(Context context, View v, String category, String action, BehaviorType type, HashMap<String, String> extras, int resId);
}
