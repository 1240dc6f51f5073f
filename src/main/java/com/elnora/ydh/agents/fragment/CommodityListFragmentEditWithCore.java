/*
 * Turns the commodity list into an editable one, where each item's count can be changed through a
 * dialog and items can be deleted after confirmation. getViewItem binds each
 * ICommodityListItemEditable into a recycled shopping_cart_item row in either list or photo
 * layout, wiring shared count and delete listeners to the row's views. Both listeners change the
 * adapter's items or their counts and then call toUpdateView(getModel()) to redraw. Price texts go
 * through setPriceDesc and setOrderPriceDesc, which subclasses override, and onSelectedSave
 * returns the edited list as the result.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.my.util.TextViewUtils;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.o.vo.OrderFormVoWithCore;
import com.elnora.ydh.agents.util.CordUtils;
import com.elnora.ydh.agents.widget.AmendCountDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 可编辑的商品清单(可修改数量、删除)
 */
public class CommodityListFragmentEditWithCore extends CommodityListFragment {

    /**
     * Every row's count views share this one listener instance, which finds its item through the
     * view tag set during binding.
     */
    protected OnCountClickListener onCountClickListener = new OnCountClickListener();

    /**
     * Every row's two delete buttons share this listener, which reads the row's ViewHolder from
     * the button tag.
     */
    protected OnDeleteClickListener onDeleteClickListener = new OnDeleteClickListener();

    private OrderFormVoWithCore orderFormVoWithCore = new OrderFormVoWithCore();


    @Override
    public int getLayoutId() {
        return R.layout.common_list_fragment_with_edit;
    }


    @Override
    public void initViews() {
        super.initViews();

    }


    @Override
    protected void initViewListView(View view) {
        super.initViewListView(view);

        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);


