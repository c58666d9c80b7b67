/*
 * Robolectric tests of the mediation core CoreMain and of the AdMob, Unity Ads and Facebook launch
 * services, run against SDK stubs that post their load results to the main looper. Each test
 * starts with TestApp.reset() and a UnityPlayerActivity built through setup(). The tests hand a
 * Codes object to a get or show call, then compare the codes recorded in its what list and, for
 * banners, its obj. The info helper builds the ShowInfos requests that getAdObj takes, while the
 * other tests drive CoreMain's static calls and read the services' singletons.
 */
package com.telsanor.shelln.coren;

import static com.ralsadex.curvy.TestApp.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdView;
import com.ralsadex.curvy.TestApp;
import com.ralsadex.curvy.TestApp.Codes;
import com.ralsadex.curvy.UnityPlayerActivity;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.adunymuln.proto.UnyLaunchService;
import com.telsanor.basemuln.activityn.ShowexitadActivity;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The mediation core and its services, on the slots and weights that the app registers. */
@RunWith(RobolectricTestRunner.class)
public class AdServicesTest {
    private Application m_app;
    /**
     * Created and started by setup() in start, then passed to CoreMain.showRwAd in the Facebook
     * test.
     */
    private UnityPlayerActivity m_activity;

    @Before
    public void start() throws Exception {
        TestApp.reset();
        m_app = RuntimeEnvironment.getApplication();
        m_activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Copies the three strings into a new AdInfos unchanged and wraps it in a ShowInfos, so
     * info("2", "2", "") carries an empty m_AdPara.
     */
    private static ShowInfos info(String adPTp, String adUTp, String adPara) {
        AdInfos info = new AdInfos();
        info.m_AdPTp = adPTp;
        info.m_AdUTp = adUTp;
        info.m_AdPara = adPara;
        ShowInfos showInfo = new ShowInfos();
        showInfo.m_adInfo = info;
        return showInfo;
    }

    @Test
    public void admobBannerIsHandedOverAndAnEmptyUnitSendsNothing() {
        Codes codes = new Codes();
        // With an empty m_AdPara nothing is expected in codes.what, even after idle; with
        // "banner_unit" exactly one code, 1, and an AdMob AdView as codes.obj.
        AmLaunchService.getAdObj(info("2", "2", ""), codes);
        idle(0);
        assertEquals(asList(), codes.what);
        AmLaunchService.getAdObj(info("2", "2", "banner_unit"), codes);
        idle(0);
        assertEquals(asList(1), codes.what);
        assertTrue(codes.obj instanceof AdView);
    }

    @Test
    public void admobCachesTheNextInterstitialAfterACloseAndShowsRewardedAds() {
        // The stubs only load through posts to the main looper, so each cacheAd or load is
        // followed by idle(0) before its result is checked.
        CoreMain.cacheAd();
        idle(0);
        AmLaunchService am = AmLaunchService.getInstance();
        IntAdInfos first = am.m_IntAdInfo;
        assertTrue(am.ShowIntAd());
        // The AdMob interstitial stub's show runs onAdOpened and onAdClosed before returning, so a
        // new m_IntAdInfo is expected as soon as ShowIntAd returns; its ad only loads after the
        // next idle.
        assertNotSame(first, am.m_IntAdInfo);
        idle(0);
        assertTrue(am.m_IntAdInfo.m_admAd.isLoaded());
        Codes codes = new Codes();
        assertTrue(am.ShowRewardAd(codes));
        // The rewarded stub fires all its callbacks inside show, so all three codes are present
        // when ShowRewardAd returns.
        assertEquals(asList(1, 2, 3), codes.what);
    }

    @Test
    public void admobExitInterstitialOpensTheExitScreenThenCallsBack() {
        AmLaunchService am = AmLaunchService.getInstance();
        Codes none = new Codes();
        am.ShowExitIntAd(none);
        // With nothing cached the exit call still reports 1, but no activity is started.
        assertEquals(asList(1), none.what);
        assertNull(shadowOf(m_app).getNextStartedActivity());
        CoreMain.cacheAd();
        idle(0);
        Codes shown = new Codes();
        am.ShowExitIntAd(shown);
        assertEquals(asList(1), shown.what);
        // Once cacheAd has run, the same single code comes with ShowexitadActivity started.
        assertEquals(ShowexitadActivity.class.getName(), shadowOf(m_app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unityAdsShowsWithItsCodes() {
        UnyLaunchService uny = UnyLaunchService.getInstance();
        uny.InitAd();
        idle(0);
        Codes codes = new Codes();
        assertTrue(uny.ShowAd(codes));
        assertEquals(asList(1, 2, 3), codes.what);
        // The Unity stub's show clears its ready flag, so IsReadyAd is expected false right after
        // one show.
        assertFalse(uny.IsReadyAd());
    }

    @Test
    public void aShortUnityIdDisablesUnityAds() throws Exception {
        // The three-character id "abc" is written into the app's metadata before InitAd reads it.
        shadowOf(m_app.getPackageManager()).getInternalMutablePackageInfo(m_app.getPackageName())
                .applicationInfo.metaData.putString("GM_UNITY_APPID", "abc");
        UnyLaunchService uny = UnyLaunchService.getInstance();
        uny.InitAd();
        idle(0);
        // The UnityAds stub sets its initialized flag on any initialize call, so false here means
        // initialize was never called.
        assertFalse(UnityAds.isInitialized());
        assertFalse(uny.ShowAd(new Codes()));
    }

    @Test
    public void facebookInterstitialAndRewardedAdsThroughTheCore() throws Exception {
        CoreMain.setInIntMul(2, 0);
        CoreMain.cacheAd();
        idle(0);
        FbLaunchService fb = FbLaunchService.getInstance();
        // The ad object is kept before showing: the stub's show clears its loaded flag, so this
        // object's flag shows that showIntAd(0) went to Facebook.
        com.facebook.ads.InterstitialAd ad = fb.m_IntAdInfo.m_fbAd;
        assertTrue(CoreMain.isCatchIntAd());
        CoreMain.showIntAd(0);
        assertFalse(ad.isAdLoaded());
        idle(0);
        assertTrue(fb.m_IntAdInfo.m_fbAd.isAdLoaded());

        Codes codes = new Codes();
        CoreMain.showRwAd(m_activity, codes);
        assertEquals(asList(1, 2, 3), codes.what);
        // The listener is taken from fb's m_RwAdListener field through TestApp.get, so the test
        // can call it directly; the extra impression and close are expected to append 1 and 4.
        RewardedVideoAdListener listener = (RewardedVideoAdListener) TestApp.get(fb, "m_RwAdListener");
        listener.onLoggingImpression(null);
        listener.onRewardedVideoClosed();
        assertEquals(asList(1, 2, 3, 1, 4), codes.what);
    }

    @Test
    public void weightsDecideTheProviderAndZeroIsNeverDrawn() {
        CoreMain.setEventAdInInfo(30, "3", "1", "unity_native");
        // With only "3" registered for id 30, a draw with "0" is expected to give null, while
        // asking for "3" by name still finds it.
        assertNull(CoreMain.getAdInfoById(30, "0"));
        assertEquals("unity_native", CoreMain.getAdInfoById(30, "3").m_AdPara);
        CoreMain.setEventAdInInfo(30, "2", "1", "admob_native");
        CoreMain.setEventAdInInfo(30, "1", "1", "fb_native");
        CoreMain.setInNaMul(1, 1);
        Set<String> drawn = new HashSet<>();
        // After "2" and "1" are added and setInNaMul(1, 1) is called, 200 draws are expected to
        // give "1" and "2" only.
        for (int i = 0; i < 200; i++) drawn.add(CoreMain.getAdInfoById(30, "0").m_AdPTp);
        assertEquals(new HashSet<>(asList("1", "2")), drawn);

        CoreMain.cacheAd();
        idle(0);
        assertTrue(CoreMain.isCatchIntAd());
        CoreMain.setInIntMul(1, 0);
        CoreMain.setInIntMul(2, 0);
        // After setInIntMul(1, 0) and setInIntMul(2, 0), isCatchIntAd is expected false even
        // though ads were cached.
        assertFalse(CoreMain.isCatchIntAd());
    }

    @Test
    public void slotsThatAreNotRegisteredGiveNull() {
        assertNull(CoreMain.RandGetAdInfo(3, 4));
        assertNull(CoreMain.getAdInfoByTp(1, "0"));
        assertNull(CoreMain.getAdInfoById(99, "1"));
        // Unregistered ids and types give null, while getAdInfoByTp(4, "2") returns the unit
        // string registered for it.
        assertEquals("YOUR_ADMOB_AD_UNIT_ID_16", CoreMain.getAdInfoByTp(4, "2").m_AdPara);
    }

    @Test
    public void noForcedAdsWithoutANetwork() {
        ConnectivityManager cm = (ConnectivityManager) m_app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(CoreMain.getAdEnable());
        CoreMain.cacheAd();
        // Checked right after cacheAd, without idle: with no active network neither service is
        // expected to hold an interstitial info.
        assertNull(AmLaunchService.getInstance().m_IntAdInfo);
        assertNull(FbLaunchService.getInstance().m_IntAdInfo);
    }
}
