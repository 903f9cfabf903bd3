package com.beldator.heyi.helper;

/**
 * Plain holder for a name and a number; both fields stay null until a caller assigns them.
 */
public class DeviceInfo {
    public String nameString = null;
    public String numberString = null;
}
