/*
 * Shows a home screen of four image buttons, each opening another screen (router list, a router
 * web page, help, about). When AdConfig marks AdMob as loaded and an interstitial is ready, a
 * click only stores its choice in selectedAction and shows the ad. The ad listener's onAdClosed
 * then opens the matching screen and requests the next ad. onCreate binds the buttons, adds two
 * banners, and loads the first interstitial.
 */
package com.lanrotec.wifiroutersettings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Router_HomeActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView gotoRouterButton;
    ImageView startButton;
    ImageView defaultIdButton;
    ImageView helpButton;
    private InterstitialAd interstitialAd;
    /**
     * Carries the clicked choice across the interstitial to onAdClosed: 1 = router list, 2 = web
     * page, 3 = help, 4 = about. The default 0 matches no branch, so closing an ad before any
     * click opens nothing.
     */
    int selectedAction;


    /**
     * Public static so another screen can read it; it is set just before each start of
     * WebActivity.
     */
    public static String routerUrl;

    public static boolean adsEnabled;

    /**
     * Loads the next interstitial into the single shared instance, so it needs interstitialAd
     * created and its unit id set. It runs once in onCreate and again after each close, so an ad
     * is normally ready for the next click.
     */
    private void requestAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Binding happens before any ad code, so the buttons work even if the ad setup below
        // throws.
        bindViews();

        // Banners need both showAds and admobLoaded; any exception skips the remaining banner
        // setup but leaves the screen usable.
        if(AdConfig.showAds) {
            try {
                if (AdConfig.admobLoaded) {

                    //admob banner 1
                    AdView adView1 = new AdView(getApplicationContext());
                    com.google.android.gms.ads.AdRequest adRequestADV1 = new com.google.android.gms.ads.AdRequest.Builder().build();
                    adView1.setAdUnitId(AdConfig.admobBannerId);
                    adView1.setAdSize(AdSize.BANNER);
                    adView1.loadAd(adRequestADV1);
                    // The activity_home layout holds the two container layouts that receive the
                    // banners.
                    LinearLayout layout1 = findViewById(R.id.adView1);
                    layout1.addView(adView1);

                    //admob banner 2
                    AdView adView2 = new AdView(getApplicationContext());
                    com.google.android.gms.ads.AdRequest adRequestADV2 = new com.google.android.gms.ads.AdRequest.Builder().build();
                    adView2.setAdUnitId(AdConfig.admobBannerId);
                    adView2.setAdSize(AdSize.BANNER);
                    adView2.loadAd(adRequestADV2);
                    LinearLayout layout2 = findViewById(R.id.adView2);
                    layout2.addView(adView2);

                }
            }catch(Exception e){};
        }





        // Created even when ads are off. With showAds false no load is ever requested, so isLoaded
        // stays false and clicks open screens directly.
        interstitialAd = new InterstitialAd(this);

        if(AdConfig.showAds) {
            try {
                if (AdConfig.admobLoaded) {
                    interstitialAd.setAdUnitId(AdConfig.admobInterstitialId);

                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {

                            // continue to the screen chosen before the interstitial was shown
                            if (selectedAction == 1) {
                                startActivity(new Intent(Router_HomeActivity.this, AllRouterActivity.class));
                                requestAd();
                            }
                            if (selectedAction == 2) {
                                // This path bypasses onClick's assignment, so the URL must be set
                                // here too before WebActivity starts.
                                routerUrl = "http://tplinkwifi.net/";
                                startActivity(new Intent(Router_HomeActivity.this, WebActivity.class));
                                requestAd();
                            }
                            if (selectedAction == 3) {
                                startActivity(new Intent(Router_HomeActivity.this, HelpActivity.class));
                                requestAd();
                            }

                            if (selectedAction == 4) {
                                startActivity(new Intent(Router_HomeActivity.this, AboutRouterActivity.class));
                                requestAd();
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                        }
                    });
                    // The first load; without it isLoaded is false and clicks skip the ad until a
                    // load happens.
                    requestAd();
                }
            } catch (Exception e) {};
        }


    }

    /**
     * Maps layout ids to buttons: defaultid is action 1, gotorouter 2, help 3, start1 4.
     */
    private void bindViews() {

        startButton = findViewById(R.id.start1);
        startButton.setOnClickListener(this);

        defaultIdButton = findViewById(R.id.defaultid);
        defaultIdButton.setOnClickListener(this);

        gotoRouterButton = findViewById(R.id.gotorouter);
        gotoRouterButton.setOnClickListener(this);

        helpButton = findViewById(R.id.help);
        helpButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each branch stores its action number before any show() call, because onAdClosed reads it
        // later to pick the screen.
        if (v.getId() == R.id.defaultid) {
            selectedAction = 1;
            if (AdConfig.admobLoaded) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(Router_HomeActivity.this, AllRouterActivity.class));
                }
            } else {
                startActivity(new Intent(Router_HomeActivity.this, AllRouterActivity.class));
            }

        }
        else if (v.getId() == R.id.gotorouter) {
            selectedAction = 2;
            if (AdConfig.admobLoaded) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    routerUrl = "http://tplinkwifi.net/";
                    startActivity(new Intent(Router_HomeActivity.this, WebActivity.class));
                }
            } else {
                routerUrl = "http://tplinkwifi.net/";
                startActivity(new Intent(Router_HomeActivity.this, WebActivity.class));
            }

        } else if(v.getId() == R.id.help) {
            selectedAction = 3;
            if (AdConfig.admobLoaded) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(Router_HomeActivity.this, HelpActivity.class));
                }
            } else {
                startActivity(new Intent(Router_HomeActivity.this, HelpActivity.class));
            }

        }else
        if (v.getId() == R.id.start1) {
            selectedAction = 4;
            if (AdConfig.admobLoaded) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(Router_HomeActivity.this, AboutRouterActivity.class));
                }
            } else {
                startActivity(new Intent(Router_HomeActivity.this, AboutRouterActivity.class));
            }

        }
    }
}
