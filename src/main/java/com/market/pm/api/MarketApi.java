/*
 * Starts a package install through the market service. The caller's ref, client id, nonce and
 * signature, plus its own package name, go in a Bundle, and the current listener is wrapped in a
 * MarketInstallObserver.
 */
package com.market.pm.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.market.pm.MarketService;

public class MarketApi implements MarketApiConstants {
  private final Context context;

  /**
   * Read when install runs, so setObserver must come first for that install's results to reach the
   * listener; it may be null.
   */
  private InstallListener observer;

  public MarketApi(Context context) {
    this.context = context;
  }

  public void install(Uri uri, String ref, String appClientId,
      String nonce, String appSignature) throws ComponentNotFoundException {
    if (uri == null) throw new IllegalStateException("uri must not be null.");

    final MarketService service = MarketServiceLocator.getService(context);
    Bundle signParams = new Bundle();
    signParams.putString(EXTRA_REF, ref);
    signParams.putString(EXTRA_APP_CLIENT_ID, appClientId);
    signParams.putString(EXTRA_NONCE, nonce);
    signParams.putString(EXTRA_APP_SIGNATURE, appSignature);
    signParams.putString(EXTRA_CALLER_PACKAGE_NAME, context.getPackageName());

    // A RemoteException is caught here, so install returns normally.
    try {
      service.installPackage(uri, new MarketInstallObserver(observer), signParams);
    }
    catch (RemoteException e) {
      // ignore
    }
  }

  public void setObserver(InstallListener observer) {
    this.observer = observer;
  }

}
