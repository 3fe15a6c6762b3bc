/*
 * Declares a List of WalletWeekDataBean as the type argument of BaseDataBean.
 */
package com.tellenix.app.bean;

import java.util.List;

public class WalletWeekBean extends BaseDataBean<List<WalletWeekDataBean>> {
}
