// Stand-in for the StartApp SDK (not served by any registry).
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adNotDisplayed(Ad ad);

    void adClicked(Ad ad);
}
