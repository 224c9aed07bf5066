/*
 * Lists known routers from resources and filters the list as the user types. onCreate adds an
 * optional banner ad, then reads R.array.routersData. That is a typed array whose entries point to
 * string-array resources, and each one becomes a RouterItem built from its first four strings. The
 * items go to a RouterListAdapter kept in a static field, and every change in the search box
 * passes the whole current text to that adapter's filter.
 */
package com.lanrotec.wifiroutersettings;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lanrotec.wifiroutersettings.adapter.RouterListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AllRouterActivity extends AppCompatActivity {

    ListView routerList;
    EditText searchEdit;
    ImageView backButton;

    private TypedArray routerArray;
    /**
     * Static and replaced on every onCreate, so it always refers to the newest list screen's
     * adapter.
     */
    public static RouterListAdapter adapter;
    ArrayList<RouterItem> routerItems = new ArrayList<>();

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_router);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The banner is built only when ads are enabled and admobLoaded shows that ad ids were
        // fetched. Any exception is swallowed so the router list still opens.
        if (AdConfig.showAds) {
            try {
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

        routerList = findViewById(R.id.allRouterData);
        searchEdit = findViewById(R.id.etSearch);

        routerArray = getResources().obtainTypedArray(R.array.routersData);
        int count = routerArray.length();
        // Rows stay null for entries that do not resolve to a resource.
        String[][] routerFields = new String[count][];

        for (int i = 0; i < count; ++i) {
            int id = routerArray.getResourceId(i, 0);

            // getResourceId returns the default 0 when an entry is not a resource reference. Such
            // entries are skipped with a toast instead of being parsed. Each sub-array needs at
            // least four strings, or the indexing below throws.
            if (id > 0) {
                routerFields[i] = getResources().getStringArray(id);
                routerItems.add(new RouterItem(routerFields[i][0], routerFields[i][1], routerFields[i][2], routerFields[i][3]));
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }
        }

        // recycle hands the TypedArray back to the system, so it must come after the loop's last
        // read.
        routerArray.recycle();

        adapter = new RouterListAdapter(this, routerItems);
        routerList.setAdapter(adapter);

        routerList.setTextFilterEnabled(true);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters on the full current text, so deleting characters widens
                // the list again.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
