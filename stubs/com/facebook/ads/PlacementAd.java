// Stand-in for Facebook Audience Network: what its ads share in this stand-in, not a class of
// the SDK. A non-empty placement id loads on the main looper; an empty one gets onError.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class PlacementAd<L extends AdListener> implements Ad {
    final String m_placementId;
    L m_listener = null;
    boolean m_loaded = false;

    PlacementAd(String placementId) {
        m_placementId = placementId;
    }

    public void setAdListener(L listener) {
        m_listener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_loaded = m_placementId != null && !m_placementId.isEmpty();
                if (m_loaded) m_listener.onAdLoaded(PlacementAd.this);
                else m_listener.onError(PlacementAd.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return m_loaded;
    }
}
