// Stand-in for a cross-promotion SDK (not served by any registry): it has no promotion to load.
package com.promo.ads;

import android.content.Context;

public class PromoLoader {

    public PromoLoader(Context context) {
    }

    public void load(LoadListener listener) {
        listener.onEmpty("no promotion");
    }

    public void register(Context context, String packageName) {
    }

    public interface LoadListener {
        void onError(String error);

        void onLoaded(java.util.ArrayList<PromoApp> apps);

        void onEmpty(String message);
    }
}
