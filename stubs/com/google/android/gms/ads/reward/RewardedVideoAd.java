// Stand-in for AdMob's RewardedVideoAd (com.google.android.gms.ads.reward), an ad service not
// rebuilt here. A non-empty unit id loads on the main looper; show plays the video through.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener m_listener = null;
    private boolean m_loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        m_listener = listener;
    }

    public void loadAd(final String unitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_loaded = unitId != null && !unitId.isEmpty();
                if (m_loaded) m_listener.onRewardedVideoAdLoaded();
                else m_listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    /**
     * Unlike AdMob, which shows a full-screen video and reports later, this stub runs opened,
     * started, completed, rewarded and closed at once.
     */
    public void show() {
        if (!m_loaded) return;
        m_loaded = false;
        m_listener.onRewardedVideoAdOpened();
        m_listener.onRewardedVideoStarted();
        m_listener.onRewardedVideoCompleted();
        m_listener.onRewarded(new RewardItem() {
        });
        m_listener.onRewardedVideoAdClosed();
    }
}
