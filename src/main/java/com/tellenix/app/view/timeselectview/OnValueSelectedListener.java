/*
 * Callback that receives a chosen value as a plain Object.
 */
package com.tellenix.app.view.timeselectview;

public interface OnValueSelectedListener {

    void onValueSelected(Object object);
}
