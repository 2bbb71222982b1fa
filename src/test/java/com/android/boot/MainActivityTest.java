/*
 * Robolectric tests that build MainActivity before each test and judge its behaviour by what lands
 * in the Android log under the tags "ACCA" and "Unity", plus toasts and the window. The tests
 * drive the activity through key and touch dispatch, onJniCall and ShowRewarded. They then run the
 * main looper with idle or idleFor so that posted work has happened before any log is read.
 */
package com.android.boot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    /**
     * Uptime at the start of launch, the reference point for the six-second ad delay.
     */
    long created;

    @Before
    public void launch() {
        // Read before setup() so the ad delay counts from here; reading it afterwards would shift
        // the window by however long setup advanced the clock.
        created = SystemClock.uptimeMillis();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the message texts logged under one tag in logging order, so tests can check
     * membership, counts and slices.
     */
    static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsThePlayerAndTheAdAfterSixSeconds() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(logs("ACCA").contains("GetAdControlState(ad_icon)"));
        assertTrue(logs("ACCA").contains("FloatingButton(0)"));
        // setup() itself moves the clock on a few frames past creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 5999 - SystemClock.uptimeMillis()));
        assertFalse(logs("ACCA").contains("ShowAd(61, null)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(logs("ACCA").contains("ShowAd(61, null)"));
    }

    @Test
    public void backGoesToThePlayerAndDoesNotFinish() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // Down and up were both dispatched, yet exactly one event must reach the player's
        // injectEvent.
        assertEquals(1, logs("Unity").size());
        assertTrue(logs("Unity").get(0).contains("keyCode=" + KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void touchLogsTheEndOfAGestureAndPassesEventsOn() {
        List<Integer> passed = new ArrayList<>();
        // The lambda returns the result of add, which is true, so the content view consumes each
        // event it records.
        activity.findViewById(android.R.id.content).setOnTouchListener((v, e) -> passed.add(e.getAction()));
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(logs("ACCA").contains("Log(DispatchTouch)"));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(logs("ACCA").contains("Log(DispatchTouch)"));
        // The listener must see both actions, so logging on ACTION_UP does not swallow the
        // gesture.
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), passed);
    }

    @Test
    public void gameMessagesReachTheirSdkCalls() throws Exception {
        String[][] cases = {
                {"privacyEvent", "ShowPopup(PrivacyPolicy)"},
                {"rateEvent", "CommonMethod(JumpToComment)"},
                {"submitEvent", "SendEvent(3, 1)"},
                {"loadSubmitEvent", "SendEvent(4, 1)"},
                {"showAdOrigin", "ShowLIAd(null)"},
                {"showAdDIY", "ShowQAd(null)"},
        };
        for (String[] c : cases) {
            int before = logs("ACCA").size();
            // The game calls onJniCall from its own thread. join plus idle makes sure anything
            // posted to the main looper has run before the log is compared.
            Thread game = new Thread(() -> activity.onJniCall(c[0]));
            game.start();
            game.join();
            idle();
            // Compares only the entries added by this message, and there must be exactly one.
            assertEquals(List.of(c[1]), logs("ACCA").subList(before, logs("ACCA").size()));
        }
        int before = logs("ACCA").size();
        // Matching is case-sensitive: this differs from "privacyEvent" only in case and must
        // trigger no ACCA call, only a "Logger" entry.
        activity.onJniCall("PrivacyEvent");
        idle();
        assertEquals(before, logs("ACCA").size());
        assertTrue(logs("Logger").contains("PrivacyEvent"));

        activity.onJniCall("showTip");
        idle();
        assertEquals("没有足够的金币", ShadowToast.getTextOfLatestToast());

        activity.onJniCall("translate");
        idle();
        String prefix = "UnitySendMessage GameManager OnGetAdid ";
        String sent = logs("Unity").get(0);
        assertTrue(sent.startsWith(prefix));
        // The payload after the prefix must split on "&" into exactly the two strings, so neither
        // may itself contain "&".
        assertArrayEquals(new String[] {activity.strEn, activity.StrZh}, sent.substring(prefix.length()).split("&"));
    }

    @Test
    public void rewardedAdGrantsTheRewardOnce() {
        activity.ShowRewarded("shop");
        idle();
        assertEquals("已发放奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("UnitySendMessage GameManager OnRewarded shop"), logs("Unity"));
        // After the reward the notice field must be cleared.
        assertNull(activity.mICommonNotice);
    }
}
