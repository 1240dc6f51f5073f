/*
 * Null-tolerant readers for the ProductCollectionSo wrapped in a CommodityCollectionSyncPo. Each
 * public method goes through the private getData, which turns a null po into null data, so callers
 * get a default instead of an exception.
 */
package com.elnora.ydh.agents.util;

import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.elnora.ydh.agents.o.po.CommodityCollectionSyncPo;

import java.util.Date;

public class CommodityCollectionSyncPoUtils {
    public static Long getModifyTimeInMilli(CommodityCollectionSyncPo po) {
        // A null po, null data or null modify time all yield 0L rather than null.
        Long time = 0l;
        ProductCollectionSo data = getData(po);
        if (data != null) {
            Date date = data.getModifyTime();
            time = date == null ? time : date.getTime();
        }
        return time;
    }

    private static ProductCollectionSo getData(CommodityCollectionSyncPo po) {
        return po == null ? null : po.getData();
    }

    public static Long getProductId(CommodityCollectionSyncPo po) {
        Long intValue = 0l;
        ProductCollectionSo data = getData(po);
        if (data != null) {
            intValue = data.getProductId();
        }
        return intValue;
    }

    public static Integer isNeedDeleteTag(CommodityCollectionSyncPo po) {
        // The tag is 0 only when there is no data; when data exists the result is null.
        Integer isNeedDeleteTag = null;
        ProductCollectionSo data = getData(po);
        if (data == null) {
            isNeedDeleteTag = 0;
        }
        return isNeedDeleteTag;
    }
}
