// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which no registry
// serves. It draws a plain placeholder colour and hands each message for the game to the Android log.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(34, 34, 68));
    }

    /** What the game would receive: logged under the tag "Unity" as "gameObject.method(message)". */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
