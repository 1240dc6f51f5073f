/*
 * Adapts the shared commodity list for corporate users. The collection entry and its divider are
 * hidden, a search entry is shown, and the shopping-cart hooks become no-ops. Item clicks, type
 * clicks and search open the corporate detail, type and search activities. Rows use a holder
 * pattern: a new row is inflated once with a text-only block and a photo block, and each bind
 * hides both and shows the one that matches the app's photo mode.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityFragmentWithCacheData;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.corp.CorpCommodityDetailActivity;
import com.elnora.ydh.corp.CorpCommodityTypeActivity;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpSalesPromotionCommodityActivity;
import com.elnora.ydh.corp.CorpSearchActivity;

public class CorpCommodityFragmentWithCore extends CommodityFragmentWithCacheData {
    /**
     * Overrides the parent hook with nothing, so no collection-entry listener is set up here.
     */
    protected void initViewListHeaderCollectionCommodityListener() {
    }

    protected void initViewListHeaderCollectionCommodity() {
        super.initViewListHeaderCollectionCommodity();
        llCollectionCommodity.setVisibility(View.GONE);
    }

    protected void initViewListHeader() {
        super.initViewListHeader();
        // Hides the divider that went with the now hidden collection entry and shows the search
        // entry instead.
        View view = commodityListHeader.findViewById(R.id.vCollectionCommodityDriver);
        view.setVisibility(View.GONE);

        LinearLayout llSearchProduct = (LinearLayout) commodityListHeader.findViewById(R.id.llSearchProduct);
        llSearchProduct.setVisibility(View.VISIBLE);
        // IrOnClickListener needs an event id and an onClickSafe body. Clicks go through
        // onClickSearchProduct so subclasses can change the reaction.
        llSearchProduct.setOnClickListener(new BaseFragment.IrOnClickListener() {

            @Override
            protected String getEventId() {
                return "onClickSearchProduct";
            }

            @Override
            protected void onClickSafe(View v) {
                onClickSearchProduct(v);
            }
        });
    }

    protected void onClickSearchProduct(View v) {
        jumpToSearchActivity();
    }

    protected void jumpToSearchActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpSearchActivity.class);
        startActivity(intent);
    }

    /**
     * The fourth argument is used as the product summary id and is final so the Runnable can
     * capture it. The jump runs inside onEvent under the onCorpCommodityListItemClick event name,
     * with null as the second toHere argument.
     */
    public void onListItemClick(ListView l, View v, int position, final long productSummaryId) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                CorpCommodityDetailActivity.toHere(getActivity(), null, productSummaryId);
            }
        }, "onCorpCommodityListItemClick");

    }

    @Override
    protected void onClickCommodityType(View v) {
        jumpToCorpCommodityTypeActivity();
    }

    protected void jumpToCorpCommodityTypeActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpCommodityTypeActivity.class);
        startActivity(intent);
    }

    //=============
    // 移除cart功能
    //=============
    protected void initViewItemShoppingCart(View cacheView, ViewHolder viewHolder) {}

    /**
     * Together with initViewItemShoppingCart above, these empty overrides drop cart setup and cart
     * binding from every row.
     */
    protected void initViewItemShoppingCart2(View cacheView, ViewHolder viewHolder) {}

    protected void bindShoppingCart(ViewHolder viewHolder, GoodsItemVo item) {}

    protected void bindShoppingCart2(ViewHolder viewHolder, GoodsItemVo item) {}

    /**
     * Give the parent the promotion and order detail activity classes, so its navigation lands on
     * corporate screens.
     */
    protected Class getSalesPromotionCommodityActivityClass() {
        return CorpSalesPromotionCommodityActivity.class;
    }
    
    @Override
    protected Class getOrderDetailActivityClass() {
    	return CorpOrderDetailActivity.class;
    }

    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        // Delegates to the static builder; the parent argument is not used here.
        return getCorpCommodityListItemLayout(getActivity(), position, convertView, internalListAdapter);
    }

    /**
     * 获取商品项视图
     * 
     * @param activity
     * @param position
     * @param convertView
     * @param adapter
     * @return
     */
    private static View getCorpCommodityListItemLayout(Activity activity, int position, View convertView, BaseListFragmentWithCore2.InternalListAdapter adapter) {
        // A null convertView means there is no recycled row. A row is inflated, every child is
        // looked up once, and the holder is stored as the tag; recycled rows reuse that tag.
        if (convertView == null) {
            ViewHolder viewHoder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.corp_commodity_listitem_layout, null);
            // ================
            // 列表模式
            // ================
            viewHoder.noPhoto = convertView.findViewById(R.id.noPhoto);
            viewHoder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHoder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            viewHoder.price = (TextView) convertView.findViewById(R.id.price);
            viewHoder.ivState = (ImageView) convertView.findViewById(R.id.ivState);

            // ===============
            // 图像模式
            // ===============
            viewHoder.showPhoto = convertView.findViewById(R.id.showPhoto);
            viewHoder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
            viewHoder.tvCode2 = (TextView) convertView.findViewById(R.id.tvCode2);
            viewHoder.price2 = (TextView) convertView.findViewById(R.id.price2);
            viewHoder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);
            viewHoder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(viewHoder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The adapter's item at this position must be a GoodsItemVo, or the cast fails.
        GoodsItemVo item = (GoodsItemVo) adapter.getItem(position);

        // Both blocks are hidden before one is shown, because a recycled row may still show the
        // other mode.
        holder.noPhoto.setVisibility(View.GONE);
        holder.showPhoto.setVisibility(View.GONE);

        //=======
        // 无图
        //=======
        if (!AppHelper.isPhotoMode(activity)) {
            holder.noPhoto.setVisibility(View.VISIBLE);
            // 促销显示
            CordUtils.bindPromotionStrategyByResId(holder.ivState, item.getPromotionStrategyResId());

            ViewUtils.setText(holder.tvName, item.getNameDesc(activity));

            ViewUtils.setText(holder.tvCode, item.getCode());

            ViewUtils.setText(holder.price, item.getMarketPriceDesc(activity));
        }
        //=======
        // 有图
        //=======
        else {
            // Photo mode uses the name with spec and the photo-specific promotion resource, and
            // loads the URL from getImgUrl200Whole into the image view.
            holder.showPhoto.setVisibility(View.VISIBLE);

            // 促销显示
            CordUtils.bindPromotionStrategyByResId(holder.ivState2, item.getPromotionStrategyResIdWithPhoto());

            //========
            // 名称
            //=======
            ViewUtils.setText(holder.tvName2, item.getNameSpec(activity));

            //=======
            // 编号
            //=======
            ViewUtils.setText(holder.tvCode2, item.getCode());

            //=====
            // 价格
            //=====
            ViewUtils.setText(holder.price2, item.getMarketPriceDesc(activity));

            //========
            // 图像
            //========
            String imgUrl = item.getProduct().getImgUrl200Whole(activity);
            ImageUtils.displayImage(imgUrl, holder.image);

        }

        return convertView;
    }

}
