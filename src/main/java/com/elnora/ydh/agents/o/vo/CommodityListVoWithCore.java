/*
 * Holds the list of editable commodity lines and derives totals, a line count and a JSON product
 * payload from it. buildItemList gives BaseVoWithList the same stored list, so getItemList and
 * getCount work on what setListCommodityListItemVo stored. Each total collects one double per line
 * and sums them with NumberUtils.countUp. Each method that walks the list catches exceptions and
 * returns 0, 0d or null, so a list that was never set gives zero totals instead of a crash. The
 * invoice subclasses build their labels on top of getTotalPrice and getWithLabelTotalPriceDesc.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.SimpleProductSo;

import java.util.ArrayList;

public class CommodityListVoWithCore extends BaseVoWithList<ICommodityListItemEditable> {

    private static final long serialVersionUID = 1L;

    /**
     * The wildcard type lets any ICommodityListItemEditable subtype list be stored, but no
     * elements can be added through this field.
     */
    protected ArrayList<? extends ICommodityListItemEditable> listCommodityListItemVo;

    public void setListCommodityListItemVo(ArrayList<? extends ICommodityListItemEditable> listCommodityListItemVo) {
        this.listCommodityListItemVo = listCommodityListItemVo;
    }

    public CharSequence getTotalPriceDesc(Context context) {
        // There is no catch here because getTotalPrice already returns 0d on failure.
        return AppHelper.getPriceDesc(context, getTotalPrice());
    }

    public CharSequence getWithLabelTotalPriceDesc(Context context) {
        CharSequence vo;
        try {
            // Built from order-price sums, not from subtotals, so this label can show a different
            // amount from getTotalPriceDesc.
            vo = AppHelper.getPriceDesc(context, getOrderReturnTotalPrice(), R.string.tpl_totalPriceDesc);
        } catch (Exception e) {
            e.printStackTrace();
            vo = null;
        }
        return vo;
    }

    public double getPriceList0OrderPriceDoubleValueSum() {
        double countUp;
        try {
            ArrayList<Double> values = new ArrayList<>();
            // Sums getOrderPriceSum exactly like getOrderReturnTotalPrice, and also prints each
            // value to standard output.
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {
                double priceList0OrderPriceDoubleValue = commodityListItemVo.getOrderPriceSum();
                System.out.println("priceList0OrderPriceDoubleValue=" + priceList0OrderPriceDoubleValue);
                values.add(priceList0OrderPriceDoubleValue);
            }
            countUp = NumberUtils.countUp(values);
        } catch (Exception e) {
            e.printStackTrace();
            countUp = 0;
        }
        return countUp;
    }

    public Double getTotalPrice(double taxPoint) {
        Double vo;
        try {
            ArrayList<Double> values = new ArrayList<Double>();
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {
                // Tax is applied to the unit price, which is rounded to two places before it is
                // multiplied by the count. For example, 9.99 with taxPoint 0.13 gives 11.2887,
                // rounded to about 11.29, and a count of 3 then gives about 33.87. This can differ
                // from taxing and rounding the whole total once.
                double singlePrice = NumberUtils.getRoundValue(
                        commodityListItemVo.getActualPurchasePrice() * (1 + taxPoint), 2);
                double subtotalPrice = singlePrice * commodityListItemVo.getCount();
                values.add(subtotalPrice);
            }
            double countUp = NumberUtils.countUp(values);
            vo = countUp;
        } catch (Exception e) {
            e.printStackTrace();
            vo = 0d;
        }
        return vo;
    }

    public Double getTotalPrice() {
        Double vo;
        try {
            ArrayList<Double> values = new ArrayList<Double>();
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {
                // Uses each line's own subtotal, with no tax added.
                double subtotalPrice = commodityListItemVo.getSubtotalPrice();
                values.add(subtotalPrice);
            }
            double countUp = NumberUtils.countUp(values);
            vo = countUp;
        } catch (Exception e) {
            e.printStackTrace();
            vo = 0d;
        }
        return vo;
    }

    public Double getOrderReturnTotalPrice() {
        Double vo;
        try {
            ArrayList<Double> values = new ArrayList<Double>();
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {
                double subtotalPrice = commodityListItemVo.getOrderPriceSum();
                values.add(subtotalPrice);
            }
            double countUp = NumberUtils.countUp(values);
            vo = countUp;
        } catch (Exception e) {
            e.printStackTrace();
            vo = 0d;
        }
        return vo;
    }

    /**
     * JSON list of count, money and productId per item.
     */
    public String getProductEntries() {
        String vo;
        try {
            ArrayList<SimpleProductSo> values = new ArrayList<SimpleProductSo>();
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {
                SimpleProductSo simpleProductSo = new SimpleProductSo();
                simpleProductSo.setCount(commodityListItemVo.getCount());
                // Money is the actual purchase price, the same per-line value that
                // getTotalPrice(double) multiplies by the count, not a line total.
                simpleProductSo.setMoney(commodityListItemVo.getActualPurchasePrice());
                simpleProductSo.setProductId(commodityListItemVo.getProductId());
                values.add(simpleProductSo);
            }
            // A null list makes the loop throw, so the method returns null rather than an empty
            // JSON array.
            vo = JsonEngine.getInstance().toJson(values);
        } catch (Exception e) {
            e.printStackTrace();
            vo = null;
        }
        return vo;
    }

    @Override
    protected ArrayList buildItemList() {
        return listCommodityListItemVo;
    }

    /**
     * Counts lines (list entries), not the summed item quantities, which are doubles on each item.
     */
    public int getCount() {
        int vo;
        try {
            vo = getItemList().size();
        } catch (Exception e) {
            e.printStackTrace();
            vo = 0;
        }
        return vo;
    }

    public CharSequence getCountDesc(Context mContext) {
        // No catch here, so a null context throws. The count goes into the tpl_countDesc format
        // string.
        String countDesc = mContext.getResources().getString(R.string.tpl_countDesc, getCount());
        return countDesc;
    }
}
