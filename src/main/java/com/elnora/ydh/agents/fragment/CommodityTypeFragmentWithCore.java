/*
 * Shows product types as a simple list. The refresh loads every type in the background from the
 * commodity manager, and each row shows the type's name in a holder cached on the row. Tapping a
 * row looks up the type by its adapter id and passes it to onSelectGoodsType through onEvent. The
 * page size is unbounded and load-more returns nothing, so the list is only ever filled by the
 * refresh.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;

public class CommodityTypeFragmentWithCore extends BaseListFragment2 {

    public int getLayoutId() {
        return R.layout.commodity_type_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected CommodityTypeVo doInBackgroundRefresh() {
        // Runs off the UI thread; the returned type list model feeds the list binding in the base
        // class.
        return getCommodityManager().getCommodityTypeVo();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, final long id) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // The type is found by adapter id, not position; id is final so the runnable can
                // capture it.
                onSelectGoodsType((ProductTypeVo) getInternalListAdapter().getItemById(id));
            }
        }, "onListGoodsTypeItemClick");
    }


    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        if (convertView == null) {

            ViewHolder viewHolder = new ViewHolder();

            convertView = inflate(R.layout.commodity_type_item);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.name);
            viewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);

            convertView.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ProductTypeVo item = (ProductTypeVo) internalListAdapter.getItem(position);
        ViewUtils.setText(viewHolder.tvName, item.getName());

        return convertView;
    }

    public static class ViewHolder {

        public TextView tvName;
        public ImageView ivArrow;
    }

    @Override
    protected int getPageSize() {
        // With an unbounded page size the first refresh counts as the whole list.
        return Integer.MAX_VALUE;
    }

    @Override
    public ArrayList<ProductTypeVo> doInBackgroundLoadMore() {
        // Load-more always yields an empty list.
        return new ArrayList<ProductTypeVo>();
    }
}
