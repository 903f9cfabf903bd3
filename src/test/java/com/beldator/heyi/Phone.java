package com.beldator.heyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;

import com.alvania.smsauto.util.wheel.util.WheelView;
import com.beldator.heyi.helper.MessageCenter;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import telephony.SmsInboxProvider;

/**
 * What the tests do as the phone and its user: the SMS inbox stand-in, the SMS last sent, touches
 * and wheel drags.
 */
final class Phone {
    private Phone() {
    }

    /**
     * Keeps every SMS sent, as "number:text", where a screen sends more than one. Set for all
     * tests in robolectric.properties, since the phone's SmsManager is made once.
     */
    @Implements(SmsManager.class)
    public static class SmsLog extends ShadowSmsManager {
        /**
         * Static, so one list spans every screen and test. Nothing in this class clears it.
         */
        static final List<String> texts = new ArrayList<>();

        @Implementation
        @Override
        protected void sendTextMessage(String to, String sc, String text, PendingIntent sent, PendingIntent delivered) {
            // The super call keeps the last-sent parameters that lastSms() reads.
            super.sendTextMessage(to, sc, text, sent, delivered);
            texts.add(to + ":" + text);
        }
    }

    /**
     * Every test installs the inbox, which the screens and MessageCenter's polling read.
     */
    static void chooseSystem(String number) {
        Robolectric.setupContentProvider(SmsInboxProvider.class, "sms");
        MessageCenter.getInstance().setPhoneNumber(number);
    }

    /**
     * Ends the reply polling that the test's SMS started, since the test's screens are never
     * closed; MessageCenter's threads end on an interrupt. No poll then reaches the next test.
     */
    static void endPolling() throws InterruptedException {
        // Each thread is joined after its interrupt. No poll from this test can then run during
        // the next one. The join blocks until the thread actually ends.
        for (Thread t : threadsIn("com.beldator.heyi.helper.MessageCenter")) {
            t.interrupt();
            t.join();
        }
    }

    static ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    static void deliver(Context context, String from, String body) {
        ContentValues values = new ContentValues();
        values.put("address", from);
        values.put("body", body);
        context.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
    }

    static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same. (10, 10) is inside the view, with no modifier
        // keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /**
     * Drags the wheel up by the given number of items (down when negative).
     */
    static void turn(View view, int items) {
        WheelView wheel = (WheelView) view;
        long now = SystemClock.uptimeMillis();
        float y = 400;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Each item counts as twice TEXT_SIZE tall, and positive counts drag upward. For example,
        // items = 3 moves y from 400 up by 6 × TEXT_SIZE.
        y -= items * wheel.TEXT_SIZE * 2;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** The live threads with a frame of a class whose name starts with the given prefix. */
    static Set<Thread> threadsIn(String prefix) {
        Set<Thread> threads = new HashSet<>();
        // A thread matches if any frame of its stack, not only the top one, is in the prefix's
        // classes.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : e.getValue()) {
                if (frame.getClassName().startsWith(prefix)) {
                    threads.add(e.getKey());
                }
            }
        }
        return threads;
    }

    /**
     * Waits up to a second for the given number of threads, not among those before, to run the
     * prefix's classes, and returns the new ones.
     */
    static Set<Thread> threadsStartedIn(String prefix, Set<Thread> before, int count) throws InterruptedException {
        Set<Thread> started = threadsIn(prefix);
        started.removeAll(before);
        // At most 50 tries 20 ms apart, about one second, before returning whatever has started.
        for (int i = 0; i < 50 && started.size() < count; i++) {
            Thread.sleep(20);
            started = threadsIn(prefix);
            started.removeAll(before);
        }
        return started;
    }

    static void idle() {
        // Runs only the main-looper tasks already due; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
