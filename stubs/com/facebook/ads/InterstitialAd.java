// Stand-in for Facebook Audience Network's InterstitialAd (com.facebook.ads), an ad service not
// rebuilt here: show displays the ad, logs its impression and dismisses it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends PlacementAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void show() {
        if (!m_loaded) return;
        m_loaded = false;
        m_listener.onInterstitialDisplayed(this);
        m_listener.onLoggingImpression(this);
        m_listener.onInterstitialDismissed(this);
    }
}
