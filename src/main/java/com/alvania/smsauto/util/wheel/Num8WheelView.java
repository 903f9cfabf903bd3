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
 * Dialog with eight cyclic numeric wheels that all share one range and default.
 */
public class Num8WheelView {
    /**
     * This order decides which digit each wheel gives in getDataString.
     */
    private static final int[] WHEEL_IDS = {
            R.id.data1, R.id.data2, R.id.data3, R.id.data4,
            R.id.data5, R.id.data6, R.id.data7, R.id.data8
    };

    private Context context;
    private AlertDialog dialog;

    private String titleString;

    /**
     * The array is sized from the id list, so adding an id adds a wheel.
     */
    private WheelView[] wheels = new WheelView[WHEEL_IDS.length];
    private NumericWheelAdapter adapter;

    public View okButton;
    public View cancelButton;

    private int textSize;

    int maxValue;
    int minValue;
    int defaultValue;

    /**
     * The default is an item index, not a value. The label is ignored, as the layout has no place
     * for it.
     */
    public Num8WheelView(Context context, String _titleString, String _labelString, int _minValue, int _maxValue, int _defaultValue) {
        this.context = context;
        this.textSize = context.getResources().getDimensionPixelOffset(R.dimen.sdafwerwe);
        this.titleString = _titleString;
        this.maxValue = _maxValue;
        this.minValue = _minValue;
        this.defaultValue = _defaultValue;
    }

    /**
     * Must run before getDataString or finish, since the wheels and the dialog are only assigned
     * here.
     */
    public void createDateDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.wheel_num8_layout, null);
        if (titleString != null) {
            ((TextView) dialogView.findViewById(R.id.Title)).setText(titleString);
        }
        // One adapter serves all eight wheels, as they share one range.
        adapter = new NumericWheelAdapter(minValue, maxValue);
        for (int i = 0; i < WHEEL_IDS.length; i++) {
            wheels[i] = (WheelView) dialogView.findViewById(WHEEL_IDS[i]);
            wheels[i].setAdapter(adapter);
            wheels[i].setCyclic(true);
            // The default is an index set after setCyclic, so it wraps when out of range. With
            // range 1 to 9 a default of 0 shows 1 on every wheel.
            wheels[i].setCurrentItem(defaultValue);
            wheels[i].TEXT_SIZE = textSize;
        }

        dialog = new AlertDialog.Builder(context)
                .create();
        dialog.show();
        // Set after show() so it replaces the whole default AlertDialog window layout.
        dialog.getWindow().setContentView(dialogView);
        // Only cancel gets a listener here; okButton is public and left without one.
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
     * The eight picked values joined with no separator, e.g. "01230123"; type is ignored.
     */
    public String getDataString(int type) {
        StringBuilder data = new StringBuilder();
        for (WheelView wheel : wheels) {
            // Each wheel adds its value, not its index. A value of 10 or more adds two characters,
            // so the result has no fixed length.
            data.append(adapter.getItem(wheel.getCurrentItem()));
        }
        return data.toString();
    }

    /**
     * Throws if createDateDialog has not run, since dialog is only set there.
     */
    public void finish() {
        dialog.dismiss();
    }
}
