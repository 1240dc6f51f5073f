/*
 * Common root for the SDK's So data types; adds nothing to BaseDataObject.
 */
package com.elnora.sdk.o;

public class BaseSo extends BaseDataObject{
    private static final long serialVersionUID = 1L;


}
