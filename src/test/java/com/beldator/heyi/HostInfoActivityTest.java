/*
 * Tests the screen that adds, edits and deletes a saved alarm system. The screen keeps its systems
 * in the "devicelist" preferences, keyed by phone number with the name as the value. An intent
 * with "id" opens it for adding. An intent with "willChange" opens it for editing the system whose
 * name and number are first put into the MessageCenter instance. Each test drives the screen
 * through its buttons and checks the stored preferences, the dialogs shown and whether the screen
 * finishes.
 */
package com.beldator.heyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.beldator.heyi.activity.HostInfoActivity;
import com.beldator.heyi.helper.MessageCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HostInfoActivityTest {
    /**
     * The same file the screen writes to, read back to check what was saved or removed.
     */
    private SharedPreferences devices;

    @Before
    public void setUp() {
        // No system is chosen, so no test depends on one.
        Phone.chooseSystem(null);
        devices = RuntimeEnvironment.getApplication().getSharedPreferences("devicelist", Context.MODE_PRIVATE);
    }

    private static HostInfoActivity open(Intent intent) {
        return Robolectric.buildActivity(HostInfoActivity.class, intent).setup().get();
    }

    private static void type(HostInfoActivity screen, String name, String number) {
        ((EditText) screen.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) screen.findViewById(R.id.numberEditText)).setText(number);
    }

    /**
     * The name and number go into MessageCenter before the screen is built; the edit test checks
     * that the screen's fields show them.
     */
    private static HostInfoActivity edit(String name, String number) {
        MessageCenter.getInstance().setName(name);
        MessageCenter.getInstance().setPhoneNumber(number);
        return open(new Intent().putExtra("willChange", true));
    }

    @Test
    public void addSavesTheSystemKeyedByItsNumber() {
        // The "id" extra opens add mode: the title reads AddHost and the delete button is hidden.
        HostInfoActivity add = open(new Intent().putExtra("id", 1));
        assertEquals(add.getString(R.string.HostListActivity_AddHost),
                ((TextView) add.findViewById(R.id.activity_host_info_navBarTitle)).getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.buttonDelete).getVisibility());

        type(add, "Garage", "5550123");
        add.findViewById(R.id.buttonSubmit).performClick();

        // The number is the key and the name the value; after saving, the screen finishes.
        assertEquals("Garage", devices.getString("5550123", null));
        assertTrue(add.isFinishing());
    }

    @Test
    public void anEmptyNameOrNumberShowsATip() {
        HostInfoActivity add = open(new Intent().putExtra("id", 1));
        // Only one field is empty each time, so each tip is checked on its own; the case where
        // both are empty is not tested.
        type(add, "", "5550123");
        add.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(add.getString(R.string.HostInfoActivity_HostNameTip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        type(add, "Garage", "");
        add.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(add.getString(R.string.HostInfoActivity_HostNumberTip),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Neither failed submit stored anything or closed the screen.
        assertTrue(devices.getAll().isEmpty());
        assertFalse(add.isFinishing());
    }

    @Test
    public void anEditDropsTheOldNumber() {
        // A second system is stored so the test can check that editing one entry leaves the other
        // alone.
        devices.edit().putString("5550123", "Garage").putString("5550999", "Shop").commit();
        HostInfoActivity edit = edit("Garage", "5550123");
        assertEquals("Garage", ((EditText) edit.findViewById(R.id.nameEditText)).getText().toString());
        assertEquals("5550123", ((EditText) edit.findViewById(R.id.numberEditText)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.buttonDelete).getVisibility());

        type(edit, "Garage 2", "5550124");
        edit.findViewById(R.id.buttonSubmit).performClick();

        // Changing the number moves the entry: the old key is removed and the new one is added,
        // not left next to it.
        assertFalse(devices.contains("5550123"));
        assertEquals("Garage 2", devices.getString("5550124", null));
        assertEquals("Shop", devices.getString("5550999", null));
    }

    @Test
    public void deleteAsksFirst() {
        devices.edit().putString("5550123", "Garage").commit();
        HostInfoActivity edit = edit("Garage", "5550123");

        edit.findViewById(R.id.buttonDelete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(edit.getString(R.string.HostInfoActivity_HostDeleteConfirm), shadowOf(ask).getTitle());
        // The negative answer keeps the entry; the check follows Phone.idle(), just as after the
        // positive answer below.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertTrue(devices.contains("5550123"));

        edit.findViewById(R.id.buttonDelete).performClick();
        // Only the positive answer removes the entry and closes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertFalse(devices.contains("5550123"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void tappingTheEmptyPartOfTheScreenHidesTheKeyboard() {
        HostInfoActivity add = open(new Intent().putExtra("id", 1));
        View name = add.findViewById(R.id.nameEditText);
        InputMethodManager keyboard = (InputMethodManager) add.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown for the name field first, so the test can see it hide.
        keyboard.showSoftInput(name, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // A click on the root layout, not on a field, is what hides the keyboard.
        add.findViewById(R.id.activity_host_info_Rl).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
