package com.android.boot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: launches the app, waits out the 6 s ad delay, then plays each word of -Dgame as the game would. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (String word : System.getProperty("game", "").split(",")) {
            int toasts = ShadowToast.shownToastCount();
            activity.onJniCall(word);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
