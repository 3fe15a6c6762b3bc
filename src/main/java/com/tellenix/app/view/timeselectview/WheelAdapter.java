/*
 * Generic source of wheel items: indexed lookup, item count and reverse index lookup.
 */
package com.tellenix.app.view.timeselectview;

public interface WheelAdapter<T> {

    T getItem(int index);

    int getItemsCount();

    int indexOf(T o);
}
