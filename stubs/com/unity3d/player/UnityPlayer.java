// Stand-in for the Unity engine's player view (the engine is not rebuilt): it takes input and messages and logs them.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i("Unity", "injectEvent " + event);
        return true;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
