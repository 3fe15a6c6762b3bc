/*
 * Timer task that eases a wheel toward rest by moving its totalScrollY a little on each run and
 * posting a handler message. It stops once the offset left is at most one pixel, or when a
 * non-looping wheel reaches an end. Its own state is remainingY and step, and it mutates fields of
 * the wheel it holds.
 */
package com.tellenix.app.view.timeselectview;

import java.util.TimerTask;

final class WheelScrollTask extends TimerTask {

    int startY, remainingY, step;

    final WheelView wheelView;

    WheelScrollTask(WheelView wheelView, int startY) {
        this.wheelView = wheelView;
        this.startY = startY;
        // Integer.MAX_VALUE marks "not started"; the first run copies startY into remainingY.
        this.remainingY = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remainingY == Integer.MAX_VALUE) {
            this.remainingY = startY;
        }
        // 首先减速
        this.step = (int) ((float) remainingY * 0.1f);
        // Each step is a tenth of what remains, truncated: 25 gives 2, then 23 gives 2. Below 10
        // it truncates to 0 and is forced to 1 or -1 by the sign of remainingY.
        if ( this.step == 0) {
            if (this.remainingY < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        // 如果剩余部分太少停止
        if (Math.abs( this.remainingY) <= 1) {
            wheelView.stopScroll();
            wheelView.handler.sendEmptyMessage(3000);
        } else {
            wheelView.totalScrollY += this.step;
            float itemHeight = wheelView.itemHeight;
            if (!wheelView.isLoop) {// 控制是否循环
                // A non-looping wheel may scroll from -initPosition items to
                // (count-1-initPosition) items; a step that reaches either end is undone before
                // stopping.
                float top = (float) (-wheelView.initPosition) * itemHeight;
                float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.initPosition)
                        * itemHeight;
                if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom) {
                    wheelView.totalScrollY -= this.step;
                    wheelView.stopScroll();
                    wheelView.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            wheelView.handler.sendEmptyMessage(1000);
           this.remainingY -= this.step;
        }
    }
}
