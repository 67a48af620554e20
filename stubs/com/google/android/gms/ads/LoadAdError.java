// Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads;

/** Why an ad could not be loaded. */
public class LoadAdError
{
    private final String message;

    public LoadAdError(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
