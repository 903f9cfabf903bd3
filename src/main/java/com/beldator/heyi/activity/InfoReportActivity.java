/*
 * Edits and sends the info-report settings of the host chosen in the list: two spinner choices and
 * a center number. Values are saved in shared preferences named by the host's phone number plus
 * the running-activity name. Each host therefore keeps its own copy, which is restored when the
 * screen opens. The center number is picked from a Num4WheelView dialog, and isCreate keeps a
 * second wheel from opening while one is up. Submit saves all three values, then sends a "22,..."
 * message through the MessageCenter singleton.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.GlobalFun;
import com.beldator.heyi.helper.MessageCenter;
import com.alvania.smsauto.util.wheel.Num4WheelView;

public class InfoReportActivity extends Activity {

    private Spinner spinner1;
    private Spinner spinner2;

    private EditText infoReportCenterNoEditText1;
    String tagString;
    String tel;
    Num4WheelView numberWheelView;
    /**
     * Guard flag that is true while a wheel is open; it is cleared by the wheel's ok and cancel
     * buttons and whenever the window gets focus back.
     */
    boolean isCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inforeport);
        tagString = GlobalFun.getRunningActivityName(this);
        MessageCenter.getInstance().context = this;
        // Read once here, so the preferences name stays fixed for this screen's lifetime even if
        // the singleton changes.
        tel = MessageCenter.getInstance().getPhoneNumber();
        findViews();
        bindListener();
    }

    private void findViews() {
        spinner1 = (Spinner) findViewById(R.id.spinner1);

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        // This is the default second choice before loading; a saved value then replaces it.
        spinner2.setSelection(1);
        
        infoReportCenterNoEditText1 = (EditText) findViewById(R.id.infoReport_centerNo_editText1);
        // the number is picked from a wheel dialog, so no soft keyboard
        infoReportCenterNoEditText1.setInputType(InputType.TYPE_NULL);
        // Each restore uses the same key string that submit saves under.
        setSpinnerValue(spinner1, "spinner1");
        setSpinnerValue(spinner2, "spinner2");
        setEditText(infoReportCenterNoEditText1, "infoReportCenterNoEditText1");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Clearing here means that a touch after focus returns opens a new wheel, even if neither
        // ok nor cancel ran.
        if (hasFocus)
            isCreate = false;
        Log.i("hjr", "hasFocus:" + hasFocus);
    }

    protected void onResume() {
        super.onResume();
        // Points the shared singleton back at this screen when it comes to the front again.
        MessageCenter.getInstance().context = this;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void bindListener() {
        infoReportCenterNoEditText1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Without this check, each touch event of a tap, both down and up, would create
                // another wheel.
                if (!isCreate) {
                    numberWheelView = new Num4WheelView(InfoReportActivity.this, getString(R.string.Info_report_centerNo), "", 0, 9, 0);
                    numberWheelView.createDateDialog();
                    isCreate = true;
                    numberWheelView.okButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Copies the wheel's value into the field; nothing is saved until
                            // submit.
                            infoReportCenterNoEditText1.setText(numberWheelView.getDateString(2));
                            numberWheelView.finish();
                            isCreate = false;
                        }
                    });
                    numberWheelView.cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            numberWheelView.finish();
                            isCreate = false;
                        }
                    });
                }
                // Returning false leaves the field's normal touch handling in place.
                return false;
            }
        });
        
        findViewById(R.id.buttonBack).setOnTouchListener(GlobalFun.addPressedEffect);
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.buttonSubmit).setOnTouchListener(GlobalFun.addPressedEffect);
        findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The values are saved before the send, whatever its outcome.
                saveSetString("infoReportCenterNoEditText1", infoReportCenterNoEditText1.getText().toString().trim());
                saveSetInt("spinner1", spinner1.getSelectedItemPosition());
                saveSetInt("spinner2", spinner2.getSelectedItemPosition());

                // The message is "22," followed by both spinner positions and the center number,
                // separated by commas; positions 0 and 1 with number 1234 give "22,0,1,1234".
                MessageCenter.getInstance().SendMessage("22," + getSpinnerValue(R.id.spinner1) + "," + getSpinnerValue(R.id.spinner2) + ","
                        + infoReportCenterNoEditText1.getText(), InfoReportActivity.this);
            }
        });
    }

    /**
     * Looks the spinner up again by id and returns its selected position as a decimal string, so
     * the third item gives "2" and no selection gives "-1".
     */
    public String getSpinnerValue(int id) {
        Spinner spinner = (Spinner) findViewById(id);
        return spinner.getSelectedItemPosition() + "";
    }

    private void saveSetBool(String keyString, boolean valueBoolean) {
        // The name is the phone number followed by the activity name, so hosts don't share
        // settings.
        SharedPreferences sp = getSharedPreferences(tel + tagString, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(keyString, valueBoolean);
        editor.commit();
    }

    private Boolean getSetBool(String keyString) {
        SharedPreferences sp = getSharedPreferences(tel + tagString, Context.MODE_APPEND);
        return sp.getBoolean(keyString, false);
    }

    /**
     * Stores a check box as int 1 or 0 under the key; a null box stores nothing.
     */
    private void saveCheckBox(CheckBox tempCheckBox, String keyString) {
        if (tempCheckBox != null) {

            if (tempCheckBox.isChecked()) {
                saveSetInt(keyString, 1);
            } else {
                saveSetInt(keyString, 0);
            }
        }
    }

    /**
     * Only a stored 0 or 1 changes the box; a missing key reads as -1 and leaves it untouched.
     */
    private void setCheckBox(CheckBox tempCheckBox, String keyString) {
        if (tempCheckBox != null) {
            int temp = getSetInt(keyString);
            if (temp != -1) {
                if (temp == 0) {
                    tempCheckBox.setChecked(false);
                } else if (temp == 1) {
                    tempCheckBox.setChecked(true);
                }
            }
        }

    }

    private void saveSetString(String keyString, String valueString) {
        SharedPreferences sp = getSharedPreferences(tel + tagString, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(keyString, valueString);
        editor.commit();
    }

    private String getSetString(String keyString) {
        SharedPreferences sp = getSharedPreferences(tel + tagString, Context.MODE_APPEND);
        return sp.getString(keyString, "");
    }

    /**
     * An empty or missing saved string leaves the field's current text in place.
     */
    private void setEditText(EditText tempEditText, String keyString) {
        if (tempEditText != null) {
            String temp = getSetString(keyString);
            if (temp.length() != 0) {
                tempEditText.setText(temp);
            }
        }

    }

    private void saveSetInt(String keyString, int valueInt) {
        SharedPreferences sp = getSharedPreferences(tel + tagString, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(keyString, valueInt);
        editor.commit();
    }

    private int getSetInt(String keyString) {
        SharedPreferences sp = getSharedPreferences(tel + tagString, Context.MODE_APPEND);
        // -1 marks a missing key, and callers skip restoring on it.
        return sp.getInt(keyString, -1);
    }

    /**
     * The position is restored only when a value was saved; otherwise the spinner keeps its
     * current selection.
     */
    private void setSpinnerValue(Spinner tempSpinner, String keyString) {
        if (tempSpinner != null) {
            int temp = getSetInt(keyString);
            if (temp != -1) {
                tempSpinner.setSelection(temp);
            }

        }
    }
}
