/*
 * Shows the purchase area for one goods item: sales count, optional minimum and maximum quantity
 * notes, the quantity input and stock text. initViews finds the views, and bindViews fills them
 * from the model, which must be a GoodsDetailVo, plus the locally stored system config.
 * getCountFromView reads the entered quantity back out.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * <h3>商品购买</h3>
 */
public class CommodityPurchaseLayout extends BaseItemLayout3 {

    /**
     * 模型由外部传入。
     */
    public CommodityPurchaseLayout(Context context, View convertView) {
        super(context);

        this.convertView = convertView;
        this.viewHolder = new ViewHolder();
        this.convertView.setTag(this);
    }

    /**
     * Used when the row view is built by this class itself, as the combined layout does through
     * buildView.
     */
    public CommodityPurchaseLayout(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();

        viewHolder.tvOrderCountDesc = (TextView) convertView
                .findViewById(R.id.tvOrderCountDesc);

        viewHolder.tvMinQuantityString = (TextView) convertView
                .findViewById(R.id.tvMinQuantityString);

        viewHolder.tvMaxQuantityString = (TextView) convertView
                .findViewById(R.id.tvMaxQuantityString);

        viewHolder.etPurchaseNum = (EditText) convertView
                .findViewById(R.id.etPurchaseNum);

        viewHolder.tvInventoryCountDesc = (TextView) convertView
                .findViewById(R.id.tvInventoryCountDesc);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        GoodsDetailVo goodsDetailVo = (GoodsDetailVo) model;

        SystemConfigVo systemConfigVo = AppManager.getInstance(context).getSystemConfigFromLocal();

        // 售量描述
        ViewUtils.setText(viewHolder.tvOrderCountDesc, goodsDetailVo.getOrderCountDesc(context));

        // Both notes are hidden first, so a rebind with a goods item that lacks a limit does not
        // keep the previous item's note.
        viewHolder.tvMinQuantityString.setVisibility(View.GONE);
        viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
        // 最少数量/最大数量描述，系统启用且商品本身设置了才显示
        if (systemConfigVo.isUseMinQuantity()) {
            if (goodsDetailVo.hasMinQuantity()) {
                viewHolder.tvMinQuantityString.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvMinQuantityString, goodsDetailVo.getMinQuantityString(context));
            }
        } else {
            viewHolder.tvMinQuantityString.setVisibility(View.GONE);
        }
        if (systemConfigVo.isUseMaxQuantity()) {
            if (goodsDetailVo.hasMaxQuantity()) {
                viewHolder.tvMaxQuantityString.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvMaxQuantityString, goodsDetailVo.getMaxQuantityString(context));
            }
        } else {
            viewHolder.tvMaxQuantityString.setVisibility(View.GONE);
        }

        // 购买数量
        String buyCountDesc = AppHelper.getCommodityCountInShoppingCartDesc(
                context, goodsDetailVo.getId());
        EditTextUtils.setEditTextContent(viewHolder.etPurchaseNum, buyCountDesc);

        ViewUtils.setText(viewHolder.tvInventoryCountDesc,
                goodsDetailVo.getInventoryCountDescForAgent(context));
    }

    /**
     * @return 当前用户全局缓存
     */
    protected UserVo getUserVoFromCache() {
        return UserManager.getInstance(context).getUserVoFromCache();
    }


    public Double getPurchaseNum() {
        return EditTextUtils.getDouble(viewHolder.etPurchaseNum);
    }

    /**
     * A null number becomes 1. For example, when getPurchaseNum returns null the count is 1.0, and
     * an input read as 3 gives 3.0.
     */
    public double getCountFromView() {
        Double num = getPurchaseNum();
        double count;
        if (num == null) {
            count = 1;
        } else {
            count = num;
        }
        return count;
    }
}
