// Stand-in for AdMob's banner view (com.google.android.gms.ads.AdView), an ad service not rebuilt
// here: a plain placeholder colour. A non-empty unit id loads on the main looper; an empty one fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String m_unitId = null;
    private AdListener m_listener = null;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    public void setAdUnitId(String unitId) {
        m_unitId = unitId;
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdListener(AdListener listener) {
        m_listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (m_unitId == null || m_unitId.isEmpty()) m_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                else m_listener.onAdLoaded();
            }
        });
    }
}
