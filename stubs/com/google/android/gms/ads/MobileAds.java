// Stand-in for AdMob's MobileAds (com.google.android.gms.ads), an ad service not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd m_rewarded = null;

    public static void initialize(Context context, String appId) {
    }

    /** One rewarded video instance per app. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (m_rewarded == null) m_rewarded = new RewardedVideoAd();
        return m_rewarded;
    }
}
