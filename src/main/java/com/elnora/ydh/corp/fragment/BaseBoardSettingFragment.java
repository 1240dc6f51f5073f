/*
 * Builds a settings screen whose query rows (begin date, end date) and search button live in
 * llQueryCriteria, with their text drawn from the overridable getBeginDate and getEndDate.
 * initViews creates the rows, and afterViews then loads the model through findModel, records the
 * begin-date bound and fills the row text. Picked dates are checked here and then passed to the
 * onSelectedBeginDate and onSelectedEndDate hooks, and the search click goes to onClickSearch. All
 * of these hooks do nothing by default, so subclasses supply the model, the stored dates and what
 * happens on search.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import java.util.Date;

public class BaseBoardSettingFragment extends BaseFragment {
	private TextView tvEndDate;
	private TextView tvBeginDate;
	private Date corpBeginDate;
	/**
	 * Opaque model set in afterViews from findModel, which subclasses cast to their own settings
	 * type.
	 */
	private Object model;
	
	/**
	 * Container that each field row is appended to, in creation order; subclasses may insert extra
	 * rows at a chosen index.
	 */
	protected LinearLayout llQueryCriteria;

	@Override
	public int getLayoutId() {
		return R.layout.corp_goodssellboardsetting_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Must be looked up before the row builders run, because both of them add their views to
		// this container.
		llQueryCriteria = (LinearLayout) findViewByIdExist(R.id.llQueryCriteria);
		// The begin row is built first, so it sits above the end row.
		initViewBeginDate();
		initViewEndDate();
		initViewSearch();
	}
	
	public Object getModel() {
		return model;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	private void initViewSearch() {
		Button btnSearch = (Button) findViewByIdExist(R.id.btnSearch);
		// onClickSafe does the work, and getEventId supplies the event id, which subclasses choose
		// through getSearchEventId.
		btnSearch.setOnClickListener(new IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				onClickSearch(v);
			}

			@Override
			protected String getEventId() {
				return getSearchEventId();
			}
		});
	}
	
	/**
	 * Hook for the search button; the base does nothing.
	 */
	protected void onClickSearch(View v) {
	}
	
	protected String getSearchEventId() {
		return null;
	}
	

	@Override
	public void afterViews() {
		super.afterViews();
		// The model must be set before getBeginDate is read, because subclass overrides of
		// getBeginDate read their dates from the model.
		setModel(findModel());
		// For example, if the model stores the 5th as its begin date, end dates before the 5th are
		// rejected from now on.
		corpBeginDate = getBeginDate();
		toUpdateView();
	}

	protected Object findModel() {
		return null;
	}

	protected void toUpdateView() {
		toUpdateViewBeginDate();
		toUpdateViewEndDate();
	}

	protected void toUpdateViewEndDate() {
		ViewUtils.setText(tvEndDate, getEndDateDesc());
	}

	protected void toUpdateViewBeginDate() {
		ViewUtils.setText(tvBeginDate, getBeginDateDesc());
	}

	/**
	 * Formats whatever getEndDate returns, so a subclass override changes the shown text as well.
	 */
	private CharSequence getEndDateDesc() {
		Date endDate = getEndDate();
		return AppHelper.getDateFormatString(endDate);
	}
	
	/**
	 * Default range starts on the first day of the current month, and subclasses override this to
	 * read a stored date.
	 */
	protected Date getBeginDate() {
		return DateUtils.getFirstDayOfThisMonth();
	}

	protected Date getEndDate() {
		return DateUtils.getToday();
	}

	private CharSequence getBeginDateDesc() {
		Date beginDate = getBeginDate();
		return AppHelper.getDateFormatString(beginDate);
	}
	
	protected void onSelectedEndDate(Date date) {
		
	}

	private void initViewEndDate() {
		// The end date is checked against this lower bound. It starts at the first day of this
		// month, takes the shown begin date once the model is set, and changes when a begin date
		// is picked.
		corpBeginDate = DateUtils.getFirstDayOfThisMonth();
		View vEndDate = getFieldView(new FieldVo("结束时间"), new IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				// The dialog opens on the current end date.
				toShowChooseDateDialog(getEndDate(), new ChooseDateDialog.OnSelectedDateListener() {

					@Override
					public void onSelected(Date date) {
						// For example, if today is the 10th and the 15th is picked, a toast is
						// shown and min(15th, 10th) = 10th goes to the hook, so a future pick is
						// clamped to today.
						if (DateUtils.getToday().before(date)) {
							toShowToast("结束时间不能超过今天");
							Date minDate = DateUtils.getMinDate(date, DateUtils.getToday());
							onSelectedEndDate(minDate);
						} else if (date.before(corpBeginDate)) {// 结束时间不能小于开始时间
							// An early pick only shows a toast and does not call the hook, so the
							// previous end date stays.
							toShowToast("结束时间不能早于开始时间");
						} else {
							onSelectedEndDate(date);
						}
					}
					
				});
				
				
			}

			@Override
			protected String getEventId() {
				return "onClickSelectEndDate";
			}
			
		});
		// The row's value view holds the formatted date that toUpdateViewEndDate writes.
		tvEndDate = (TextView) vEndDate.findViewById(R.id.value);
		llQueryCriteria.addView(vEndDate);
	}

	private void initViewBeginDate() {
		View vBeginDate = getFieldView(new FieldVo("开始时间"), new IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				toShowChooseDateDialog(getBeginDate(), new ChooseDateDialog.OnSelectedDateListener() {

					@Override
					public void onSelected(Date date) {
						// Picks are capped at yesterday: a pick of today becomes yesterday, and
						// that capped value becomes both the end-date bound and the value passed
						// to the hook.
						corpBeginDate = DateUtils.getMinDate(date, DateUtils.getYesterday());
						Date minDate = DateUtils.getMinDate(date, DateUtils.getYesterday());
						onSelectedBeginDate(minDate);
					}

					
				});
			}

			@Override
			protected String getEventId() {
				return "onClickSelectBeginDate";
			}
			
		});
		tvBeginDate = (TextView) vBeginDate.findViewById(R.id.value);
		llQueryCriteria.addView(vBeginDate);
	}
	
	/**
	 * Hook for a begin-date pick that has already been capped; the base does nothing.
	 */
	protected void onSelectedBeginDate(Date date) {
		
	}
	
}
