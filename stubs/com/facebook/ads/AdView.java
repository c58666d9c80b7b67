// Stand-in for Facebook Audience Network's banner view (com.facebook.ads.AdView), an ad service
// not rebuilt here: a plain placeholder colour. A non-empty placement id loads on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final String m_placementId;
    private AdListener m_listener = null;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        m_placementId = placementId;
        setBackgroundColor(Color.rgb(24, 119, 242));
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (m_placementId == null || m_placementId.isEmpty()) m_listener.onError(AdView.this, AdError.NO_FILL);
                else m_listener.onAdLoaded(AdView.this);
            }
        });
    }
}
