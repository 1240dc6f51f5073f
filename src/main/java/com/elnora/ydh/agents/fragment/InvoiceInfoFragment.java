/*
 * Concrete invoice-info fragment that inherits everything from InvoiceInfoFragmentWithCore2
 * unchanged.
 */
package com.elnora.ydh.agents.fragment;

public class InvoiceInfoFragment  extends InvoiceInfoFragmentWithCore2{

}
