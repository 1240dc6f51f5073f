/*
 * Month-by-month board screen built around a CorpSelectdateFragment, which shows the current date
 * range and offers previous and next month buttons. The range comes from getBeginDate and
 * getEndDate, which default to the first of the current month through today and are meant to be
 * overridden. A click computes the neighbouring month's range and passes it to the onPreMonthClick
 * or onNextMonthClick hook; both hooks do nothing here. A next-month step is first checked by
 * AppHelper.checkDate3 and is blocked with a toast when that returns a message.
 */
package com.elnora.ydh.corp;

import android.view.View;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivityWithCorp;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.fragment.CorpSelectdateFragment;

import java.util.Date;

public class BaseBoardActivity extends BaseNotMainActivity{
	private CorpSelectdateFragment corpSelectdateFragment;
	
	@Override
	public int getLayoutId() {
		return R.layout.corp_goodssellboard_activity;
	}
	@Override
	protected CharSequence getTitleDesc() {
		return "商品销售看板";
	}
	@Override
	protected boolean isBoardsettingEnable() {
		return true;
	}
	@Override
	public void initViews() {
		super.initViews();
		// The fragment must be in this layout under that id. Listeners are attached here, and the
		// range is pushed to the fragment later, in afterViews.
		corpSelectdateFragment = (CorpSelectdateFragment) getSupportFragmentManager().findFragmentById(R.id.corpSelectdateFragment);
		corpSelectdateFragment.setOnPreMonthClickListener(new IrBaseActivityWithCorp.IrOnClickListener() {
			
			@Override
			protected void onClickSafe(View v) {
				onPreMonthClick(v);
			}
			
			@Override
			protected String getEventId() {
				return "onPreMonthClick";
			}
		});
		corpSelectdateFragment.setOnNextMonthClickListener(new IrBaseActivityWithCorp.IrOnClickListener() {
			
			@Override
			protected void onClickSafe(View v) {
				onNextMonthClick(v);
			}
			
			@Override
			protected String getEventId() {
				return "onNextMonthClick";
			}
		});
	}
	/**
	 * 检测要跳转到的月份
	 * @return
	 */
	private Integer checkNextDate() {
		// Returns a string resource id that explains why the move is refused, or null when it is
		// allowed.
		return AppHelper.checkDate3(getNextBeginDate());
	}
	
	private boolean checkDataAndShowToast() {
		Integer errorMsgRes = checkNextDate();
		boolean success = true;
		if(errorMsgRes!=null){
			toShowToast(getString(errorMsgRes));
			success = false;
		}
		return success;
	}
	
	private void onNextMonthClick(View v){
		boolean success = checkDataAndShowToast();
		if(success){
			debug("数据没问题");
			onNextMonthClick(getNextBeginDate(),getNextEndDate());
		}
	}
	/**
	 * 下个月结束时间
	 * @return
	 */
	private Date getNextEndDate() {
		// The end is the last day of the next month, capped at today, so moving into the current
		// month ends the range today rather than at month end.
		Date beginDate = getNextBeginDate();
		Date endDate = DateUtils.getLastDayOfDate(beginDate);
		endDate = DateUtils.getMinDate(endDate, DateUtils.getToday());
		return endDate;
	}
	/**
	 * 下个月开始时间
	 * @return
	 */
	private Date getNextBeginDate() {
		// The next month is measured from the current end date, not from the begin date.
		return DateUtils.getFirstDayOfNextMonth(getEndDate());
	}
	protected void onNextMonthClick(Date nextBeginDate, Date nextEndDate) {
	}
	private void onPreMonthClick(View v) {
		Date beginDate = getBeginDate();
		debug("beginDateOld="+beginDate);
		// Steps back from the begin date: the end becomes the last day of the month before it and
		// the begin the first day of that month, giving one whole earlier month. No date check
		// applies in this direction.
		Date endDate = DateUtils.getLastDayOfPreMonth(beginDate);
		beginDate = DateUtils.getFirstDayOfDate(endDate);
		debug("beginDate="+beginDate);
		debug("endDate="+endDate);
		onPreMonthClick(beginDate,endDate);
	}
	protected void onPreMonthClick(Date preBeginDate, Date preEndDate) {
	}
	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateViewDateScope();
		
	}
	
	/**
	 * Runs from afterViews, once the fragment exists, so that it can show the range.
	 */
	protected void toUpdateViewDateScope() {
		corpSelectdateFragment.setDateScope(getBeginDate(),getEndDate());
	}
	protected Date getEndDate() {
		return DateUtils.getToday();
	}
	protected Date getBeginDate() {
		// The default begin derives from getEndDate, so a subclass that overrides only the end
		// still gets the first day of that month as begin.
		return DateUtils.getFirstDayOfDate(getEndDate());
	}

}
