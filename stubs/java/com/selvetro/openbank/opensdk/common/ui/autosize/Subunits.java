package com.selvetro.openbank.opensdk.common.ui.autosize;

/**
 * Stand-in for the bank pay SDK's layout units (no registry serves the SDK).
 */
public enum Subunits {
    NONE, PT, IN, MM
}
