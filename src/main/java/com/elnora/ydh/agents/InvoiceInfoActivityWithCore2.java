/*
 * Adds nothing; InvoiceInfoActivity extends it and reuses the editor unchanged.
 */
package com.elnora.ydh.agents;

public class InvoiceInfoActivityWithCore2 extends InvoiceInfoActivityWithCore{

}
