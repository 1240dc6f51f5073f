/*
 * Date picker dialog with three wheels for year, month and day, holding 1900 to 2999, 1 to 12 and
 * 1 to the month's real length. When the views are set up, the stored date is pushed onto the
 * wheels, or today if none was set. Turning the year or month wheel rebuilds the day wheel for the
 * new month length. OK reads the three wheel positions back into a Date, passes it to the listener
 * if one is set, then dismisses; Cancel only dismisses.
 */
package com.elnora.ydh.agents.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.LogUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 选择日期
 * 
 */
public class ChooseDateDialog extends BaseCustomDialog {

	/**
	 * Array-backed wheel adapter that colours the entry whose index equals the value given to the
	 * constructor; getItem records the index being built so configureTextView can compare it.
	 */
	private class DateArrayAdapter extends ArrayWheelAdapter<String> {
		// Current value & label text color
		int currentValue;
		int currentItem;

		/**
		 * Constructor
		 */
		public DateArrayAdapter(Context context, String[] items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(16);
		}

		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Numeric wheel adapter that colours the row whose value equals initValue; getItem turns the
	 * row index into a value so configureTextView can compare it.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		// Current value & label text color
		int currentValue;
		int initValue;
		private int minValue;
		private int maxValue;

		/**
		 * Constructor
		 */
		public DateNumericAdapter(Context context, int minValue, int maxValue) {
			super(context, minValue, maxValue);

			this.minValue = minValue;
			this.maxValue = maxValue;
			setTextSize(16);
		}

		/**
		 * Constructor
		 */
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
			this.notifyDataChangedEvent();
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
			// 设置当前日期颜色
			if (initValue == currentValue) {
				view.setTextColor(0xFF0000F0);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Index becomes value, e.g. on the year wheel index 124 gives 1900 + 124 = 2024; it is
			// set before super.getItem so the colour check in configureTextView sees this row's
			// value and not the last one built.
			currentValue = minValue + index;
			return super.getItem(index, cachedView, parent);
		}

	}

	/**
	 * 选中日期监听事件
	 * 
	 * 
	 */
	public interface OnSelectedDateListener {
		void onSelected(Date date);
	}

	protected WheelView year;
	protected WheelView month;
	protected WheelView day;
	private Date date;
	private OnSelectedDateListener onSelectedDateListener;
	private final String TAG = LogUtils.getTag(getClass());

