package com.android.boot;

/**
 * Messages from the game, which holds the object given to registerCallBack.
 */
public interface JniBridge {
    void onJniCall(String obj);
}
