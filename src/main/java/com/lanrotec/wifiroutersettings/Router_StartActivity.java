/*
 * Runs the app's start screen, which sets up several ad sources, the terms dialog and the launch
 * buttons, then sends the user to the home screen or the exit screen. onCreate starts StartApp,
 * wires the views and click handlers, starts the cross-promotion loaders and a StartApp native ad,
 * and asks the application to fetch its ad data. That fetch's callback picks the terms dialog. On
 * success it also fills appList and shows the app row, and only then initializes Mobile Ads and
 * requests the banners and the interstitial. Loader callbacks write adsAvailable and the click
 * handlers read it, and a CloseReceiver lives from onCreate to onDestroy.
 */
package com.lanrotec.wifiroutersettings;

import cz.msebera.android.httpclient.Header;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Router_StartActivity extends AppCompatActivity  {

    /**
     * Static and shared by every instance of this activity. onAdsLoaded replaces it with the
     * application's list, and the adapter reads it at bind time.
     */
    public static ArrayList<Router_Application.AppData> appList = new ArrayList<>();
    AsyncHttpClient secondaryClient = new AsyncHttpClient();
    /**
     * Used by updateDownloadCount for its single POST.
     */
    AsyncHttpClient httpClient = new AsyncHttpClient();

    private Context appContext;
    private Activity hostActivity;
    /**
     * Set to false in onCreate and switched to true by either loader callback when it gets a
     * non-empty list. No shown code turns it back to false, so once true it stays true for this
     * instance.
     */
    private boolean adsAvailable;
    /**
     * Stays null until loadInterstitialAd runs, and that only happens from onAdsLoaded, which is
     * why the tap handler checks for null.
     */
    private InterstitialAd interstitialAd;
    private ImageView heliNativeImage;
    private com.a.a.a_2 promoLoader;
    /**
     * Filled from the first entry of the nativeAdLoader list and handed back to nativeAdLoader.d
     * when heliNativeImage is tapped.
     */
    private String nativeAdClickUrl;
    private RelativeLayout locLadLayout;
    private Router_StartActivity.CloseReceiver closeReceiver;
    ImageView tapToStartButton;
    ImageView moreAppButton ;
    ImageView shareAppButton ;
    ImageView rateButton ;
    ImageView adsButton ;
    LinearLayout nativeAdContainer ;
    RelativeLayout localAdContainer ;
    RecyclerView adRecycleView ;
    com.a.a.b_2 nativeAdLoader,appLoader;

    /**
     * Key of a boolean in the package-named preferences file. isFirstLaunch sets it to true on its
     * first call, and it stays set for later launches.
     */
    private static String installPrefMaxKey="install_pref_max";

    /**
     * Built during field initialization with this activity. It is used only by onBackPressed; the
     * splash ad in onCreate goes through the static StartAppAd.showAd.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Stays null until nativeAdListener receives an ad, so freeAppClick does nothing before then.
     */
    private NativeAdDetails currentNativeAd = null;
    private ImageView nativeAdImage = null;
    private TextView nativeAdTitle = null;

    /**
     * Holds the integer "success" field from the last successful download-count response.
     */
    int updateCount = 0;

    /**
     * Called once when the interstitial is set up and again from onAdClosed, so a fresh ad is
     * loading for the next tap on the start button.
     */
    private void requestInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Runs only when AdConfig.showAds and AdConfig.admobLoaded are both true. It is called from
     * onAdsLoaded after MobileAds.initialize. Any exception, such as a missing adView1 container,
     * is swallowed and no banner appears.
     */
    public void loadBannerAd() {
        if (AdConfig.showAds) {
            try {
                if (AdConfig.admobLoaded) {
                    AdView adView =
                            new AdView(getApplicationContext());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.setAdUnitId(AdConfig.admobBannerId);
                    adView.setAdSize(AdSize.BANNER);
                    adView.loadAd(adRequest);
                    LinearLayout linLayout = findViewById(R.id.adView1);
                    linLayout.addView(adView);
                }
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Follows the same pattern as loadBannerAd for the l_adview, adview1 and adview2 containers.
     * Each call adds new AdView children, and everything sits in one try block, so a failure on
     * the first container also skips the other two.
     */
    public void loadBannerAds() {
        if (AdConfig.showAds) {
            try {
                if (AdConfig.admobLoaded) {

                    AdView adView1 =
                            new AdView(getApplicationContext());
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    adView1.setAdUnitId(AdConfig.admobBannerId);
                    adView1.setAdSize(AdSize.BANNER);
                    adView1.loadAd(adRequest1);
                    LinearLayout linLayout1 = findViewById(R.id.l_adview);
                    linLayout1.addView(adView1);

                    AdView adView2 =
                            new AdView(getApplicationContext());
                    AdRequest adRequest2  = new AdRequest.Builder().build();
                    adView2.setAdUnitId(AdConfig.admobBannerId);
                    adView2.setAdSize(AdSize.BANNER);
                    adView2.loadAd(adRequest1);
                    LinearLayout linLayout2 = findViewById(R.id.adview1);
                    linLayout2.addView(adView2);

                    AdView adView3 =
                            new AdView(getApplicationContext());
                    AdRequest adRequest3  = new AdRequest.Builder().build();
                    adView3.setAdUnitId(AdConfig.admobBannerId);
                    adView3.setAdSize(AdSize.BANNER);
                    adView3.loadAd(adRequest1);
                    LinearLayout linLayout3 = findViewById(R.id.adview2);
                    linLayout3.addView(adView3);
                }
            } catch (Exception ignored) { }

        }
    }

    public void loadInterstitialAd() {
        // Created before the showAds check, so interstitialAd is non-null after this call even
        // when ads are off. In that case it has no ad unit and no load request, so isLoaded stays
        // false.
        interstitialAd = new InterstitialAd(this);
        if (AdConfig.showAds) {
            try {
                if (AdConfig.admobLoaded) {
                    interstitialAd.setAdUnitId(AdConfig.admobInterstitialId);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // When the interstitial was shown, closing it is the only route to the
                            // home screen, because the tap handler does not navigate in that case.
                            Intent intent = new Intent(Router_StartActivity.this, Router_HomeActivity.class);
                            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            requestInterstitialAd();
                        }

                        @Override
                        public void onAdLoaded() {

                        }
                    });
                    requestInterstitialAd();
                }
            } catch (Exception ignored) { }

        }
    }

    /**
     * Reports a click on the StartApp native ad, and only once nativeAdListener has stored one.
     */
    public void freeAppClick(View v){
        if(currentNativeAd != null) {
            currentNativeAd.sendClick(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // StartApp is initialized before the layout is set and before its splash ad is shown on
        // the next lines.
        StartAppSDK.init(this, AdConfig.startAppId, true);
        setContentView(R.layout.router_startactivity);
        StartAppAd.showAd(this);

        tapToStartButton = findViewById(R.id.btn_taptostart);
        shareAppButton = findViewById(R.id.btn_shareapp);
        moreAppButton = findViewById(R.id.btn_moreapp);
        rateButton = findViewById(R.id.rate);
        locLadLayout = findViewById(R.id.loclad);
        // Stays hidden until showAppList makes it visible after a successful ad fetch.
        locLadLayout.setVisibility(View.GONE);
        adsButton = findViewById(R.id.ads);

        // appContext and hostActivity are both this activity. They must be set before the
        // permission check and isFirstLaunch below, which read them.
        appContext = this;
        hostActivity = this;
        adsAvailable = false;

        appLoader = new com.a.a.b_2(getApplicationContext());
        promoLoader = new com.a.a.a_2(this);

        if(AdConfig.showAds){
            // This callback only raises adsAvailable; it shows nothing itself. The error and b
            // callbacks are left empty.
            appLoader.a(new com.a.a.b_2.a_2() {
                @Override
                public void a(ArrayList<com.a.a.c_2> adList) {
                    if(!adList.isEmpty()){
                        adsAvailable = true;
                    }
                }

                @Override
                public void a(String adErrorText) {
                }

                @Override
                public void b(String clickedApp) {
                }
            });

            appLoader.a(getApplicationContext(), "com.lanrotec.wifiroutersettings");

            // When this callback fires, the activity starts a new copy of itself without animation
            // and calls appLoader.a again with the package name.
            promoLoader.a(new com.a.a.a_2.a_3() {
                @Override
                public void a(String urlString) {
                    Intent intent = new Intent(Router_StartActivity.this,Router_StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    appLoader.a(getApplicationContext(), "com.lanrotec.wifiroutersettings");
                }
            });

        }

        if(AdConfig.showAds){
            nativeAdImage = findViewById(R.id.imgFreeApp);
            nativeAdTitle = findViewById(R.id.txtFreeApp);
            if(nativeAdTitle  !=  null) {
                nativeAdTitle.setText("Loading Native Ad...");
            }

            // Asks for one native ad with the bitmap downloaded automatically. nativeAdListener is
            // a field initializer, so it already exists here even though it is declared at the
            // bottom.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(2), nativeAdListener
            );

        }


        try {
            // The check runs only above LOLLIPOP, that is API 22 and up. A failure in it is
            // swallowed so the rest of onCreate still runs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (!hasStoragePermissions()) {
                    requestStoragePermissions();
                }
            }
        }catch (Exception ignored){

        }

        try {
            // The filter admits only "ACTION_CLOSE" broadcasts. onDestroy unregisters the
            // receiver, so the two calls are a pair.
            IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver, filter);

            ((Router_Application) getApplication()).fetchAdsWithListener(new Router_Application.AdsListener() {
                @Override
                public void onAdsFailed() {
                    showDefaultPolicyDialog();
                }

                @Override
                public void onAdsLoaded() {
                    appList = Router_Application.appList;
                    showPolicyDialog();
                    showAppList();
                    MobileAds.initialize(Router_StartActivity.this, AdConfig.admobAppId);
                    loadBannerAd();
                    loadInterstitialAd();
                    loadBannerAds();
                }
            });

            // isFirstLaunch writes its flag as a side effect, so the download count is posted on
            // the first launch after install and never after that. If anything earlier in this try
            // block throws, the check is skipped for this launch.
            if (isFirstLaunch()) {
                updateDownloadCount();
            }
        }catch(Exception ignored){

        }


        // Stays hidden, like locLadLayout, until showAppList runs.
        localAdContainer = findViewById(R.id.ll_localad);
        localAdContainer.setVisibility(View.GONE);

        shareAppButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The share subject is the app's label resource, read through the application
                // info.
                int titleStringId = hostActivity.getApplicationInfo().labelRes;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, hostActivity.getString(titleStringId));
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Install this cool application: "+ " "
                        + "https://play.google.com/store/apps/details?id=com.lanrotec.wifiroutersettings");
                startActivity(Intent.createChooser(sendIntent, "Share link:"));

            }
        });

        tapToStartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An interstitial is shown only when Mobile Ads is flagged as loaded and an ad has
                // finished loading; navigation then happens in onAdClosed. Every other case goes
                // straight to Router_HomeActivity with CLEAR_TOP.
                if (AdConfig.admobLoaded) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Intent i = new Intent(Router_StartActivity.this, Router_HomeActivity.class);
                        i.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(Router_StartActivity.this, Router_HomeActivity.class);
                    i.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }

            }
        });

        moreAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Reads element 11 of appList. Before onAdsLoaded, or when the list has fewer
                    // than twelve entries, get throws, and the catch shows the connection toast
                    // instead.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appList.get(11).getMoreApps()));
                    // started from the application context, so it needs its own task
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(browserIntent);
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(),"please connect internet connection",Toast.LENGTH_SHORT).show();
                }
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tries the store app through the market scheme first, with flags that keep it out
                // of history and in its own task, and falls back to the web page if no activity
                // handles that URI.
                Uri uri = Uri.parse("market://details?id=com.lanrotec.wifiroutersettings");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.lanrotec.wifiroutersettings")));
                }
            }
        });

        adsButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // promoLoader.a() runs only once a loader has reported a non-empty list. Otherwise
                // this activity starts a fresh copy of itself without animation.
                if(adsAvailable){
                    promoLoader.a();
                }else{
                    Intent intent = new Intent(Router_StartActivity.this,Router_StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
            }
        });

        heliNativeImage = findViewById(R.id.heli_native);
        nativeAdContainer = findViewById(R.id.nativad_hels);
        // Stays hidden until nativeAdLoader's callback gets a non-empty list.
        nativeAdContainer.setVisibility(View.GONE);

        try {
            // A second loader instance, separate from appLoader. Unlike appLoader it is set up
            // even when showAds is false.
            nativeAdLoader = new com.a.a.b_2(getApplicationContext());

            nativeAdLoader.a(new com.a.a.b_2.a_2() {
                @Override
                public void a(ArrayList<com.a.a.c_2> adList) {
                    if (!adList.isEmpty()) {
                        adsAvailable = true;
                        nativeAdContainer.setVisibility(View.VISIBLE);
                        // Shows only the first list entry: Picasso loads its b() value into
                        // heliNativeImage, and its a() value is kept for the click handler.
                        Picasso.with(appContext).load(adList.get(0).b()).into(heliNativeImage);
                        nativeAdClickUrl = adList.get(0).a();

                    }
                }

                @Override
                public void a(String adErrorText) {

                }

                @Override
                public void b(String clickedApp) {

                }
            });

            // This loader gets the activity as its context, while appLoader was given the
            // application context.
            nativeAdLoader.a(this, "com.lanrotec.wifiroutersettings");

            heliNativeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adsAvailable is shared with the appLoader callback, so this check gates the
                    // call on either loader having reported ads.
                    if (adsAvailable) {
                        nativeAdLoader.d(nativeAdClickUrl);
                    }
                }
            });

        }catch(Exception ignored){
        }

    }

    /**
     * Posts the package name as "packagename" and ignores failures. For a response of
     * {"success":1}, updateCount becomes 1 and the toast reads "updatecounter = 1".
     */
    public void updateDownloadCount(){
        RequestParams params = new RequestParams();
        params.put("packagename",appContext.getPackageName());

        httpClient.post("http://ads.example/prank_adservice/updatedownloadcount.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    // Builds a new JSONObject from the response's string form and reads "success"
                    // from that copy. A missing or non-integer field throws JSONException, which
                    // is only printed.
                    JSONObject jresponse = new JSONObject(String.valueOf(response));
                    updateCount = jresponse.getInt("success");
                    Toast.makeText(getApplicationContext(),"updatecounter = "+updateCount,Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                  e.printStackTrace();
                }
            }

                @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * On a fresh install the flag reads false, gets written as true and the method returns true.
     * Every later call reads true and returns false. apply writes asynchronously, but the
     * in-memory preferences update right away.
     */
    boolean isFirstLaunch() {
        SharedPreferences pref = appContext.getSharedPreferences(appContext.getPackageName(),
                Context.MODE_PRIVATE);
        boolean firstLaunch = pref.getBoolean(installPrefMaxKey, false);
        if (firstLaunch == false) {
            pref.edit().putBoolean(installPrefMaxKey, true).apply();
        }

        return !firstLaunch;
    }

    private void showPolicyDialog() {
        try {
            // Both URL arguments come from element 11's privacy policy, so a list shorter than
            // twelve entries throws here and the catch skips the dialog without a sign.
            final c.a.a.a.d dialog = new c.a.a.a.d(this, appList.get(11).getPrivacyPolicy(), appList.get(11).getPrivacyPolicy());
            dialog.a(new c.a.a.a.d.b_2() {
                // The no-argument callback logs and finishes this activity; the boolean callback
                // does nothing.
                @Override
                public void a() {
                    Log.e("Music_MainActivity", "Policies not accepted");
                    finish();
                }
                @Override
                public void a(boolean isFirstRun) { }

            });
            // The text blocks are passed one by one through c in this order.
            dialog.c("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            dialog.c("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.c("1. Your prior permission.");
            dialog.c("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.c("3. By requests from public and governmental authorities.");
            dialog.c("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            dialog.c("Privacy Policy Changes.");
            dialog.c("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            dialog.a(Color.parseColor("#222222"));
            dialog.b(ContextCompat.getColor(this, R.color.colorAccent));
            dialog.a("Terms of Service");
            dialog.b("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            dialog.b();
        } catch (Exception e) {
        }
    }

    private void showDefaultPolicyDialog() {
        try {
            // Used when the ad fetch fails, so it takes its URL from AdConfig and does not depend
            // on appList.
            final c.a.a.a.d dialog = new c.a.a.a.d(this, AdConfig.privacyPolicyUrl, AdConfig.privacyPolicyUrl);
            dialog.a(new c.a.a.a.d.b_2() {
                @Override
                public void a() {
                    Log.e("Music_MainActivity", "Policies not accepted");
                    finish();
                }
                @Override
                public void a(boolean isFirstRun) { }

            });
            dialog.c("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            dialog.c("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.c("1. Your prior permission.");
            dialog.c("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.c("3. By requests from public and governmental authorities.");
            dialog.c("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            dialog.c("Privacy Policy Changes.");
            dialog.c("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            dialog.a(Color.parseColor("#222222"));
            dialog.b(ContextCompat.getColor(this, R.color.colorAccent));
            dialog.a("Terms of Service");
            dialog.b("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            dialog.b();
        } catch (Exception e) {
        }
    }

    private void showAppList(){
        // Both containers become visible even when the list is empty; the RecyclerView is set up
        // only when appList has entries.
        locLadLayout.setVisibility(View.VISIBLE);
        localAdContainer.setVisibility(View.VISIBLE);
        Boolean listCheck = (appList != null && appList.size() > 0);
        if (listCheck) {

            adRecycleView = findViewById(R.id.ad_recycle_view);
            adRecycleView.setHasFixedSize(true);
            // With the layout frozen, the RecyclerView ignores scrolling and layout requests until
            // it is unfrozen.
            adRecycleView.setLayoutFrozen(true);
            // A one-span grid laid out horizontally acts as a single row of items.
            GridLayoutManager layoutManager1 = new GridLayoutManager(this, 1);
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            adRecycleView.setLayoutManager(layoutManager1);
            AdListAdapter adListAdapter = new AdListAdapter(appContext);
            adRecycleView.setAdapter(adListAdapter);
            ItemClickSupport.addTo(adRecycleView)
                    .setOnItemClickListener(
                            new ItemClickSupport.OnItemClickListener() {
                                @Override
                                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                                    // The position indexes the same static appList the adapter
                                    // binds from, so the click matches the item shown.
                                    openPlayStore(appList.get(position).getAppName(), appList.get(position).getPackageName());
                                }
                            });
        }
    }

    private void openPlayStore(String appName, String packageName) {
        try {
            // appContext is this activity, so no NEW_TASK flag is needed. The web page is the
            // fallback when no activity handles the market URI.
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never finishes this activity directly.
        // Whether the StartApp ad is hidden or never displayed, the user ends up in
        // Router_ExitActivity with CLEAR_TOP.
        startAppAd.showAd(new AdDisplayListener(){
            @Override
            public void adHidden(Ad ad) {
                Intent intent = new Intent(appContext,Router_ExitActivity.class);
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            @Override
            public void adDisplayed(Ad ad) {
                // Not in use
            }
            @Override
            public void adNotDisplayed(Ad ad) {
                Intent intent = new Intent(appContext,Router_ExitActivity.class);
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            @Override
            public void adClicked(Ad ad) {
                // Not in use
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(closeReceiver);
    }

    /**
     * Returns true if either permission is granted. For example, with storage denied and camera
     * granted the result is true, and no request is made.
     */
    private boolean hasStoragePermissions() {
        int result = ContextCompat.checkSelfPermission(appContext,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED ) {
            return true;
        } else if(result2 == PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }

        }

    private void requestStoragePermissions() {
        // Request code 1 is the only case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(hostActivity,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled. The results are read but nothing is done with them, so
        // nothing here changes whether permissions get asked for again.
        switch (requestCode){
            case 1:
            {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED ) {
                    int cameraResult = grantResults[1];
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * An inner class, so finish() here closes the enclosing activity. The action check repeats
     * what the filter in onCreate already allows.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            String action = intent.getAction();
            if (action.equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }

    /**
     * Binds straight from the static appList, so the item count and contents follow whatever list
     * onAdsLoaded last set. The stored context is not used when binding; Picasso gets the outer
     * activity instead.
     */
    public class AdListAdapter extends RecyclerView.Adapter {
        Context context;
        public AdListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AdItemHolder itemHolder = (AdItemHolder) viewHolder;
            bindHolder(itemHolder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return inflateHolder(viewGroup, viewType);
        }

        public AdItemHolder inflateHolder(ViewGroup viewGroup, int viewType) {
            // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
            final View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem, viewGroup, false);
            return new AdItemHolder(itemView);
        }

        public void bindHolder(AdItemHolder holder, final int position) {
            try {
                // Any error while binding is swallowed. A recycled row may then keep the icon of
                // its previous item.
                holder.titleView.setText(appList.get(position).getAppName());
                holder.titleView.setTextSize(11);
                // A TextView must be selected for a marquee to scroll, when its layout enables
                // marquee.
                holder.titleView.setSelected(true);
                Picasso.with(Router_StartActivity.this).load(appList.get(position).getAppIcon()).into(holder.iconView);
            } catch (Exception e) {

            }

        }

        @Override
        public int getItemCount() {
            // The count comes from the same static list that bindHolder indexes, which keeps
            // positions in range unless the list is replaced while the row is on screen.
            return appList.size();
        }
    }

    /**
     * The callback for the native ad request made in onCreate. On success it takes the first ad,
     * reports an impression and fills the free-app image and title when those views exist.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            // The result is placed in the Native Ad object
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // With an empty result, currentNativeAd keeps its previous value, which is null on the
            // first load.
            if (ads.size() > 0) {
                currentNativeAd = ads.get(0);
            }
            // Displaying the Ad on the device
            if (currentNativeAd != null) {

                // For Tracking : sending the impression
                currentNativeAd.sendImpression(Router_StartActivity.this);

                // The views are enabled and filled only when both were found in onCreate, which
                // happens only when showAds was true.
                if (nativeAdImage != null && nativeAdTitle != null) {
                    nativeAdImage.setEnabled(true);
                    nativeAdTitle.setEnabled(true);
                    nativeAdImage.setImageBitmap(currentNativeAd.getImageBitmap());
                    nativeAdTitle.setText(currentNativeAd.getTitle());
                }

            }

        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure only the title text changes; currentNativeAd keeps whatever it held
            // before.
            if(nativeAdTitle  !=  null) {
                nativeAdTitle.setText("Error while loading Native Ad");
            }
        }

    };

}
