/*
 * Shows the emactivity_showexitad layout and finishes itself 2000 ms later through a Handler on
 * the main looper. Back calls finish directly only after that timer has set m_isclose. The static
 * hideBottomUIMenu can make any activity's system bars transparent.
 */
package com.telsanor.basemuln.activityn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mylib.ad.mul.lib.R;

public class ShowexitadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.emactivity_showexitad);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        close();
    }

    /**
     * Set only by the delayed task, which finishes the activity right after setting it.
     */
    public boolean m_isclose = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Whatever m_isclose holds, the back event then goes on to super.onKeyDown.
            if (m_isclose) finish();
        } else if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void close() {
        // Runs on the main looper so finish happens on the UI thread. The task keeps a reference
        // to the activity and still runs if the activity has already finished.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                m_isclose = true;
                try {
                    finish();
                } catch (Throwable e) {
                }
            }
        }, 2000);
    }

    /**
     * Applies only on API 21 and later. It clears the translucent flags, lays content under the
     * system bars and paints both bars transparent.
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
}
