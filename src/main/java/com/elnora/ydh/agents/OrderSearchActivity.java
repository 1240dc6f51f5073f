/*
 * Lets the user pick a begin and end date and start an order search for that range. Each date is
 * kept in the tag of its clickable row and shown as formatted text. Clicking a row opens a date
 * dialog that starts on the date in that tag. The search button checks the pair through
 * AppHelper.checkDate and, if no error comes back, passes both dates to the inherited two-argument
 * jump method.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import java.util.Calendar;
import java.util.Date;

public class OrderSearchActivity extends IrBaseActivity {
	
	/**
	 * The tag of this view holds the chosen begin Date, and beginDateDesc shows it formatted;
	 * endDate and endDateDesc pair up the same way.
	 */
	private View beginDate;
	private TextView beginDateDesc;
	private View endDate;
	private TextView endDateDesc;
	private Button btnSearch;

	@Override
	public void initExtras() {
		super.initExtras();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.order_search_activity;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		initViewTitleBar();
		
		// Both date rows must be set up here, before any click or search, because the getters read
		// the Date back from the view tags these calls fill in.
		initViewBeginDate();
		initViewEndDate();
		
		btnSearch = (Button) findViewByIdExist(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSearch(v);
			}
		});
		
	}
	
	protected void initViewEndDate() {
		endDateDesc = (TextView) findViewByIdExist(R.id.endDateDesc);
		endDate = findViewByIdExist(R.id.endDate);
		endDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickEndDate(v);
			}
		});
		
		// The end date defaults to the current moment.
		Calendar instance = Calendar.getInstance();
		toUpdateViewEndDate(instance.getTime());
	}
	
	protected void initViewBeginDate() {
		beginDateDesc = (TextView) findViewByIdExist(R.id.beginDateDesc);
		beginDate = findViewByIdExist(R.id.beginDate);
		beginDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBeginDate(v);
			}
		});
		
		Calendar instance = Calendar.getInstance();
		// The begin date defaults to one month back, and Calendar clamps the day: from March 31 in
		// a non-leap year it gives February 28.
		instance.add(Calendar.MONTH, -1);
		toUpdateViewBeginDate(instance.getTime());
	}

	protected void onClickBeginDate(View v) {
		// The tag holds the date last shown, so the dialog opens on it, and the listener writes
		// the chosen date back through the same update method.
		Date date = (Date) v.getTag();
		ChooseDateDialog.OnSelectedDateListener onSelectedDateListener = new ChooseDateDialog.OnSelectedDateListener() {
			@Override
			public void onSelected(Date date) {
				toUpdateViewBeginDate(date);
			}
		};
		showChooseDateDialog(date, onSelectedDateListener);
	}
	
	protected void onClickEndDate(View v) {
		Date date = (Date) v.getTag();
		ChooseDateDialog.OnSelectedDateListener onSelectedDateListener = new ChooseDateDialog.OnSelectedDateListener() {
			@Override
			public void onSelected(Date date) {
				toUpdateViewEndDate(date);
			}
		};
		showChooseDateDialog(date, onSelectedDateListener);
	}
	
	protected void toUpdateViewBeginDate(Date date) {
		// Keeps the tag and the visible text in step: searching reads the tag, while the text is
		// only for display.
		beginDate.setTag(date);
		ViewUtils.setText(beginDateDesc, Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
	}

	protected void toUpdateViewEndDate(Date date) {
		endDate.setTag(date);
		ViewUtils.setText(endDateDesc, Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
	}
	
	protected void onClickSearch(View v) {
		debug("onClickSearch");
		
		// The search goes ahead only when the date pair passes validation; otherwise the user
		// stays here and sees a toast.
		if (isDataValid()) {
			jumpToOrderSearchResultListActivity();
		}
	}

	protected void jumpToOrderSearchResultListActivity() {
		jumpToOrderSearchResultListActivity(getBeginDate(), getEndDate());
	}
	
	public boolean isDataValid() {
		// checkDate returns a string resource id describing the problem, or null when the range is
		// acceptable.
		Integer errMsg = AppHelper.checkDate(getBeginDate(), getEndDate());
		if (errMsg != null) {
			toShowToast(getString(errMsg));
			return false;
		}
		return true;
	}
	
	protected Date getEndDate() {
		Date date = (Date) endDate.getTag();
		return date;
	}

	protected Date getBeginDate() {
		Date date = (Date) beginDate.getTag();
		return date;
	}

	protected void initViewTitleBar() {
		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setTitle("订单查询");
		supportActionBar.setDisplayShowHomeEnabled(false);
		supportActionBar.setDisplayHomeAsUpEnabled(true);
	}
	
}
