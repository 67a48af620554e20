// Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads.initialization;

/** The state of one mediation adapter; the stand-in has none. */
public interface AdapterStatus
{
    String getDescription();

    int getLatency();
}
