package com.telsanor.shelln.coren;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.adunymuln.proto.UnyLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.torvovex.scoremin.libs.utils.MobilePhoneInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Mediation core: keeps the registered slots and each provider's weights (1 Facebook, 2 AdMob,
 * 3 Unity Ads), and caches, checks and shows interstitials and rewarded ads through the services.
 */
public class CoreMain {
    private static Context m_context = null;
    private static Activity m_activity = null;
    private static final List<AdInfos> m_adInfos = new ArrayList<>();
    // Weights by provider for native and banner ads, interstitials and event ads; 0 means never.
    private static final SparseIntArray m_naMul = new SparseIntArray();
    private static final SparseIntArray m_intMul = new SparseIntArray();
    private static final SparseIntArray m_eventMul = new SparseIntArray();
    private static final Random m_rand = new Random();

    /**
     * Keeps the application context and tracks the current activity. The registry starts empty.
     */
    public static void init(Context context, String tmpKey, String tmpChannel) {
        m_context = context.getApplicationContext();
        m_activity = null;
        m_adInfos.clear();
        ((Application) m_context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                m_activity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                m_activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (m_activity == activity) m_activity = null;
            }
        });
    }

    public static Context getContext() {
        return m_context;
    }

    public static Activity getActivity() {
        return m_activity;
    }

    /** True for a debug build of the app. */
    public static boolean getFbTest() {
        return (m_context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Forced ads are requested only while the device has a network. */
    public static boolean getAdEnable() {
        try {
            return MobilePhoneInfo.getNetworkType(m_context) != -1;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Registers a slot; one registered again for the same provider replaces the old one. */
    public static void setEventAdInInfo(int posId, String adPTp, String adUTp, String adPara) {
        AdInfos info = new AdInfos();
        info.m_PosId = "" + posId;
        info.m_AdPTp = adPTp;
        info.m_AdUTp = adUTp;
        info.m_AdPara = adPara;
        m_adInfos.remove(getAdInfoById(posId, adPTp));
        m_adInfos.add(info);
    }

    public static void setInNaMul(int adPTp, int mul) {
        m_naMul.put(adPTp, mul);
    }

    public static void setInIntMul(int adPTp, int mul) {
        m_intMul.put(adPTp, mul);
    }

    public static void setEventMul(int adPTp, int mul) {
        m_eventMul.put(adPTp, mul);
    }

    /** A random slot of that provider and unit type, or null when none is registered. */
    public static AdInfos RandGetAdInfo(int adPTp, int adUTp) {
        List<AdInfos> tmpList = new ArrayList<>();
        for (AdInfos info : m_adInfos) {
            if (info.m_AdPTp.equals("" + adPTp) && info.m_AdUTp.equals("" + adUTp)) tmpList.add(info);
        }
        if (tmpList.isEmpty()) return null;
        return tmpList.get(m_rand.nextInt(tmpList.size()));
    }

    /** The first slot of that unit type, of any provider for "0". */
    public static AdInfos getAdInfoByTp(int adUTp, String adPTp) {
        for (AdInfos info : m_adInfos) {
            if (info.m_AdUTp.equals("" + adUTp) && ("0".equals(adPTp) || info.m_AdPTp.equals(adPTp))) return info;
        }
        return null;
    }

    /** The slot at posId for that provider; for "0" the provider is drawn by the native weights. */
    public static AdInfos getAdInfoById(int posId, String adPTp) {
        if ("0".equals(adPTp)) {
            List<Integer> tmpTps = new ArrayList<>();
            for (AdInfos info : m_adInfos) {
                if (info.m_PosId.equals("" + posId)) tmpTps.add(Integer.parseInt(info.m_AdPTp));
            }
            adPTp = "" + RandByMul(m_naMul, tmpTps);
        }
        for (AdInfos info : m_adInfos) {
            if (info.m_PosId.equals("" + posId) && info.m_AdPTp.equals(adPTp)) return info;
        }
        return null;
    }

    /** Caches an interstitial and a rewarded ad at Facebook and AdMob, and starts Unity Ads. */
    public static void cacheAd() {
        for (int tmpP = 1; tmpP <= 2; tmpP++) {
            for (int tmpU = 3; tmpU <= 4; tmpU++) {
                AdInfos info = RandGetAdInfo(tmpP, tmpU);
                if (info == null) continue;
                ShowInfos showInfo = new ShowInfos();
                showInfo.m_adInfo = info;
                if (tmpP == 1) FbLaunchService.getAdObj(showInfo, null);
                else AmLaunchService.getAdObj(showInfo, null);
            }
        }
        UnyLaunchService.getInstance().InitAd();
    }

    public static boolean isCatchIntAd() {
        return RandReadyIntTp(m_intMul) != 0;
    }

    public static void showIntAd(int tmpP) {
        ShowIntAdByMul(m_intMul);
    }

    /** A tool use in the game may show an interstitial, drawn by the event weights. */
    public static void UseTools(String pos, int num) {
        ShowIntAdByMul(m_eventMul);
    }

    public static boolean isCacheAd() {
        return FbLaunchService.getInstance().IsReadyRwAd() || AmLaunchService.getInstance().IsReadyRwAd()
                || UnyLaunchService.getInstance().IsReadyAd();
    }

    /** Shows the first ready rewarded ad: Facebook, then AdMob, then Unity Ads. */
    public static void showRwAd(Activity act, Handler.Callback callBack) {
        if (FbLaunchService.getInstance().ShowRewardAd(callBack)) return;
        if (AmLaunchService.getInstance().ShowRewardAd(callBack)) return;
        UnyLaunchService.getInstance().ShowAd(callBack);
    }

    private static void ShowIntAdByMul(SparseIntArray mul) {
        int tmpP = RandReadyIntTp(mul);
        if (tmpP == 1) FbLaunchService.getInstance().ShowIntAd();
        else if (tmpP == 2) AmLaunchService.getInstance().ShowIntAd();
        else if (tmpP == 3) UnyLaunchService.getInstance().ShowAd(null);
    }

    /** A provider with an interstitial ready, drawn by the weights; 0 when there is none. */
    private static int RandReadyIntTp(SparseIntArray mul) {
        List<Integer> tmpTps = new ArrayList<>();
        if (FbLaunchService.getInstance().IsReadyIntAd()) tmpTps.add(1);
        if (AmLaunchService.getInstance().IsReadyIntAd()) tmpTps.add(2);
        if (UnyLaunchService.getInstance().IsReadyAd()) tmpTps.add(3);
        return RandByMul(mul, tmpTps);
    }

    /** Draws one of tmpTps by its weight; weights of 0 or less are never drawn, and 0 means none. */
    private static int RandByMul(SparseIntArray mul, List<Integer> tmpTps) {
        int sum = 0;
        for (int tp : tmpTps) sum += Math.max(mul.get(tp), 0);
        if (sum <= 0) return 0;
        int tmpR = m_rand.nextInt(sum);
        for (int tp : tmpTps) {
            tmpR -= Math.max(mul.get(tp), 0);
            if (tmpR < 0) return tp;
        }
        return 0;
    }
}
