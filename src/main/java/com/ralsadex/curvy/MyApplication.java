/*
 * Initializes the Facebook SDK and CoreMain when the process starts. A static initializer sets the
 * app id, then onCreate stores the application in a static field, activates event logging,
 * configures CoreMain and requests deferred app-link data. initSdk registers ad unit ids for each
 * event slot and then sets fixed numeric values through setInNaMul, setEventMul and setInIntMul.
 */
package com.ralsadex.curvy;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.telsanor.shelln.coren.CoreMain;

public class MyApplication extends MultiDexApplication {

    public static Context mConetext;

    static {
        // The static block runs when the class loads, before onCreate, so the id is already set
        // when activateApp runs.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This static field holds the Application, which lives as long as the process, for code
        // that has no Context of its own.
        mConetext = this;
        AppEventsLogger.activateApp(this);
        initSdk();

        try{
            // The completion handler ignores the fetched data, and any exception from the fetch is
            // swallowed.
            AppLinkData.fetchDeferredAppLinkData(this, "YOUR_FACEBOOK_APP_ID", new AppLinkData.CompletionHandler(){
                @Override
                public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                }
            });
        }catch (Throwable t){
        }
    }


    public void initSdk() {
            // init sits outside any try block, so an exception here propagates out of onCreate,
            // and it always runs before the event registrations.
            CoreMain.init(this, "",
                    "");
        try {
            // Each event id from 13 to 18 is registered twice, once with "1" and once with "2" as
            // the second argument. Ids 13–15 pass "3" and ids 16–18 pass "4". A throw skips the
            // remaining registrations, but the settings after the catch still run.
            CoreMain.setEventAdInInfo(13, "1", "3", "YOUR_FACEBOOK_PLACEMENT_ID_13");
            CoreMain.setEventAdInInfo(14, "1", "3", "YOUR_FACEBOOK_PLACEMENT_ID_14");
            CoreMain.setEventAdInInfo(15, "1", "3", "YOUR_FACEBOOK_PLACEMENT_ID_15");
            CoreMain.setEventAdInInfo(16, "1", "4", "YOUR_FACEBOOK_PLACEMENT_ID_16");
            CoreMain.setEventAdInInfo(17, "1", "4", "YOUR_FACEBOOK_PLACEMENT_ID_17");
            CoreMain.setEventAdInInfo(18, "1", "4", "YOUR_FACEBOOK_PLACEMENT_ID_18");

            CoreMain.setEventAdInInfo(13, "2", "3", "YOUR_ADMOB_AD_UNIT_ID_13");
            CoreMain.setEventAdInInfo(14, "2", "3", "YOUR_ADMOB_AD_UNIT_ID_14");
            CoreMain.setEventAdInInfo(15, "2", "3", "YOUR_ADMOB_AD_UNIT_ID_15");
            CoreMain.setEventAdInInfo(16, "2", "4", "YOUR_ADMOB_AD_UNIT_ID_16");
            CoreMain.setEventAdInInfo(17, "2", "4", "YOUR_ADMOB_AD_UNIT_ID_17");
            CoreMain.setEventAdInInfo(18, "2", "4", "YOUR_ADMOB_AD_UNIT_ID_18");
        } catch (Throwable t) {

        }
        CoreMain.setInNaMul(1, 200);
        CoreMain.setInNaMul(2, 1);
        CoreMain.setInNaMul(3, 0);
        CoreMain.setEventMul(1, 0);
        CoreMain.setEventMul(2, 0);
        CoreMain.setEventMul(3, 0);

        CoreMain.setInIntMul(1, 200);
        CoreMain.setInIntMul(2, 1);
        CoreMain.setInIntMul(3, 0);

    }
}
