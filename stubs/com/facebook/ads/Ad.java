// Stand-in for Facebook Audience Network's Ad (com.facebook.ads), an ad service not rebuilt here.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
