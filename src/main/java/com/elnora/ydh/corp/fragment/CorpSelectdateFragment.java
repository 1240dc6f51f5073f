/*
 * Shows a date range between previous-month and next-month buttons. It only displays the range and
 * forwards clicks; the caller's listeners must compute the new range and pass it back through
 * setDateScope.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.Date;

/**
 * 选择日期Fragment
 */
public class CorpSelectdateFragment extends BaseFragment{

	private ImageButton ibPreMonth;
	private TextView tvDateScope;
	private ImageButton ibNextMonth;
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_selectdate_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		ibPreMonth = (ImageButton) findViewById(R.id.ibPreMonth);
		tvDateScope = (TextView) findViewById(R.id.tvDateScope);
		ibNextMonth = (ImageButton) findViewById(R.id.ibNextMonth);
	}
	
	/**
	 * Both dates are required; if either is null the label keeps whatever text it had.
	 */
	public void setDateScope(Date beginDate,Date endDate){
		if(beginDate != null && endDate != null){
			String beginDateString = AppHelper.getDateFormatString(beginDate);
			String endDateString =  AppHelper.getDateFormatString(endDate);
			ViewUtils.setText(tvDateScope, beginDateString + " ~ " + endDateString);
		}
	}
	/**
	 * 前一个月按钮点击事件
	 */
	public void setOnPreMonthClickListener(View.OnClickListener onClickListener){
		// Called before initViews, the buttons are still null, so the listener is dropped silently
		// and never applied later.
		if(ibPreMonth != null){
			ibPreMonth.setOnClickListener(onClickListener);
		}
	}
	/**
	 * 后一个月按钮点击事件
	 */
	public void setOnNextMonthClickListener(View.OnClickListener onClickListener){
		if(ibNextMonth != null){
			ibNextMonth.setOnClickListener(onClickListener);
		}
	}
}
