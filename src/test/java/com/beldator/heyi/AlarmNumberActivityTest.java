/*
 * Tests the alarm-number screen, which has three pages: the first sends fields one to four, the
 * second fields five to eight, and the third the eight type spinners. Each test picks a system
 * with Phone.chooseSystem, fills in one page and clicks submit. It then checks the SMS text Phone
 * recorded and reopens the screen to see what it kept.
 */
package com.beldator.heyi;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldator.heyi.activity.AlarmNumberActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmNumberActivityTest {

    /**
     * Runs after every test, so each one ends with Phone's polling stopped however the test itself
     * ended.
     */
    @After
    public void endPolling() throws InterruptedException {
        Phone.endPolling();
    }

    /**
     * Index i is field i + 1; indexes 0 to 3 are on page one and 4 to 7 on page two.
     */
    private static final int[] NUMBERS = {R.id.phoneNumber1, R.id.phoneNumber2, R.id.phoneNumber3, R.id.phoneNumber4,
            R.id.phoneNumber5, R.id.phoneNumber6, R.id.phoneNumber7, R.id.phoneNumber8};
    private static final int[] TYPES = {R.id.spinner1, R.id.spinner2, R.id.spinner3, R.id.spinner4,
            R.id.spinner5, R.id.spinner6, R.id.spinner7, R.id.spinner8};

    private static AlarmNumberActivity open(String number) {
        // The system is chosen before setup() creates the screen, so the number is in place when
        // the screen starts; the first test checks that the SMS goes to it.
        Phone.chooseSystem(number);
        return Robolectric.buildActivity(AlarmNumberActivity.class).setup().get();
    }

    private static EditText field(AlarmNumberActivity screen, int i) {
        return (EditText) screen.findViewById(NUMBERS[i]);
    }

    @Test
    public void pageOneSendsAndKeepsTheFirstFourNumbers() {
        AlarmNumberActivity screen = open("5550100");
        for (int i = 0; i < 4; i++) {
            // Each field gets its number and a trailing space, e.g. "0123 " for i = 0; the third
            // field is then cleared below.
            field(screen, i).setText("0" + (i + 1) + "23 ");
        }
        field(screen, 2).setText("");
        screen.findViewById(R.id.buttonSubmit).performClick();

        assertEquals("5550100", Phone.lastSms().getDestinationAddress());
        // 211 comes first for page one, then four comma-separated slots: the spaces are sent as
        // typed, and the cleared field leaves an empty slot, giving ",,".
        assertEquals("211,0123 ,0223 ,,0423 ", Phone.lastSms().getText());
        screen = open("5550100");
        // The reopened field shows "0123" without the space the SMS carried.
        assertEquals("0123", field(screen, 0).getText().toString());
        assertEquals("", field(screen, 2).getText().toString());
    }

    @Test
    public void pagesTwoAndThreeSendTheirOwnFields() {
        AlarmNumberActivity screen = open("5550100");
        ViewPager pages = (ViewPager) screen.findViewById(R.id.Content);
        pages.setCurrentItem(1);
        assertEquals(screen.getString(R.string.Alarm_phone_number2),
                ((TextView) screen.findViewById(R.id.navBarTitle)).getText().toString());
        for (int i = 4; i < 8; i++) {
            field(screen, i).setText("55" + i);
        }
        screen.findViewById(R.id.buttonSubmit).performClick();
        // Page two's prefix is 212, followed by fields five to eight, "554" to "557".
        assertEquals("212,554,555,556,557", Phone.lastSms().getText());

        pages.setCurrentItem(2);
        for (int i = 0; i < 8; i++) {
            ((Spinner) screen.findViewById(TYPES[i])).setSelection(i % 4);
        }
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("213,0,1,2,3,0,1,2,3", Phone.lastSms().getText());

        screen = open("5550100");
        assertEquals("557", field(screen, 7).getText().toString());
        ((ViewPager) screen.findViewById(R.id.Content)).setCurrentItem(2);
        // The eighth spinner was set to 7 % 4 = 3.
        assertEquals(3, ((Spinner) screen.findViewById(R.id.spinner8)).getSelectedItemPosition());
    }
}
