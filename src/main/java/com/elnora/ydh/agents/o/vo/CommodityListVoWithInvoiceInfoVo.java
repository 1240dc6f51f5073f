/*
 * Overrides the invoice total label so that tax is added only when AppManager's server setting
 * reports taxation and the invoice is not marked as not needed. Every other case shows
 * getTotalPrice with the plain total template. Unlike the parent version, it has no try/catch, so
 * failures from AppManager or the helpers reach the caller.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.log.LoggerFactory;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.IServerSetting;
import com.elnora.ydh.agents.core.IServerSettingUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;

import org.slf4j.Logger;

public class CommodityListVoWithInvoiceInfoVo extends CommodityListVoWithInvoiceInfoVo1 {

    private static final long serialVersionUID = 1L;

    public final Logger logger = LoggerFactory.getLogger("YDH");

    @Override
    public CharSequence getWithLabelTotalPriceDescWithInvoice(Context context) {
        CharSequence vo;
        IServerSetting iServerSetting = AppManager.getInstance(context).getServerSetting();
        boolean isTaxation = IServerSettingUtils.isTaxation(iServerSetting);
        if (isTaxation) {
            boolean isNoNeedInvoice = getInvoiceInfoVo().isNoNeed();
            if (isNoNeedInvoice) {
                //无发票。
                vo = AppHelper.getPriceDesc(context, getTotalPrice(), R.string.tpl_totalPriceDesc);
            } else {
                double totalPrice = getTotalPrice();
                double taxPoint = getInvoiceInfoVo().getTaxPoint();
                // Tax is applied once to the whole total: 200 with taxPoint 0.06 gives 212, shown
                // with the with-invoice template.
                double totalPriceWithInvoice = totalPrice * (1 + taxPoint);
                vo = AppHelper.getPriceDesc(context, totalPriceWithInvoice, R.string.tpl_total_price_with_invoice_desc);
            }
        } else {
            vo = AppHelper.getPriceDesc(context, getTotalPrice(), R.string.tpl_totalPriceDesc);
        }
        return vo;
    }

}
