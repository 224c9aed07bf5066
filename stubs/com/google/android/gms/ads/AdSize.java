// Stand-in for the AdMob SDK (not served by any registry): the banner size constant.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No dimensions here; AdMob's BANNER is 320x50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
