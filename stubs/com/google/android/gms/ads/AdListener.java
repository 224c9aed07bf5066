// Stand-in for the AdMob SDK (not served by any registry): onAdClosed() is called when an
// interstitial closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
