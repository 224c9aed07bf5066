// Stand-in for the AdMob SDK (not served by any registry): an ad request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Adds a test device id; the stand-in needs none. */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
