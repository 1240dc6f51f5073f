/*
 * Shows one logistics bill child line in a list row: product name, code, unit, ordered count and a
 * confirm-deliver count. The confirm-deliver count is clickable.
 * onClickCountConfirmDeliverListener is read only once, inside initViews, so it must be assigned
 * before that call. The clicked view carries this row as its tag, so one shared listener can tell
 * which line was tapped.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;

public class CorpConfirmDeliverInOutStorageActionFragmentItem extends BaseItemLayout2 {

    /**
     * Assigning this after initViews has no effect on the already-wired view.
     */
    public View.OnClickListener onClickCountConfirmDeliverListener;

    public CorpConfirmDeliverInOutStorageActionFragmentItem(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
        viewHolder.tvProductCode = (TextView) convertView.findViewById(R.id.tvProductCode);
        viewHolder.tvProductUnitName = (TextView) convertView.findViewById(R.id.tvProductUnitName);
        viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);

        viewHolder.tvCountConfirmDeliver = (TextView) convertView.findViewById(R.id.tvCountConfirmDeliver);
        viewHolder.tvCountConfirmDeliver.setOnClickListener(onClickCountConfirmDeliverListener);
        // Lets the shared click listener get back from the clicked TextView to this row and its
        // itemModel.
        viewHolder.tvCountConfirmDeliver.setTag(this);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // itemModel must be a LogisticsBillChildItemVo; any other type fails here with a
        // ClassCastException.
        LogisticsBillChildItemVo logisticsBillChildItemVo = (LogisticsBillChildItemVo)itemModel;

        ViewUtils.setText(viewHolder.tvName, logisticsBillChildItemVo.getProductName());
        ViewUtils.setText(viewHolder.tvProductCode, logisticsBillChildItemVo.getProductCode());
        ViewUtils.setText(viewHolder.tvProductUnitName, logisticsBillChildItemVo.getProductUnitName());
        ViewUtils.setText(viewHolder.tvCount, logisticsBillChildItemVo.getCountDesc());

        ViewUtils.setText(viewHolder.tvCountConfirmDeliver, logisticsBillChildItemVo.getCountConfirmDeliverDesc());
    }
}
