/*
 * Declares three setup steps: create views, add listeners, load data.
 */
package com.tellenix.app.base;

public interface Initializable {
    /** 初始化组件 */
    void onCreateView();

    /** 添加监听器 */
    void initEventListeners();

    /** 初始化数据 */
    void initData();

}
