/*
 * Writes a debug message to the Android log under the tag "Logger".
 */
package com.android.boot;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("Logger", msg);
    }
}
