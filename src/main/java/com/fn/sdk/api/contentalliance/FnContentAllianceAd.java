/*
 * Thin facade that forwards the activity, placement id and listener to the ContentAllianceLoader
 * returned by getInstance, with no container involved.
 */
package com.fn.sdk.api.contentalliance;

import android.app.Activity;

import com.fn.sdk.library.ContentAllianceLoader;

public class FnContentAllianceAd {

    public FnContentAllianceAd() {
    }

    public void loadAd(Activity activity,  String posId, AllianceListener allianceResusltListener) {
        ContentAllianceLoader.getInstance().loadAd(activity, posId, allianceResusltListener);
    }
}