	public ChooseDateDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	@Override
	protected void afterDialogViews() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.choose_date_dialog;
	}

	public OnSelectedDateListener getOnSelectedDateListener() {
		return onSelectedDateListener;
	}

	@Override
	protected void initDialogViews() {
		// 日期滚动
		year = (WheelView) findViewById(R.id.year);
		month = (WheelView) findViewById(R.id.month);
		day = (WheelView) findViewById(R.id.day);
		if (date == null) {
			date = new Date();
		}
		toUpdateViewDate(date);
		// 添加年，月滚动监听事件，更新日期
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				toUpdateViewDayByYearAndMonth();

			}
		};
		year.addChangingListener(listener);
		month.addChangingListener(listener);
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCancel(v);
			}

		});
		Button btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onSelectedDateListener != null) {
					onSelectedDateListener.onSelected(getDate());
				}
				dismiss();
			}
		});
	}

	/**
	 * 更新时间显示
	 * 
	 * @param date
	 */
	private void toUpdateViewDate(Date date) {
		// The locals year, month and day shadow the wheel fields; each value is passed as both the
		// highlighted and the selected position, so the given date is marked and selected at once.
		if (date != null) {
			int year = DateUtils.getYear(date);
			int month = DateUtils.getMonth(date);
			int day = DateUtils.getDayOfMonth(date);
			debug("year=" + year);
			debug("month=" + month);
			debug("day=" + day);
			toUpdateViewYear(year, year);
			toUpdateViewMonth(month, month);
			toUpdateViewDay(year, month, day, day);
		}
	}

	/**
	 * 更新年
	 * 
	 * @param initYear
	 * @param currentYear
	 */
	private void toUpdateViewYear(int initYear, int currentYear) {
		if (year != null) {
			DateNumericAdapter yearAdapter = new DateNumericAdapter(
					getContext(), 1900, 2999, initYear);
			year.setViewAdapter(yearAdapter);
			// The wheel index is an offset from 1900: 2024 selects index 124, and getCurrentYear
			// adds 1900 back.
			year.setCurrentItem(currentYear - 1900);
		}
	}

	/**
	 * 更新月
	 * 
	 * @param initMonth
	 * @param currentMonth
	 */
	private void toUpdateViewMonth(int initMonth, int currentMonth) {
		if (month != null) {
			DateNumericAdapter monthAdapter = new DateNumericAdapter(
					getContext(), 1, 12, initMonth);
			month.setViewAdapter(monthAdapter);
			// Month values run 1 to 12 and indices 0 to 11, so month 3 selects index 2;
			// getCurrentMonth adds the 1 back.
			month.setCurrentItem(currentMonth - 1);
		}
	}

	/**
	 * 更新天
	 * 
	 * @param year
	 * @param month
	 * @param initDay
	 * @param day
	 */
	private void toUpdateViewDay(int year, int month, int initDay, int day) {
		// The year and month parameters shadow the wheel fields, hence this.day for the wheel; the
		// list length is the actual number of days in that year and month.
		if (this.day != null) {
			// 获取实际天数
			int maximumDay = DateUtils.getActualMaximumDay(year, month);
			DateNumericAdapter dayAdapter = new DateNumericAdapter(
					getContext(), 1, maximumDay, initDay);
			this.day.setViewAdapter(dayAdapter);
			this.day.setCurrentItem(day - 1);
		}
	}

	/**
	 * 获取月份
	 * 
	 * @return
	 */
	private int getCurrentMonth() {
		int currentMonth = month.getCurrentItem() + 1;
		debug("currentMonth=" + currentMonth);
		return currentMonth;
	}

	/**
	 * 获取天
	 * 
	 * @return
	 */
	private int getCurrentDay() {
		int currentDay = day.getCurrentItem() + 1;
		debug("currentDay=" + currentDay);
		return currentDay;
	}

	/**
	 * 获取年份
	 * 
	 * @return
	 */
	private int getCurrentYear() {
		int currentYear = year.getCurrentItem() + 1900;
		debug("currentYear=" + currentYear);
		return currentYear;
	}

	/**
	 * 更新天
	 */
	void toUpdateViewDayByYearAndMonth() {
		// The rebuild goes through runOnUiThreadSafety and reads year and month from the wheel
		// positions at the moment it runs.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				int currentYear = getCurrentYear();
				int currentMonth = getCurrentMonth();
				int actualMaximumDay = DateUtils.getActualMaximumDay(
						currentYear, currentMonth);
				debug("actualMaximumDay=" + actualMaximumDay);
				DateNumericAdapter dayAdapter = new DateNumericAdapter(
						getContext(), 1, actualMaximumDay);
				day.setViewAdapter(dayAdapter);
				// 设置选中值
				int curDay = Math.min(actualMaximumDay,
						day.getCurrentItem() + 1);
				debug("curDay=" + curDay);
				day.setCurrentItem(curDay - 1, true);
			}
		});
	}

	/**
	 * 设置日期
	 * 
	 * @param date
	 */
	public void setDate(Date date) {
		// The date is stored as well as shown, so a call made before the wheels exist takes effect
		// in initDialogViews; a null date is stored but leaves the wheels untouched, and
		// initDialogViews then falls back to today.
		this.date = date;
		toUpdateViewDate(date);
	}

	public void setOnSelectedDateListener(
			OnSelectedDateListener onSelectedDateListener) {
		this.onSelectedDateListener = onSelectedDateListener;
	}

	/**
	 * 获取选择的时间
	 * 
	 * @return
	 */
	private Date getDate() {
		// Calendar.getInstance starts at the current moment and set changes only year, month and
		// day, so the returned Date carries the current time of day.
		Calendar instance = Calendar.getInstance();
		// 月份值是[0-11]，所以减-1后是合理的
		instance.set(getCurrentYear(), getCurrentMonth() - 1, getCurrentDay());
		return instance.getTime();
	}

	protected void onClickCancel(View v) {
		dismiss();
	}

	protected void debug(String string) {
		LogUtils.debug(TAG, string);
	}
}
