package com.vivo.push.model;

/** Stand-in for the vivo push SDK's notification message (no registry serves it). */
public class UPSNotificationMessage {
}
