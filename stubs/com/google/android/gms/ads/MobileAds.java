// Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/** Reports the SDK ready on the main looper, with no mediation adapters. */
public class MobileAds
{
    private MobileAds()
    {
    }

    /**
     * Sets nothing up, unlike the SDK, which initializes before calling back; the adapter map is
     * always empty here.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener)
    {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationComplete(() -> Collections.<String, AdapterStatus>emptyMap()));
    }
}
