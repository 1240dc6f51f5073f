/*
 * Shows the company's taxpayer id and invoice title as two read-only field rows. initViews builds
 * both rows into llContainer and keeps their value TextViews. afterViews then fills those views
 * from the UserVo held by the host CorpFinanceInfoActivity. The text is set through
 * runOnUiThreadSafety, so the update may run from any thread.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.CorpFinanceInfoActivity;

public class CorpFinanceInfoFragment extends BaseFragment{
	
	private LinearLayout llContainer;
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_financeinfo_fragment;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		// The container must exist in corp_financeinfo_fragment, since both field rows are added
		// to it.
		llContainer = (LinearLayout)findViewByIdExist(R.id.llContainer);
		
		// getFieldView builds a labelled row; its value TextView is kept so the value can be
		// filled in later.
		View vTaxNum = getFieldView(new FieldVo("纳税人识别号"), null);
		this.tvTaxNum = (TextView)vTaxNum.findViewById(R.id.value);
		
		View vInvoice = getFieldView(new FieldVo("发票抬头"), null);
		this.tvInvoice = (TextView)vInvoice.findViewById(R.id.value);
		
		
		// Rows are added in this order, so the tax number shows above the invoice title.
		llContainer.addView(vTaxNum);
		llContainer.addView(vInvoice);
		
	}
	@Override
	public void afterViews() {
		super.afterViews();
		// This runs after initViews, so tvTaxNum and tvInvoice are already set when the values are
		// written.
		toUpdateView();
	}
	
	private void toUpdateView(){
		//纳税人识别号
		toUpdateViewTaxNum();
		//发票抬头
		toUpdateViewInvoice();
	}
	
	private TextView tvTaxNum;
	private void toUpdateViewInvoice(){
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				ViewUtils.setText(tvInvoice, getInvoice());
			}
		});
	}
	protected CharSequence getInvoice(){
		return getUserVoInternal().getCompanyInvoice();
	}
	private TextView tvInvoice;
	
	private CorpFinanceInfoActivity getCorpFinanceInfoActivity(){
		return (CorpFinanceInfoActivity)getActivity();
	}
	
	protected CharSequence getTaxNum(){
		return getUserVoInternal().getCompanyTaxNum();
	}
	
	/**
	 * The user data is read from the host activity on each call, so the views show whatever UserVo
	 * the activity holds at that moment.
	 */
	private UserVo getUserVoInternal(){
		return getCorpFinanceInfoActivity().getUserVo();
	}
	
	private void toUpdateViewTaxNum(){
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				ViewUtils.setText(tvTaxNum, getTaxNum());
			}
		});
	}
	
}
