/*
 * Starts the launcher under Robolectric, runs the helper's Init as the game would, and checks the
 * ad calls by the messages the game receives, read from the Unity log through TestApp.unity.
 * Timing is driven by TestApp.idle on the main looper, so delays such as the one-second cache and
 * the four-second wait are checked to the millisecond.
 */
package com.ralsadex.curvy;

import static com.ralsadex.curvy.TestApp.idle;
import static com.ralsadex.curvy.TestApp.unity;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.adunymuln.proto.UnyLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.shelln.coren.CoreMain;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The app as Android starts it, and the calls that the Unity game's scripts make. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private UnityPlayerActivity m_activity;
    private AdvertisementHelper m_helper;

    @Before
    public void start() throws Exception {
        // Must run before the activity is built, so the services and SDK flags start empty for
        // this test.
        TestApp.reset();
        m_activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        m_helper = new AdvertisementHelper();
        m_helper.Init(m_activity.mUnityPlayer, m_activity);
    }

    @Test
    public void appStartRegistersTheSlotsAndTheLauncherShowsTheUnityPlayer() {
        // Expects app start to have registered slot 13 for Facebook and slot 18 for AdMob as a
        // rewarded unit.
        assertEquals("YOUR_FACEBOOK_PLACEMENT_ID_13", CoreMain.getAdInfoById(13, "1").m_AdPara);
        assertEquals("4", CoreMain.getAdInfoById(18, "2").m_AdUTp);
        ViewGroup content = m_activity.findViewById(android.R.id.content);
        assertSame(m_activity.mUnityPlayer, content.getChildAt(0));
        assertSame(m_activity, CoreMain.getActivity());
    }

    @Test
    public void initCachesTheAdsOneSecondLater() {
        // 999 ms shows caching has not started yet; the extra 1 ms reaches the one-second mark,
        // where all three providers hold a ready ad.
        idle(999);
        assertNull(AmLaunchService.getInstance().m_IntAdInfo);
        assertFalse(UnityAds.isInitialized());
        idle(1);
        assertTrue(AmLaunchService.getInstance().m_IntAdInfo.m_admAd.isLoaded());
        assertTrue(FbLaunchService.getInstance().m_IntAdInfo.m_fbAd.isAdLoaded());
        assertTrue(UnityAds.isReady());
    }

    @Test
    public void isCatchAdAnswersOnlyWhenARewardedAdIsReady() {
        // The first check finds nothing held, so the services only start loads and the game hears
        // nothing.
        m_helper.isCatchAd();
        idle(0);
        assertEquals(Collections.emptyList(), unity());
        idle(0); // the loads that the check asked for
        m_helper.isCatchAd();
        idle(0);
        assertEquals(asList("OnReceiveAdvertisementReady(1)"), unity());
    }

    @Test
    public void showIntAdOneReportsThenShowsTheReadyInterstitial() {
        // A Facebook weight of 0 takes it out of the interstitial draw, so the ad shown must be
        // the AdMob one read below.
        CoreMain.setInIntMul(1, 0);
        idle(1000);
        InterstitialAd ad = AmLaunchService.getInstance().m_IntAdInfo.m_admAd;
        m_helper.showIntAd("1");
        idle(0);
        assertEquals(asList("OnReceiveForceAdvertisementComplete(1)"), unity());
        // Showing consumes the ad, so it reports not loaded afterwards.
        assertFalse(ad.isLoaded());
    }

    @Test
    public void showIntAdOneWithNoneReadyWaitsFourSeconds() {
        // A helper without Init and with nothing cached: the completion message still arrives, but
        // only at 4000 ms.
        AdvertisementHelper helper = new AdvertisementHelper();
        helper.showIntAd("1");
        idle(3999);
        assertEquals(Collections.emptyList(), unity());
        idle(1);
        assertEquals(asList("OnReceiveForceAdvertisementComplete(1)"), unity());
    }

    @Test
    public void showIntAdOtherShowsAtOnceWithoutAMessage() {
        CoreMain.setInIntMul(1, 0);
        idle(1000);
        InterstitialAd ad = AmLaunchService.getInstance().m_IntAdInfo.m_admAd;
        m_helper.showIntAd("0");
        assertFalse(ad.isLoaded());
        // Unlike "1", any other argument sends the game no completion message.
        assertEquals(Collections.emptyList(), unity());
    }

    @Test(expected = NumberFormatException.class)
    public void showIntAdRejectsANonNumber() {
        // The argument is parsed as a number, and the exception reaches the caller.
        m_helper.showIntAd("one");
    }

    @Test
    public void showRwAdForwardsTheRewardedCodes() {
        idle(1000);
        m_helper.showRwAd("1");
        idle(0);
        assertEquals(asList("OnReceiveRewardAdvertisement(2)", "OnReceiveRewardAdvertisement(3)"), unity());
    }

    @Test
    public void showRwAdEarlyCloseSendsThreeAndReportsAToolUse() {
        UnyLaunchService.getInstance().InitAd();
        idle(0);
        m_helper.showRwAd("1"); // Facebook and AdMob hold no loaded ad yet: Unity Ads shows it
        idle(0);
        assertNull(AmLaunchService.getInstance().m_IntAdInfo);
        // Drives the Unity Ads listener directly; the two finishes add the last two expected
        // messages, 3 for the skip and -1 for the error.
        UnyLaunchService.getInstance().m_IUnityAdsListener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        UnyLaunchService.getInstance().m_IUnityAdsListener.onUnityAdsFinish("video", UnityAds.FinishState.ERROR);
        assertEquals(asList("OnReceiveRewardAdvertisement(2)", "OnReceiveRewardAdvertisement(3)",
                "OnReceiveRewardAdvertisement(3)", "OnReceiveRewardAdvertisement(-1)"), unity());
        assertNotNull(AmLaunchService.getInstance().m_IntAdInfo); // UseTools looked for an interstitial
    }

    @Test
    public void showRwAdWithNoneReadySendsDownMinusOne() {
        m_helper.showRwAd("1");
        idle(0);
        // With no provider ready the game gets the literal message down-1.
        assertEquals(asList("OnReceiveRewardAdvertisement(down-1)"), unity());
    }

    @Test
    public void useToolsShowsAnEventInterstitialOnlyByTheEventWeights() {
        idle(1000);
        InterstitialAd ad = AmLaunchService.getInstance().m_IntAdInfo.m_admAd;
        // No event weight is set, so the weight sum is 0 and nothing is shown. With AdMob weighted
        // 1 the sum is 1, nextInt(1) gives 0, subtracting 1 gives -1, and AdMob is drawn.
        m_helper.UseTools("level end");
        assertTrue(ad.isLoaded());
        CoreMain.setEventMul(2, 1);
        m_helper.UseTools("level end");
        assertFalse(ad.isLoaded());
    }
}
