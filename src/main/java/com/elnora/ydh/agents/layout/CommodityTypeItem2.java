/*
 * Builds or reuses one category list row showing the name, with an arrow shown only when
 * item.isLeaf() returns true. The holder is created once with the view and read back from the tag
 * on every later call; item must be set first.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityTypeFragmentWithCore;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

/**
 * 商品分类项
 */
public class CommodityTypeItem2 extends BaseLayout {
    public ProductTypeVo item;
    public View convertView;

    public CommodityTypeItem2(Context context) {
        super(context);
    }

    public View buildView() {
        // Inflation and view lookup happen only on the first call; later calls rebind the same
        // view.
        if (convertView == null) {
            CommodityTypeFragmentWithCore.ViewHolder viewHolder = new CommodityTypeFragmentWithCore.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.commodity_type_item_2, null);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.name);
            viewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            convertView.setTag(viewHolder);
        }
        CommodityTypeFragmentWithCore.ViewHolder viewHolder = (CommodityTypeFragmentWithCore.ViewHolder) convertView.getTag();

        ViewUtils.setText(viewHolder.tvName, item.getName());

        if (item.isLeaf()) {
            viewHolder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivArrow.setVisibility(View.GONE);
        }

        return convertView;
    }

}
