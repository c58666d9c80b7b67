// Stand-in for Facebook Audience Network's NativeBannerAd (com.facebook.ads), an ad service not rebuilt here.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }
}
