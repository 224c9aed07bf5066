/*
 * Plain help screen with a back button. When ads are enabled and the ad ids have already been
 * fetched, it adds a banner to the adView1 container. Any exception while building the banner is
 * swallowed so the help content still shows.
 */
package com.lanrotec.wifiroutersettings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HelpActivity extends AppCompatActivity {

    ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The back button here has the id R.id.back, not iv_back as on the other screens.
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (AdConfig.showAds) {
            try {
                // admobLoaded is only true after the application's ad fetch has copied the ad ids,
                // so no banner is built before that.
                if (AdConfig.admobLoaded) {
                    AdView adView;
                    adView = new AdView(getApplicationContext());
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.setAdUnitId(AdConfig.admobBannerId);
                    adView.setAdSize(AdSize.BANNER);
                    adView.loadAd(adRequest);
                    ((LinearLayout) findViewById(R.id.adView1)).addView(adView);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
