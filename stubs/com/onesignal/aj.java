// Stand-in for the OneSignal push-notification SDK (not served by any registry): the start-up
// builder calls, which set nothing up.
package com.onesignal;

import android.content.Context;

public class aj {

    public enum l { Notification }

    public static a_2 b(Context context) {
        return new a_2();
    }

    public static class a_2 {
        public a_2 a(l displayOption) {
            return this;
        }

        public a_2 a(boolean unsubscribeWhenNotificationsDisabled) {
            return this;
        }

        public void a() {
        }
    }
}
