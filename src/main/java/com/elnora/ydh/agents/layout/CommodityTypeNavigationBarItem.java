/*
 * Builds or reuses one breadcrumb entry for the category navigation bar: a category name with an
 * optional right-arrow. The first call inflates the view and attaches the click listener. Every
 * call copies position and productTypeVo into the shared holder, so a click handler can read them
 * through the name view's tag.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

/**
 * 商品导航栏项
 */
public class CommodityTypeNavigationBarItem extends BaseLayout {
    public View convertView;
    public ProductTypeVo productTypeVo;
    public int position;
    /**
     * Attached only when the view is first inflated; assigning a new listener afterwards does not
     * reach an existing view.
     */
    public View.OnClickListener onCommodityTypeNameClickListener;
    public boolean withArrows;

    public CommodityTypeNavigationBarItem(Context context) {
        super(context);
    }

    public View buildView() {
        ViewHolder viewHolder;
        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.commodity_type_navigation_bar_item, null);

            viewHolder.tvRightArrows = (TextView) convertView
                    .findViewById(R.id.tvRightArrows);

            viewHolder.tvCommodityTypeName = (TextView) convertView
                    .findViewById(R.id.tvCommodityTypeName);

            viewHolder.tvCommodityTypeName
                    .setOnClickListener(onCommodityTypeNameClickListener);

            // The name view and the row share one holder, so updates made below are visible to the
            // click handler.
            viewHolder.tvCommodityTypeName.setTag(viewHolder);

            convertView.setTag(viewHolder);

        }

        viewHolder = (ViewHolder) convertView.getTag();

        // Refreshed on every build, so the tag always reflects the latest position and category.
        viewHolder.position = position;
        viewHolder.item = productTypeVo;

        if (withArrows) {
            viewHolder.tvRightArrows.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRightArrows.setVisibility(View.GONE);
        }

        // 商品类型名字
        if (productTypeVo != null) {
            ViewUtils.setText(viewHolder.tvCommodityTypeName,
                    productTypeVo.getName());
        }

        return convertView;
    }

}
