/*
 * Exit screen that shows several kinds of ads and a grid of promoted apps, and asks for
 * confirmation before closing. onCreate starts the StartApp SDK, shows an ad and asks the
 * application to fetch ad data. Only when that fetch succeeds does loadTrendingApps query a second
 * service, fill the static trendingApps list and show it in a two-column grid whose items open
 * their store pages. When ads are enabled it also adds a banner, loads one native ad into an image
 * and title, and loads promo apps. Back opens a bottom sheet: yes finishes the task, no reopens
 * the start screen.
 */
package com.lanrotec.wifiroutersettings;

import cz.msebera.android.httpclient.Header;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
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
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.promo.ads.PromoApp;
import com.promo.ads.PromoLoader;
import com.promo.ads.PromoManager;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Router_ExitActivity extends Activity {

    /**
     * Set to this activity in onCreate. loadTrendingApps, openPlayStore and the adapter rely on
     * it, so they must not run before onCreate.
     */
    private Context context;
    RecyclerView trendingRecycler;

    private PromoManager promoManager;
    PromoLoader promoLoader;

    //Trending App Things
    AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Holds the "success" field of the latest trending reply.
     */
    private int successCode;

    /**
     * Static, cleared and refilled by each successful trending fetch. The adapter holds this same
     * list, so it shows whatever the list currently contains.
     */
    public static ArrayList<TrendingApp> trendingApps = new ArrayList<>();


    /**
     * Created with this activity when the instance is constructed; it is loaded later in onCreate.
     */
    private StartAppNativeAd nativeAd = new StartAppNativeAd(this);
    /**
     * Stays null until a native ad arrives, so freeAppClick does nothing before then.
     */
    private NativeAdDetails nativeAdDetails = null;
    private ImageView nativeImage = null;
    private TextView nativeTitle = null;

    private StartAppAd interstitialAd = new StartAppAd(this);

    /**
     * Takes a View so it can act as a click handler. It passes the click to the loaded native ad
     * and ignores clicks while none has arrived.
     */
    public void freeAppClick(View view) {
        if (nativeAdDetails != null)
            nativeAdDetails.sendClick(this);
    }

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Only the first returned ad is used, which matches the request for a single ad.
            ArrayList<NativeAdDetails> nativeAds = nativeAd.getNativeAds();
            if (nativeAds.size() > 0)
                nativeAdDetails = nativeAds.get(0);

            if (nativeAdDetails != null) {
                // The impression is sent whenever an ad arrived, even if the image and title views
                // were never looked up.
                nativeAdDetails.sendImpression(Router_ExitActivity.this);
                if (nativeImage != null && nativeTitle != null) {
                    // Both views are re-enabled before the ad content is put into them.
                    nativeImage.setEnabled(true);
                    nativeTitle.setEnabled(true);
                    nativeImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    nativeTitle.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure the "Loading" text is replaced; the image is left as it was.
            if (nativeTitle != null)
                nativeTitle.setText("Error while loading Native Ad");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The SDK is initialised before the layout is set and before StartAppAd.showAd is called.
        StartAppSDK.init(this, AdConfig.startAppId, true);
        setContentView(R.layout.adview_layout_exit);
        context = this;

        StartAppAd.showAd(this);


        // The cast assumes Router_Application is the app's Application class, and any exception is
        // swallowed. Trending apps load only after the ad fetch succeeds; on failure the grid
        // stays empty.
        try {
            ((Router_Application) getApplication()).fetchAdsWithListener(new Router_Application.AdsListener() {
                @Override
                public void onAdsLoaded() {
                    loadTrendingApps();
                }

                @Override
                public void onAdsFailed() {
                    //Ads Loading Failed..
                }
            });
        } catch (Exception e) {

        }

        if (AdConfig.showAds) {
            // The fetch started above runs asynchronously, so this check usually reflects an
            // earlier successful fetch rather than that one.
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

            // These views are looked up only when ads are enabled. Otherwise they stay null and
            // the native ad listener skips updating them.
            nativeImage = findViewById(R.id.imgFreeApp);
            nativeTitle = findViewById(R.id.txtFreeApp);
            if (nativeTitle != null)
                nativeTitle.setText("Loading Native Ad...");
            // Requests one native ad with its bitmap downloaded automatically. The result arrives
            // in nativeAdListener.
            nativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(1)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);
        }

        if (AdConfig.showAds) {
            try {
                promoLoader = new PromoLoader(getApplicationContext());
                promoManager = new PromoManager(this);

                if (AdConfig.showAds) {
                    promoLoader.load(new PromoLoader.LoadListener() {
                        @Override
                        public void onError(String s) {
                        }

                        @Override
                        public void onLoaded(ArrayList<PromoApp> arrayList) {
                            // The promo manager is shown only when at least one promo app was
                            // loaded; error and empty results are ignored.
                            if (!arrayList.isEmpty()) {
                                promoManager.show();
                            }
                        }

                        @Override
                        public void onEmpty(String s) {
                        }

                    });
                    promoManager.setListener(new PromoManager.ErrorListener() {
                        @Override
                        public void onError(String s) {
                        }

                    });
                }
            } catch (Exception e) {
            }
        }
    }

    /*
     *  Load Trending Apps from Url
     */
    public void loadTrendingApps() {
        // Posts this package's name to the trending service. A successful reply replaces
        // trendingApps and then calls showTrendingList.
        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        httpClient.post("http://trending.example/trending_data/service/trending_app.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());

                JSONObject obj = null;
                try {
                    obj = new JSONObject(String.valueOf(response));
                    successCode = obj.getInt("success");
                    // Any success value other than 1 leaves the existing list and display
                    // untouched.
                    if (successCode == 1) {
                        //getting the json array from the response
                        JSONArray jsonArray = obj.getJSONArray("data");
                        // The list is cleared before refilling so repeated loads do not duplicate
                        // rows.
                        trendingApps.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // A missing key throws here. The loop then stops with a partly filled
                            // list, and showTrendingList is not called.
                            String appName = jsonObject.getString("app_name");
                            String packageName = jsonObject.getString("package_name");
                            String appIcon = jsonObject.getString("app_icon");

                            TrendingApp trendingApp = new TrendingApp();
                            trendingApp.setAppName(appName);
                            trendingApp.setPackageName(packageName);
                            trendingApp.setAppIcon(appIcon);

                            trendingApps.add(trendingApp);
                        }

                        // The grid is built only after every entry has parsed.
                        showTrendingList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                // Failures are only logged, with no retry and no message to the user.
                Log.e("Response : ", res);

            }

        });
    }

    /*
     * Display Trending Apps Listing
     */
    private void showTrendingList() {
        // An empty list leaves the recycler without a layout manager or adapter, so nothing is
        // shown.
        boolean isTrendingAd = (trendingApps != null && trendingApps.size() > 0);

        if (isTrendingAd) {
            trendingRecycler = findViewById(R.id.ad_recycle_view_trending);
            trendingRecycler.setHasFixedSize(true);
            // Freezing the layout holds back further layout passes and scrolling of the grid.
            trendingRecycler.setLayoutFrozen(true);
            // The two means two columns; with five apps the grid has three rows, the last holding
            // a single item.
            GridLayoutManager layoutMgr = new GridLayoutManager(this, 2);

            //Vertical Scroll Direction
            layoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
            trendingRecycler.setLayoutManager(layoutMgr);
            // The adapter gets the same static list, so click positions index the entries it
            // shows.
            TrendingAdapter adapter = new TrendingAdapter(context, trendingApps);
            trendingRecycler.setAdapter(adapter);


            /*
             * On Item Click
             */
            ItemClickSupport.addTo(trendingRecycler)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            // The position is looked up again in trendingApps, which matches the
                            // adapter's order because both use the same list.
                            openPlayStore(trendingApps.get(position).getAppName(), trendingApps.get(position).getPackageName());
                        }
                    });
        }
    }

    // opens the app page in playstore
    private void openPlayStore(String appName, String appPackage) {
        try {
            // The market scheme opens the store app. When no app handles it,
            // ActivityNotFoundException triggers the fallback to the store's web page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }

    @Override
    public void onBackPressed() {
        // With setCancelable(false), back and touches outside the sheet cannot dismiss it, so the
        // user must pick yes or no.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Router_ExitActivity.this, R.style.SheetDialog);
        final View view = getLayoutInflater().inflate(R.layout.bottom_dialog, null);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

        final ImageView exitYes = view.findViewById(R.id.exit_yes);
        final ImageView exitNo = view.findViewById(R.id.exit_no);

        exitYes.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the task
                // with the same affinity.
                finishAffinity();
            }
        });

        exitNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the start screen opens. This exit activity is not
                // finished and stays in the back stack.
                bottomSheetDialog.dismiss();
                Intent main = new Intent(Router_ExitActivity.this, Router_StartActivity.class);
                startActivity(main);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // promoLoader is non-null only when ads were enabled during onCreate, and it is registered
        // again on every resume.
        if (promoLoader != null)
            promoLoader.register(this.getApplicationContext(), "com.lanrotec.wifiroutersettings");
    }

    /**
     * One row of the trending grid: a name, a package used to open the store page, and an icon
     * address.
     */
    public static class TrendingApp {
        public String appName = "";
        String packageName = "", appIcon = "";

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
    }

    /*
     * Trending Apps Recycler Adapter
     */
    public class TrendingAdapter extends RecyclerView.Adapter<AdItemHolder> {

        /**
         * This is the activity's static list itself, so getItemCount reflects its current size.
         */
        ArrayList<TrendingApp> items;
        Context context;


        public TrendingAdapter(Context context, ArrayList<TrendingApp> items) {
            this.items = items;
            this.context = context;

        }

        /**
         * Each row is inflated with attachToRoot false because the RecyclerView adds the view to
         * the parent itself.
         */
        @Override
        public AdItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_adview_listitem, parent, false);
            return new AdItemHolder(view);
        }

        @Override
        public void onBindViewHolder(AdItemHolder holder, int position) {
            //setData

            final TrendingApp trendingApp = items.get(position);

            // Binding errors are swallowed, so a bad row keeps its old content instead of crashing
            // the list.
            try {
                // bind UI elements
                holder.titleView.setText(trendingApp.getAppName());
                // Selecting the title starts a marquee scroll when the row layout uses marquee
                // ellipsizing.
                holder.titleView.setSelected(true);
                // Picasso loads the icon asynchronously and puts it into the row's image view when
                // it arrives.
                Picasso.with(Router_ExitActivity.this).load(trendingApp.getAppIcon()).into(holder.iconView);
            } catch (Exception e) {

            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
