// Stand-in for the StartApp SDK (not served by any registry): the native ad request's options.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {

    /**
     * Setters drop values; StartApp keeps them.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
