/*
 * Robolectric tests for the remote-control screen and the screens it opens. Each test sets the
 * chosen number through open. The tests then check the SMS each button sends, the arm status
 * stored per number, the title and page indicators after a page turn, the activity each settings
 * button starts, and that the bar-only screens close from their back button. After each test,
 * leftover MessageCenter polling threads are interrupted and joined.
 */
package com.beldator.heyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.heyi.activity.AlarmNumberActivity;
import com.beldator.heyi.activity.AlarmVolumeAndTimeActivity;
import com.beldator.heyi.activity.DelayTimeActivity;
import com.beldator.heyi.activity.HistoryQueryActivity;
import com.beldator.heyi.activity.HomeArmingListActivity;
import com.beldator.heyi.activity.InfoReportActivity;
import com.beldator.heyi.activity.OnOffSetActivity;
import com.beldator.heyi.activity.ProgramAndCallNumberActivity;
import com.beldator.heyi.activity.RFID_SettingActivity;
import com.beldator.heyi.activity.RemoteActivity;
import com.beldator.heyi.activity.SystemLanguageActivity;
import com.beldator.heyi.activity.TimingArmAndDisarmActivity;
import com.beldator.heyi.activity.TimingTestActivity;
import com.beldator.heyi.activity.WirelessAlarmActivity;
import com.beldator.heyi.activity.ZoneNameActivity;
import com.beldator.heyi.activity.ZoneTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    @After
    public void endPolling() throws InterruptedException {
        Phone.endPolling();
    }

    private static RemoteActivity open(String number) {
        // Each call installs a new inbox provider and sets the number before building, so opening
        // with another number switches the chosen system.
        Phone.chooseSystem(number);
        return Robolectric.buildActivity(RemoteActivity.class).setup().get();
    }

    private static String status(RemoteActivity remote) {
        return ((TextView) remote.findViewById(R.id.deviceStatus)).getText().toString();
    }

    @Test
    public void pageOneSendsCodes01To08() {
        RemoteActivity remote = open("5550100");
        // Buttons are listed in code order: the button at index i must send "0" followed by i + 1,
        // so index 0 sends "01" and index 7 sends "08".
        int[] buttons = {R.id.buttonLock, R.id.buttonHomeLock, R.id.buttonUnlock, R.id.buttonListener,
                R.id.buttonOpenSound, R.id.buttonCloseSound, R.id.buttonSyncTime, R.id.buttonCheckStatus};
        for (int i = 0; i < buttons.length; i++) {
            remote.findViewById(buttons[i]).performClick();
            assertEquals("5550100", Phone.lastSms().getDestinationAddress());
            assertEquals("0" + (i + 1), Phone.lastSms().getText());
        }
    }

    @Test
    public void armButtonsStoreAndShowTheStatusOfEachSystem() {
        RemoteActivity remote = open("5550100");
        String status = remote.getString(R.string.arm_status);
        // Home arm shows the Home_arm status; the listener button then sends its command but
        // leaves the status unchanged.
        remote.findViewById(R.id.buttonHomeLock).performClick();
        assertEquals(status + remote.getString(R.string.Home_arm), status(remote));
        remote.findViewById(R.id.buttonListener).performClick();
        assertEquals(status + remote.getString(R.string.Home_arm), status(remote));

        // A different number has no stored status, so its screen shows an empty status. Reopening
        // the first number restores Home_arm, which shows the status is kept per number rather
        // than per screen.
        assertEquals("", status(open("5550200")));
        remote = open("5550100");
        assertEquals(status + remote.getString(R.string.Home_arm), status(remote));
        // Clicks on the older screen still store the status under 5550100, and a newly opened
        // screen shows it: Disarm after unlock, Away_arm after lock.
        remote.findViewById(R.id.buttonUnlock).performClick();
        assertEquals(status + remote.getString(R.string.Disarm), status(open("5550100")));
        remote.findViewById(R.id.buttonLock).performClick();
        assertEquals(status + remote.getString(R.string.Away_arm), status(open("5550100")));
    }

    @Test
    public void turningThePageShowsItsTitleAndIndicator() {
        RemoteActivity remote = open("5550100");
        ((ViewPager) remote.findViewById(R.id.Content)).setCurrentItem(2);
        // Page index 2 shows the Program_table_2 title in the navigation bar.
        assertEquals(remote.getString(R.string.Program_table_2), ((TextView) remote.findViewById(R.id.navBarTitle)).getText().toString());
        assertEquals(R.drawable.page_nor, indicator(remote, R.id.pageControl3));
        assertEquals(R.drawable.page_sel, indicator(remote, R.id.pageControl1));
    }

    private static int indicator(Activity screen, int id) {
        // Reads the resource id that the indicator image's drawable was created from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        RemoteActivity remote = open("5550100");
        ViewPager pages = (ViewPager) remote.findViewById(R.id.Content);
        // Each row holds the page index, the button id and the expected activity class.
        Object[][] opens = {
                {0, R.id.buttonCheckSignal, SystemLanguageActivity.class},
                {1, R.id.buttonControl, ProgramAndCallNumberActivity.class},
                {1, R.id.buttonPhoneNumber, AlarmNumberActivity.class},
                {1, R.id.buttonInformation, InfoReportActivity.class},
                {1, R.id.buttonType, ZoneTypeActivity.class},
                {1, R.id.buttonName, ZoneNameActivity.class},
                {1, R.id.buttonList, HomeArmingListActivity.class},
                {1, R.id.buttonDelayTime, DelayTimeActivity.class},
                {2, R.id.buttonVolumAndTime, AlarmVolumeAndTimeActivity.class},
                {2, R.id.buttonWuxian, WirelessAlarmActivity.class},
                {2, R.id.buttonFixedTime, TimingArmAndDisarmActivity.class},
                {2, R.id.RemoteActivity_TimeTestBtn, TimingTestActivity.class},
                {2, R.id.RemoteActivity_HistoryQueryBtn, HistoryQueryActivity.class},
                {2, R.id.RemoteActivity_RFID_SettingBtn, RFID_SettingActivity.class},
                {2, R.id.RemoteActivity_OnOff_SettingBtn, OnOffSetActivity.class},
        };
        for (Object[] open : opens) {
            // Turns to the button's page before finding and clicking it.
            pages.setCurrentItem((Integer) open[0]);
            remote.findViewById((Integer) open[1]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity started by the current click.
            Intent started = shadowOf(remote).getNextStartedActivity();
            assertEquals(((Class<?>) open[2]).getName(), started.getComponent().getClassName());
        }
    }

    /** The seven screens that only show their bar: each opens, and its back button closes it. */
    @Test
    public void barOnlyScreensCloseWithTheirBackButton() {
        // The bar-only screens are built directly, not through the remote screen, after a number
        // is chosen.
        Phone.chooseSystem("5550100");
        Class<?>[] screens = {ProgramAndCallNumberActivity.class, ZoneTypeActivity.class, HomeArmingListActivity.class,
                TimingArmAndDisarmActivity.class, TimingTestActivity.class, RFID_SettingActivity.class, OnOffSetActivity.class};
        for (Class<?> screen : screens) {
            // The cast is needed because the array holds Class<?> while buildActivity takes an
            // Activity subclass.
            @SuppressWarnings("unchecked")
            Activity opened = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            opened.findViewById(R.id.buttonBack).performClick();
            // The simple name names the failing screen in the assertion message.
            assertTrue(screen.getSimpleName(), opened.isFinishing());
        }
    }
}
