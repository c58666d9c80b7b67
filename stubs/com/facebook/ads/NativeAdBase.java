// Stand-in for Facebook Audience Network's native ads (com.facebook.ads.NativeAdBase), an ad
// service not rebuilt here. The texts come from the placement id, so each placement shows its own ad.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public abstract class NativeAdBase extends PlacementAd<NativeAdListener> {
    NativeAdBase(String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return m_placementId;
    }

    public String getAdBodyText() {
        return "An ad of " + m_placementId;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    /** Clicks on the given views reach the listener's onAdClicked. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View tmpView : clickableViews) {
            tmpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    m_listener.onAdClicked(NativeAdBase.this);
                }
            });
        }
    }
}
