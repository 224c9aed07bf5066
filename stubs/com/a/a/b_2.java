// Stand-in for an ad SDK (not served by any registry): the ad list loader. It has no ads and
// reports an error for every load.
package com.a.a;

import android.content.Context;

import java.util.ArrayList;

public class b_2 {

    private a_2 listener;

    public b_2(Context context) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(Context context, String packageName) {
        if (listener != null) {
            listener.a("no ads");
        }
    }

    public void d(String clickUrl) {
        if (listener != null) {
            listener.b(clickUrl);
        }
    }

    public interface a_2 {
        void a(ArrayList<c_2> adList);

        void a(String adErrorText);

        void b(String clickedApp);
    }
}
