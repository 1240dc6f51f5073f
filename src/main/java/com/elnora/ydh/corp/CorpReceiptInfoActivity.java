/*
 * Receipt information screen with a fixed title. initExtras registers RECEIPT_INFO_VO with
 * setExtrasCache after the parent's extras handling. getReceiptInfoVo then reads the passed
 * ReceiptInfoVo from the cache under that key.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;

/***
 * 收货信息的界面
 */
public class CorpReceiptInfoActivity extends BaseNotMainActivity{
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_receiptinfo_activity;
	}
	
	@Override
	public void initExtras(){
		super.initExtras();
		setExtrasCache(RECEIPT_INFO_VO);
	}
	
	public ReceiptInfoVo getReceiptInfoVo() {
		return (ReceiptInfoVo)getCache(RECEIPT_INFO_VO);
	}
	
	public final static String RECEIPT_INFO_VO = "receiptInfoVo";

	@Override
	protected CharSequence getTitleDesc() {
		return "收货信息";
	}
}
