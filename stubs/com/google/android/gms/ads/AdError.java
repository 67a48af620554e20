// Stand-in for Google Mobile Ads, which no registry here serves: an ad service is not rebuilt.
package com.google.android.gms.ads;

/** Why an ad could not be loaded or shown. */
public class AdError
{
    private final String message;

    /**
     * Takes only a message, unlike the SDK's AdError, which also carries a code and a domain.
     */
    public AdError(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
