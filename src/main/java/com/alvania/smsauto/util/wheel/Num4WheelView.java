package com.alvania.smsauto.util.wheel;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldator.heyi.R;
import com.alvania.smsauto.util.wheel.util.NumericWheelAdapter;
import com.alvania.smsauto.util.wheel.util.WheelView;

/**
 * Dialog with four numeric wheels that all share one range and default; the fields named for year,
 * month, day and week do not change that.
 */
public class Num4WheelView {
    private Context context;
    private AlertDialog dialog;

    private String titleString;
    private String labelString;

    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView week;

    public View okButton;
    public View cancelButton;

    private TextView titleTextView;

    private int startYear;
    private int yearDate;
    private int monthDate;
    private int dayDate;

    private int yearLength = 20;
    private boolean weekShow = false;
    private boolean monthShow = false;
    private boolean yearShow = false;

    private int textSize = 24;

    int maxValue;
    int minValue;
    int defaultValue;

    /**
     * textSize is read from a dimension resource here, so setTextSizes only has an effect if it is
     * called before createDateDialog.
     */
    public Num4WheelView(Context context, String _titleString, String _labelString, int _minValue, int _maxValue, int _defaultValue) {
        this.context = context;
        this.textSize = context.getResources().getDimensionPixelOffset(R.dimen.sdafwerwe);
        this.titleString = _titleString;
        this.labelString = _labelString;
        this.maxValue = _maxValue;
        this.minValue = _minValue;
        this.defaultValue = _defaultValue;
    }

    /**
     * Must run before any getter or finish, since the wheels and the dialog are only assigned
     * here.
     */
    public void createDateDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogDate = inflater.inflate(R.layout.wheel_num_layout, null);
        year = (WheelView) dialogDate.findViewById(R.id.data1);
        month = (WheelView) dialogDate.findViewById(R.id.data2);
        day = (WheelView) dialogDate.findViewById(R.id.data3);
        week = (WheelView) dialogDate.findViewById(R.id.data4);
        if (titleString != null) {
            titleTextView = (TextView) dialogDate.findViewById(R.id.Title);
            titleTextView.setText(titleString);
        }
        year.setAdapter(new NumericWheelAdapter(minValue, maxValue));
        year.setCyclic(true);
        // The default is passed as an item index, not as a value; with min 5 and default 7 the
        // wheel starts on 12.
        year.setCurrentItem(defaultValue);
        year.TEXT_SIZE = textSize;

        month.setAdapter(new NumericWheelAdapter(minValue, maxValue));
        month.setCurrentItem(defaultValue);
        month.setCyclic(true);
        month.TEXT_SIZE = textSize;

        day.setAdapter(new NumericWheelAdapter(minValue, maxValue));
        day.setCurrentItem(defaultValue);
        day.setCyclic(true);
        day.TEXT_SIZE = textSize;

        //week
        week.setAdapter(new NumericWheelAdapter(minValue, maxValue));
        week.setCurrentItem(defaultValue);
        week.setCyclic(true);
        // The fourth wheel is disabled, so the user cannot change its value.
        week.setEnabled(false);
        week.TEXT_SIZE = textSize;

        dialog = new AlertDialog.Builder(context)
                .create();
        dialog.show();
        // The content view is set after show() so it replaces the whole default AlertDialog window
        // layout.
        dialog.getWindow().setContentView(dialogDate);
        // okButton has no listener here; callers attach their own through this public field.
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
     * 设置年的显示长度
     */
    public void setYearLength(int length) {
        // yearLength, startYear and the show flags are stored only; createDateDialog does not read
        // them.
        yearLength = length;
    }

    /**
     * 设置起始年
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    /**
     * 获取年度范围
     */
    public int getYearLength() {
        return yearLength;
    }

    /**
     * 获取选择的年度
     */
    public int getYearCurrentItem() {
        return year.getCurrentItem();
    }

    /**
     * 获取选择的月度
     */
    public int getMonthCurrentItem() {
        return month.getCurrentItem();
    }

    /**
     * 获取选择的日度
     */
    public int getDayCurrentItem() {
        return day.getCurrentItem();
    }

    public void setTextSizes(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 获取选择的星期
     */
    public int getWeekCurrentItem() {
        return week.getCurrentItem();
    }

    /**
     * 设置是否显示星期
     */
    public void setWeekShow(boolean bFlag) {
        weekShow = bFlag;
    }

    /**
     * 获取是否显示星期
     */
    public boolean getWeekShow() {
        return weekShow;
    }

    public boolean isYearShow() {
        return yearShow;
    }

    public void setYearShow(boolean yearShow) {
        this.yearShow = yearShow;
    }

    public boolean isMonthShow() {
        return monthShow;
    }

    public void setMonthShow(boolean monthShow) {
        this.monthShow = monthShow;
    }

    /**
     * 获取选择日期字符串
     */
    public String getDateString(int type) {
        // type is ignored; indexes are joined with no separator, so 1, 2, 3, 4 becomes "1234" and
        // a two-digit index cannot be told apart.
        String datesString = "";
        datesString = getYearCurrentItem() + "";
        datesString += getMonthCurrentItem() + "";
        datesString += getDayCurrentItem() + "";
        datesString += getWeekCurrentItem() + "";
        return datesString;
    }

    public void finish() {
        dialog.dismiss();
    }
}
