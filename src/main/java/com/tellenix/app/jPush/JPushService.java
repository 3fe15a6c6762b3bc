/*
 * Subclasses JPush's JCommonService without adding or overriding anything.
 */
package com.tellenix.app.jPush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}
