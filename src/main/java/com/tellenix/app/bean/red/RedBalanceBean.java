/*
 * Binds BaseDataBean's type parameter to the boxed Long, which may be null.
 */
package com.tellenix.app.bean.red;

import com.tellenix.app.bean.BaseDataBean;

public class RedBalanceBean extends BaseDataBean<Long> {
}
