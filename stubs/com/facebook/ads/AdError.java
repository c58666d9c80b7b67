// Stand-in for Facebook Audience Network's AdError (com.facebook.ads), an ad service not rebuilt here.
package com.facebook.ads;

public class AdError {
    /** No ad can be had for the placement. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
