/*
 * Robolectric tests for the language screen. Three parallel arrays hold, at the same index, each
 * language's radio button, the row that selects it and the code its submit sends. checked reports
 * which single radio is on. The tests check row selection, the SMS sent on submit, that a
 * submitted choice is restored on the next open while a choice left through back is not, and the
 * options menu.
 */
package com.beldator.heyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.beldator.heyi.activity.SystemLanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SystemLanguageActivityTest {

    @After
    public void endPolling() throws InterruptedException {
        Phone.endPolling();
    }

    private static final int[] CHOICES = {R.id.SystemLanguage_rbEN, R.id.SystemLanguage_rbCN, R.id.SystemLanguage_rbRTW,
            R.id.SystemLanguage_rbRTV, R.id.SystemLanguage_rbNl, R.id.SystemLanguage_rbTU, R.id.SystemLanguage_rbRes,
            R.id.SystemLanguage_rbDE, R.id.SystemLanguage_rbFR, R.id.SystemLanguage_rbSU, R.id.SystemLanguage_rbPY,
            R.id.SystemLanguage_rbIT};
    private static final int[] ROWS = {R.id.EN_RL, R.id.CN_RL, R.id.RTW_RL, R.id.RTV_RL, R.id.NL_RL, R.id.TU_RL,
            R.id.Res_RL, R.id.DE_Rl, R.id.FR_Rl, R.id.SU_Rl, R.id.PY_Rl, R.id.IT_RL};
    private static final String[] CODES = {"0001", "0086", "0886", "0084", "0031", "0090", "0034", "0049", "0033",
            "0358", "0007", "0039"};

    private static SystemLanguageActivity open() {
        Phone.chooseSystem("5550100");
        return Robolectric.buildActivity(SystemLanguageActivity.class).setup().get();
    }

    private static int checked(SystemLanguageActivity screen) {
        // Returns the index of the one checked radio, or -1 if none is checked, and fails as soon
        // as a second one is also checked.
        int found = -1;
        for (int i = 0; i < CHOICES.length; i++) {
            if (((RadioButton) screen.findViewById(CHOICES[i])).isChecked()) {
                assertEquals("only one language is checked", -1, found);
                found = i;
            }
        }
        return found;
    }

    @Test
    public void eachRowChecksOnlyItsLanguageAndSubmitSendsItsCode() {
        SystemLanguageActivity screen = open();
        // A new screen has the first language, index 0, checked.
        assertEquals(0, checked(screen));
        // Walking from the last index to the first makes the first click move the check away from
        // the default index 0.
        for (int i = CHOICES.length - 1; i >= 0; i--) {
            screen.findViewById(ROWS[i]).performClick();
            assertEquals(i, checked(screen));
            screen.findViewById(R.id.SystemLanguage_SubmitBtn).performClick();
            assertEquals("5550100", Phone.lastSms().getDestinationAddress());
            // Submit sends the code at the clicked row's index to the chosen number.
            assertEquals(CODES[i], Phone.lastSms().getText());
        }
    }

    @Test
    public void theSubmittedLanguageComesBackAndBackDoesNotStoreIt() {
        SystemLanguageActivity screen = open();
        screen.findViewById(R.id.DE_Rl).performClick();
        screen.findViewById(R.id.SystemLanguage_SubmitBtn).performClick();
        // DE is index 7, and a newly opened screen comes back with it checked.
        assertEquals(7, checked(open()));

        // Checking IT's radio directly gives index 11, but back finishes without storing it, so
        // the next screen still shows index 7.
        screen = open();
        ((RadioButton) screen.findViewById(R.id.SystemLanguage_rbIT)).setChecked(true);
        assertEquals(11, checked(screen));
        screen.findViewById(R.id.SystemLanguage_BackBtn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(7, checked(open()));
    }

    @Test
    public void theOptionsMenuHasItsSettingsItem() {
        SystemLanguageActivity screen = open();
        // RoboMenu is Robolectric's menu fake, so the inflated item can be looked up by id.
        RoboMenu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        assertEquals(screen.getString(R.string.menu_settings), menu.findItem(R.id.menu_settings).getTitle().toString());
    }
}
