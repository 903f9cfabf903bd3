/*
 * Robolectric tests for MessageCenter, driven from the remote screen. A command button sends its
 * code by SMS to the chosen number, and a missing number shows the send error dialog. Each send
 * starts two polling threads that watch the SMS inbox; they end once a reply from that number
 * arrives or once the remote screen closes. After each test, Phone.endPolling interrupts and joins
 * any MessageCenter threads still running, so none carries into the next test.
 */
package com.beldator.heyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.beldator.heyi.activity.HostListActivity;
import com.beldator.heyi.activity.RemoteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @After
    public void endPolling() throws InterruptedException {
        Phone.endPolling();
    }

    @Test
    public void commandButtonSendsItsCodeToTheChosenSystem() {
        Phone.chooseSystem("5550100");
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();

        // The listener button sends "04", and a toast confirms the send.
        remote.findViewById(R.id.buttonListener).performClick();

        assertEquals("5550100", Phone.lastSms().getDestinationAddress());
        assertEquals("04", Phone.lastSms().getText());
        assertEquals(remote.getString(R.string.is_send), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoNumberTheErrorDialogShows() {
        Phone.chooseSystem(null);
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();

        remote.findViewById(R.id.buttonListener).performClick();

        // With the number set to null, clicking sends nothing and the error dialog is left
        // showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(remote.getString(R.string.MessageCenter_SMS_SendErrorTip), shadowOf(dialog).getTitle());
    }

    @Test
    public void theReplyFromThatNumberEndsThePolling() throws Exception {
        Phone.chooseSystem("5550100");
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        Set<Thread> polling = send(remote);

        // A message from another number leaves both threads polling after 4 s.
        Phone.deliver(remote, "5550199", "from another alarm");
        waitForPolls(polling, 4000);
        assertEquals(2, alive(polling));

        // The chosen number written with a leading "+1" still counts as the reply, and both
        // threads end within 10 s.
        Phone.deliver(remote, "+15550100", "armed");
        waitForPolls(polling, 10000);
        assertEquals(0, alive(polling));
    }

    @Test
    public void closingTheScreenEndsThePollingWhenNoReplyComes() throws Exception {
        Phone.chooseSystem("5550100");
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        Set<Thread> polling = send(remote);

        remote.finish();
        // The list comes back to the front and takes over MessageCenter's context.
        Robolectric.buildActivity(HostListActivity.class).setup();
        waitForPolls(polling, 4000);
        assertEquals(0, alive(polling));
    }

    /** Sends a command and returns the two polling threads that it starts. */
    private static Set<Thread> send(RemoteActivity remote) throws InterruptedException {
        // Snapshots the threads already inside MessageCenter and excludes them, so only the
        // threads this send started are returned; threadsStartedIn waits up to about a second for
        // two of them.
        Set<Thread> before = Phone.threadsIn("com.beldator.heyi.helper.MessageCenter");
        remote.findViewById(R.id.buttonListener).performClick();
        Set<Thread> polling = Phone.threadsStartedIn("com.beldator.heyi.helper.MessageCenter", before, 2);
        assertEquals(2, polling.size());
        return polling;
    }

    private static int alive(Set<Thread> threads) {
        int n = 0;
        for (Thread t : threads) {
            n += t.isAlive() ? 1 : 0;
        }
        return n;
    }

    /** Lets the polling threads run and their checks be handled on the main thread. */
    private static void waitForPolls(Set<Thread> threads, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each pass sleeps so the threads can run, then idles the main looper to handle what they
        // posted. The loop stops at the deadline or once every thread has died.
        while (System.currentTimeMillis() < end && alive(threads) > 0) {
            Thread.sleep(100);
            Phone.idle();
        }
        // Fails on an empty set, for which alive would be 0 and the caller's check would pass
        // without any polling having run.
        assertFalse(threads.isEmpty());
    }
}
