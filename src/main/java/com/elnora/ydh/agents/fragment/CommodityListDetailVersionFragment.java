/*
 * Shows a read-only commodity list whose rows switch between a plain text layout and a photo
 * layout. The host activity supplies the data through IDataSource, which onAttach captures, and
 * doInBackgroundRefresh asks it for the whole CommodityListDetailVersionVo. getViewItem binds each
 * CommodityListDetailVersionItemVo into a reused row, choosing the layout by isPhotoMode().
 * Pull-to-refresh is switched off and load-more yields nothing, so only the refresh path fills the
 * list.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionItemVo;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.agents.util.CordUtils;

import java.util.ArrayList;

/**
 * 商品清单(带图的)
 */
public class CommodityListDetailVersionFragment extends BaseListFragment2 {

    /**
     * Set in onAttach and read by doInBackgroundRefresh; it stays null until the fragment is
     * attached.
     */
    IDataSource dataSource;

    /**
     * Contract the host activity must fulfil so this fragment can get its list.
     */
    public interface IDataSource {

        CommodityListDetailVersionVo getCommodityListDetailVersionVo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host activity does not implement IDataSource,
        // so this fragment can only be attached to activities that do.
        this.dataSource = (IDataSource) activity;
    }


    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder holder = null;

        // Rows are recycled: a new row inflates the layout once and caches every child view in a
        // ViewHolder stored as the view tag, and a reused row gets its holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();


            convertView = inflate(R.layout.commodity_list_item_2);

            holder.itemContainer = convertView.findViewById(R.id.itemContainer);

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            holder.ivState = (ImageView) convertView.findViewById(R.id.ivState);

            holder.itemContainerInPhotoMode = convertView.findViewById(R.id.itemContainerInPhotoMode);

            holder.tvNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvNameInPhotoMode);
            holder.tvCodeInPhotoMode = (TextView) convertView.findViewById(R.id.tvCodeInPhotoMode);
            holder.tvPriceInPhotoMode = (TextView) convertView.findViewById(R.id.tvPriceInPhotoMode);
            holder.tvCountInPhotoMode = (TextView) convertView.findViewById(R.id.tvCountInPhotoMode);
            holder.ivStateInPhotoMode = (ImageView) convertView.findViewById(R.id.ivStateInPhotoMode);

            holder.image = (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        CommodityListDetailVersionItemVo model = (CommodityListDetailVersionItemVo) internalListAdapter.getItem(position);

        // Both containers are hidden before one is shown, because a recycled row may still have
        // the other mode's container visible from its last bind.
        holder.itemContainer.setVisibility(View.GONE);
        holder.itemContainerInPhotoMode.setVisibility(View.GONE);

        // The application context is used to build the name, price and image URL texts.
        Context app = getActivity().getApplicationContext();

        if (!isPhotoMode()) {
            holder.itemContainer.setVisibility(View.VISIBLE);

            // The list layout uses the item's normal promotion icon resource, while the photo
            // branch uses the separate getPromotionStrategyResIdWithPhoto resource.
            CordUtils.bindPromotionStrategyByResId(holder.ivState, model.getPromotionStrategyResId());

            ViewUtils.setText(holder.tvName, model.getNameDesc(app));
            ViewUtils.setText(holder.tvCode, model.getProductCode());

            ViewUtils.setText(holder.tvPrice, model.getActualPurchasePriceDesc(app));
            ViewUtils.setText(holder.tvCount, model.getCountUnitNameDesc());
        }else{
            holder.itemContainerInPhotoMode.setVisibility(View.VISIBLE);

            CordUtils.bindPromotionStrategyByResId(holder.ivStateInPhotoMode, model.getPromotionStrategyResIdWithPhoto());

            ViewUtils.setText(holder.tvNameInPhotoMode, model.getNameDesc(app));
            ViewUtils.setText(holder.tvCodeInPhotoMode, model.getProductCode());

            ViewUtils.setText(holder.tvPriceInPhotoMode, model.getActualPurchasePriceDesc(app));
            ViewUtils.setText(holder.tvCountInPhotoMode, model.getCountUnitNameDesc());

            // Only photo mode loads the product image.
            ImageUtils.displayImage(model.getImageUrl(app), holder.image);
        }

        return convertView;
    }


    class ViewHolder {

        public View itemContainer;

        /**
         * 商品名称
         */
        public TextView tvName;

        public TextView tvCode;

        public TextView tvPrice;

        public TextView tvCount;

        public ImageView ivState;

        public View itemContainerInPhotoMode;

        public TextView tvNameInPhotoMode;

        public TextView tvCodeInPhotoMode;

        public TextView tvPriceInPhotoMode;

        public TextView tvCountInPhotoMode;

        public ImageView ivStateInPhotoMode;

        public ImageView image;
    }



    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment;
    }


    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);

        // Pulling is disabled, so the list is filled only through the refresh path.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
    @Override
    protected CommodityListDetailVersionVo doInBackgroundRefresh() {

        // Delegates entirely to the host, and whatever it returns, including null, is passed on
        // unchanged.
        CommodityListDetailVersionVo commodityListDetailVersionVo = this.dataSource.getCommodityListDetailVersionVo();

        return commodityListDetailVersionVo;
    }


    /**
     * With pulling disabled there is no further page to fetch, so this yields null.
     */
    @Override
    protected ArrayList doInBackgroundLoadMore() {
        return null;
    }


    /**
     * Using the largest int as the page size puts no practical limit on rows per page.
     */
    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

}
