/*
 * Lets the user drill down through levels of product types. The list shows one level; tapping a
 * leaf type selects it, while tapping a non-leaf type appends it to a path list and replaces the
 * list with that type's next level. A breadcrumb bar mirrors the path: a root item at position 0
 * and one item per path entry, entry i at position i+1. Tapping a breadcrumb trims the path and
 * bar back to that entry and shows its children; tapping the root item rebinds from the model. The
 * current-type bar names the deepest path entry. A full view update from the model clears the
 * path.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.CommodityTypeItem2;
import com.elnora.ydh.agents.layout.CommodityTypeNavigationBarItem;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/*
 * 多级商品类型
 * 
 */
public class CommodityTypeFragment2 extends CommodityTypeFragment1 {

    /**
     * Path of opened non-leaf types, root first; entry i matches child i+1 of the navigation bar.
     */
    private LinkedList<ProductTypeVo> linkedListProductTypeVo = new LinkedList<ProductTypeVo>();
    private View rlCurrentType;
    private TextView tvCurrentTypeName;
    private HorizontalScrollView hsvNavigationBar;
    private LinearLayout llNavigationBarContainer;

    @Override
    public int getLayoutId() {
        return R.layout.commodity_type_fragment_2;
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {

        // A new CommodityTypeItem2 wrapper is created on every call and given the recycled view
        // together with the row's type.
        CommodityTypeItem2 commodityTypeItem2 = new CommodityTypeItem2(getActivity());
        commodityTypeItem2.convertView = convertView;
        commodityTypeItem2.item = (ProductTypeVo) internalListAdapter.getItem(position);

        return commodityTypeItem2.buildView();
    }


    @Override
    public void initViews() {
        super.initViews();
        initViewNavigationBar();
        initViewCurrentType();
    }

    protected void initViewCurrentType() {
        rlCurrentType = findViewById(R.id.rlCurrentType);
        rlCurrentType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickCurrentType(v);
            }
        });

        tvCurrentTypeName = (TextView) findViewById(R.id.tvCurrentTypeName);
    }

    public void onClickCurrentType(View view) {
        // The deepest opened type is passed to onSelectGoodsType; at root level the path is empty
        // and null is passed.
        ProductTypeVo currentProductType = getCurrentProductType();
        if (currentProductType == null) {
            onSelectGoodsType(null);
        } else {
            onSelectGoodsType(currentProductType);
        }
    }

    public ProductTypeVo getCurrentProductType() {
        // peekLast returns null on an empty path rather than throwing.
        ProductTypeVo peekLast = linkedListProductTypeVo.peekLast();
        return peekLast;
    }

    protected void initViewNavigationBar() {

        hsvNavigationBar = (HorizontalScrollView) findViewById(R.id.hsvNavigationBar);
        llNavigationBarContainer = (LinearLayout) findViewById(R.id.llNavigationBarContainer);
    }


    @Override
    public void afterViews() {
        super.afterViews();
    }

    @Override
    protected void onResumeAction() {
        super.onResumeAction();
    }

    @Override
    protected ArrayList getListDataFromModel(Object object) {
        return super.getListDataFromModel(object);
    }

    @Override
    protected void onSuccessRefresh(Object object) {
        super.onSuccessRefresh(object);
    }

    @Override
    public void toUpdateView(Object object) {
        super.toUpdateView(object);

        // The path is cleared after the parent has rebound the list, so the bar is rebuilt with
        // only the root item.
        linkedListProductTypeVo.clear();
        toUpdateViewNavigationBarAndCurrentTypeStateBar();
    }

    private void toUpdateViewNavigationBarAndCurrentTypeStateBar() {
        int size = linkedListProductTypeVo.size();

        llNavigationBarContainer.removeAllViews();
        // The root item has no arrow and position 0; a click on position 0 resets to the top
        // level.
        addNavigationBarItemView(getNavigationBarItemView(false));

        for (int i = 0; i < size; i++) {
            ProductTypeVo productTypeVo = linkedListProductTypeVo.get(i);
            // Position i+1 is read back by the breadcrumb click listener to know how much of the
            // path to keep.
            addNavigationBarItemView(getNavigationBarItemView(true, productTypeVo, i + 1));

        }

        toUpdateViewCurrentTypeStateBar();
    }

    private void toUpdateViewCurrentTypeStateBar() {
        int size = linkedListProductTypeVo.size();

        // With path [A, B] the bar shows B's name; with an empty path it shows the all-products
        // label.
        if (size > 0) {
            ProductTypeVo last = linkedListProductTypeVo.peekLast();
            ViewUtils.setText(tvCurrentTypeName, last.getName());
        } else {
            ViewUtils.setText(tvCurrentTypeName, "全部商品");
        }
    }

    private void addNavigationBarItemView(View view) {
        // Each breadcrumb is as wide as its content and as tall as the bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llNavigationBarContainer.addView(view, layoutParams);
    }

    @Override
    protected void onListProductTypeItemClick(View v, long id) {
        ProductTypeVo item = (ProductTypeVo) getInternalListAdapter().getItemById(id);

        // A leaf ends the drill-down by selecting the type; a non-leaf opens the next level.
        if (item.isLeaf()) {
            onSelectGoodsType(item);
        } else {
            // The type joins the path before the bar is rebuilt, so the new breadcrumb appears at
            // position size.
            linkedListProductTypeVo.add(item);
            CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();
            ArrayList itemListItemNextLevel = commodityTypeVo.getItemListItemNextLevel(item);
            getInternalListAdapter().setListData(itemListItemNextLevel);
            notifyDataSetChanged();
            // Jumps to the top of the new level, since the old scroll offset belongs to the
            // previous list.
            getListView().setSelection(0);

            toUpdateViewNavigationBarAndCurrentTypeStateBar();
        }

    }


    private View getNavigationBarItemView(boolean withArrows) {

        return getNavigationBarItemView(withArrows, null, 0);
    }

    /**
     * 删除[start, list.lenght-1]索引范围内的对象
     */
    public static void removeObject(List list, int start) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        int size = list.size();
        if (start > size - 1) {
            return;
        }

        ArrayList objectRemove = new ArrayList();
        for (int i = start; i < size; i++) {
            Object object = list.get(i);
            objectRemove.add(object);
        }
        list.removeAll(objectRemove);

    }

    /**
     * 删除[start, childCount-1]索引范围内的视图
     */
    public static void removeChildView(ViewGroup viewGroup, int start) {
        if (viewGroup == null) {
            return;
        }

        int childCount = viewGroup.getChildCount();
        // With 4 children and start 2, two views are removed; a start at or past the child count
        // removes nothing.
        int count = childCount - start;
        if (count > 0) {
            viewGroup.removeViews(start, count);
        }

    }

    private View getNavigationBarItemView(boolean withArrows, ProductTypeVo productTypeVo, int position) {
        CommodityTypeNavigationBarItem commodityTypeNavigationBarItem = new CommodityTypeNavigationBarItem(
                getActivity());
        commodityTypeNavigationBarItem.convertView = null;
        commodityTypeNavigationBarItem.productTypeVo = productTypeVo;
        commodityTypeNavigationBarItem.withArrows = withArrows;
        commodityTypeNavigationBarItem.onCommodityTypeNameClickListener = onCommodityTypeNameClickListener;
        commodityTypeNavigationBarItem.position = position;
        return commodityTypeNavigationBarItem.buildView();
    }

    private View.OnClickListener onCommodityTypeNameClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            com.elnora.ydh.agents.o.ViewHolder viewHolder = (com.elnora.ydh.agents.o.ViewHolder) v.getTag();
            // The clicked breadcrumb's position comes from the view holder kept as its tag.
            int position = viewHolder.position;
            if (position == 0) {
                //点击根目录, 全部删除
                toUpdateView(getModel());
            } else {
                // Trace with path [A, B, C] and bar root, A, B, C: clicking B (position 2) trims
                // the path to [A, B] and removes child 3 (C), leaving root, A, B. The list then
                // shows B's children.
                removeObject(linkedListProductTypeVo, position);
                removeChildView(llNavigationBarContainer, position + 1);
                toUpdateViewCurrentTypeStateBar();

                ProductTypeVo item = (ProductTypeVo) viewHolder.item;
                CommodityTypeVo commodityTypeVo = (CommodityTypeVo) getModel();
                ArrayList itemListItemNextLevel = commodityTypeVo.getItemListItemNextLevel(item);
                getInternalListAdapter().setListData(itemListItemNextLevel);
                notifyDataSetChanged();
            }

        }
    };

    @Override
    protected void initViewListView(View rootView) {
        super.initViewListView(rootView);
        // Pull-to-refresh is turned off; levels are changed only through taps.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
    
}
