// Small working replacement for the ad SDK's thread helpers: both run on the main looper.
package com.tencent.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void DelayedCallBack(Runnable runnable, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, millis);
    }

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
