/*
 * Shows one past search word in a single text view; the caller sets searchRecordVo before
 * bindViews, which reads its word and stores the record in the view holder as the row's item.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;

public class SearchInputFragmentItem extends BaseItemLayout{

	public SearchInputFragmentItem(Context context) {
		super(context);
	}
	protected void initViews() {
		super.initViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
	}
	protected void bindViews() {
		super.bindViews();
		ViewHolder viewHolder = getViewHolder();
		SearchRecordVo searchRecordVo = this.searchRecordVo;
		viewHolder.item = searchRecordVo;
		ViewUtils.setText(viewHolder.tvName, searchRecordVo.getWord());
	}
	
	public SearchRecordVo searchRecordVo;
}
