/*
 * Holds a cart listing: a list of CommunitiesBean groups and an int counter, each with a plain
 * getter and setter. It extends BaseDataBean with itself as the type argument.
 */
package com.tellenix.app.bean.shopCar;

import com.tellenix.app.bean.BaseDataBean;

import java.util.List;

public class CarListBean extends BaseDataBean<CarListBean> {
    private List<CommunitiesBean> communities;
    /**
     * Defaults to 0 until set, and the list is null until set.
     */
    private int counter;

    public List<CommunitiesBean> getCommunities() {
        return communities;
    }

    public void setCommunities(List<CommunitiesBean> communities) {
        this.communities = communities;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
