/*
 * Exit screen with two buttons and a close control, plus one ad placed into the adbg container.
 * getAd picks an ad position from CoreMain, and getAdObjPri asks FbLaunchService or
 * AmLaunchService for an ad object. A shared Handler.Callback either retries after a failure
 * message or builds a view with ProAd and adds it. The static m_callBack is set from outside and
 * receives what=1 only when lbtn is pressed or clickClose is called; other exits finish without a
 * message.
 */
package com.telsanor.basemuln.activityn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.mylib.ad.mul.lib.R;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.CoreUi;
import com.telsanor.shelln.coren.ShowInfos;

public class ExitActivity extends Activity {
    /**
     * Static, so it outlives this activity and stays set for later instances until it is
     * reassigned.
     */
    public static Handler.Callback m_callBack = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.emactivity_exit);
            findViewById(R.id.lbtn).setOnClickListener(new ButtonOnClickListener());
            findViewById(R.id.rbtn).setOnClickListener(new ButtonOnClickListener());
            findViewById(R.id.close).setOnClickListener(new ButtonOnClickListener());
            // Runs only if the layout and click listeners were set up; any earlier exception skips
            // ad loading.
            getAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void getAd() {
        // Tries ad types 1, 5 and 2 in that order and takes the first non-null result. If all
        // three are null, the screen shows no ad.
        AdInfos tmpInfo = CoreMain.getAdInfoByTp(1, "0");
        if (tmpInfo == null) tmpInfo = CoreMain.getAdInfoByTp(5, "0");
        if (tmpInfo == null) tmpInfo = CoreMain.getAdInfoByTp(2, "0");
        if (tmpInfo == null) return;
        // m_PosId must be numeric; a NumberFormatException leaves getAd and is printed by
        // onCreate.
        final int tmpId = Integer.parseInt(tmpInfo.m_PosId);
        // A one-element array lets the anonymous callback change a counter. It starts at 2: the
        // first failure (0 or -1) lowers it to 1 and requests one retry, and the second failure
        // lowers it to 0 and stops.
        final int[] tmpReNum = {2};
        Handler.Callback tmpHand = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 0:
                        case -1:
                            tmpReNum[0]--;
                            if (tmpReNum[0] <= 0) break;
                            // Retries with msg.arg1 as the provider type and passes this same
                            // callback, so the retry shares the counter.
                            getAdObjPri(tmpId, "" + msg.arg1, this);
                            break;
                        case 1:
                            // arg1 and arg2 carry the provider and the layout kind that ProAd
                            // reads, and obj carries the ad object.
                            FrameLayout tmpAdBg = ProAd(msg.arg1, msg.arg2, msg.obj);
                            FrameLayout ad = findViewById(R.id.adbg);
                            ad.addView(tmpAdBg);
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
        try {
            getAdObjPri(tmpId, "0", tmpHand);
        } catch (Throwable e) {
        }
    }

    public void getAdObjPri(int posId, String adPTp, final Handler.Callback tmpCall) {
        try {
            AdInfos tmpInfo = CoreMain.getAdInfoById(posId, adPTp);
            // sizeTp is changed below only on this new AdInfos object, not on the one returned by
            // CoreMain.
            AdInfos newInfo = new AdInfos(tmpInfo);
            final ShowInfos showInfo = new ShowInfos();
            showInfo.m_adInfo = newInfo;
            // "1" goes to FbLaunchService, and "2" goes to AmLaunchService with sizeTp 3. Any
            // other value requests nothing, so the callback is never called. A missing entry
            // throws inside this try and is swallowed.
            if (newInfo.m_AdPTp.equals("1")) {
                FbLaunchService.getAdObj(showInfo, tmpCall);
            } else if (newInfo.m_AdPTp.equals("2")) {
                newInfo.sizeTp = 3;
                AmLaunchService.getAdObj(showInfo, tmpCall);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen without sending anything to m_callBack.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            try {
                finish();
            } catch (Throwable e) {
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the ad in a white, full-width, centered container. For showIdx 1 (Facebook Audience
     * Network types), showTp 1 renders a native ad in style 3, showTp 5 adds a banner AdView, and
     * any other value renders style 1. showIdx 2 adds a Google Mobile Ads AdView. Any other
     * showIdx returns the empty container. A wrong object type throws ClassCastException, which
     * handleMessage catches.
     */
    private FrameLayout ProAd(int showIdx, int showTp, Object objs) {
        FrameLayout tmpBg = new FrameLayout(ExitActivity.this);
        tmpBg.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams tmpParam =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tmpParam.gravity = Gravity.CENTER;
        tmpBg.setLayoutParams(tmpParam);
        if (showIdx == 1) {
            FrameLayout tmpShow = new FrameLayout(ExitActivity.this);
            tmpShow.setLayoutParams(
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (showTp == 1) {
                CoreUi.GetUiFbByObj((NativeAdBase) objs, 3, tmpShow, ExitActivity.this);
            } else if (showTp == 5) {
                tmpShow.addView((AdView) objs);
            } else {
                CoreUi.GetUiFbByObj((NativeAdBase) objs, 1, tmpShow, ExitActivity.this);
            }
            tmpBg.addView(tmpShow);
        } else if (showIdx == 2) {
            tmpBg.addView((com.google.android.gms.ads.AdView) objs);
        }
        return tmpBg;
    }

    private class ButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Only lbtn notifies m_callBack (what=1), and it does so after finish has been
            // requested; rbtn and close only finish.
            if (viewId == R.id.lbtn) {
                try {
                    finish();
                    if (m_callBack != null) {
                        Message msg = new Message();
                        msg.what = 1;
                        m_callBack.handleMessage(msg);
                    }
                } catch (Throwable e) {
                }
            } else if (viewId == R.id.rbtn) {
                try {
                    finish();
                } catch (Throwable e) {
                }
            } else if (viewId == R.id.close) {
                try {
                    finish();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Has the same effect as lbtn, for callers outside the click listener.
     */
    public void clickClose() {
        try {
            finish();
            if (m_callBack != null) {
                Message msg = new Message();
                msg.what = 1;
                m_callBack.handleMessage(msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 21 and later, lays the content out under transparent status and navigation bars. On
     * older versions it changes nothing.
     */
    public static void hideBottomUIMenu(Activity tmpAct) {
        try {
            Window _window = tmpAct.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                _window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                _window.getDecorView().setSystemUiVisibility(flag);
                _window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                _window.setStatusBarColor(Color.TRANSPARENT);
                _window.setNavigationBarColor(Color.TRANSPARENT);
            }
        } catch (Throwable ex) {
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reports the menu as created without adding any items.
        return true;
    }
}
