// Stand-in for Facebook Audience Network's NativeAd (com.facebook.ads), an ad service not rebuilt here.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }
}
