/*
 * Checks the library's ad screens under Robolectric: ExitActivity's buttons and back key, the
 * Facebook ads it places in its adbg frame, its single retry after a failed load, the timed ad
 * screens, and the bar-hiding helpers. Slots are registered straight into CoreMain before each
 * screen is built, so a screen uses whatever slot 20 or 21 holds at that moment.
 */
package com.telsanor.basemuln.activityn;

import static com.ralsadex.curvy.TestApp.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.mylib.ad.mul.lib.R;
import com.ralsadex.curvy.TestApp;
import com.ralsadex.curvy.TestApp.Codes;
import com.telsanor.shelln.coren.CoreMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    @Before
    public void start() throws Exception {
        TestApp.reset();
    }

    /**
     * setup runs create through resume, so the screen's ad request is already made when it is
     * returned.
     */
    private static ExitActivity exit() {
        return Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    /**
     * Collects depth first; Button extends TextView, so button labels appear in tree order with
     * the other texts.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void exitLeftButtonAndClickCloseCallBackTheOthersOnlyFinish() {
        Codes codes = new Codes();
        // A static field, so it reaches every ExitActivity built below.
        ExitActivity.m_callBack = codes;
        for (int id : new int[]{R.id.rbtn, R.id.close}) {
            ExitActivity a = exit();
            a.findViewById(id).performClick();
            assertTrue(a.isFinishing());
        }
        ExitActivity back = exit();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        // The right button, the close view and the back key each finish without a callback; only
        // the left button and clickClose report, each with what 1.
        assertEquals(asList(), codes.what);
        ExitActivity left = exit();
        left.findViewById(R.id.lbtn).performClick();
        assertTrue(left.isFinishing());
        exit().clickClose();
        assertEquals(asList(1, 1), codes.what);
    }

    @Test
    public void exitShowsAFacebookNativeAdDrawnByCoreUi() {
        CoreMain.setEventAdInInfo(20, "1", "1", "fb_native_20");
        FrameLayout large = exit().findViewById(R.id.adbg);
        assertEquals(asList("fb_native_20", "An ad of fb_native_20", "Open"), texts(large));
        // Registering slot 20 for Facebook again replaces the native entry, so the second screen
        // gets the native banner and the small layout without body text.
        CoreMain.setEventAdInInfo(20, "1", "2", "fb_native_banner_20");
        FrameLayout small = exit().findViewById(R.id.adbg);
        assertEquals(asList("fb_native_banner_20", "Open"), texts(small));
    }

    @Test
    public void exitShowsAFacebookBannerView() {
        CoreMain.setEventAdInInfo(21, "1", "5", "fb_banner_21");
        FrameLayout adbg = exit().findViewById(R.id.adbg);
        // The banner view sits two container levels below adbg.
        ViewGroup frame = (ViewGroup) ((ViewGroup) adbg.getChildAt(0)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof AdView);
    }

    @Test
    public void exitRetriesAFailedAdOnceThenStaysWithout() {
        // An empty placement id makes the load fail; create alone builds the screen, and the retry
        // waits on the looper.
        CoreMain.setEventAdInInfo(20, "1", "1", "");
        ExitActivity once = Robolectric.buildActivity(ExitActivity.class).create().get();
        // Changed before the retry runs, so the retry loads this id.
        CoreMain.setEventAdInInfo(20, "1", "1", "fb_native_retry");
        idle(0);
        assertEquals("fb_native_retry", texts(once.findViewById(R.id.adbg)).get(0));

        CoreMain.setEventAdInInfo(20, "1", "1", "");
        ExitActivity twice = Robolectric.buildActivity(ExitActivity.class).create().get();
        // Two tasks run the first attempt and the single retry, both with the empty id, so the
        // later registration is never used.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        CoreMain.setEventAdInInfo(20, "1", "1", "fb_native_too_late");
        idle(0);
        assertEquals(0, ((FrameLayout) twice.findViewById(R.id.adbg)).getChildCount());
    }

    @Test
    public void adScreensShowTheirLayoutAndCloseAfterTheirDelay() {
        List<Class<? extends Activity>> screens = asList(ShowadActivity.class, ViewadActivity.class, ShowexitadActivity.class);
        // Delays for ShowadActivity, ViewadActivity and ShowexitadActivity, in that order.
        int[] delays = {500, 1500, 2000};
        for (int i = 0; i < 3; i++) {
            Activity a = Robolectric.buildActivity(screens.get(i)).create().get();
            assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
            idle(delays[i] - 1);
            // Back one millisecond before the delay is ignored; at the delay the screen finishes
            // on its own.
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(a.isFinishing());
            idle(1);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void hideBottomUIMenuMakesTheBarsTransparent() {
        List<Consumer<Activity>> hides = asList(ExitActivity::hideBottomUIMenu, ShowadActivity::hideBottomUIMenu,
                ViewadActivity::hideBottomUIMenu, ShowexitadActivity::hideBottomUIMenu);
        for (Consumer<Activity> hide : hides) {
            // Each helper takes any Activity, so one kind of screen serves all four.
            Activity a = Robolectric.buildActivity(ShowadActivity.class).setup().get();
            hide.accept(a);
            assertEquals(Color.TRANSPARENT, a.getWindow().getStatusBarColor());
            assertEquals(Color.TRANSPARENT, a.getWindow().getNavigationBarColor());
            // This flag must be set for the window to draw the transparent bar colors.
            assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        }
    }
}
