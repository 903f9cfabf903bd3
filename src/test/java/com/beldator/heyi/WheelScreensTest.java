/*
 * Robolectric tests for settings screens whose fields open wheel pickers. pick touches a field to
 * open its picker dialog, Phone.turn drags a wheel by whole items, and click presses OK or Cancel
 * and idles the main looper. submit sends the values as one comma-separated SMS to the chosen
 * number. The tests check the text each field shows after picking, the SMS sent, cancelling, and
 * that submitted values come back for the same number only. After each test, leftover
 * MessageCenter polling threads are interrupted and joined.
 */
package com.beldator.heyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldator.heyi.activity.AlarmVolumeAndTimeActivity;
import com.beldator.heyi.activity.DelayTimeActivity;
import com.beldator.heyi.activity.HistoryQueryActivity;
import com.beldator.heyi.activity.InfoReportActivity;
import com.beldator.heyi.activity.WirelessAlarmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WheelScreensTest {

    @After
    public void endPolling() throws InterruptedException {
        Phone.endPolling();
    }

    private static <T extends Activity> T open(Class<T> screen, String number) {
        Phone.chooseSystem(number);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Touches the field and returns the picker it opened. */
    private static AlertDialog pick(Activity screen, int field) {
        // Only ACTION_DOWN is sent: the field opens its picker on it, and the latest dialog is
        // taken to be that picker.
        Phone.press(screen.findViewById(field), MotionEvent.ACTION_DOWN);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog picker, int button) {
        picker.findViewById(button).performClick();
        // Runs whatever the button posted to the main looper before the caller reads the fields.
        Phone.idle();
    }

    /** Opens the field's single-wheel picker, turns it and confirms. */
    private static void pickTurned(Activity screen, int field, int items) {
        AlertDialog picker = pick(screen, field);
        Phone.turn(picker.findViewById(R.id.data1), items);
        click(picker, R.id.OkButton);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Object submit(Activity screen) {
        // Fails if the SMS went to another number. The text is returned as Object, so assertEquals
        // compares it with a String.
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("5550100", Phone.lastSms().getDestinationAddress());
        return Phone.lastSms().getText();
    }

    @Test
    public void delayTimeSendsThePickedDelaysAndDials() {
        DelayTimeActivity screen = open(DelayTimeActivity.class, "5550100");
        // The fields start at 0 s, 15 s and 5 times, as the last test shows, so turning 3, 5 and
        // -1 gives 3 s, 20 s and 4 times; the SMS carries 3,20,4 after the leading 26.
        pickTurned(screen, R.id.delayTimeInput, 3);
        pickTurned(screen, R.id.enterDelayTimeInput, 5);
        pickTurned(screen, R.id.callNumberInput, -1);
        assertEquals("3 s", text(screen, R.id.delayTimeInput));
        assertEquals("20 s", text(screen, R.id.enterDelayTimeInput));
        assertEquals("4 times", text(screen, R.id.callNumberInput));
        assertEquals("26,3,20,4", submit(screen));
    }

    @Test
    public void alarmVolumeSendsSpinnerSwitchAndMinutes() {
        AlarmVolumeAndTimeActivity screen = open(AlarmVolumeAndTimeActivity.class, "5550100");
        // The spinner starts at position 2 and the switch tag at "0".
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spinner1)).getSelectedItemPosition());
        View onOff = screen.findViewById(R.id.imageButtonSwitch);
        assertEquals("0", onOff.getTag());
        // Each click flips the tag between "0" and "1", so the third click leaves it at "1".
        onOff.performClick();
        assertEquals("1", onOff.getTag());
        onOff.performClick();
        assertEquals("0", onOff.getTag());
        onOff.performClick();

        // Minutes start at 5, so ten items give 15; the SMS lists spinner 2, switch 1 and 15 after
        // 27.
        pickTurned(screen, R.id.timeInput, 10);
        assertEquals("15 min", text(screen, R.id.timeInput));
        assertEquals("27,2,1,15", submit(screen));
    }

    @Test
    public void infoReportSendsFourDigitsButItsFourthWheelDoesNotTurn() {
        InfoReportActivity screen = open(InfoReportActivity.class, "5550100");
        // The second spinner starts at position 1.
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinner2)).getSelectedItemPosition());
        AlertDialog picker = pick(screen, R.id.infoReport_centerNo_editText1);
        int[] wheels = {R.id.data1, R.id.data2, R.id.data3, R.id.data4};
        for (int i = 0; i < wheels.length; i++) {
            // Wheel i is turned i + 1 items, so the first three wheels show 1, 2 and 3.
            Phone.turn(picker.findViewById(wheels[i]), i + 1);
        }
        click(picker, R.id.OkButton);
        // The disabled fourth wheel stays at 0.
        assertEquals("1230", text(screen, R.id.infoReport_centerNo_editText1));
        assertEquals("22,0,1,1230", submit(screen));
    }

    @Test
    public void wirelessAlarmSendsSwitchAndEightDigits() {
        WirelessAlarmActivity screen = open(WirelessAlarmActivity.class, "5550100");
        AlertDialog picker = pick(screen, R.id.wuxianAddress);
        // Turning the second wheel one item puts 1 in the second digit.
        Phone.turn(picker.findViewById(R.id.data2), 1);
        Phone.turn(picker.findViewById(R.id.data8), -1); // 0 wraps round to 3
        click(picker, R.id.OkButton);
        assertEquals("01000003", text(screen, R.id.wuxianAddress));

        // One click turns the switch on, which the SMS sends as 1.
        screen.findViewById(R.id.imageButtonSwitch).performClick();
        assertEquals("28,1,01000003", submit(screen));
    }

    @Test
    public void historyQuerySendsMonthAndDay() {
        HistoryQueryActivity screen = open(HistoryQueryActivity.class, "5550100");
        AlertDialog picker = pick(screen, R.id.HistoryQueryActivity_ValueET);
        // The date picker hides its year and week wheels for this field.
        assertEquals(View.GONE, picker.findViewById(R.id.year).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.week).getVisibility());
        // Month and day start at 1, so two and four items give 03 and 05, each shown with two
        // digits.
        Phone.turn(picker.findViewById(R.id.month), 2);
        Phone.turn(picker.findViewById(R.id.day), 4);
        click(picker, R.id.OkButton);
        assertEquals("0305", text(screen, R.id.HistoryQueryActivity_ValueET));
        assertEquals("31,0305", submit(screen));
    }

    /** Cancel keeps field and value; a second touch while a picker is open opens none. */
    @Test
    public void cancelLeavesTheFieldAsItWas() {
        AlarmVolumeAndTimeActivity screen = open(AlarmVolumeAndTimeActivity.class, "5550100");
        AlertDialog picker = pick(screen, R.id.timeInput);
        // A second touch while the picker is open returns the same dialog, so no new picker was
        // created.
        assertSame(picker, pick(screen, R.id.timeInput));
        Phone.turn(picker.findViewById(R.id.data1), 10);
        // Cancelling after ten items keeps 5 min, and the SMS sends spinner 2, switch 0 and 5.
        click(picker, R.id.CancelButton);
        assertEquals("5 min", text(screen, R.id.timeInput));
        assertEquals("27,2,0,5", submit(screen));
        // Once the picker is dismissed, a touch opens a new one.
        assertNotSame(picker, pick(screen, R.id.timeInput));
    }

    @Test
    public void submittedValuesComeBackForTheirOwnSystemOnly() {
        DelayTimeActivity delays = open(DelayTimeActivity.class, "5550100");
        // Only the delay and the call count are changed, giving 3 s and 7 times; the entry delay
        // stays at its default.
        pickTurned(delays, R.id.delayTimeInput, 3);
        pickTurned(delays, R.id.callNumberInput, 2);
        submit(delays);

        // Reopening under the same number shows the submitted values, and submitting again sends
        // them unchanged.
        delays = open(DelayTimeActivity.class, "5550100");
        assertEquals("3 s", text(delays, R.id.delayTimeInput));
        assertEquals("15 s", text(delays, R.id.enterDelayTimeInput));
        assertEquals("7 times", text(delays, R.id.callNumberInput));
        assertEquals("26,3,15,7", submit(delays));

        // Another number gets the defaults, 0 s and 5 times.
        delays = open(DelayTimeActivity.class, "5550200");
        assertEquals("0 s", text(delays, R.id.delayTimeInput));
        assertEquals("5 times", text(delays, R.id.callNumberInput));

        // Switch, spinner and minutes come back too: the restored "on" switch turns off.
        AlarmVolumeAndTimeActivity volume = open(AlarmVolumeAndTimeActivity.class, "5550100");
        ((Spinner) volume.findViewById(R.id.spinner1)).setSelection(0);
        volume.findViewById(R.id.imageButtonSwitch).performClick();
        // One item up from 5 min gives 6 min, which is restored on reopening.
        pickTurned(volume, R.id.timeInput, 1);
        submit(volume);
        volume = open(AlarmVolumeAndTimeActivity.class, "5550100");
        assertEquals("6 min", text(volume, R.id.timeInput));
        volume.findViewById(R.id.imageButtonSwitch).performClick();
        assertEquals("27,0,0,6", submit(volume));
    }
}
