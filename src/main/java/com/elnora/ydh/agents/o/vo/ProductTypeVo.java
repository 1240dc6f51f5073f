/*
 * Derives tree-position checks and a display name from a product type's level, leaf flag and id.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.product.ProductTypeSo;

public class ProductTypeVo extends ProductTypeSo {
    private static final long serialVersionUID = 1L;
    
    public boolean isTopLevel() {
        Integer level = getTypeLevel();
        // Null, 0 and 1 all count as top level.
        return level==null||level==1||level==0;
    }

    public boolean isLeaf() {
        Integer leafTypeFlag = getLeafTypeFlag();
        // Only a flag of exactly 0 means not a leaf; null counts as a leaf.
        return leafTypeFlag==null||leafTypeFlag!=0;
    }

    public CharSequence getNameAll() {
        Long id = getId();
        // A null id gets a fixed label in place of getName.
        return id!=null ? getName() : "全部";
    }
}
