package com.ralsadex.curvy;

import static com.ralsadex.curvy.TestApp.idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app and does what the Unity game's script does, printing each message the game
 * receives. Not a test: mvn -q test -Dtest=UnityScriptExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptExample {
    @Test
    public void run() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdvertisementHelper helper = new AdvertisementHelper();
        helper.Init(activity.mUnityPlayer, activity);
        idle(1000);
        helper.isCatchAd();
        idle(0);
        helper.showIntAd("1");
        idle(4000);
        helper.showRwAd("1");
        idle(0);
        helper.UseTools("level 1 end");
        idle(0);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) System.out.println("Unity receives " + item.msg);
    }
}
