package com.telsanor.shelln.coren;

import com.google.android.gms.ads.InterstitialAd;

/**
 * A cached interstitial: m_AdTp is its provider, and the ad of that provider is set.
 */
public class IntAdInfos {
    public int m_AdTp = 0;
    public InterstitialAd m_admAd = null;
    public com.facebook.ads.InterstitialAd m_fbAd = null;
}
