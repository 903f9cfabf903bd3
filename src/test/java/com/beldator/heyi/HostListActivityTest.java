/*
 * Robolectric tests for the host list screen. Each test seeds the "devicelist" preferences with
 * numbered systems through open, then builds the list. The tests check row backgrounds, the device
 * list handed to BootService, and what follows from taps, long presses, the add and camera buttons
 * and the back key: started activities, dialogs or finishing. The saved map mirrors what was
 * written, so assertions look names up by number and never depend on list order. Every test begins
 * with MessageCenter's number cleared and the SMS inbox provider installed.
 */
package com.beldator.heyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.alvania.smsauto.common.service.BootService;
import com.beldator.heyi.activity.HostInfoActivity;
import com.beldator.heyi.activity.HostListActivity;
import com.beldator.heyi.activity.RemoteActivity;
import com.beldator.heyi.helper.MessageCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HostListActivityTest {
    /**
     * Number-to-name pairs written by open. JUnit builds a new test instance for each test, so the
     * map starts empty each time, while repeated open calls within one test add to it.
     */
    private final Map<String, String> saved = new HashMap<>();

    @Before
    public void setUp() {
        // Installs the inbox provider and sets MessageCenter's number to null, so no system counts
        // as chosen until a row is tapped.
        Phone.chooseSystem(null);
    }

    private HostListActivity open(int systems) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("devicelist", Context.MODE_PRIVATE).edit();
        // Keys are "555010" followed by the index, so 0 gives "5550100" and 12 gives "55501012";
        // each index yields a distinct number, and entries from an earlier open in the same test
        // stay stored.
        for (int i = 0; i < systems; i++) {
            editor.putString("555010" + i, "Home " + i);
            saved.put("555010" + i, "Home " + i);
        }
        // commit writes synchronously, so the activity built on the next line reads every entry.
        editor.commit();
        return Robolectric.buildActivity(HostListActivity.class).setup().get();
    }

    private static View row(HostListActivity list, int position) {
        ListView listView = list.getListView();
        // Asks the adapter for a new view of the position instead of reading an on-screen child,
        // so it does not depend on the list having laid that row out; the styled part is the view
        // with id button.
        return listView.getAdapter().getView(position, null, listView).findViewById(R.id.button);
    }

    private static int background(View view) {
        // Compares styles as resource ids: the shadow reports which drawable resource the
        // background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void rowsShowTheSavedSystemsStyledByPlaceAndGoToBootService() {
        HostListActivity list = open(3);

        assertEquals(3, list.getListView().getAdapter().getCount());
        // With three systems the rows take the top, middle and bottom backgrounds by place.
        assertEquals(R.drawable.button_top, background(row(list, 0)));
        assertEquals(R.drawable.button_mid, background(row(list, 1)));
        assertEquals(R.drawable.button_bottom, background(row(list, 2)));
        // BootService's list holds one entry per stored system, and each name is checked through
        // its number, so any order passes.
        assertEquals(3, BootService.deviceList.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(saved.get(BootService.deviceList.get(i).numberString), BootService.deviceList.get(i).nameString);
        }
        // Opening the list also starts BootService.
        Intent service = shadowOf(list).getNextStartedService();
        assertEquals(BootService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aSingleRowHasTheSingleStyle() {
        // With one system the only row uses the single style, not the top one.
        assertEquals(R.drawable.button_single, background(row(open(1), 0)));
    }

    @Test
    public void tapOpensTheRemoteScreenForThatSystem() {
        HostListActivity list = open(2);
        View row = row(list, 1);

        row.performClick();

        // A tap starts the remote screen and leaves MessageCenter holding the tapped system, here
        // the second list entry, with its stored name.
        assertEquals(RemoteActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        String number = MessageCenter.getInstance().getPhoneNumber();
        assertEquals(saved.get(number), MessageCenter.getInstance().getName());
        assertEquals(BootService.deviceList.get(1).numberString, number);
    }

    @Test
    public void longPressOpensTheEditScreenAlone() {
        HostListActivity list = open(1);
        // Uses the row the list itself laid out, unlike row(), because the touch sequence below
        // goes to the list's own view.
        View row = list.getListView().getChildAt(0).findViewById(R.id.button);

        Phone.press(row, MotionEvent.ACTION_DOWN);
        // Advancing the main looper by the long-press timeout plus 200 ms lets the long press fire
        // before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        Phone.press(row, MotionEvent.ACTION_UP);
        // Runs whatever the release posted to the main looper before the checks.
        Phone.idle();

        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(HostInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets willChange set, and MessageCenter holds system 0 with its stored
        // name.
        assertTrue(edit.getBooleanExtra("willChange", false));
        assertEquals("5550100", MessageCenter.getInstance().getPhoneNumber());
        assertEquals("Home 0", MessageCenter.getInstance().getName());
        // No second activity, so the release did not also count as a tap that starts the remote
        // screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void addOpensTheAddScreenUntil200Systems() {
        HostListActivity list = open(2);
        list.findViewById(R.id.buttonAdd).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(HostInfoActivity.class.getName(), add.getComponent().getClassName());
        // With two systems stored, the add screen receives id 1.
        assertEquals(1, add.getIntExtra("id", 0));

        // open(200) writes on top of the two stored entries; keys 0 and 1 repeat, so 200 systems
        // are stored in all.
        list = open(200);
        list.findViewById(R.id.buttonAdd).performClick();
        // At 200 systems nothing starts; a dialog titled with the HostMax text appears instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.HostListActivity_HostMax), shadowOf(tip).getTitle());
    }

    @Test
    public void cameraImageOpensTheCameraAppOrElseItsWebPage() {
        HostListActivity list = open(0);
        // With no camera app installed, the click falls back to viewing an http page.
        list.findViewById(R.id.ipc_imageView).performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http", web.getData().getScheme());

        // Registers the camera app's package with a launcher activity so that the package manager
        // can resolve a launch for it; the next click must then start that activity.
        PackageInfo camera = new PackageInfo();
        camera.packageName = "com.yoosee";
        shadowOf(list.getPackageManager()).installPackage(camera);
        ComponentName main = new ComponentName("com.yoosee", "com.yoosee.Main");
        shadowOf(list.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(list.getPackageManager()).addIntentFilterForActivity(main, launcher);
        list.findViewById(R.id.ipc_imageView).performClick();
        assertEquals(main, shadowOf(list).getNextStartedActivity().getComponent());
    }

    @Test
    public void backAsksBeforeExiting() {
        HostListActivity list = open(0);
        // The back key does not finish at once; it shows the exit question.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.Are_you_sure_to_exit), shadowOf(ask).getTitle());
        assertFalse(list.isFinishing());

        // The negative answer keeps the screen open. idle runs the dialog's posted work before the
        // check.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Phone.idle();
        assertFalse(list.isFinishing());

        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back press followed by the positive answer finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertTrue(list.isFinishing());
    }
}
