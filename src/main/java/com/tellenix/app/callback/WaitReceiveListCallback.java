/*
 * Listener whose single method receives a loaded WaitReceiveListBean from whichever code performs
 * the load.
 */
package com.tellenix.app.callback;

import com.tellenix.app.bean.WaitReceiveListBean;

public interface WaitReceiveListCallback {
    void onWaitReceiveListLoaded(WaitReceiveListBean data);
}
