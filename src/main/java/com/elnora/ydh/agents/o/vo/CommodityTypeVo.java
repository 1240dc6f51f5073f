/*
 * Derives tree views from the flat category list in CommodityTypeVoWithCore. These are the
 * top-level entries, the same list with an empty entry placed first, and the direct children of a
 * given category found by matching parentTypeId to its id.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public class CommodityTypeVo extends CommodityTypeVoWithMultilevel {

    private static final long serialVersionUID = 1L;

    public ArrayList getItemListTopLevel() {
        ArrayList<ProductTypeVo> itemListTopLevel = new ArrayList<ProductTypeVo>();
        ArrayList<ProductTypeVo> itemList = getItemList();
        for (ProductTypeVo productTypeVo : itemList) {
            // Null entries are skipped rather than throwing.
            boolean topLevel1 = (productTypeVo == null ? false : productTypeVo.isTopLevel());
            if (topLevel1) {
                itemListTopLevel.add(productTypeVo);
            }
        }
        return itemListTopLevel;
    }

    public ArrayList getItemListTopLevelWithAll() {
        ArrayList itemListTopLevel = getItemListTopLevel();
        // A new ProductTypeVo with no fields set goes to index 0. getItemListTopLevel builds a
        // fresh list on each call, so the stored data is not changed.
        itemListTopLevel.add(0, new ProductTypeVo());
        return itemListTopLevel;
    }

    public ArrayList<ProductTypeVo> getItemListItemNextLevel(ProductTypeVo productTypeVo) {
        // Goes only one level down, so grandchildren are not included. A null category or null id
        // gives an empty list.
        ArrayList<ProductTypeVo> itemListItemNextLevel = new ArrayList<ProductTypeVo>();
        if (productTypeVo != null) {
            Long id = productTypeVo.getId();
            if (id != null) {
                ArrayList<ProductTypeVo> itemList = getItemList();
                for (ProductTypeVo productTypeVoTemp : itemList) {
                    if (productTypeVoTemp != null) {
                        Long parentTypeId = productTypeVoTemp.getParentTypeId();
                        if (parentTypeId != null && parentTypeId.equals(id)) {
                            itemListItemNextLevel.add(productTypeVoTemp);
                        }
                    }
                }
            }
        }
        return itemListItemNextLevel;
    }

}
