// Stand-in for AdMob's RewardItem (com.google.android.gms.ads.reward), an ad service not rebuilt here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
