/*
 * Wraps the Google Mobile Ads SDK to load and show interstitials, banners and rewarded videos;
 * getAdObj picks one by the ad info's unit-type string. One lazily built instance holds the
 * pending interstitial and rewarded ad, plus the callbacks of whoever last asked to show them. The
 * SDK listeners report events back to those callbacks as Handler.Callback messages. When an
 * interstitial or rewarded video closes, its listener at once requests a fresh one from
 * CoreMain.RandGetAdInfo, so the next show call can find an ad ready. The constructor reads the
 * app id from manifest meta-data through CoreMain's context and initializes MobileAds with it.
 */
package com.telsanor.admobmuln.proto;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.telsanor.basemuln.activityn.ShowexitadActivity;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.IntAdInfos;
import com.telsanor.shelln.coren.ShowInfos;

public class AmLaunchService {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AmLaunchService m_this = null;
    /**
     * Written by every getAdObj call and read by showAdByCallBack, so a banner gets the size
     * chosen by the most recent getAdObj call.
     */
    private static AdSize m_adSize = null;
    /**
     * Filled by getDefaultId from the manifest; stays null if the meta-data lookup throws.
     */
    private static String m_appId = null;

    /**
     * Current rewarded ad; cleared when it opens or fails to load, so that IsReadyRwAd will
     * request another.
     */
    private RewardedVideoAd m_RwAdView = null;
    /**
     * Callback of the latest successful ShowRewardAd call; it gets 1 on start, 2 on completion, 3
     * or 4 on close and -1 on a load failure.
     */
    private Handler.Callback m_callBack = null;

    private AdView m_BnAdView = null;

    public ShowInfos m_IntshowInfo = null;
    /**
     * Pending interstitial; set to null after a load failure or once opened, which is the state
     * IsReadyIntAd checks before starting a reload.
     */
    public IntAdInfos m_IntAdInfo = null;

