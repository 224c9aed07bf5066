// Stand-in for the OneSignal push-notification SDK (not served by any registry): the start-up
// builder calls, which set nothing up.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * No device is registered, unlike OneSignal's init.
         */
        public void init() {
        }
    }
}
