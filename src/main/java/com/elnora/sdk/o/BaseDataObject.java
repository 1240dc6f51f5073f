/*
 * Subclasses com.common.o.BaseDataObject unchanged, adding only a fixed serialVersionUID.
 */
package com.elnora.sdk.o;

public class BaseDataObject extends com.common.o.BaseDataObject{
    private static final long serialVersionUID = 1L;
}
