package com.tellenix.app.view.timeselectview;

/**
 * Callback that receives the index of the wheel item that became selected.
 */
public interface OnItemSelectedListener {

    /**
     * @param index the item index
     */
    void onItemSelected(int index);
}
