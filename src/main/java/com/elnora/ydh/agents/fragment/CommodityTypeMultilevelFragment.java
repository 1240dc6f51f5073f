/*
 * Lists one level of the commodity type tree, taken from the CommodityTypeMultilevelVo held by the
 * hosting CommodityTypeMultilevelActivity. Row 0 is drawn as the current type and the other rows
 * as its children. Tapping row 0 or a leaf selects that type. Tapping any other type builds a new
 * CommodityTypeMultilevelVo with the same tree and the tapped type, then opens another multilevel
 * screen, so each step down is a new screen. Paging is set up so that one refresh is meant to hold
 * the whole level.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityTypeMultilevelActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;

/**
 * 多级分类选择的列表界面
 */
public class CommodityTypeMultilevelFragment extends BaseListFragment2 {

    @Override
    public int getLayoutId() {
        return R.layout.commodity_type_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected ArrayList getListDataFromModel(Object t) {
        CommodityTypeMultilevelVo commodityTypeMultilevelVo = (CommodityTypeMultilevelVo) t;
        return commodityTypeMultilevelVo.getItemListNextLevelWithParent();
    }

    @Override
    protected CommodityTypeMultilevelVo doInBackgroundRefresh() {
        CommodityTypeMultilevelActivity activity = (CommodityTypeMultilevelActivity) getActivity();
        return activity.getCommodityTypeMultilevelVo();
    }

    @Override
    public void onListItemClick(ListView l, View v, final int position, final long id) {
        onEvent(new Runnable() {
            @Override
            public void run() {
                onListGoodsTypeItemClick(id);
            }
        }, "onListGoodsTypeItemClick");
    }

    protected void onListGoodsTypeItemClick(long id) {
        CommodityTypeMultilevelVo commodityTypeMultilevelVoModel = (CommodityTypeMultilevelVo) getModel();
        ProductTypeVo item = (ProductTypeVo) getInternalListAdapter().getItemById(id);

        // This is checked before isLeaf so that tapping the current type's own row selects it even
        // when it has children, instead of opening the same level again.
        if (commodityTypeMultilevelVoModel.isCurrentProductType(item)) {//点击的是当前分类自身
            onSelectGoodsType(item);
        } else if (item.isLeaf()) {//当前属性是叶子节点
            onSelectGoodsType(item);
        } else {//当前节点不是叶子节点
            //跳转商品分类列表界面
            CommodityTypeMultilevelVo m = new CommodityTypeMultilevelVo();
            // The tree is carried over unchanged from the current model; only the product type
            // moves down to the tapped item.
            m.setCommodityTypeVo(commodityTypeMultilevelVoModel.getCommodityTypeVo());
            m.setProductTypeVo(item);

            jumpToCommodityTypeMultilevelActivity(m);
        }
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent,
                               BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder viewHolder;
        // A new row inflates the layout once and caches its views in a ViewHolder stored as the
        // view's tag; recycled rows take the holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflate(R.layout.commodity_type_multilevel_item);

            viewHolder.llType = convertView.findViewById(R.id.llType);
            viewHolder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);


            viewHolder.llSubType = convertView.findViewById(R.id.llSubType);
            viewHolder.tvSubTypeName = (TextView) convertView.findViewById(R.id.tvSubTypeName);
            viewHolder.tvLabel = (TextView) convertView.findViewById(R.id.label);

            viewHolder.ivArrow1 = (ImageView) convertView.findViewById(R.id.ivArrow1);
            viewHolder.ivArrow2 = (ImageView) convertView.findViewById(R.id.ivArrow2);

            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder) convertView.getTag();

        ProductTypeVo item = (ProductTypeVo) internalListAdapter.getItem(position);

        // Both sections are hidden first because a recycled row may still show the section from
        // its earlier position; exactly one of them is then made visible.
        viewHolder.llType.setVisibility(View.GONE);
        viewHolder.llSubType.setVisibility(View.GONE);

        // 第一项是当前分类本身，其余为子分类
        if (position == 0) {
            viewHolder.llType.setVisibility(View.VISIBLE);
            ViewUtils.setText(viewHolder.tvTypeName, item.getName());
        } else {
            viewHolder.llSubType.setVisibility(View.VISIBLE);
            ViewUtils.setText(viewHolder.tvSubTypeName, item.getName());
        }


        return convertView;
    }

    public class ViewHolder {
        public TextView tvLabel;
        public TextView tvTypeName;
        public TextView tvSubTypeName;
        public View llType;
        public View llSubType;
        public ImageView ivArrow1;
        public ImageView ivArrow2;

    }

    /**
     * With this page size and load-more returning an empty list, one refresh is meant to hold the
     * whole level and load-more adds nothing.
     */
    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public ArrayList<ProductTypeVo> doInBackgroundLoadMore() {
        return new ArrayList<ProductTypeVo>();
    }
}
