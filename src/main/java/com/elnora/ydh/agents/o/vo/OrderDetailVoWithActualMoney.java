/*
 * Supplies the order's actual money as the amount for getDealWithPrice.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

public class OrderDetailVoWithActualMoney extends OrderDetailVoWithPayment {
    private static final long serialVersionUID = 1l;

    @Override
    protected double getDealWithPrice(Context context) {
        double result = 0;

        try {
            result = getOrderNotNull().getActualMoney();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
