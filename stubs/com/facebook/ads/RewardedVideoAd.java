// Stand-in for Facebook Audience Network's RewardedVideoAd (com.facebook.ads), an ad service not
// rebuilt here: show logs the impression, completes the video and closes it.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends PlacementAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void show() {
        if (!m_loaded) return;
        m_loaded = false;
        m_listener.onLoggingImpression(this);
        m_listener.onRewardedVideoCompleted();
        m_listener.onRewardedVideoClosed();
    }
}