    /**
     * Set by ShowExitIntAd and cleared by ShowIntAd; onAdClosed reads it to decide whether to run
     * the exit path and notify m_exitCall.
     */
    private boolean m_isExit = false;
    private Handler.Callback m_exitCall = null;
    private AdListener m_IntAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int i) {
            // Dropping the failed ad lets the next IsReadyIntAd call start a new load.
            m_IntAdInfo = null;
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdOpened() {
            // An opened interstitial cannot be shown again, so it is released here.
            m_IntAdInfo = null;
        }

        @Override
        public void onAdClosed() {
            try {

                // Exit path: the exit activity is started from CoreMain's context, and
                // FLAG_ACTIVITY_NEW_TASK lets that start work when the context is not an Activity.
                if (m_isExit) {
                    Intent intent = new Intent(CoreMain.getContext(), ShowexitadActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CoreMain.getContext().startActivity(intent);
                    if (m_exitCall != null) {
                        Message m = new Message();
                        m.what = 1;
                        m_exitCall.handleMessage(m);
                    }
                }


            } catch (Throwable e) {

            }

            // 缓存下一条广告

            AdInfos adInfo = CoreMain.RandGetAdInfo(2, 3);
            // Runs after every close, exit or not, so a new interstitial starts loading with m_ed
            // reset to 0.
            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = adInfo;
            showinfos.m_ed = 0;
            CacheInterAdByInfo(showinfos);

        }

        @Override
        public void onAdLeftApplication() {

        }
    };

    public ShowInfos m_RwshowInfo = null;
    private RewardedVideoAdListener m_RwAdListener = new RewardedVideoAdListener() {
        // Per-playback flag: reset on open, set on completion, read on close to choose between
        // messages 3 and 4.
        private boolean isCompleted = false;
        @Override
        public void onRewardedVideoAdLoaded() {
        }

        @Override
        public void onRewardedVideoAdOpened() {
            // Cleared at open so the played ad is not reused, and so that CacheRewardAdByInfo's
            // loaded-ad check does not skip the reload after close.
            m_RwAdView = null;
            isCompleted = false;
        }

        @Override
        public void onRewardedVideoStarted() {
            try {
                if (m_callBack != null) {
                    Message m = new Message();
                    m.what = 1;
                    m_callBack.handleMessage(m);
                }
            } catch (Throwable e) {

            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            try {
                if (m_callBack != null) {
                    Message m = new Message();
                    // Sends 3 if the video ran to completion since it opened, otherwise 4.
                    if (isCompleted) m.what = 3;
                    else m.what = 4;
                    m_callBack.handleMessage(m);
                }

                // Starts loading the next rewarded video right after the current one closes.
                AdInfos adInfo = CoreMain.RandGetAdInfo(2, 4);
                ShowInfos showinfos = new ShowInfos();
                showinfos.m_adInfo = adInfo;
                showinfos.m_ed = 0;
                CacheRewardAdByInfo(showinfos);
            } catch (Throwable e) {

            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {

        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            // With the ad cleared, the next IsReadyRwAd call requests a new one.
            m_RwAdView = null;
            try {
                if (m_callBack != null) {
                    Message m = new Message();
                    m.what = -1;
                    m_callBack.handleMessage(m);
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            try {
                isCompleted = true;
                if (m_callBack != null) {
                    Message m = new Message();
                    m.what = 2;
                    m_callBack.handleMessage(m);
                }
            } catch (Throwable e) {
            }
        }
    };

    private AmLaunchService() {
        try {
            getDefaultId();
            MobileAds.initialize(CoreMain.getContext(), m_appId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public synchronized static AmLaunchService getInstance() {
        if (m_this == null) {
            m_this = new AmLaunchService();
        }
        return m_this;
    }
    public void getDefaultId() {
        try {
            ApplicationInfo appInfo = CoreMain.getContext().getPackageManager().getApplicationInfo(CoreMain.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, this line throws, the error is caught, and m_appId
            // keeps its previous value.
            m_appId = appInfo.metaData.getString("GM_ADMOB_APPID");
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static void getAdObj(ShowInfos showInfos, Handler.Callback exitCall){

        // sizeTp 2 gives the 320x50 banner, 3 gives the 300x250 medium rectangle, and any other
        // value gives full width with automatic height.
        if (showInfos.m_adInfo.sizeTp==2) m_adSize = AdSize.BANNER;
        else if(showInfos.m_adInfo.sizeTp==3) m_adSize = AdSize.MEDIUM_RECTANGLE;
        else m_adSize = new AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT);

        // "3" caches an interstitial, "2" loads a banner and reports to exitCall, and "4" caches a
        // rewarded video; only the first two check getAdEnable, and any other value just sets
        // m_adSize.
        if (showInfos.m_adInfo.m_AdUTp.equals("3")) {
            // 检测是否需要显示
            if (!CoreMain.getAdEnable()){
                return;
            }
            // 缓存广告
            AmLaunchService.getInstance().CacheInterAdByInfo(showInfos);
        }
        else if(showInfos.m_adInfo.m_AdUTp.equals("2")){
            // 检测是否需要显示
            if (!CoreMain.getAdEnable()){
                return;
            }
            // 显示广告
            AmLaunchService.getInstance().showAdByCallBack(showInfos, exitCall);
        }
        else if(showInfos.m_adInfo.m_AdUTp.equals("4")){
            AmLaunchService.getInstance().CacheRewardAdByInfo(showInfos);
        }

    }

    /**
     * Each call builds a new InterstitialAd and replaces m_IntAdInfo, even if the previous one had
     * already loaded.
     */
    public void CacheInterAdByInfo(ShowInfos showinfos){
        try {
            InterstitialAd mInterstitial = new InterstitialAd(CoreMain.getContext());
            mInterstitial.setAdUnitId(showinfos.m_adInfo.m_AdPara);
            mInterstitial.setImmersiveMode(true);
            mInterstitial.setAdListener(m_IntAdListener);
            AdRequest request = new AdRequest.Builder().build();
            mInterstitial.loadAd(request);
            IntAdInfos vstAd = new IntAdInfos();
            vstAd.m_AdTp = 2;
            vstAd.m_admAd = mInterstitial;
            m_IntAdInfo = vstAd;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Reports to callBack: on load, what 1 with the AdView in obj; on close or leaving the app, 3;
     * on failure, -1; arg1 and arg2 are always 2. An empty ad unit id returns before any callback.
     */
    public void showAdByCallBack(final ShowInfos showinfos, final Handler.Callback callBack)
    {
        if(showinfos.m_adInfo.m_AdPara.length()<=0){
            Log.d("showNativeByCallBack:", "null");
            return;
        }
        try {
            final AdView vstAd = new AdView(CoreMain.getContext());
            vstAd.setAdUnitId(showinfos.m_adInfo.m_AdPara);
            vstAd.setAdSize(m_adSize);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdClosed() {
                    if(callBack!=null) {
                        try {
                            Message m = new Message();
                            m.what = 3;
                            m.arg1 = 2;
                            m.arg2 = 2;
                            callBack.handleMessage(m);
                        }catch (Throwable e){}
                    }

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if(callBack!=null) {
                        try {
                            Message m = new Message();
                            m.what = -1;
                            m.arg1 = 2;
                            m.arg2 = 2;
                            callBack.handleMessage(m);
                        }catch (Throwable e){}
                    }

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if(callBack!=null) {
                        try {
                            Message m = new Message();
                            m.what = 3;
                            m.arg1 = 2;
                            m.arg2 = 2;
                            callBack.handleMessage(m);
                        }catch (Throwable e){}
                    }

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLoaded() {
                    //停靠
                    if(callBack!=null && vstAd.getParent()==null) {
                        try {
                            Message m = new Message();
                            m.what = 1;
                            m.arg1 = 2;
                            m.arg2 = 2;
                            m.obj = vstAd;
                            callBack.handleMessage(m);
                        }catch (Throwable e){}
                    }
                }
            };
            vstAd.setAdListener(adListener);
            AdRequest request = new AdRequest.Builder().build();
            vstAd.loadAd(request);
            m_BnAdView = vstAd;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when a loaded ad was shown; unlike IsReadyIntAd, returning false does not
     * start a load.
     */
    public boolean ShowIntAd() {

        if (m_IntAdInfo != null && m_IntAdInfo.m_admAd.isLoaded()) {
            m_isExit = false;
            m_IntAdInfo.m_admAd.show();
            return true;
        }
        return false;
    }

    /**
     * Without a loaded ad, exitCall gets what 1 at once so the caller can go on; otherwise that
     * message comes from onAdClosed after the exit activity starts.
     */
    public void ShowExitIntAd(Handler.Callback exitCall) {

        if (m_IntAdInfo != null && m_IntAdInfo.m_admAd.isLoaded()) {
            m_isExit = true;
            m_exitCall = exitCall;
            m_IntAdInfo.m_admAd.show();

        } else {
            m_isExit = false;
            m_exitCall = null;
            if (exitCall != null) {
                Message m = new Message();
                m.what = 1;
                exitCall.handleMessage(m);
            }
        }
    }

    /**
     * callBack is stored only when an ad is actually shown, so events for loads started earlier go
     * to the previous callback.
     */
    public boolean ShowRewardAd(Handler.Callback callBack) {
        if (m_RwAdView != null && m_RwAdView.isLoaded()) {
            m_callBack = callBack;
            m_RwAdView.show();
            return true;
        }
        return false;
    }

    /**
     * True only for a loaded ad; with no ad object this starts a load and still returns false;
     * with an ad that is still loading it does nothing.
     */
    public boolean IsReadyRwAd() {
        if (m_RwAdView != null && m_RwAdView.isLoaded()) {
            return true;
        }else if(m_RwAdView==null){
            //没有获取广告则重新获取
            AdInfos adInfo = CoreMain.RandGetAdInfo(2, 4);

            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = adInfo;
            showinfos.m_ed = 0;
            CacheRewardAdByInfo(showinfos);
        }
        return false;
    }

    public boolean IsReadyIntAd() {
        if (m_IntAdInfo != null && m_IntAdInfo.m_admAd.isLoaded()) return true;
        else if(m_IntAdInfo==null) {
            AdInfos adInfo = CoreMain.RandGetAdInfo(2, 3);
            ShowInfos showinfos = new ShowInfos();
            showinfos.m_adInfo = adInfo;
            showinfos.m_ed = 0;
            CacheInterAdByInfo(showinfos);
        }
        return false;

    }
    /**
     * Returns early while a loaded ad is waiting, so repeated calls do not discard it; otherwise
     * it starts a new load even if one is already in progress.
     */
    public void CacheRewardAdByInfo(ShowInfos showinfos){
        try {
            if(m_RwAdView!=null && m_RwAdView.isLoaded()){
                return;
            }

            m_RwAdView = MobileAds.getRewardedVideoAdInstance(CoreMain.getContext());
            m_RwAdView.setRewardedVideoAdListener(m_RwAdListener);
            AdRequest request = new AdRequest.Builder().build();
            m_RwAdView.loadAd(showinfos.m_adInfo.m_AdPara, request);
            m_RwshowInfo = showinfos;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

}
