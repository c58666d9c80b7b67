// Stand-in for Facebook Audience Network's RewardedVideoAdListener (com.facebook.ads), an ad service.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
