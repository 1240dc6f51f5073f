package com.elnora.ydh.agents.http;

/**
 * An error answer of the server: its codes and message.
 */
public class ApiException extends Exception {
    public int apiCode;
    public int apiErrorCode;
    public String message;
}
