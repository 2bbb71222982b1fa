// Stand-in for the ACCA ad and analytics SDK (not rebuilt): each call is logged with tag "ACCA"; there is no
// ad server, so the ad icon is off, and an ad shown with a listener plays straight through.
package com.tencent;

import android.app.ActivityThread;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.interfaces.ICommonString;

public class ACCA {
    public static Context MainContext() {
        return ActivityThread.currentApplication();
    }

    public static boolean GetAdControlState(String tag) {
        log("GetAdControlState", tag);
        return false;
    }

    public static void FloatingButton(int position) {
        log("FloatingButton", position);
    }

    public static void ShowAd(String id, ICommonString listener) {
        log("ShowAd", id, listener == null ? null : "listener");
        if (listener != null) {
            listener.Message("onAdOpening");
            listener.Message("onAdRewarded");
            listener.Message("onAdClosed");
        }
    }

    public static void ShowPopup(String name) {
        log("ShowPopup", name);
    }

    public static void CommonMethod(String name) {
        log("CommonMethod", name);
    }

    public static void SendEvent(String id, String value) {
        log("SendEvent", id, value);
    }

    public static void ShowLIAd(ICommonString listener) {
        log("ShowLIAd", listener);
    }

    public static void ShowQAd(ICommonString listener) {
        log("ShowQAd", listener);
    }

    public static void Log(String msg) {
        log("Log", msg);
    }

    private static void log(String name, Object... args) {
        Log.i("ACCA", name + "(" + TextUtils.join(", ", args) + ")");
    }
}
