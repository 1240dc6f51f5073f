/*
 * Pairs the full category set with the selected category to build the next level of a drill-down.
 * The list holds the selection first, followed by its direct children. isCurrentProductType checks
 * by id whether a given row is that selection.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

public class CommodityTypeMultilevelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private CommodityTypeVo commodityTypeVo;

    private ProductTypeVo productTypeVo;

    public CommodityTypeVo getCommodityTypeVo() {
        return commodityTypeVo;
    }

    public void setCommodityTypeVo(CommodityTypeVo commodityTypeVo) {
        this.commodityTypeVo = commodityTypeVo;
    }

    public ProductTypeVo getProductTypeVo() {
        return productTypeVo;
    }

    public void setProductTypeVo(ProductTypeVo productTypeVo) {
        this.productTypeVo = productTypeVo;
    }

    public String getCurrentProductTypeName() {
        return productTypeVo == null ? null : productTypeVo.getName();
    }

    public ArrayList<ProductTypeVo> getItemListNextLevelWithParent() {
        ArrayList<ProductTypeVo> itemNextLevelWithParent = new ArrayList<ProductTypeVo>();
        if (productTypeVo != null) {
            itemNextLevelWithParent.add(productTypeVo);
            // commodityTypeVo must be set whenever productTypeVo is; otherwise this line throws
            // NullPointerException.
            ArrayList<ProductTypeVo> itemListItemNextLevel = commodityTypeVo.getItemListItemNextLevel(productTypeVo);
            itemNextLevelWithParent.addAll(itemListItemNextLevel);
        }
        return itemNextLevelWithParent;
    }

    public boolean isCurrentProductType(ProductTypeVo item) {
        if (item != null && productTypeVo != null) {
            Long id = item.getId();
            Long productTypeId = productTypeVo.getId();
            // Matching by id means a different instance with the same id counts as current. A null
            // id on the selection always gives false.
            return productTypeId != null && productTypeId.equals(id);
        }
        return false;
    }

}
