package com.alvania.smsauto.util.wheel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import com.beldator.heyi.R;
import com.alvania.smsauto.util.wheel.util.NumericWheelAdapter;
import com.alvania.smsauto.util.wheel.util.WheelView;

/**
 * Date dialog with year, month, day and week wheels; year and week can be hidden.
 */
public class DateWheelView {
    private Context context;
    private AlertDialog dialog;

    private String titleString;

    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView week;

    public View okButton;
    public View cancelButton;

    private int startYear;
    private int yearDate;
    private int monthDate;
    private int dayDate;

    private int yearLength = 20;
    private boolean weekShow = false;
    private boolean yearShow = true;

    private int textSize;

    /**
     * The text size is read once here and passed to every wheel in createDateDialog.
     */
    public DateWheelView(Context context, String _titleString) {
        this.context = context;
        this.textSize = context.getResources().getDimensionPixelOffset(R.dimen.sdafwerwe);
        this.titleString = _titleString;
    }

    /**
     * The year is a year value; month and day are zero-based item indexes.
     */
    public void setDateTime(int year, int month, int day) {
        yearDate = year;
        monthDate = month;
        dayDate = day;
    }

    /**
     * First year on the year wheel.
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    /**
     * Number of years on the year wheel.
     */
    public void setYearLength(int length) {
        yearLength = length;
    }

    public void setWeekShow(boolean bFlag) {
        weekShow = bFlag;
    }

    public void setYearShow(boolean yearShow) {
        this.yearShow = yearShow;
    }

    /**
     * Must run before getDateString or finish, and after the setters, since they are read here.
     */
    public void createDateDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.wheel_date_layout, null);
        year = (WheelView) dialogView.findViewById(R.id.year);
        month = (WheelView) dialogView.findViewById(R.id.month);
        day = (WheelView) dialogView.findViewById(R.id.day);
        week = (WheelView) dialogView.findViewById(R.id.week);
        if (titleString != null) {
            ((TextView) dialogView.findViewById(R.id.Title)).setText(titleString);
        }
        // The year wheel holds values, so the year is turned into an index. With start 2000 and
        // length 20 the wheel shows 2000 to 2019, and year 2005 becomes item 5.
        setupWheel(year, startYear, startYear + yearLength - 1, yearDate - startYear);
        // Month and day are already indexes, so item 0 shows 1 (January, the 1st).
        setupWheel(month, 1, 12, monthDate);
        // The day wheel always has 31 items, whatever month is picked.
        setupWheel(day, 1, 31, dayDate);
        setupWheel(week, 1, 7, 0);
        // A hidden year wheel is still set up; getDateString just leaves its digits out.
        year.setVisibility(yearShow ? View.VISIBLE : View.GONE);
        week.setVisibility(weekShow ? View.VISIBLE : View.GONE);

        dialog = new AlertDialog.Builder(context)
                .create();
        dialog.show();
        // Set after show() so it replaces the whole default AlertDialog window layout.
        dialog.getWindow().setContentView(dialogView);
        // Both buttons come from the inflated layout. Only cancel gets a listener here; okButton
        // is public and has none.
        okButton = dialog.getWindow().findViewById(R.id.OkButton);
        cancelButton = dialog.getWindow().findViewById(R.id.CancelButton);

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Cyclic must be set before setCurrentItem, so an index out of range wraps instead of being
     * clamped. A year 1999 with start 2000 and length 20 lands on 2019.
     */
    private void setupWheel(WheelView wheel, int min, int max, int item) {
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        wheel.setCyclic(true);
        wheel.setCurrentItem(item);
        wheel.TEXT_SIZE = textSize;
    }

    /**
     * The shown wheels joined with no separator: year as 4 digits, month and day as 2, week as 1,
     * e.g. "0305" for March 5th with year and week hidden; type is ignored.
     */
    public String getDateString(int type) {
        // With year and week shown, start 2000, and items 5, 2, 4 and 2, the result is
        // "200503053".
        String datesString = "";
        if (yearShow) {
            datesString += String.format(Locale.US, "%04d", startYear + year.getCurrentItem());
        }
        datesString += String.format(Locale.US, "%02d", month.getCurrentItem() + 1);
        datesString += String.format(Locale.US, "%02d", day.getCurrentItem() + 1);
        if (weekShow) {
            // The week value is not padded; it is always one digit, since the wheel holds 1 to 7.
            datesString += (week.getCurrentItem() + 1);
        }
        return datesString;
    }

    public void finish() {
        dialog.dismiss();
    }
}
