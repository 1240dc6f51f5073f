/*
 * Concrete launcher for the invoice editor: it puts the InvoiceInfoVo under INVOICE_INFO_VO and
 * starts the screen for a result with the caller's request code.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

public class InvoiceInfoActivity extends InvoiceInfoActivityWithCore2{

    public static void toHere(Activity activity, int requestCode, InvoiceInfoVo invoiceInfoVo) {
        Intent intent = new Intent();
        intent.setClass(activity, InvoiceInfoActivity.class);
        intent.putExtra(INVOICE_INFO_VO,invoiceInfoVo);
        activity.startActivityForResult(intent,requestCode);
    }
}
