/*
 * Displays a read-only commodity list taken from the hosting CommodityListActivity, with one text
 * row per item showing name, code, price and count. getModel reads the activity's CommodityListVo.
 * Refresh returns that model, and load-more returns its item list. Pull-to-refresh is disabled and
 * the page size is unbounded.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.CommodityListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItem;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

import java.util.ArrayList;

/**
 * 显示商品清单
 */
public class CommodityListFragment extends BaseListFragment2 {

    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment;
    }


    @Override
    public void initViews() {
        super.initViews();
    }


    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);

        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }


    @Override
    protected CommodityListVo doInBackgroundRefresh() {
        CommodityListVo model = getModel();

        return model;
    }


    @Override
    protected CommodityListVo getModel() {

        // This requires the host to be a CommodityListActivity, because any other host makes the
        // cast in getCommodityListActivity throw ClassCastException.
        return getCommodityListActivity().getModel();
    }


    protected CommodityListActivity getCommodityListActivity() {
        return (CommodityListActivity) getActivity();
    }


    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {

        ViewHolder holder = null;

        // A new row inflates commodity_list_item and stores its ViewHolder as the tag, so the tag
        // read below serves both new and recycled rows.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflate(R.layout.commodity_list_item);

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);

            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();

        // The adapter's items are cast to ICommodityListItem, so the list data must hold objects
        // of that type.
        ICommodityListItem model = (ICommodityListItem) internalListAdapter.getItem(position);


        ViewUtils.setText(holder.tvName, model.getNameDesc(getActivity()));
        ViewUtils.setText(holder.tvCode, model.getProductCode());

        ViewUtils.setText(holder.tvPrice, model.getActualPurchasePriceDesc(getActivity()));
        ViewUtils.setText(holder.tvCount, model.getCountUnitNameDesc());


        return convertView;
    }

    protected class ViewHolder {

        public TextView tvName;

        public TextView tvCode;

        public TextView tvPrice;

        public TextView tvCount;
    }


    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }


    @Override
    public ArrayList<ICommodityListItemEditable> doInBackgroundLoadMore() {

        // Load-more yields the full item list of the activity's model rather than a page of it.
        return getModel().getItemList();
    }



}
