/*
 * Shows a corporate home page with order price and count for today, yesterday and the current
 * month, plus entries to four sales boards. initViews binds every view and click listener, and
 * stores the price and count TextViews that toUpdateView later fills from a CorpHomePageVo fetched
 * through getCorpManager. On resume the page takes the full load path until data is loaded, and
 * afterwards only runs a quiet background task that feeds a fresh CorpHomePageVo into
 * toUpdateModelAndView. Clicking one of the three summary blocks opens an order search list whose
 * audit date range matches that block.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.CorpAreaSellBoardActivity;
import com.elnora.ydh.corp.CorpGoodsSellBoardActivity;
import com.elnora.ydh.corp.CorpOrderSearchResultListWithTitleActivity;
import com.elnora.ydh.corp.CorpRetailerOrderBoardActivity;
import com.elnora.ydh.corp.CorpSellMonthlyBoardActivity;
import com.elnora.ydh.corp.o.vo.CorpHomePageVo;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;

import java.util.Date;

public class CorpHomepageFragmentWithCore extends BaseSinglePageFragment {

	private RelativeLayout rlToday;

	private TextView tvTodayDate;

	/**
	 * Assigned in initViewToday and written in toUpdateView, so initViews must run before any view
	 * update.
	 */
	private TextView tvTodayPrice;

	private TextView tvTodayCount;

	private TextView tvYesterdayPrice;

	private TextView tvYesterdayCount;

	private TextView tvThisMonthPrice;

	private TextView tvThisMonthCount;

	@Override
	public int getLayoutId() {
		return R.layout.corp_homepage_fragment;
	}

	@Override
	public void initViews() {
		// The base initialisation runs first, then each helper looks up its views with
		// findViewByIdExist and attaches its listener.
		super.initViews();

		initViewToday();

		initViewYesterday();

		initViewThisMonth();

		initViewSellMonthlyBoard();

		initViewGoodsSellBoard();

		initViewAreaSellBoard();

		initViewRetailerBoard();
	}

	private void initViewAreaSellBoard() {
		LinearLayout llAreaSellBoard = (LinearLayout) findViewByIdExist(R.id.llAreaSellBoard);
		// Each listener here supplies an event id string from getEventId and does its navigation
		// in onClickSafe.
		llAreaSellBoard.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected String getEventId() {
				return "onClickAreaSellBoard";
			}

			@Override
			protected void onClickSafe(View v) {
				jumpToCorpAreaSellBoardActivity();
			}

		});
	}

	private void initViewSellMonthlyBoard() {
		LinearLayout llSellMonthlyBoard = (LinearLayout) findViewByIdExist(R.id.llSellMonthlyBoard);
		llSellMonthlyBoard.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected String getEventId() {
				return "onClickSellMonthlyBoard";
			}

			@Override
			protected void onClickSafe(View v) {
				jumpToCorpSellMonthlyBoardActivity();
			}

		});

	}

	@Override
	protected void onResumeAction() {
		// Until data has been loaded the full refresh path runs; after that each resume only
		// re-fetches the summary numbers through RefreshSummaryTask.
		if (!isDataLoaded()) {
			toRefreshView();
		} else {
			toRefreshSummary();
		}
	}

	protected void toRefreshSummary() {
		// Runs RefreshSummaryTask through the base task runner with an empty argument array.
		executeNetTask(new RefreshSummaryTask(), new Void[0]);
	}

	private void initViewGoodsSellBoard() {
		LinearLayout llGoodsSellBoard = (LinearLayout) findViewByIdExist(R.id.llGoodsSellBoard);
		llGoodsSellBoard.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected String getEventId() {
				return "onClickGoodsSellBoard";
			}

			@Override
			protected void onClickSafe(View v) {
				jumpToCorpGoodsSellBoardActivity();
			}

		});
	}

	/**
	 * The jump methods are protected, so a subclass may override where each board leads.
	 */
	protected void jumpToCorpAreaSellBoardActivity() {
		CorpAreaSellBoardActivity.toHereFromFragment(getFragment());
	}

	protected void jumpToCorpSellMonthlyBoardActivity() {
		CorpSellMonthlyBoardActivity.toHereFromFragment(getFragment());
	}

	protected void jumpToCorpGoodsSellBoardActivity() {
		CorpGoodsSellBoardActivity.toHereFromFragment(getFragment());
	}

	protected void jumpToCorpRetailerOrderBoardActivity() {
		CorpRetailerOrderBoardActivity.toHereFromFragment(getFragment());
	}

	private void initViewRetailerBoard() {
		TextView tvRetailer = (TextView) findViewByIdExist(R.id.tvRetailer);
		// The retailer board label is set at runtime from getCompanyOrderName.
		tvRetailer.setText(getCompanyOrderName());
		LinearLayout llRetailerOrderBoard = (LinearLayout) findViewByIdExist(R.id.llRetailerOrderBoard);
		llRetailerOrderBoard.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected String getEventId() {
				return "onClickRetailerOrderBoard";
			}

			@Override
			protected void onClickSafe(View v) {
				jumpToCorpRetailerOrderBoardActivity();
			}
		});
	}

	private void initViewThisMonth() {
		RelativeLayout rlThisMonth = (RelativeLayout) findViewByIdExist(R.id.rlThisMonth);
		rlThisMonth.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected String getEventId() {
				return "onClickOrderThisMonth";
			}

			@Override
			protected void onClickSafe(View v) {
				// The range comes from the cached getThisMonth interval, the same one shown in
				// tvThisMonthDate, so the opened list matches the label.
				OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = buildOrderGoodsSearchCriteriaWithTitleVo();
				orderSearchCriteriaWithTitleVo.setTitle("本月");
				orderSearchCriteriaWithTitleVo.setAuditEnd(getThisMonth().endDate);
				orderSearchCriteriaWithTitleVo.setAuditBegin(getThisMonth().beginDate);
				jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);
			}

		});

		TextView tvThisMonthDate = (TextView) findViewByIdExist(R.id.tvThisMonthDate);
		tvThisMonthDate.setText(getThisMonthDateDesc());
		tvThisMonthPrice = (TextView) findViewByIdExist(R.id.tvThisMonthPrice);
		tvThisMonthCount = (TextView) findViewByIdExist(R.id.tvThisMonthCount);
	}

	/**
	 * Built lazily by getThisMonth and then reused for the rest of this fragment instance's life.
	 */
	private DateInterval thisMonth;

	public DateInterval getThisMonth() {
		// The end date is today and the begin date is derived from that same end date by
		// getFirstDayOfDate, so both ends are computed once together.
		if (thisMonth == null) {
			thisMonth = new DateInterval();
			thisMonth.endDate = DateUtils.getToday();
			thisMonth.beginDate = DateUtils.getFirstDayOfDate(thisMonth.endDate);
		}
		return thisMonth;
	}

	/**
	 * Mutable pair of begin and end dates, filled only by getThisMonth.
	 */
	private class DateInterval {
		public Date beginDate;
		public Date endDate;
	}

	private CharSequence getThisMonthDateDesc() {
		// Begin and end go through two different AppHelper formatters and are joined with a tilde.
		return AppHelper.getDateFormatString(getThisMonth().beginDate) + " ~ " + AppHelper.getDateFormatString10(getThisMonth().endDate);
	}

	private void initViewToday() {
		rlToday = (RelativeLayout) findViewByIdExist(R.id.rlToday);
		rlToday.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected String getEventId() {
				return "onClickOrderToday";
			}

			@Override
			protected void onClickSafe(View v) {
				OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = buildOrderGoodsSearchCriteriaWithTitleVo();
				orderSearchCriteriaWithTitleVo.setTitle("今天");
				// Unlike the month range, today is fetched again at click time rather than cached.
				Date today = DateUtils.getToday();
				// Audit begin and end are the same date, so the search covers a single day.
				orderSearchCriteriaWithTitleVo.setAuditBegin(today);
				orderSearchCriteriaWithTitleVo.setAuditEnd(today);
				jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);
			}
		});
		tvTodayDate = (TextView) findViewByIdExist(R.id.tvTodayDate);
		// The label is computed once at init, while the click handler asks DateUtils for today
		// again when clicked.
		tvTodayDate.setText(AppHelper.getDateFormatString(DateUtils.getToday()));
		tvTodayPrice = (TextView) findViewByIdExist(R.id.tvTodayPrice);
		tvTodayCount = (TextView) findViewByIdExist(R.id.tvTodayCount);

	}

	private OrderSearchCriteriaWithTitleVo buildOrderGoodsSearchCriteriaWithTitleVo() {
		OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = new OrderSearchCriteriaWithTitleVo();
		// Every search started from this page carries order type 1; the caller then sets the title
		// and audit dates.
		orderSearchCriteriaWithTitleVo.setOrderType(1);
		return orderSearchCriteriaWithTitleVo;
	}

	private void initViewYesterday() {
		RelativeLayout rlYesterday = (RelativeLayout) findViewByIdExist(R.id.rlYesterday);
		rlYesterday.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected String getEventId() {
				return "onClickOrderYesterday";
			}

			@Override
			protected void onClickSafe(View v) {
				OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = buildOrderGoodsSearchCriteriaWithTitleVo();
				orderSearchCriteriaWithTitleVo.setTitle("昨天");
				Date yesterday = DateUtils.getYesterday();
				// Same single-day pattern as today: begin and end are both yesterday's date.
				orderSearchCriteriaWithTitleVo.setAuditBegin(yesterday);
				orderSearchCriteriaWithTitleVo.setAuditEnd(yesterday);
				jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);
			}
		});
		TextView tvYesterdayDate = (TextView) findViewByIdExist(R.id.tvYesterdayDate);
		tvYesterdayDate.setText(AppHelper.getDateFormatString(DateUtils.getYesterday()));
		tvYesterdayPrice = (TextView) findViewByIdExist(R.id.tvYesterdayPrice);
		tvYesterdayCount = (TextView) findViewByIdExist(R.id.tvYesterdayCount);

	}

	protected void jumpToCorpOrderSearchResultListWithTitleActivity(OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo) {
		// Passes this fragment directly, while the board jumps pass getFragment().
		CorpOrderSearchResultListWithTitleActivity.toHereFromFragment(this, orderSearchCriteriaWithTitleVo);
	}

	@Override
	public Object doInBackgroundLoadData() {
		// toUpdateView casts the model to CorpHomePageVo, so this load must return one.
		return getCorpHomePageVo();
	}

	private CorpHomePageVo getCorpHomePageVo() {
		return getCorpManager().getCorpHomePageVo();
	}

	@Override
	public void toUpdateView(Object data) {
		// The data argument is not used; values come from getModel(), which must already hold a
		// CorpHomePageVo.
		CorpHomePageVo corpHomePageVo = (CorpHomePageVo) getModel();
		ViewUtils.setText(tvTodayPrice, corpHomePageVo.getTotayPriceDesc(getActivity()));
		ViewUtils.setText(tvTodayCount, corpHomePageVo.getTodayCountDesc(getActivity()));

		ViewUtils.setText(tvYesterdayPrice, corpHomePageVo.getYesterdayPriceDesc(getActivity()));
		ViewUtils.setText(tvYesterdayCount, corpHomePageVo.getYesterdayCountDesc(getActivity()));

		ViewUtils.setText(tvThisMonthPrice, corpHomePageVo.getThisMonthPriceDesc(getActivity()));
		ViewUtils.setText(tvThisMonthCount, corpHomePageVo.getThisMonthCountDesc(getActivity()));
	}

	/**
	 * Background refresh that fetches a new CorpHomePageVo and, on success, hands it to
	 * toUpdateModelAndView.
	 */
	private class RefreshSummaryTask extends BaseFragmentWithTaskCache.BaseQuietTask {
		private CorpHomePageVo corpHomePageVo;

		@Override
		protected boolean doInBackground() throws Exception {
			// Stored in a field so onSuccess can read the result fetched in doInBackground.
			corpHomePageVo = getCorpHomePageVo();
			return true;
		}

		@Override
		protected void onSuccess() {
			toUpdateModelAndView(corpHomePageVo);
		}
	}
}
