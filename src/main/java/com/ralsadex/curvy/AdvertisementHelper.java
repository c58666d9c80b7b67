/*
 * Connects a Unity game to the CoreMain ad library: Unity calls the public methods, and results go
 * back through UnitySendMessage to a GameObject named "AdvertisementHelper". Init stores the
 * player and activity and schedules a preload one second later on the main looper. showRwAd later
 * reads the stored activity, so Init has to run first. Readiness checks and ad display are posted
 * to the main thread, and each outcome reaches Unity as a string code on one of the OnReceive
 * callbacks.
 */
package com.ralsadex.curvy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telsanor.shelln.coren.CoreMain;
import com.unity3d.player.UnityPlayer;

public class AdvertisementHelper {

    private UnityPlayer myUnityPlayer;
    private UnityPlayerActivity myUnityPlayerActivity;

    public void Init(UnityPlayer unityPlayer, UnityPlayerActivity unityPlayerActivity){
        myUnityPlayer = unityPlayer;
        myUnityPlayerActivity = unityPlayerActivity;
        InitCatchAd();
    }

    /**
     * Errors from cacheAd and from creating the Handler are both swallowed, so a failed preload
     * produces no message to Unity.
     */
    private void InitCatchAd() {
        final Runnable r = new Runnable() {
            public void run() {
                try {
                    CoreMain.cacheAd();
                }catch (Throwable t){

                }
            }
        };
        try {
            Handler handlerInitAC = new Handler(Looper.getMainLooper());
            handlerInitAC.postDelayed(r, 1000);
        }catch (Throwable throwable){

        }
    }

    public void UseTools(String pos){
        CoreMain.UseTools(pos, 1);
    }

    /**
     * Unity gets "1" only when an ad is cached. Nothing is sent otherwise, so Unity never receives
     * a "not ready" answer.
     */
    public void isCatchAd(){
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (CoreMain.isCacheAd()) {
                    UnityPlayer.UnitySendMessage("AdvertisementHelper", "OnReceiveAdvertisementReady", "1");
                }
            }
        });
    }

    /**
     * father is parsed as an int, so a non-numeric string throws NumberFormatException on the
     * calling thread. A value of 1 takes the forced path. Any other value, for example "0", calls
     * showIntAd directly on the calling thread.
     */
    public void showIntAd(String father){
        int fa = Integer.parseInt(father);
        if(fa == 1){
            Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // When an interstitial is ready, completion is sent to Unity first, and
                    // showIntAd runs in a separately posted task, so the message goes out before
                    // the ad is shown.
                    if (CoreMain.isCatchIntAd()) {
                        UnityPlayer.UnitySendMessage("AdvertisementHelper", "OnReceiveForceAdvertisementComplete", "1");

                        Handler mainThread1 = new Handler(Looper.getMainLooper());
                        mainThread1.post(new Runnable() {
                            @Override
                            public void run() {
                                CoreMain.showIntAd(0);
                            }
                        });
                    } else{
                        // When no interstitial is ready, this waits 4000 ms, then reports
                        // completion and calls showIntAd anyway.
                        Handler mainThread1 = new Handler(Looper.getMainLooper());
                        mainThread1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UnityPlayer.UnitySendMessage("AdvertisementHelper", "OnReceiveForceAdvertisementComplete", "1");
                                CoreMain.showIntAd(0);
                            }
                        }, 4000);
                    }
                }
            });
        }else {
            CoreMain.showIntAd(0);
        }
    }

    public void showRwAd(String father){
        // Parsed only for validation; the value itself is not used
        Integer.parseInt(father);
        Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Readiness is tested with isCacheAd, the same check isCatchAd uses, not the
                    // interstitial check.
                    if (CoreMain.isCacheAd()) {
                        CoreMain.showRwAd(myUnityPlayerActivity, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                try {
                                    // Codes -1, 2 and 3 are forwarded as the same string. Code 4
                                    // is reported as "3" and also calls UseTools with a fixed
                                    // label. Any other code sends nothing to Unity.
                                    switch (message.what) {
                                        case -1:
                                            UnityPlayer.UnitySendMessage("AdvertisementHelper", "OnReceiveRewardAdvertisement", "-1");
                                            break;
                                        case 2:
                                            UnityPlayer.UnitySendMessage("AdvertisementHelper", "OnReceiveRewardAdvertisement", "2");
                                            break;
                                        case 3:
                                            UnityPlayer.UnitySendMessage("AdvertisementHelper", "OnReceiveRewardAdvertisement", "3");
                                            break;
                                        case 4:
                                            UnityPlayer.UnitySendMessage("AdvertisementHelper", "OnReceiveRewardAdvertisement", "3");
                                            UseTools("激励关闭");
                                            break;
                                    }
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                return false;
                            }
                        });
                    }else{
                        // With no cached ad, Unity receives "down-1", which is a different string
                        // from the "-1" the callback sends.
                        myUnityPlayerActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                UnityPlayer.UnitySendMessage("AdvertisementHelper", "OnReceiveRewardAdvertisement", "down-1");
                            }
                        });
                    }
                }
            });
    }
}
