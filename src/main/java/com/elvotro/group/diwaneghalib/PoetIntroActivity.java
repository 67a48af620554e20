/*
 * Shows a static page from the layout returned by getLayoutId, with an up button and a banner ad.
 * onCreate calls getLayoutId before any view is looked up. The banner is later found by the id
 * Ban_Ads_PIA, so any layout returned by an override must contain a view with that id.
 */
package com.elvotro.group.diwaneghalib;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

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

public class PoetIntroActivity extends AppCompatActivity {
    AdView BanAdsPIA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        SetAdmobBanAds();
    }
    /**
     * The layout that holds the text and the banner Ban_Ads_PIA. AboutUsActivity gives its own.
     */
    protected int getLayoutId() {
        return R.layout.activity_poet_intro;
    }
    /**
     * Loads the banner only after the SDK's init callback fires, logging every adapter's name,
     * description and latency first.
     */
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
                BanAdsPIA = findViewById(R.id.Ban_Ads_PIA);
                AdRequest banner_ad_req_pia = new AdRequest.Builder().build();
                BanAdsPIA.loadAd(banner_ad_req_pia);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Every item counts as handled; only Home closes the screen.
        return true;
    }
}
