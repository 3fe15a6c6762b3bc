package com.tellenix.app.bean;

/**
 * The data type is an empty class, so only code, message, pages and total carry values.
 */
public class BaseBean extends BaseDataBean<BaseBean.DataBean> {
    public static class DataBean {
    }
}
