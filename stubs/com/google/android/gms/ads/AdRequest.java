// Stand-in for AdMob's AdRequest (com.google.android.gms.ads), an ad service not rebuilt here.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a listener gets when no ad can be had for the unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
