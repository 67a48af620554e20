/*
 * Shows the privacy policy web page inside a WebView, with an up button and a banner ad. onCreate
 * starts the ad setup, whose banner request waits for the Mobile Ads SDK callback, and then loads
 * the page, so the page does not wait for the ad.
 */
package com.elvotro.group.diwaneghalib;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Objects;

public class PrivacyPolicyActivity extends AppCompatActivity {
    WebView myWv;
    AdView BanAdsPP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        SetAdmobBanAds();
        setupWebpage();
    }

    private void SetAdmobBanAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // Start loading ads here...
                BanAdsPP = findViewById(R.id.Ban_Ads_PP);
                AdRequest banner_ad_req_pp = new AdRequest.Builder().build();
                BanAdsPP.loadAd(banner_ad_req_pp);
            }
        });
    }

    private void setupWebpage() {
        myWv = findViewById(R.id.wv_p_policy);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        myWv.setWebViewClient(new WebViewClient());
        myWv.loadUrl("https://policy.example/privacy");
        WebSettings webSettings = myWv.getSettings();
        // JavaScript is turned on for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom is enabled, while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item; only Home acts, closing the screen.
        return true;
    }
}
