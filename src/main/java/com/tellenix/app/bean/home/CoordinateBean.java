/*
 * Holds a rectangle as four int values: height, width, and the x and y position. Nothing checks
 * ranges, so negative or zero sizes are stored unchanged, and unset values read as 0.
 */
package com.tellenix.app.bean.home;

public class CoordinateBean {
    private int height;
    private int width;
    private int x;
    private int y;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
