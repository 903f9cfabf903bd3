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
 * Dialog with one numeric wheel and a unit label beside it.
 */
public class NumWheelView {
    private Context context;
    private AlertDialog dialog;

    private String titleString;
    private String labelString;

    private WheelView wheel;
    private NumericWheelAdapter adapter;

    public View okButton;
    public View cancelButton;

    private int textSize;

    int maxValue;
    int minValue;
    int defaultValue;

    /**
     * The default is an item index, not a value.
     */
    public NumWheelView(Context context, String _titleString, String _labelString, int _minValue, int _maxValue, int _defaultValue) {
        // The label is kept and shown beside the wheel; null leaves the layout's own text.
        this.context = context;
        this.textSize = context.getResources().getDimensionPixelOffset(R.dimen.sdafwerwe);
        this.titleString = _titleString;
        this.labelString = _labelString;
        this.maxValue = _maxValue;
        this.minValue = _minValue;
        this.defaultValue = _defaultValue;
    }

    /**
     * Must run before getDateString or finish, since the wheel and the dialog are only assigned
     * here.
     */
    public void createDateDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.wheel_num_layout, null);
        // Only data1 is read back in getDateString.
        wheel = (WheelView) dialogView.findViewById(R.id.data1);
        // The shared layout has four wheels; only the first is used here.
        dialogView.findViewById(R.id.data2).setVisibility(View.GONE);
        dialogView.findViewById(R.id.data3).setVisibility(View.GONE);
        dialogView.findViewById(R.id.data4).setVisibility(View.GONE);
        if (titleString != null) {
            ((TextView) dialogView.findViewById(R.id.Title)).setText(titleString);
        }
        if (labelString != null) {
            ((TextView) dialogView.findViewById(R.id.text)).setText(labelString);
        }
        // A new adapter is made on every call, so the range given to the constructor is the one
        // used.
        adapter = new NumericWheelAdapter(minValue, maxValue);
        wheel.setAdapter(adapter);
        wheel.setCyclic(true);
        // Cyclic is set first, so an out-of-range default wraps. With range 5 to 60, a default of
        // 0 shows 5.
        wheel.setCurrentItem(defaultValue);
        wheel.TEXT_SIZE = textSize;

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
     * The picked number as text; type is ignored.
     */
    public String getDateString(int type) {
        // This turns the index back into a value. With min 5 and item 3 the result is "8".
        return adapter.getItem(wheel.getCurrentItem());
    }

    public void finish() {
        dialog.dismiss();
    }
}
