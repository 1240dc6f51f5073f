/*
 * Edits the goods sales board filter: a goods type row plus the begin and end dates from
 * BaseBoardSettingFragment. The model is the CorpGoodsSellBoardSettingVo loaded by findModel, and
 * every picker writes straight into it and refreshes its own field. Dates that were never picked
 * fall back to the first day of this month and today. On search the date range is checked; if it
 * is valid, the dates are written back, the setting is cached and broadcast, and the screen
 * closes.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.corp.CorpGoodsTypeSelectActivity;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;

import java.util.Date;

import org.springframework.util.StringUtils;

public class CorpGoodsSellBoardSettingFragmentWithCore extends BaseBoardSettingFragment{
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_goodssellboardsetting_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		// The goods type row goes into llQueryCriteria, the same container that holds the
		// inherited query rows.
		initViewGoodsType();
	}

	@Override
	protected Object findModel() {
		return getCorpManager().getCorpGoodsSellBoardSettingVo();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		// The goods type label is refreshed together with the inherited date fields.
		toUpdateViewGoodsType();
	}
	
	protected void toUpdateViewGoodsType(){
		ViewUtils.setText(tvGoodsType, getGoodsTypeNameDesc());
	}
	
	protected CorpGoodsSellBoardSettingVo getCorpGoodsSellBoardSettingVo(){
		return (CorpGoodsSellBoardSettingVo)getModel();
	}
	
	@Override
	protected Date getBeginDate() {
		Date beginDate = getCorpGoodsSellBoardSettingVo().getBeginDate();
		//默认本月1号到今天
		if(beginDate == null){
			beginDate = DateUtils.getFirstDayOfThisMonth();
		}
		return beginDate;
	}
	
	@Override
	protected void onClickSearch(View v) {
		// checkDate3 returns a string resource id describing the error, or null when the range is
		// acceptable; on error only a toast is shown and the screen stays open.
		Integer errId = AppHelper.checkDate3(getBeginDate(), getEndDate());
		if(errId != null){
			toShowToast(getString(errId));
		}else{
			//更新设置
			getCorpGoodsSellBoardSettingVo().setBeginDate(getBeginDate());
			getCorpGoodsSellBoardSettingVo().setEndDate(getEndDate());
			//缓存设置
			getCorpManager().saveCorpGoodsSellBoardSettingVo(getCorpGoodsSellBoardSettingVo());
			//广播设置已更新
			sendLocalBroadcastCorpAreaSellBoardSettingUpdated(getCorpGoodsSellBoardSettingVo());
			//退出Activity
			finish();
		}
		
	}
	
	@Override
	protected Date getEndDate() {
		Date endDate = getCorpGoodsSellBoardSettingVo().getEndDate();
		//默认今天
		if(endDate == null){
			endDate = DateUtils.getToday();
		}
		return endDate;
	}
	
	

	public CharSequence getGoodsTypeNameDesc() {
		String name = this.getCorpGoodsSellBoardSettingVo().getGoodsTypeName();
		// A null, empty or whitespace-only name is shown as "全部".
		if(!StringUtils.hasText(name)){
			name = "全部";
		}
		return name;
	}
	
	private TextView tvGoodsType;
	
	private void initViewGoodsType(){
		View view = getFieldView(new FieldVo("商品类别", "","全部"), new BaseFragment.IrOnClickListener() {
			@Override
			protected String getEventId() {
				return "onClickSelectGoodsType";
			}
			@Override
			protected void onClickSafe(View v) {
				jumpToCorpGoodsTypeSelectActivity();
			}
		});
		this.tvGoodsType = (TextView)view.findViewById(R.id.value);
		// Index 0 places the goods type row above the inherited date rows.
		llQueryCriteria.addView(view, 0);
	}
	
	protected void jumpToCorpGoodsTypeSelectActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpGoodsTypeSelectActivity.class);
		// The result is not returned through this Intent; onReceiveProducttypeSelected applies the
		// chosen type to the setting.
		startActivity(intent );
	}
	
	
	public void onReceiveProducttypeSelected(ProductTypeVo productTypeVo){
		// The chosen type is stored in the setting and the label is refreshed, but nothing is
		// saved until search.
		getCorpGoodsSellBoardSettingVo().setProductType(productTypeVo);
		toUpdateViewGoodsType();
	}

	@Override
	protected void onSelectedBeginDate(Date date) {
		// A picked date replaces the stored one, so the default no longer applies to that field.
		getCorpGoodsSellBoardSettingVo().setBeginDate(date);
		toUpdateViewBeginDate();
	}
	
	@Override
	protected void onSelectedEndDate(Date date) {
		getCorpGoodsSellBoardSettingVo().setEndDate(date);
		toUpdateViewEndDate();
	}

	
	

	
}
