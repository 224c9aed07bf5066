/*
 * Application class that sets up MultiDex and push notifications at startup and can fetch ad
 * settings and a list of promoted apps from a remote service. fetchAdsWithListener stores one
 * listener and calls fetchAds. fetchAds posts this package's name, parses the JSON reply into the
 * static appList, and copies the AdMob ids from the first entry into AdConfig. It then reports
 * success or failure to the listener. Screens check AdConfig.admobLoaded before building a banner,
 * so banners appear only after a fetch has succeeded. Only one listener is kept, and each call
 * replaces the last.
 */
package com.lanrotec.wifiroutersettings;

import cz.msebera.android.httpclient.Header;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Router_Application extends Application {

    /**
     * One client is shared by every fetch this application makes.
     */
    AsyncHttpClient asyncClient = new AsyncHttpClient();
    /**
     * Holds the "success" field of the most recent reply.
     */
    private int successCode;

    //Array List to Store All Ads Data Come from Json URL
    public static ArrayList<AppData> appList = new ArrayList<>();
    /**
     * Stays null until fetchAdsWithListener is called. A direct fetchAds call reports to whatever
     * listener was set last, or to none.
     */
    private AdsListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so secondary dex files are loaded before
        // onCreate or any class in them is used.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Notification setup is wrapped so that a failure there cannot stop the app from starting.
        try {
            OneSignal.startInit(this)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
        } catch (Exception e) {

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * One promoted-app entry from the ad service. The AdMob ids in each entry are not stored here;
     * only the first entry's ids are copied into AdConfig.
     */
    public static class AppData {
        String privacyPolicy, moreApps;
        String appName = "", packageName = "", appIcon = "";

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        public String getMoreApps() {
            return moreApps;
        }

        public void setMoreApps(String moreApps) {
            this.moreApps = moreApps;
        }
    }

    public void fetchAds() {

        RequestParams params = new RequestParams();
        params.put("packagename", this.getApplicationContext().getPackageName());
        asyncClient.post("http://ads.example/prank_adservice/getalladsnew.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());

                JSONObject obj = null;
                try {
                    // This rebuilds a JSONObject from the response's string form, so obj holds the
                    // same content as response.
                    obj = new JSONObject(String.valueOf(response));
                    successCode = obj.getInt("success");
                    // Any other value, such as 0, reports failure and leaves appList and AdConfig
                    // untouched.
                    if (successCode == 1) {
                        //getting the json array from the response
                        JSONArray jsonArray = obj.getJSONArray("data");
                        // The list is cleared before refilling so repeated fetches do not add
                        // duplicates.
                        appList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // getString throws JSONException when a key is missing. That ends the
                            // loop with appList holding only the earlier entries and sends the
                            // failure callback.
                            String appName = jsonObject.getString("app_name");
                            String packageName = jsonObject.getString("package_name");
                            String appIcon = jsonObject.getString("app_icon");
                            String privacyPolicy = jsonObject.getString("privacypolicy");
                            String moreApps = jsonObject.getString("moreapps");

                            String admob_inter = jsonObject.getString("admob_inter");
                            String admob_banner = jsonObject.getString("admob_banner");
                            String admob_native = jsonObject.getString("admob_native");
                            String admob_appID = jsonObject.getString("admob_appid");

                            AppData appData = new AppData();
                            appData.setAppName(appName);
                            appData.setPackageName(packageName);
                            appData.setAppIcon(appIcon);
                            appData.setPrivacyPolicy(privacyPolicy);
                            appData.setMoreApps(moreApps);

                            // The first entry carries the AdMob ids used by the app
                            if (i == 0) {
                                AdConfig.admobInterstitialId = admob_inter;
                                AdConfig.admobBannerId = admob_banner;
                                AdConfig.admobNativeId = admob_native;
                                AdConfig.admobAppId = admob_appID;
                                // admobLoaded is set only after all four ids have been assigned,
                                // so a screen that sees it true also finds the banner id set.
                                AdConfig.admobLoaded = true;
                            }

                            appList.add(appData);
                        }

                        //Call Listener
                        if (listener != null) {
                            listener.onAdsLoaded();
                        }

                    } else if (listener != null) {
                        listener.onAdsFailed();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onAdsFailed();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e("Response : ", res);
                if (listener != null) {
                    listener.onAdsFailed();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                if (listener != null) {
                    listener.onAdsFailed();
                }
            }

        });

    }

    //Interface to Notify Listener After Fetching Ads from API
    public interface AdsListener {
        void onAdsLoaded();

        void onAdsFailed();
    }

    //Sets the Ads Listener and starts fetching
    public void fetchAdsWithListener(AdsListener listener) {
        // The listener is stored before the request starts, so the callbacks of this fetch reach
        // it.
        this.listener = listener;
        fetchAds();
    }


}
