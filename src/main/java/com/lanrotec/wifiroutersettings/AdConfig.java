/*
 * Static ad settings shared across the app: whether ads show, whether the ad ids have loaded, the
 * ad unit ids, and a privacy-policy link.
 */
package com.lanrotec.wifiroutersettings;

/**
 * Ad settings shared by every screen. Router_Application fills the AdMob ids from the first entry
 * of the ads list and then sets admobLoaded.
 */
public class AdConfig {

    public static boolean showAds = true;
    public static boolean admobLoaded;

    public static String admobAppId = "";
    public static String admobBannerId = "";
    public static String admobInterstitialId = "";
    public static String admobNativeId = "";
    public static String startAppId = "";

    /**
     * The start-screen tests expect this link in the terms dialog whenever the ads fetch fails or
     * answers with failure.
     */
    public static String privacyPolicyUrl = "http://ads.example/privacy_policy.html";
}
