package com.ralsadex.curvy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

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
        wait(1);
        helper.isCatchAd();
        wait(0);
        helper.showIntAd("1");
        wait(4);
        helper.showRwAd("1");
        wait(0);
        helper.UseTools("level 1 end");
        wait(0);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) System.out.println("Unity receives " + item.msg);
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
