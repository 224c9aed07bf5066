// Stand-in for an ad SDK (not served by any registry): a promotion screen that shows nothing; a()
// reports it closed at once.
package com.a.a;

import android.content.Context;

public class a_2 {

    private a_3 listener;

    public a_2(Context context) {
    }

    public void a(a_3 listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener != null) {
            listener.a("");
        }
    }

    public interface a_3 {
        void a(String urlString);
    }
}
