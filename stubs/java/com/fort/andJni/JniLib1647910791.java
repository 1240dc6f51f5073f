package com.fort.andJni;

/**
 * Stand-in for the packer that hides the bank SDK's screen code (no registry serves it). It runs
 * none of that code: cV does nothing and cL returns null.
 */
public class JniLib1647910791 {

    public static void cV(Object... args) {
    }

    public static Object cL(Object... args) {
        return null;
    }
}
