// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents): app events would go to
// Facebook's servers, which are not reached here, so activating them only logs it.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.d("AppEventsLogger", "app events activated for " + application.getPackageName());
    }
}
