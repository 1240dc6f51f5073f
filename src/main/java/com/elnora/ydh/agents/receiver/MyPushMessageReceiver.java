/*
 * Declares no members; all behaviour comes from MyPushMessageReceiverWithCorp.
 */
package com.elnora.ydh.agents.receiver;

public class MyPushMessageReceiver extends MyPushMessageReceiverWithCorp {

}
