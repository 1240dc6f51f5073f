package com.huawei.hms.common;

/** Stand-in for the HMS Core SDK's API error (no registry serves it). */
public class ApiException extends Exception {
}
