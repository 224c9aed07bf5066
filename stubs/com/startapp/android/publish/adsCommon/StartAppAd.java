// Stand-in for the StartApp SDK (not served by any registry): shows no ad and reports it not
// displayed, so the caller goes on.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /**
     * Shows nothing; StartApp's version shows an interstitial.
     */
    public static void showAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }
}
