/*
 * Pairs a platform BluetoothDevice with a mutable connected flag; the device is fixed at
 * construction, while the flag changes through setConneted.
 */
package com.elnora.ydh.agents.data.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备及其连接状态
 */
public class BluetoothDeviceVo {
    private BluetoothDevice device;
    private boolean isConneted;

    public BluetoothDeviceVo(BluetoothDevice device, boolean isConneted) {
        this.device = device;
        this.isConneted = isConneted;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isConneted() {
        return isConneted;
    }

    public void setConneted(boolean conneted) {
        isConneted = conneted;
    }
}
