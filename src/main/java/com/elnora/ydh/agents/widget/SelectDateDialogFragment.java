/*
 * Bottom-anchored dialog that picks a date with three wheels for year, month and day, then hands
 * the chosen date to an OnSelectedDateListener. The starting date comes from the DELIVERY_DATE
 * argument, or the current time if there is none, and toUpdateViewDate spreads it onto the wheels.
 * Whenever the year or month wheel changes, the day wheel is rebuilt with that month's length and
 * its position is clamped. OK turns the three wheel positions back into a Date; both OK and Cancel
 * dismiss the dialog.
 */
package com.elnora.ydh.agents.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.R;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class SelectDateDialogFragment extends BaseDialogFragment {
	public static final String DELIVERY_DATE = "deliveryDate";
	/**
	 * Starting date; initViews replaces null with the current time.
	 */
	private Date date;
	protected WheelView year;
	protected WheelView month;
	protected WheelView day;
	private OnSelectedDateListener onSelectedDateListener;
	@Override
	protected int getLayoutId() {
		return R.layout.select_date_dialog_fragment;
	}

	@Override
	protected void initArguments() {
		date = (Date) getArgument(DELIVERY_DATE);
	}

	@Override
	public void onResume() {
		super.onResume();
		setDialogMatchWidth();
	}


	@Override
	protected void initViews() {
		this.year = (WheelView) findViewById(R.id.year);
		this.month = (WheelView) findViewById(R.id.month);
		this.day = (WheelView) findViewById(R.id.day);
		// Without a DELIVERY_DATE argument the wheels open on the current date.
		if (this.date == null) {
			this.date = new Date();
		}
		toUpdateViewDate(date);	
	
		// Only year and month get this listener, because only they change how many days the month
		// has; moving the day wheel needs no rebuild.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				toUpdateViewDayByYearAndMonth();
			}
		};

		year.addChangingListener(listener);
		month.addChangingListener(listener);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickCancel(v);
				
			}
		});
		Button btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is optional; without it OK just closes the dialog. The date is read
				// from the wheels before dismiss is called.
				if(onSelectedDateListener!=null) {
					onSelectedDateListener.onSelected(getDate());
				}
				SelectDateDialogFragment.this.dismiss();
				
			}
			
		});
		
		
		
	

	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	
		Dialog dialog =  super.onCreateDialog(savedInstanceState);
		 // Docks the dialog at the bottom of the screen, and a tap outside it cancels.
		 dialog.getWindow().setGravity(Gravity.BOTTOM);
		 dialog.setCanceledOnTouchOutside(true);  
		 return dialog;
		
	}
	
	@Override
	public int getTheme()
	{
		return R.style.BaseFollowWeixinDialog;
	}
	
	

	public OnSelectedDateListener getOnSelectedDateListener() {
		return onSelectedDateListener;
	}

	public void setOnSelectedDateListener(
			OnSelectedDateListener onSelectedDateListener) {
		this.onSelectedDateListener = onSelectedDateListener;
	}

	/**
	 * Does nothing for a null date. Each wheel adapter gets that date's own part both as its
	 * highlighted value and as its current position.
	 */
	private void toUpdateViewDate(Date date) {

		if (date != null) {
			int year = DateUtils.getYear(date);
			int month = DateUtils.getMonth(date);
			int day = DateUtils.getDayOfMonth(date);
			debug("year="+year);
			debug("month="+month);
			debug("day="+day);
			toUpdateViewYear(year, year);
			toUpdateViewMonth(month, month);
			toUpdateViewDay(year, month, day, day);
		}
	}

	/**
	 * The year wheel covers 1900 to 2999, so the position is the year minus 1900; for example,
	 * 2000 sits at item 100.
	 */
	private void toUpdateViewYear(int initYear, int currentYear) {
		if(this.year!=null) {	  
			DateNumericAdapter yearAdapter = new DateNumericAdapter(getActivity(), 1900, 2999,initYear);
			this.year.setViewAdapter(yearAdapter);
			this.year.setCurrentItem(currentYear - 1900);
		}

	}

	/**
	 * Months run from 1 to 12 at positions 0 to 11, so the month number passed in must be 1-based.
	 */
	private void toUpdateViewMonth(int initMonth, int currentMonth) {
		if(this.month!=null) {
			DateNumericAdapter monthAdapter = new DateNumericAdapter(getActivity(), 1, 12,initMonth);
			this.month.setViewAdapter(monthAdapter);
			this.month.setCurrentItem(currentMonth - 1);
		}
	}

	/**
	 * The day range is sized to the month's real length from DateUtils, so a 30-day month offers
	 * no 31st.
	 */
	private void toUpdateViewDay(int year, int month,int initDay, int day) {
		if(this.day!=null) {
			int no = DateUtils.getActualMaximumDay(year, month);
			DateNumericAdapter dayAdapter = new DateNumericAdapter(getActivity(), 1, no,initDay);
			this.day.setViewAdapter(dayAdapter);
			this.day.setCurrentItem(day - 1);
		}
	}

	/**
	 * Each getCurrent helper reverses the offset used when its wheel was filled: year positions
	 * count from 1900, and month and day positions count from 1.
	 */
	private int getCurrentMonth() {
		int currentMonth = month.getCurrentItem() + 1;
		debug("currentMonth="+currentMonth);
		return currentMonth;
	}

	private int getCurrentDay() {
		int currentDay = day.getCurrentItem() + 1;
		debug("currentDay="+currentDay);
		return currentDay;
	}

	private int getCurrentYear() {
		int currentYear = year.getCurrentItem() + 1900;
		debug("currentYear="+currentYear);
		return currentYear;
	}

	void toUpdateViewDayByYearAndMonth() {
		AndroidUtils.runOnUiThreadSafety(getActivity(),new Runnable() {
			
			@Override
			public void run() {
				int currentYear = getCurrentYear();
				int currentMonth = getCurrentMonth();
				// For example, with day 31 selected and the month moved to one of 30 days, no is
				// 30 and curDay is min(30, 31) = 30, so the wheel animates to item 29 instead of
				// pointing past the end.
				int no = DateUtils
						.getActualMaximumDay(currentYear,
								currentMonth );
				debug("actualMaximumDay="+no);
				// Built without an initValue, so initValue stays 0; every value here is at least
				// 1, so no day is highlighted after a rebuild.
				DateNumericAdapter dayAdapter = new DateNumericAdapter(
						getActivity(), 1,
						no);
				
				day.setViewAdapter(dayAdapter);
				int curDay = Math.min(no, day.getCurrentItem() + 1);
				debug("curDay="+curDay);
				day.setCurrentItem(curDay - 1, true);
				
			}
		});
	
	}

	/**
	 * Stores the date and moves the wheels. The update helpers skip null wheels, so a call made
	 * before initViews only changes the field.
	 */
	public void setDate(Date date) {
		this.date = date;
		toUpdateViewDate(date);
	}

	/**
	 * Calendar months are 0-based, hence the minus one: wheel items 100, 2 and 14 give year 2000,
	 * Calendar month 2 (March) and day 15. Hours, minutes and seconds keep the values from the
	 * moment Calendar.getInstance was called.
	 */
	private Date getDate() {
		Calendar ca = Calendar.getInstance();
		int currentYear = getCurrentYear();
		int currentMonth = getCurrentMonth() - 1;
		int currentDay = getCurrentDay();
		ca.set(currentYear, currentMonth, currentDay);
		return ca.getTime();
	}

	/**
	 * Numeric wheel adapter that colours one value, initValue, when it is drawn, and uses size-16
	 * sans-serif text.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		int currentValue;
		private int minValue;
		private int maxValue;

		int initValue;

		public DateNumericAdapter(Context context, int minValue, int maxValue) {
			super(context, minValue, maxValue);
			this.minValue = minValue;
			this.maxValue = maxValue;
			setTextSize(16);
		}

		public DateNumericAdapter(Context context, int minValue, int maxValue,
				int initValue) {
			super(context, minValue, maxValue);
			this.initValue = initValue;
			this.minValue = minValue;
			this.maxValue = maxValue;
			setTextSize(16);
		}

		public int getCurrentValue() {
			return currentValue;
		}

		public void setCurrentValue(int currentValue) {
			this.currentValue = currentValue;
			notifyDataChangedEvent();
		}

		public int getInitValue() {
			return initValue;
		}

		public void setInitValue(int initValue) {
			this.initValue = initValue;
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (initValue == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Stores minValue plus the index before delegating; configureTextView compares that
			// stored value with initValue to decide whether to highlight.
			this.currentValue = minValue + index;
			return super.getItem(index, cachedView, parent);
		}
	}
	

	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Index of current item
		int currentItem;
		// Index of item to be highlighted
		int currentValue;

		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (this.currentItem == this.currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			this.currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	  /**
	   * Callback for the OK button; it receives the date built from the wheels.
	   */
	  public static interface OnSelectedDateListener{
		  public void onSelected(Date date);
	  }
  	/**
  	 * Cancel only dismisses; the date listener is not called.
  	 */
  	protected void onClickCancel(View v)
	{
	
	   SelectDateDialogFragment.this.dismiss();
	}
}
