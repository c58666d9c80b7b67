/*
 * Loads Facebook Audience Network ads for the mediation core and reports their events to callers
 * through Handler.Callback messages. Natives, native banners and banner views are loaded per
 * request and handed over in a message. One interstitial and one rewarded ad are kept in fields so
 * CoreMain can check and show them later. A close of a shown ad caches a replacement from a
 * randomly drawn Facebook slot, and an IsReady check that finds nothing held starts a load.
 * Rewarded events go to whatever callback ShowRewardAd last stored, so events before any show are
 * dropped.
 */
package com.telsanor.fbmuln.proto;

import android.os.Handler;
import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.IntAdInfos;
import com.telsanor.shelln.coren.ShowInfos;

/**
 * Singleton around Facebook Audience Network, with AmLaunchService's rules: at most one
 * interstitial and one rewarded video are held, and the next one is cached after a close.
 */
public class FbLaunchService {
    /**
     * Created lazily by getInstance; the static getAdObj routes through it, so every caller shares
     * the same held ads.
     */
    private static FbLaunchService m_this = null;

    /**
     * The held rewarded ad, loaded or still loading; cleared on a load error and on its
     * impression, so an ad already shown is not offered again and IsReadyRwAd may start the next
     * load.
     */
    private RewardedVideoAd m_RwAdView = null;
    /**
     * Set by ShowRewardAd and never cleared, so errors from later background reloads are also sent
     * to the last caller as -1.
     */
    private Handler.Callback m_callBack = null;

    /**
     * Overwritten on every CacheInterAdByInfo call, even while a loaded interstitial is held,
     * unlike the rewarded field.
     */
    public IntAdInfos m_IntAdInfo = null;