        // The divider height is set to the gap dimension, which spaces the rows apart.
        ptrListView.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.gap));
    }


    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {

        ViewHolder holder = null;

        // Listeners, tags and the strike-through flag are set only when a row is first inflated,
        // because they stay with the view and its holder across reuse.
        if (convertView == null) {
            holder = new ViewHolder();


            convertView = inflate(R.layout.shopping_cart_item);

            holder.itemContainer = convertView.findViewById(R.id.itemContainer);

            holder.tvOrderPrice = (TextView) convertView.findViewById(R.id.tvOrderPrice);
            // 订货单价加删除线
            TextViewUtils.setFlagStrikeThruTextFlag(holder.tvOrderPrice);
            holder.tvPriceDesc = (TextView) convertView.findViewById(R.id.tvPriceDesc);


            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            holder.tvCount.setOnClickListener(onCountClickListener);
            holder.ivState = (ImageView) convertView.findViewById(R.id.ivState);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);
            holder.tvProductUnitName = (TextView) convertView.findViewById(R.id.tvProductUnitName);
            holder.delete = convertView.findViewById(R.id.delete);
            holder.delete.setOnClickListener(onDeleteClickListener);
            // The delete button's tag is the whole holder, not the item, so onClickDelete reads
            // whichever item the row holds at click time.
            holder.delete.setTag(holder);


            holder.itemContainerInPhotoMode = convertView.findViewById(R.id.itemContainerInPhotoMode);


            holder.tvOrderPriceInPhotoMode = (TextView) convertView.findViewById(R.id.tvOrderPriceInPhotoMode);
            TextViewUtils.setFlagStrikeThruTextFlag(holder.tvOrderPriceInPhotoMode);
            holder.tvPriceDescInPhotoMode = (TextView) convertView.findViewById(R.id.tvPriceDescInPhotoMode);

            holder.tvNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvNameInPhotoMode);
            holder.tvCountInPhotoMode = (TextView) convertView.findViewById(R.id.tvCountInPhotoMode);
            holder.tvCountInPhotoMode.setOnClickListener(onCountClickListener);
            holder.ivStateInPhotoMode = (ImageView) convertView.findViewById(R.id.ivStateInPhotoMode);
            holder.tvCodeInPhotoMode = (TextView) convertView.findViewById(R.id.tvCodeInPhotoMode);
            holder.tvProductUnitNameInPhotoMode = (TextView) convertView.findViewById(R.id.tvProductUnitNameInPhotoMode);

            holder.deleteInPhotoMode = convertView.findViewById(R.id.deleteInPhotoMode);
            holder.deleteInPhotoMode.setOnClickListener(onDeleteClickListener);
            holder.deleteInPhotoMode.setTag(holder);

            holder.image = (ImageView) convertView.findViewById(R.id.image);


            convertView.setTag(holder);
        }


        holder = (ViewHolder) convertView.getTag();


        ICommodityListItemEditable model = (ICommodityListItemEditable) internalListAdapter.getItem(position);

        // This is refreshed on every bind, so a recycled row's delete buttons act on the item now
        // shown and not the one bound before.
        holder.item = model;

        // Hiding both containers first clears whichever one a recycled row showed last.
        holder.itemContainer.setVisibility(View.GONE);
        holder.itemContainerInPhotoMode.setVisibility(View.GONE);

        if (!isPhotoMode()) {
            holder.itemContainer.setVisibility(View.VISIBLE);

            ViewUtils.setText(holder.tvName, model.getNameDesc(getActivity()));

            CordUtils.bindPromotionStrategyByResId(holder.ivState, model.getPromotionStrategyResId());

            ViewUtils.setText(holder.tvCode, model.getProductCode());

            setPriceDesc(holder.tvPriceDesc, model);

            ViewUtils.setText(holder.tvCount, toIntString(model.getCount()));
            // The count view's tag is the item itself, which OnCountClickListener reads, and it is
            // reset on each bind for the same recycling reason.
            holder.tvCount.setTag(model);

            ViewUtils.setText(holder.tvProductUnitName, model.getProductUnitName());

            setOrderPriceDesc(holder.tvOrderPrice, model);
        } else {
            holder.itemContainerInPhotoMode.setVisibility(View.VISIBLE);

            // Photo mode shows getNameSpec instead of the getNameDesc used in list mode.
            ViewUtils.setText(holder.tvNameInPhotoMode, model.getNameSpec(getActivity()));
            
            CordUtils.bindPromotionStrategyByResId(holder.ivStateInPhotoMode, model.getPromotionStrategyResIdWithPhoto());
            
            ViewUtils.setText(holder.tvCodeInPhotoMode, model.getProductCode());

            setPriceDesc(holder.tvPriceDescInPhotoMode, model);

            ViewUtils.setText(holder.tvCountInPhotoMode, toIntString(model.getCount()));
            holder.tvCountInPhotoMode.setTag(model);

            ViewUtils.setText(holder.tvProductUnitNameInPhotoMode, model.getProductUnitName());


            setOrderPriceDesc(holder.tvOrderPriceInPhotoMode, model);


            // Only photo rows load an image, using the URL from getImgUrl200Whole.
            String imgUrl200Whole = model.getImgUrl200Whole(getActivity());

            ImageUtils.displayImage(imgUrl200Whole, holder.image);

        }


        return convertView;
    }

    /**
     * 设置原单价的显示
     *
     * @param tvPriceDesc
     * @param item
     */
    protected void setOrderPriceDesc(TextView tvPriceDesc, ICommodityListItemEditable item) {
        // Passes CordUtils.bindOrderPrice both the order price text and whether that price is
        // already final.
        CordUtils.bindOrderPrice(tvPriceDesc, item.isOrderPriceIsFinalPrice(getActivity()), item.getOrderPriceDesc(getActivity()));
    }

    /**
     * 设置现单价的显示
     *
     * @param tvPriceDesc
     * @param item
     */
    protected void setPriceDesc(TextView tvPriceDesc, ICommodityListItemEditable item) {

        ViewUtils.setText(tvPriceDesc, item.getActualPurchasePriceDesc(getActivity()));
    }


    /**
     * Holds the views of both layouts for one row, plus the item last bound to it.
     */
    class ViewHolder {

        /**
         * 列表模式下的最外层View
         */
        public View itemContainer;

//        订货单价
        public TextView tvOrderPrice;

        public TextView tvPriceDesc;

        public TextView tvName;

        public TextView tvCode;

        public TextView tvCount;

        public TextView tvProductUnitName;

        /**
         * 删除按钮
         */
        public View delete;

        public ImageView ivState;


        public ImageView image;


        public View itemContainerInPhotoMode;

        /**
         * 商品名称(照片模式)
         */
        public TextView tvNameInPhotoMode;

        public TextView tvCodeInPhotoMode;

//        订货单价
        public TextView tvOrderPriceInPhotoMode;

        public TextView tvPriceDescInPhotoMode;

        public TextView tvCountInPhotoMode;

        public TextView tvProductUnitNameInPhotoMode;

        /**
         * 删除按钮(照片模式)
         */
        public View deleteInPhotoMode;
        
        public ImageView ivStateInPhotoMode;



        public ICommodityListItemEditable item;
    }


    /**
     * (可选择数量)点击后数量能修改
     */
    private class OnCountClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            try {
                // The view tag holds the item set in getViewItem, and its current count is handed
                // to the dialog.
                final ICommodityListItemEditable model = (ICommodityListItemEditable) v.getTag();
                double price = model.getCount();

                getBaseActivity().showDialogAmendCount(price, new AmendCountDialog.OnAmendCountListener() {
                    @Override
                    public void onAmendCount(AmendCountDialog dialog, double count) {
                        // The new count is written into the item in place. toUpdateView with the
                        // current model then redraws the rows and, in subclasses, the action bar
                        // totals.
                        model.setCount(count);

                        CommodityListFragmentEditWithCore.this.toUpdateView(getModel());
                    }
                });

            } catch (Exception e) {
                // Any failure, such as a tag of the wrong type, is printed and the click is
                // ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除按钮(点击删除清单中某个数据)
     */
    private class OnDeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onClickDelete(v);
        }
    }


    protected void onClickDelete(View v) {
        debug("onClickDelete");

        try {
            // The tag is the ViewHolder set on both delete buttons. The item is captured now, so
            // the confirm action removes the item the row showed when clicked.
            ViewHolder holder = (ViewHolder) v.getTag();
            final ICommodityListItemEditable model = holder.item;

            // Removal waits for the confirm dialog. If the adapter then holds exactly one item, a
            // toast is shown instead, so the list is never emptied.
            toShowConfirmMsgDialogByAction(R.string.deleteFromCommodityList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 清单至少保留一项
                    if (getInternalListAdapter().getCount() == 1) {
                        toShowToast("商品清单不能空");

                        return;
                    }

                    List<ICommodityListItemEditable> list = getInternalListAdapter().getListData();
                    // Items are matched by identity rather than equals, so only that exact object
                    // is removed even if another item compares equal.
                    for (ICommodityListItemEditable searchItem : list) {
                        if (model == searchItem) {

                            list.remove(searchItem);

                            toUpdateView(getModel());

                            // Leaving the loop right after remove avoids the
                            // ConcurrentModificationException that continuing a for-each over the
                            // changed list would raise.
                            break;
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getPageSize() {
        return Integer.MAX_VALUE;
    }

    /**
     * 把编辑后的清单返回给调用方.
     */
    public void onSelectedSave() {

        try {

            // Wraps the adapter's current list, with its count edits and deletions, in a new
            // CommodityListVo. The cast below requires that list to be an ArrayList.
            List<ICommodityListItemEditable> list = getInternalListAdapter().getListData();
            CommodityListVo commodityListVo = new CommodityListVo();
            commodityListVo.setListCommodityListItemVo((ArrayList) list);

            Intent i = new Intent();
            // The caller must read the result under the key commodityListVo. As an intent extra,
            // the object has to be Serializable or Parcelable.
            i.putExtra("commodityListVo", commodityListVo);

            // RESULT_OK is set before finish so that the caller receives it.
            setResult(Activity.RESULT_OK, i);
            finish();


        } catch (Exception e) {
            // Exceptions are printed and swallowed.
            e.printStackTrace();
        }
    }
}
