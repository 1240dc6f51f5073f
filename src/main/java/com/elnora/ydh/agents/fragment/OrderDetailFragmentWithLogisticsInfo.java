/*
 * Fills the logistics info block with the sender company, date and number when the order model has
 * logistics info, and hides the block otherwise. initViewLogisticsInfo looks up the three text
 * views and the empty-state view once. Each toUpdateView then sets their visibility and text on
 * the UI thread.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

public class OrderDetailFragmentWithLogisticsInfo extends OrderDetailFragmentWithGift2 {
	private TextView sendCompany;
	private TextView sendDate;
	private TextView sendNumber;
	// 没有物流信息显示的内容
	private View noLogisticsInfo;

	@Override
	protected void initViewLogisticsInfo() {
		super.initViewLogisticsInfo();

		this.sendCompany = (TextView) findViewByIdExist(R.id.sendCompany);
		this.sendDate = (TextView) findViewByIdExist(R.id.sendDate);
		this.sendNumber = (TextView) findViewByIdExist(R.id.sendNumber);
		this.noLogisticsInfo = findViewByIdExist(R.id.noLogisticsInfo);
		// The empty-state view starts hidden and is not shown again anywhere in this class. When
		// there is no logistics info, the whole logisticsInfo block is hidden instead.
		noLogisticsInfo.setVisibility(View.GONE);
	}
	
	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		
		toUpdateViewLogisticsInfo();
	}
	
	protected void toUpdateViewLogisticsInfo() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();
				
				boolean isSend = orderDetailVo.hasLogisticsInfo();
				if(isSend){
					logisticsInfo.setVisibility(View.VISIBLE);
					ViewUtils.setText(sendCompany, orderDetailVo.getSendCompany());
					ViewUtils.setText(sendDate, orderDetailVo.getSendDateDesc());
					ViewUtils.setText(sendNumber, orderDetailVo.getSendNumberDesc());
				}else{
					logisticsInfo.setVisibility(View.GONE);
				}
			}
		});
	}
}
