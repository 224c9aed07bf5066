/*
 * Shows details of the current Wi-Fi connection (network name, IP and MAC address, link speed, DNS
 * servers and netmask) and lets the user refresh them or open the system Wi-Fi settings. onCreate
 * binds every detail view into a static field. The static updateWifiInfo method reads the system
 * connectivity and Wi-Fi services and writes into those fields. It runs from onResume and from the
 * refresh button. Because the views are static, updateWifiInfo can only fill them after this
 * activity's onCreate has bound them.
 */
package com.lanrotec.wifiroutersettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutRouterActivity extends AppCompatActivity {

    ImageView backButton,refreshButton,wifiSettingsButton;
    CardView cardView1,cardView2;

    /**
     * Holds the formatted first DHCP DNS address from the last connected update. It keeps its old
     * value when Wi-Fi is down or the SSID is empty.
     */
    public static String dnsServer;
    /**
     * These are static so the static updateWifiInfo can reach them. They are rebound on every
     * onCreate, so they always point at the newest instance's layout.
     */
    public static TextView wifiNameView,ipAddressView,macAddressView,wifiSpeedView
            ,dns1View,dns2View,maskView,wifiStatusView,routerIdView,routerPassView;
    String logoTag="logooo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_router);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cardView1 = findViewById(R.id.card_view);
        cardView2 = findViewById(R.id.card_view2);
        wifiSettingsButton = findViewById(R.id.wifisetting);
        refreshButton = findViewById(R.id.refresh);

        wifiNameView = findViewById(R.id.wifiname);
        ipAddressView = findViewById(R.id.ipaddress);
        macAddressView = findViewById(R.id.macaddress);
        wifiSpeedView = findViewById(R.id.wifispeed);
        dns1View = findViewById(R.id.dns1);
        dns2View = findViewById(R.id.dns2);
        maskView = findViewById(R.id.mask);
        wifiStatusView = findViewById(R.id.wifistatus);
        routerIdView = findViewById(R.id.routerid);
        routerPassView = findViewById(R.id.routerpass);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        wifiSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Hiding both cards first and showing them again after the delay makes a refresh
                // visible even when none of the values changed.
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);

                // A Handler made without a Looper uses the current thread's looper. Click
                // callbacks run on the main thread, so the delayed runnable may touch views.
                Handler handler = new Handler();
                Runnable showCards = new Runnable() {
                    public void run() {
                        updateWifiInfo(AboutRouterActivity.this);
                        cardView1.setVisibility(View.VISIBLE);
                        cardView2.setVisibility(View.VISIBLE);
                    }
                };
                // The runnable runs 300 ms after the click, re-reads the Wi-Fi data and then shows
                // the cards again.
                handler.postDelayed(showCards, 300);
            }
        });
    }

    @Override
    public void onResume() {
        // This runs on every return to the screen, so values changed in the system Wi-Fi settings
        // appear without pressing refresh.
        updateWifiInfo(this);
        super.onResume();
    }

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public static String updateWifiInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNetwork.isConnected()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
                String ssid=wifiInfo.getSSID();
                // formatIpAddress turns the int address from DhcpInfo into a dotted string.
                dnsServer = Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1);
                wifiStatusView.setText("Connected");
                wifiStatusView.setTextColor(ContextCompat.getColor(context, R.color.green));

                // Android can report the SSID wrapped in double quotes. Both ends are stripped
                // only when both are quotes, so "\"Home\"" is shown as Home, while an unquoted
                // name is shown as it is.
                wifiNameView.setText(ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1,ssid.length() - 1) : ssid);
                ipAddressView.setText(Formatter.formatIpAddress(wifiInfo.getIpAddress()));
                macAddressView.setText(wifiInfo.getMacAddress());
                // getLinkSpeed is given in megabits per second, so a value of 72 is shown as "72
                // Mbps".
                wifiSpeedView.setText(wifiInfo.getLinkSpeed() + " " + "Mbps");
                dns1View.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1));
                dns2View.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2));
                maskView.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask));
                // The router id and password fields always show the fixed text "admin"; nothing is
                // read from the device for them.
                routerIdView.setText("admin");
                routerPassView.setText("admin");
                // The returned value is the unstripped SSID, not the text placed in wifiNameView.
                return ssid;
            }
        }else {
            // Only the status line changes here. The other views keep whatever values the last
            // connected update wrote.
            wifiStatusView.setText("Disconnect");
            wifiStatusView.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
