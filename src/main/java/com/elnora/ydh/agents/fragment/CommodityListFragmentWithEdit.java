/*
 * Shows the editable commodity list with prices computed against the model's invoice information.
 * Both price hooks used by the parent's row binding are overridden, so list and photo rows alike
 * show invoice-aware current and original prices.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.util.CordUtils;

/**
 * 按发票信息显示价格的可编辑商品清单
 */
public class CommodityListFragmentWithEdit extends CommodityListFragmentEditWithActionBar {


    @Override
    protected void setPriceDesc(TextView tvPriceDesc, ICommodityListItemEditable item) {
        ViewUtils.setText(tvPriceDesc, item.getPriceDescWithInvoiceInfo(getActivity(), getInvoiceInfoVo()));
    }


    /**
     * The invoice info is read from the model on each call, so the next redraw shows a changed
     * invoice setting.
     */
    private InvoiceInfoVo getInvoiceInfoVo() {
        return getModel().getInvoiceInfoVo();
    }

    @Override
    protected void setOrderPriceDesc(TextView tvPriceDesc, ICommodityListItemEditable item) {
        CordUtils.bindOrderPrice(tvPriceDesc, item.isOrderPriceIsFinalPrice(getActivity()), item.getOrderPriceDescWithInvoiceInfo(getActivity(), getInvoiceInfoVo()));
    }

}
