package com.ralsadex.curvy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.MobileAds;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.adunymuln.proto.UnyLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.unity3d.ads.UnityAds;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests share. Robolectric keeps static fields between tests, so each test resets them. */
public final class TestApp {
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{AmLaunchService.class, FbLaunchService.class, UnyLaunchService.class}) {
            set(c, "m_this", null);
        }
        set(MobileAds.class, "m_rewarded", null);
        set(UnityAds.class, "m_init", false);
        set(UnityAds.class, "m_ready", false);
    }

    public static Object get(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper for that long, and whatever is then due. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages the Unity game has received, as "method(message)". */
    public static List<String> unity() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) out.add(item.msg.replace("AdvertisementHelper.", ""));
        return out;
    }

    /** A callback that records the codes (what) it gets, and the last object. */
    public static class Codes implements Handler.Callback {
        public final List<Integer> what = new ArrayList<>();
        public Object obj = null;

        @Override
        public boolean handleMessage(Message m) {
            what.add(m.what);
            obj = m.obj;
            return false;
        }
    }
}
