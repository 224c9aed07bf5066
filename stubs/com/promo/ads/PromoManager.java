// Stand-in for a cross-promotion SDK (not served by any registry): shows no promotion.
package com.promo.ads;

import android.app.Activity;

public class PromoManager {

    public PromoManager(Activity activity) {
    }

    public void show() {
    }

    public void setListener(ErrorListener listener) {
    }

    public interface ErrorListener {
        void onError(String error);
    }
}
