/*
 * Holds one error action name, whose String value equals the constant name.
 */
package com.elnora.sdk.type;

/**
 * 错误行为Type
 *
 */
public class ActionType {

    public static final String ILLEGAL_ACCESS_TOKEN = "ILLEGAL_ACCESS_TOKEN";//非法的accesstoken
}
