// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds), an ad service that is not rebuilt here.
// initialize makes one ad ready on the main looper; show plays it through to COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    private static final String PLACEMENT = "rewardedVideo";
    private static boolean m_init = false;
    private static boolean m_ready = false;
    private static IUnityAdsListener m_listener = null;

    public static void setDebugMode(boolean debug) {
    }

    public static boolean isInitialized() {
        return m_init;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        m_init = true;
        m_listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_ready = true;
                m_listener.onUnityAdsReady(PLACEMENT);
            }
        });
    }

    public static boolean isReady() {
        return m_ready;
    }

    public static void show(Activity activity) {
        if (!m_ready) return;
        m_ready = false;
        m_listener.onUnityAdsStart(PLACEMENT);
        m_listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
