/*
 * Attaches invoice settings to the commodity list and builds a total label that includes tax when
 * an invoice is wanted. getInvoiceInfoVo creates an empty InvoiceInfoVo on first use, so callers
 * never get null.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

public class CommodityListVoWithInvoiceInfoVo1 extends CommodityListVoWithCore {

    private static final long serialVersionUID = 1L;

    private InvoiceInfoVo invoiceInfoVo;

    public void setInvoiceInfoVo(InvoiceInfoVo invoiceInfoVo) {
        this.invoiceInfoVo = invoiceInfoVo;
    }

    public InvoiceInfoVo getInvoiceInfoVo() {
        if (invoiceInfoVo == null) {
            // The created instance is stored, so later changes made through the getter persist.
            invoiceInfoVo = new InvoiceInfoVo();
        }
        return invoiceInfoVo;
    }

    public CharSequence getWithLabelTotalPriceDescWithInvoice(Context context) {
        CharSequence vo;
        try {
            boolean noNeed = getInvoiceInfoVo().isNoNeed();
            if (noNeed) {
                //无发票。
                vo = super.getWithLabelTotalPriceDesc(context);
            } else {
                double totalPrice = getTotalPrice();
                double taxPoint = getInvoiceInfoVo().getTaxPoint();
                double totalPriceWithInvoice = totalPrice * (1 + taxPoint);
                vo = AppHelper.getPriceDesc(context, totalPriceWithInvoice, R.string.tpl_total_price_with_invoice_desc);
            }
        } catch (Exception e) {
            // Any failure, such as an empty list or a failing helper, gives a null label.
            e.printStackTrace();
            vo = null;
        }
        return vo;
    }

    @Override
    protected ArrayList buildItemList() {
        return listCommodityListItemVo;
    }

}
