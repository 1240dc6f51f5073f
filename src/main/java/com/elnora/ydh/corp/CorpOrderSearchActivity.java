/*
 * Enterprise order search screen built on OrderSearchActivity. After the parent builds its views,
 * initViews inflates a type-and-name block into llTypeAndName and looks up the keyword box and the
 * order-type radio group. afterViews then sets the keyword hint. On search, the parent's dates,
 * the keyword and the selected type go into an OrderSearchCriteriaVo. That object is sent as an
 * extra to CorpOrderSearchResultListActivity.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.OrderSearchActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;

/***
 * 企业订单搜索的主界面
 */
public class CorpOrderSearchActivity extends OrderSearchActivity{

	@Override
	public int getLayoutId(){
		return super.getLayoutId();
	}
	
	@Override
	protected void onClickSearch(View v){
		super.onClickSearch(v);
	}
	
	@Override
	public void initViews(){
		super.initViews();
		initViewTypeAndName();
	}
	
	// 类别和名称
	private void initViewTypeAndName(){
		LinearLayout llTypeAndName = (LinearLayout)findViewByIdExist(R.id.llTypeAndName);
		// The inflated block holds etKeyword and rgOrderType, so the two lookups below only find
		// them after this addView.
		llTypeAndName.addView(getLayoutInflater().inflate(R.layout.ic_typeandname_layout, null));
		etKeyword = (EditText)findViewByIdExist(R.id.etKeyword);
		rgOrderType = (RadioGroup)findViewByIdExist(R.id.rgOrderType);
	} 
	
	private EditText etKeyword;
	private RadioGroup rgOrderType;
	
	// 设置关键字输入提示
	@Override
	public void afterViews(){
		super.afterViews();
		// Needs initViews to have run first, since that is where etKeyword is set.
		etKeyword.setHint("请输入" + getCompanyOrderName() + "名称或单号");
	}
	
	@Override
	protected void jumpToOrderSearchResultListActivity(){
		Intent intent =  new Intent();
		intent.setClass(getActivity(), getOrderSearchResultListActivityClass());
		// The result screens read the criteria under this same "OrderSearchCriteriaVo" key, so it
		// must stay in step with their start methods.
		intent.putExtra("OrderSearchCriteriaVo", getOrderSearchCriteriaVo());
		startActivity(intent);
	}
	
	private OrderSearchCriteriaVo getOrderSearchCriteriaVo(){
		OrderSearchCriteriaVo vo = new OrderSearchCriteriaVo();
		vo.setBeginDate(getBeginDate());
		vo.setEndDate(getEndDate());
		vo.setKeyword(getKeyword());
		vo.setOrderType(getOrderType());
		return vo;
	}
	
	private Integer getOrderType(){
		// Maps the checked button to a type code: order goods gives 1, sales return gives 2, and
		// no selection or any other button gives null, which leaves the type unset.
		int checkedId = rgOrderType.getCheckedRadioButtonId();
		if (checkedId == R.id.rbOrderGoods) { //点击订货 
			return Integer.valueOf(1);
		}else if(checkedId == R.id.rbSalesReturn){//点击退货
			return Integer.valueOf(2);
		}
		return null;
	}
	
	private String getKeyword(){
		return EditTextUtils.getStringExist(etKeyword);
	}
	
	@Override
	protected Class getOrderSearchResultListActivityClass(){
		return CorpOrderSearchResultListActivity.class;
	}
	
}
