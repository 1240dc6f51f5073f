/*
 * Reads a gift's count as a double, returning 0 if the gift or count is null.
 */
package com.elnora.ydh.agents.util;

import com.elnora.ydh.agents.o.so.product.GiftSo;

public class GiftUtils {
    public static double getCountDoubleValue(GiftSo gift) {
        double countDoublevalue = 0;
        try {
            countDoublevalue = gift.getCount().doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countDoublevalue;
    }
}
