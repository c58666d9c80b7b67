// Stand-in for AdMob's InterstitialAd (com.google.android.gms.ads), an ad service not rebuilt here.
// A non-empty unit id loads on the main looper; show opens the ad and closes it again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String m_unitId = null;
    private AdListener m_listener = null;
    private boolean m_loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        m_unitId = unitId;
    }

    public void setImmersiveMode(boolean immersive) {
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_loaded = m_unitId != null && !m_unitId.isEmpty();
                if (m_loaded) m_listener.onAdLoaded();
                else m_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public void show() {
        if (!m_loaded) return;
        m_loaded = false;
        m_listener.onAdOpened();
        m_listener.onAdClosed();
    }
}
