/*
 * Holds the install intent action, the Bundle keys for install sign parameters, and the market
 * package name, which depends on whether the build is international.
 */
package com.market.pm.api;

import miui.os.Build;

public interface MarketApiConstants extends MarketErrorCodes {
  String ACTION_INSTALL = "com.xiaomi.market.action.INSTALL";

  String EXTRA_CALLER_PACKAGE_NAME = "extra_caller_package_name";
  String EXTRA_REF = "extra_ref";

  String EXTRA_APP_CLIENT_ID = "extra_app_client_id";
  String EXTRA_NONCE = "extra_nonce";
  String EXTRA_APP_SIGNATURE = "extra_app_signature";

  String MARKET_PACKAGE_NAME = Build.IS_INTERNATIONAL_BUILD ? "com.xiaomi.mipicks" : "com.xiaomi.market";
}
