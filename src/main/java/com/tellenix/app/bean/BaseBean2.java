package com.tellenix.app.bean;

/**
 * A reply whose data is a yes/no flag; isData() reads a missing flag as no.
 */
public class BaseBean2 extends BaseDataBean<Boolean> {
    public boolean isData() {
        return getData() != null && getData();
    }
}
