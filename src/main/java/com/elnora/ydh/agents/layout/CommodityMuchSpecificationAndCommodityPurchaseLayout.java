/*
 * Combines a specification picker and a purchase panel into one detail-page row, so a single
 * object drives both. initViews wraps the specification container, switches off all of its
 * dividers and gives it the listener, then inflates a fresh purchase panel into its own container.
 * bindViews pushes the shared goods data into both children: the specification picker gets the
 * wrapped model, and the purchase panel gets the current goods detail. The two getters read the
 * user's input back out of the children, so call them only after initViews.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <code>商品规格选择（多规格商品）和商品购买</code><br>
 */
public class CommodityMuchSpecificationAndCommodityPurchaseLayout extends BaseItemLayout3 {
    /**
     * Background drawable for the row, applied in initViews only when set.
     */
    public Integer backgroundResource;
    public GoodsDetailVo goodsDetailVo;
    /* 是否多选。 */
    public boolean isMultipleEnable;
    /**
     * Copied into the specification picker during initViews, so it must be assigned before
     * initViews runs; later changes do not reach the child.
     */
    public CommodityMuchSpecificationLayout.OnChangeGoodsDetailVoListener onChangeGoodsDetailVoListener;
    CommodityMuchSpecificationLayout commodityMuchSpecificationLayout;
    private CommodityPurchaseLayout commodityPurchaseLayout;
    private HashMap<String, ArrayList<String>> multipleSelected;

    /**
     * 模型由外部传入。
     */
    public CommodityMuchSpecificationAndCommodityPurchaseLayout(Context context,
                                                                View convertView) {
        // The row view comes from the caller and is tagged with this object, so the row can later
        // be mapped back to its layout.
        super(context);
        this.convertView = convertView;
        this.viewHolder = new ViewHolder();
        this.convertView.setTag(this);
    }

    public CommodityMuchSpecificationAndCommodityPurchaseLayout(Context context) {
        super(context);
    }

    /**
     * 商品详情界面，多规格部分
     */
    @Override
    public void initViews() {
        super.initViews();

        if (backgroundResource != null) {
            convertView.setBackgroundResource(backgroundResource);
        }

        final int gap = context.getResources().getDimensionPixelSize(R.dimen.gap);

        // 商品规格选择
        commodityMuchSpecificationLayout = new CommodityMuchSpecificationLayout(
                context,
                (LinearLayout) convertView
                        .findViewById(R.id.commodityMuchSpecificationLayout));
        // All three divider flags are cleared, so the embedded picker adds only its group rows and
        // no divider views.
        commodityMuchSpecificationLayout.isWithHorizontalDriverStart = false;
        commodityMuchSpecificationLayout.isWithHorizontalDriverEnd = false;
        commodityMuchSpecificationLayout.isWithHorizontalDriverMiddle = false;
        commodityMuchSpecificationLayout.onChangeGoodsDetailVoListener = onChangeGoodsDetailVoListener;
        commodityMuchSpecificationLayout.initViews();

        LinearLayout.LayoutParams layoutParams;
        // The cast needs the picker container's parent to be a LinearLayout; margins are set on
        // its existing params instead of replacing them.
        layoutParams = (LinearLayout.LayoutParams) commodityMuchSpecificationLayout.convertView
                .getLayoutParams();
        layoutParams.topMargin = gap;
        layoutParams.leftMargin = gap;
        layoutParams.rightMargin = gap;

        // 商品购买部分
        LinearLayout llCommodityPurchaseLayoutContainer = (LinearLayout) convertView
                .findViewById(R.id.llCommodityPurchaseLayoutContainer);

        // Clearing first stops a second initViews call from stacking a duplicate purchase panel in
        // the container.
        llCommodityPurchaseLayoutContainer.removeAllViews();

        commodityPurchaseLayout = new CommodityPurchaseLayout(context);

        // Full width with content height; side and bottom margins pair with the picker's top and
        // side margins to frame both parts with the same gap.
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.leftMargin = gap;
        layoutParams.rightMargin = gap;
        layoutParams.bottomMargin = gap;

        llCommodityPurchaseLayoutContainer.addView(commodityPurchaseLayout
                .buildView(), layoutParams);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // These fields must be copied before buildView, because the picker reads them while
        // building its buttons.
        commodityMuchSpecificationLayout.isMultipleEnable = isMultipleEnable;
        commodityMuchSpecificationLayout.goodsDetailVo = goodsDetailVo;

        // The picker casts this model to the wrap type, while the purchase panel below receives
        // the single goods detail instead.
        commodityMuchSpecificationLayout.model = model;
        commodityMuchSpecificationLayout.buildView();

        commodityPurchaseLayout.model = goodsDetailVo;
        commodityPurchaseLayout.buildView();

    }

    /**
     * Falls back to 1 when the quantity field gives no number (see
     * CommodityPurchaseLayout.getCountFromView).
     */
    public double getCountFromView() {
        return commodityPurchaseLayout.getCountFromView();
    }

    public HashMap<String, ArrayList<String>> getMultipleSelected() {
        return commodityMuchSpecificationLayout.getMultipleSelected();
    }

}
