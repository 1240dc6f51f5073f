package com.elnora.ydh.agents.data.event;

import com.elnora.ydh.agents.data.bean.BluetoothDeviceVo;
import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 已连接的蓝牙打印机
 */
public class BluePrintEvent extends BaseEventWithData<BluetoothDeviceVo> {
}
