/*
 * Shows the top level of a commodity type tree as a list. Tapping a leaf type selects it. Tapping
 * a type that has children builds a CommodityTypeMultilevelVo from the current tree model and the
 * tapped type, then opens the multilevel screen with it.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ListView;

import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;

/**
 * 支持两级展示
 *
 */
public class CommodityTypeFragmentWithMultilevel extends CommodityTypeFragmentWithCore {

    @Override
    protected ArrayList getListDataFromModel(Object t) {
        // The model must be a CommodityTypeVo, otherwise the cast throws; only its top-level items
        // become list rows.
        CommodityTypeVo commodityTypeVo = (CommodityTypeVo) t;
        return commodityTypeVo.getItemListTopLevel();
    }

    @Override
    public void onListItemClick(ListView l, View v, final int position, final long id) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                onListProductTypeItemClick(v, id);
            }
        }, "onListProductTypeItemClick");
    }

    protected void onListProductTypeItemClick(View v, long id) {
        ProductTypeVo item = (ProductTypeVo) getInternalListAdapter().getItemById(id);

        if (item.isLeaf()) {
            onSelectGoodsType(item);
        } else {
            // The new screen reuses this fragment's whole tree model; only the selected product
            // type differs.
            CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();

            //跳转商品分类列表界面
            CommodityTypeMultilevelVo m = new CommodityTypeMultilevelVo();
            m.setCommodityTypeVo(commodityTypeVo);
            m.setProductTypeVo(item);

            jumpToCommodityTypeMultilevelActivity(m);
        }
    }

}
