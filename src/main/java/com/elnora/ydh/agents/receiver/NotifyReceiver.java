package com.elnora.ydh.agents.receiver;

/**
 * 点击通知跳转
 */
public class NotifyReceiver extends NotifyReceiver1 {

}
