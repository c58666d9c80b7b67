/*
 * Wraps the Unity Ads SDK in a lazily created singleton whose constructor reads an app id from the
 * app's manifest metadata. InitAd initializes the SDK with that id, and IsReadyAd and ShowAd check
 * the same id before they query the SDK or show an ad. The callback from the latest ShowAd is kept
 * in m_callBack, and the SDK listener sends it Message codes as an ad starts and finishes.
 * CoreMain must already hold a context when the instance is first created, and an activity when
 * ads are initialized or shown.
 */
package com.telsanor.adunymuln.proto;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.telsanor.shelln.coren.CoreMain;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnyLaunchService {
    /**
     * Set by each ShowAd and never cleared, so listener events that arrive without a new ShowAd
     * still reach the previous caller.
     */
    private Handler.Callback m_callBack = null;

    private UnyLaunchService() {
        // Reads the id once, at creation. If the metadata cannot be read, the error is printed and
        // m_appId stays null, which makes every public method a no-op or return false.
        getDefaultId();
    }

    private static UnyLaunchService m_this = null;

    /**
     * Synchronized so that two threads making the first call cannot each build an instance.
     */
    public synchronized static UnyLaunchService getInstance() {
        if (m_this == null) {
            m_this = new UnyLaunchService();
        }
        return m_this;
    }

    public void InitAd() {
        // Ids of three characters or fewer count as absent.
        if (m_appId == null || m_appId.length() <= 3) return;
        try {
            if (CoreMain.getActivity() != null) {
                if (CoreMain.getFbTest()) {
                    UnityAds.setDebugMode(true);
                }
                // Repeat calls leave an already initialized SDK alone.
                if (!UnityAds.isInitialized()) {
                    UnityAds.initialize(CoreMain.getActivity(), m_appId, m_IUnityAdsListener);
                }
            }
        } catch (Throwable e) {
        }
    }

    public boolean IsReadyAd() {
        if (m_appId == null || m_appId.length() <= 3) return false;
        return UnityAds.isReady();
    }

    public boolean ShowAd(Handler.Callback callBack) {
        if (m_appId == null || m_appId.length() <= 3) return false;
        // Stored before the readiness check, so even a call that returns false replaces the
        // earlier callback.
        m_callBack = callBack;
        try {
            // Returns false when no ad is ready; nothing is queued, so the caller must try again
            // later.
            if (UnityAds.isReady()) {
                UnityAds.show(CoreMain.getActivity());
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Turns SDK events into Message.what codes for m_callBack: 1 on start, 2 and then 3 on a
     * completed view, 4 on a skip, and -1 for any other finish state. Ready and error events send
     * nothing.
     */
    public IUnityAdsListener m_IUnityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            try {
                if (m_callBack != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    m_callBack.handleMessage(msg);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            if (result == UnityAds.FinishState.COMPLETED) {
                try {
                    if (m_callBack != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        m_callBack.handleMessage(msg);
                    }
                } catch (Throwable e) {
                }
                // Sent in its own try block, so an exception thrown by the callback while handling
                // code 2 does not stop code 3.
                try {
                    if (m_callBack != null) {
                        Message msg = new Message();
                        msg.what = 3;
                        m_callBack.handleMessage(msg);
                    }
                } catch (Throwable e) {
                }
            } else if (result == UnityAds.FinishState.SKIPPED) {
                try {
                    if (m_callBack != null) {
                        Message msg = new Message();
                        msg.what = 4;
                        m_callBack.handleMessage(msg);
                    }
                } catch (Throwable e) {
                }
            } else {
                try {
                    if (m_callBack != null) {
                        Message msg = new Message();
                        msg.what = -1;
                        m_callBack.handleMessage(msg);
                    }
                } catch (Throwable e) {
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    };

    /**
     * Static, and written only by getDefaultId.
     */
    private static String m_appId;

    public void getDefaultId() {
        try {
            ApplicationInfo appInfo = CoreMain.getContext().getPackageManager().
                    getApplicationInfo(CoreMain.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // The metadata may hold the id as an int or as a string. Bundle.getInt returns 0 for a
            // missing key or a non-int value, giving "0" with length 1, so the check below falls
            // back to getString. An int 3456789 becomes "3456789", length 7, and is kept.
            m_appId = "" + appInfo.metaData.getInt("GM_UNITY_APPID");
            if (m_appId.length() <= 2) {
                m_appId = appInfo.metaData.getString("GM_UNITY_APPID");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
