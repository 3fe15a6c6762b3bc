/*
 * Runnable that, when run, passes the wheel's current item index to the wheel's item-selected
 * listener, which must be non-null by then.
 */
package com.tellenix.app.view.timeselectview;

final class SelectedValueNotifier implements Runnable {

    final WheelView wheelView;

    SelectedValueNotifier(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {

        wheelView.onItemSelectedListener.onItemSelected( wheelView.getCurrentItem());

    }
}
