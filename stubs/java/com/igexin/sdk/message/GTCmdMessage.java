package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's command result (no registry serves it). */
public class GTCmdMessage {
}