    /**
     * Clearing m_IntAdInfo on display or failure lets IsReadyIntAd request a replacement.
     */
    private InterstitialAdListener m_IntAdListener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            m_IntAdInfo = null;
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Cleared at display rather than at dismissal, so a check made while the ad is on
            // screen finds nothing held and starts a load.
            m_IntAdInfo = null;
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            ShowInfos showinfos = new ShowInfos();
            // A null slot (no Facebook interstitial registered) makes CacheInterAdByInfo throw
            // inside its try, so nothing new is held.
            showinfos.m_adInfo = CoreMain.RandGetAdInfo(1, 3);
            CacheInterAdByInfo(showinfos);
        }
    };

    /**
     * Callback codes: what=1 shown (its impression), 2 completed, 3 closed after completion, 4
     * closed early, -1 failed to load.
     */
    private RewardedVideoAdListener m_RwAdListener = new RewardedVideoAdListener() {
        // Shared by every rewarded ad, since they all use this one listener; reset at each
        // impression so a close without completion reports 4.
        private boolean isCompleted = false;

        @Override
        public void onError(Ad ad, AdError adError) {
            // Cleared so the next IsReadyRwAd starts a fresh load instead of waiting on a failed
            // ad.
            m_RwAdView = null;
            sendMsg(m_callBack, -1, 4, null);
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            m_RwAdView = null;
            isCompleted = false;
            sendMsg(m_callBack, 1, 4, null);
        }

        @Override
        public void onRewardedVideoCompleted() {
            isCompleted = true;
            sendMsg(m_callBack, 2, 4, null);
        }

        @Override
        public void onRewardedVideoClosed() {
            // Example: impression, completion, close sends 1, 2, 3; impression then close sends 1,
            // 4. The report goes first, so the caller hears the close before the replacement load
            // starts.
            sendMsg(m_callBack, isCompleted ? 3 : 4, 4, null);
            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = CoreMain.RandGetAdInfo(1, 4);
            CacheRewardAdByInfo(showinfos);
        }
    };

    private FbLaunchService() {
    }

    public synchronized static FbLaunchService getInstance() {
        if (m_this == null) {
            m_this = new FbLaunchService();
        }
        return m_this;
    }

    /**
     * "1" native, "2" native banner and "5" banner view are loaded and handed to exitCall; "3"
     * caches an interstitial. These four only while ads are enabled. "4" caches a rewarded ad.
     */
    public static void getAdObj(ShowInfos showInfos, Handler.Callback exitCall) {
        // No try here, unlike the instance methods: a null slot or unit type throws to the caller.
        // Unit types other than these five are ignored.
        String tmpTp = showInfos.m_adInfo.m_AdUTp;
        if (tmpTp.equals("4")) {
            FbLaunchService.getInstance().CacheRewardAdByInfo(showInfos);
            return;
        }
        if (!CoreMain.getAdEnable()) {
            return;
        }
        if (tmpTp.equals("3")) {
            FbLaunchService.getInstance().CacheInterAdByInfo(showInfos);
        } else if (tmpTp.equals("1") || tmpTp.equals("2") || tmpTp.equals("5")) {
            FbLaunchService.getInstance().showAdByCallBack(showInfos, exitCall);
        }
    }

    /**
     * Messages carry arg1 = 1 (Facebook) and arg2 = the unit type: what=1 with the loaded ad in
     * obj, -1 when it failed to load.
     */
    public void showAdByCallBack(ShowInfos showinfos, final Handler.Callback callBack) {
        try {
            // A non-numeric unit type throws here and is swallowed by the catch, so no message
            // reaches the callback.
            final int tmpTp = Integer.parseInt(showinfos.m_adInfo.m_AdUTp);
            String tmpId = showinfos.m_adInfo.m_AdPara;
            // A new listener per request captures callBack and tmpTp, so each load reports to its
            // own caller with its own type.
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    sendMsg(callBack, -1, tmpTp, null);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    sendMsg(callBack, 1, tmpTp, ad);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            };
            // Example: type 5 loads a 50-dp banner view and type 1 a NativeAd; any other value,
            // including 3 or 4 when called directly, loads a NativeBannerAd.
            if (tmpTp == 5) {
                AdView vstAd = new AdView(CoreMain.getContext(), tmpId, AdSize.BANNER_HEIGHT_50);
                vstAd.setAdListener(adListener);
                vstAd.loadAd();
            } else {
                NativeAdBase vstAd = tmpTp == 1 ? new NativeAd(CoreMain.getContext(), tmpId)
                        : new NativeBannerAd(CoreMain.getContext(), tmpId);
                vstAd.setAdListener(adListener);
                vstAd.loadAd();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void CacheInterAdByInfo(ShowInfos showinfos) {
        try {
            InterstitialAd mInterstitial = new InterstitialAd(CoreMain.getContext(), showinfos.m_adInfo.m_AdPara);
            mInterstitial.setAdListener(m_IntAdListener);
            mInterstitial.loadAd();
            // Built only after loadAd returns, so a failing constructor or load leaves the
            // previous holder in place; m_AdTp 1 marks the Facebook field as the one set.
            IntAdInfos vstAd = new IntAdInfos();
            vstAd.m_AdTp = 1;
            vstAd.m_fbAd = mInterstitial;
            m_IntAdInfo = vstAd;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void CacheRewardAdByInfo(ShowInfos showinfos) {
        try {
            // A loaded rewarded ad is kept.
            if (m_RwAdView != null && m_RwAdView.isAdLoaded()) {
                return;
            }
            // A held ad that is not loaded yet is replaced by this new request.
            RewardedVideoAd vstAd = new RewardedVideoAd(CoreMain.getContext(), showinfos.m_adInfo.m_AdPara);
            vstAd.setAdListener(m_RwAdListener);
            vstAd.loadAd();
            m_RwAdView = vstAd;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean ShowIntAd() {
        if (m_IntAdInfo != null && m_IntAdInfo.m_fbAd.isAdLoaded()) {
            // m_IntAdInfo is not cleared here; onInterstitialDisplayed does that once the SDK
            // reports the display.
            m_IntAdInfo.m_fbAd.show();
            return true;
        }
        return false;
    }

    /**
     * Rewarded events go to the caller of the latest show.
     */
    public boolean ShowRewardAd(Handler.Callback callBack) {
        if (m_RwAdView != null && m_RwAdView.isAdLoaded()) {
            // Stored before show so the impression message already reaches this caller.
            m_callBack = callBack;
            m_RwAdView.show();
            return true;
        }
        return false;
    }

    /**
     * A new load starts only when no rewarded ad is held.
     */
    public boolean IsReadyRwAd() {
        // Example: held and loaded gives true; held but still loading gives false with no new
        // request; nothing held gives false and starts a load from a random Facebook rewarded
        // slot.
        if (m_RwAdView != null && m_RwAdView.isAdLoaded()) return true;
        else if (m_RwAdView == null) {
            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = CoreMain.RandGetAdInfo(1, 4);
            CacheRewardAdByInfo(showinfos);
        }
        return false;
    }

    /**
     * Same rule as IsReadyRwAd: a new interstitial is requested only when none is held.
     */
    public boolean IsReadyIntAd() {
        if (m_IntAdInfo != null && m_IntAdInfo.m_fbAd.isAdLoaded()) return true;
        else if (m_IntAdInfo == null) {
            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = CoreMain.RandGetAdInfo(1, 3);
            CacheInterAdByInfo(showinfos);
        }
        return false;
    }

    private static void sendMsg(Handler.Callback callBack, int what, int arg2, Object obj) {
        // Null callbacks, such as m_callBack before the first ShowRewardAd, are skipped.
        if (callBack == null) return;
        try {
            Message m = new Message();
            m.what = what;
            // arg1 1 marks Facebook as the provider that sent the message.
            m.arg1 = 1;
            m.arg2 = arg2;
            m.obj = obj;
            // Exceptions from the callback are swallowed so the listener carries on;
            // onRewardedVideoClosed, for example, still caches the next ad.
            callBack.handleMessage(m);
        } catch (Throwable e) {
        }
    }
}
