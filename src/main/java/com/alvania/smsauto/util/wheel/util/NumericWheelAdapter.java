package com.alvania.smsauto.util.wheel.util;

/**
 * Wheel items for the whole numbers from min to max, both included.
 */
public class NumericWheelAdapter {
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Number of items, max - min + 1.
     */
    public int getItemsCount() {
        // For 1 to 12 this gives 12; if max is below min it is zero or negative.
        return maxValue - minValue + 1;
    }

    /**
     * The number at the given item index as text; index 0 is min.
     */
    public String getItem(int index) {
        // The index is not checked against the count, so index 12 of 1 to 12 gives "13".
        return Integer.toString(minValue + index);
    }
}
