// Stand-in for Facebook Audience Network's NativeAdListener (com.facebook.ads), an ad service not rebuilt here.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
