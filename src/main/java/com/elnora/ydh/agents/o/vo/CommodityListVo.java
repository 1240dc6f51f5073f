/*
 * Gathers the list items that carry a gift and merges them by gift product id. Each product ends
 * up as one GiftSo whose calculate count is the sum of the items' gift totals. getListGiftItem
 * does the filtering and getMapGift folds the result into the map.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.so.product.GiftSo;

import java.util.ArrayList;
import java.util.HashMap;

public class CommodityListVo extends CommodityListVoWithInvoiceInfoVo {

    private static final long serialVersionUID = 1L;

    public HashMap<Long, GiftSo> getMapGift() {
        ArrayList<ICommodityListItemEditable> listGiftProduct = getListGiftItem();
        HashMap<Long, GiftSo> giftCache = new HashMap<Long, GiftSo>();
        for (ICommodityListItemEditable item : listGiftProduct) {
            GiftSo gift = item.getGift();
            Long productId = gift.getProductId();

            GiftSo giftInCache = giftCache.get(productId);
            // The first GiftSo seen for a product id becomes the map entry and has its calculate
            // count overwritten, so that item's own gift object is changed. Later items only add
            // to it: gift totals 2 and 3 for the same product give one entry with 5.
            if (giftInCache == null) {
                gift.setCalculateCount(item.getGiftTotalCount());
                giftCache.put(productId, gift);
            } else {
                double totalCount = giftInCache.getCalculateCount() + item.getGiftTotalCount();
                giftInCache.setCalculateCount(totalCount);
            }
        }
        return giftCache;
    }

    private ArrayList<ICommodityListItemEditable> getListGiftItem() {
        ArrayList<ICommodityListItemEditable> list;
        try {
            ArrayList<ICommodityListItemEditable> itemList = getItemList();
            list = new ArrayList<ICommodityListItemEditable>();
            for (ICommodityListItemEditable commodityListItemVo : itemList) {
                if (commodityListItemVo.hasGift()) {
                    list.add(commodityListItemVo);
                }
            }
        } catch (Exception e) {
            // If the item list cannot be read, an empty list results, so getMapGift returns an
            // empty map.
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }
}
