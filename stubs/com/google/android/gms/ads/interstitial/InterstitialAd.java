// Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad. Any non-blank ad unit id loads one; show() acts as a user who closes the ad
 * at once, reporting the dismissal on the main looper after show() has returned. An ad shows only
 * once: a later show() reports a failure instead.
 */
public class InterstitialAd
{
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd()
    {
    }

    /**
     * Fetches nothing and fails only on a blank id, unlike the SDK, which requests an ad and can
     * report that none came.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback)
    {
        final boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blank)
            {
                loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else
            {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback)
    {
        fullScreenContentCallback = callback;
    }

    /**
     * Displays nothing and never calls onAdShowedFullScreenContent, unlike the SDK, which opens a
     * full-screen ad first.
     */
    public void show(Activity activity)
    {
        final boolean shownBefore = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback == null)
            {
                return;
            }
            if (shownBefore)
            {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                        new AdError("The ad has already been shown"));
            } else
            {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
