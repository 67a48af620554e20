// Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The mediation adapters by class name, as MobileAds.initialize reports them. */
public interface InitializationStatus
{
    Map<String, AdapterStatus> getAdapterStatusMap();
}
