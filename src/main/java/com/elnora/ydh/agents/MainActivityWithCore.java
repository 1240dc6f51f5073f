package com.elnora.ydh.agents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.igexin.sdk.PushManager;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.adapter.TabsAdapter;
import com.elnora.ydh.agents.fragment.CommodityFragment;
import com.elnora.ydh.agents.fragment.NoticeFragment;
import com.elnora.ydh.agents.fragment.OrderFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.corp.RetailerFeedBackManagerActivity;

import java.util.List;

/**
 * Main screen with three tabs (orders, commodities, notices) that forwards push and local
 * broadcasts to the matching tab fragment and updates the tab badges.
 */
public class MainActivityWithCore extends IrBaseActivity {

	public static final String COMMODITY = "商品";
	public static final String ORDER = "订单";
	public static final String NOTICE = "通知";
	public final static int ORDER_INDEX = 0;
	public final static int NOTICE_INDEX = 4;
	public final static String TAB = "tab";

	protected ViewPager mViewPager;
	protected TabHost mTabHost;
	protected TabsAdapter mTabsAdapter;

	@Override
	public void initInject() {
		super.initInject();
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		// Tabs and pager must exist before linkTabsAndPages, because the TabsAdapter is built from
		// both.
		initViewTabs();
		initViewPager();

		// Runs after the three tabs are added, so getCount is 3 and all pages stay alive instead
		// of being recreated on swipe.
		linkTabsAndPages();
		/**
		 * 预加载所有界面
		 */
		mViewPager.setOffscreenPageLimit(mTabsAdapter.getCount());
	}

	protected void syncShoppingCart() {
		executeTask(new SyncShoppingCartTask());
	}

	private class SyncShoppingCartTask extends BaseAsyncTaskShowException {

		public SyncShoppingCartTask() {
			super(getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			getCommodityManager().syncShoppingCart();
			return true;
		}

		@Override
		protected void onSuccess() {
		}
	}

	/**
	 * Each indicator keeps its ViewHolder as the view tag; toUpdateViewCountByIndex and
	 * getNoticeCount read it back from there.
	 */
	protected View createIndicatorItem(String tag) {
		ViewHolder viewHolder = new ViewHolder();
		View v = getLayoutInflater().inflate(R.layout.main_activity_tab_indicator, null);
		viewHolder.tvTag = (TextView) v.findViewById(R.id.tvTag);
		viewHolder.tvTag.setText(tag);

		viewHolder.tvNum = (TextView) v.findViewById(R.id.tvNum);
		viewHolder.tvNum.setText("99");
		viewHolder.tvNum.setVisibility(View.GONE);

		viewHolder.ivCircle = (ImageView) v.findViewById(R.id.ivCircle);
		viewHolder.ivCircle.setVisibility(View.GONE);

		v.setTag(viewHolder);
		return v;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the tab saved in onSaveInstanceState; setCurrentTab does nothing while mTabHost
		// is still null.
		if (savedInstanceState != null) {
			setCurrentTab(savedInstanceState.getInt(TAB));
		}
	}

	@Override
	protected void onCreateAction() {
		super.onCreateAction();
		initPush();
	}

	@Override
	public void onShowAppMain(BroadcastReceiver remoteReceiver, final Context context, Intent intent) {
		super.onShowAppMain(remoteReceiver, context, intent);
		Integer tab = (Integer) AndroidUtils.getExtrasFromIntent(intent, TAB);
		AppHelper.toShowAppMain(context,tab);
		// Stops the ordered broadcast here so lower-priority receivers do not also act on it.
		remoteReceiver.abortBroadcast();
	}

	@Override
	public void onShowAppSystemNoticeDetail(BroadcastReceiver remoteReceiver, final Context context, Intent intent) {
		super.onShowAppSystemNoticeDetail(remoteReceiver, context, intent);
		Long id = (Long) AndroidUtils.getExtrasFromIntent(intent, "SystemNoticeId");
		SystemNoticeDetailActivity.toHereFromActivity(getActivity(), id);
		remoteReceiver.abortBroadcast();
	}

	@Override
	public void onShowAppFeedbackDetail(BroadcastReceiver remoteReceiver, final Context context, Intent intent) {
		super.onShowAppFeedbackDetail(remoteReceiver, context, intent);
		Long feedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent, "feedbackDetailId");
		FeedbackDetailActivity.toHere(getActivity(), feedbackDetailId);
		remoteReceiver.abortBroadcast();
	}

	@Override
	public void onShowAppRetailerFeedbackDetail(BroadcastReceiver remoteReceiver, final Context context, Intent intent) {
		super.onShowAppRetailerFeedbackDetail(remoteReceiver, context, intent);
		Long feedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent, "retailerFeedbackDetailId");
		RetailerFeedBackManagerActivity.toHere(getActivity());
		remoteReceiver.abortBroadcast();
	}

	@Override
	public void onShowCrop2AgentFeedbackDetail(BroadcastReceiver remoteReceiver, final Context context, Intent intent) {
		super.onShowCrop2AgentFeedbackDetail(remoteReceiver, context, intent);
		Long feedbackDetailId = (Long) AndroidUtils.getExtrasFromIntent(intent, "feedbackDetailId");
		AgentFeedBackActivity.toHere(getActivity());
		remoteReceiver.abortBroadcast();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Receivers are only registered while the activity is visible and are removed again in
		// onStop.
		registerRemoteReceiver();
		registerRemoteShowReceiver();
	}

	@Override
	protected void onStop() {
		// Unregister before super.onStop so no broadcast arrives while stopping.
		unregisterRemoteReceiver();
		unregisterRemoteShowReceiver();
		super.onStop();
	}

	@Override
	protected void onReceiveNotice(BroadcastReceiver broadcastReceiver, Context context, PushVo message) {
		// If no NoticeFragment exists the call throws, the error is only printed, and the
		// broadcast is not aborted.
		try {
			super.onReceiveNotice(broadcastReceiver, context, message);
			getNoticeFragment().onReceiveNotice();
			broadcastReceiver.abortBroadcast();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onReceiveOrderMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo message) {
		try {
			super.onReceiveOrderMessage(broadcastReceiver, context, message);
			// The order count reloads from here; a missing OrderFragment ends in the catch without
			// aborting the broadcast.
			getOrderFragment().toLoadDataOrderCount();
			broadcastReceiver.abortBroadcast();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first OrderFragment the fragment manager holds, or null if there is none.
	 */
	private OrderFragment getOrderFragment() {
		OrderFragment orderFragment = null;
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof OrderFragment) {
				orderFragment = (OrderFragment) fragment;
				break;
			}
		}
		return orderFragment;
	}

	protected CommodityFragment getCommodityFragment() {
		CommodityFragment commodityFragment = null;
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CommodityFragment) {
				commodityFragment = (CommodityFragment) fragment;
				break;
			}
		}
		return commodityFragment;
	}

	private NoticeFragment getNoticeFragment() {
		NoticeFragment noticeFragment = null;
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof NoticeFragment) {
				noticeFragment = (NoticeFragment) fragment;
				break;
			}
		}
		return noticeFragment;
	}

	/**
	 * Uses the application context so the push SDK does not hold on to this activity; push is only
	 * switched on when it is off.
	 */
	protected void initPush() {
		if (isGetuiPushEnable()) {
			PushManager pushManager = PushManager.getInstance();
			// 初始化个推
			Context context = getApplicationContext();
			pushManager.initialize(context);
			// 打开个推
			if (!pushManager.isPushTurnedOn(context)) {
				pushManager.turnOnPush(context);
			}
		}
	}

	private boolean isGetuiPushEnable() {
		return true;
	}

	private boolean isBaiduPushEnable() {
		return false;
	}

	private String getApiKeyKey() {
		return Constants.isDevelopmentMode() ? "api_key_test" : "api_key";
	}

	@Override
	public void onReceiveShoppingCartUpdated(Intent inIntent) {
		super.onReceiveShoppingCartUpdated(inIntent);
		try {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			// Only the first CommodityFragment found is told about the cart change.
			for (Fragment fragment : fragments) {
				if (fragment instanceof CommodityFragment) {
					((CommodityFragment) fragment).onShoppingCartUpdated(inIntent);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored before super so the tab index goes into the same bundle that onCreate reads.
		outState.putInt(TAB, mTabHost.getCurrentTab());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void initViewTitleBar() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);

	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Loads the user detail and syncs the cart once the views exist.
		executeTask(new LoadUserDetailTask());
		syncShoppingCart();
	}

	private class LoadUserDetailTask extends BaseAsyncTaskShowException {

		private UserVo userVo;

		public LoadUserDetailTask() {
			super(getActivity());
		}

		/**
		 * Shows the locally stored user at once, before the server sync finishes.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			userVo = getUserManager().findUser();
			toUpdateViewCompanyName(userVo);
		}

		protected void onFailed() {

		}

		@Override
		protected boolean doInBackground() throws Exception {
			UserManager userManager = getUserManager();
			// Syncs with the server first, then reads the user again so onSuccess shows the fresh
			// company name.
			userManager.syncUser();
			userVo = userManager.findUser();
			return true;
		};

		@Override
		protected void onSuccess() {
			toUpdateViewCompanyName(userVo);
		}
	}

	/**
	 * A null user or missing action bar is caught, so the title simply stays unchanged.
	 */
	private void toUpdateViewCompanyName(UserVo userVo) {
		try {
			getSupportActionBar().setTitle(userVo.getCompanyName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order of addTab fixes the tab indices: orders 0, commodities 1, notices 2. ORDER_INDEX
	 * depends on this order.
	 */
	protected void linkTabsAndPages() {
		mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);
		mTabsAdapter.addTab(mTabHost.newTabSpec(ORDER).setIndicator(createIndicatorItem(ORDER)), OrderFragment.class, null);
		mTabsAdapter.addTab(mTabHost.newTabSpec(COMMODITY).setIndicator(createIndicatorItem(COMMODITY)), CommodityFragment.class,
				null);
		mTabsAdapter.addTab(mTabHost.newTabSpec(NOTICE).setIndicator(createIndicatorItem(NOTICE)), NoticeFragment.class, null);
	}

	private void initViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.pager);
	}

	private void initViewTabs() {
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
	}

	@Override
	public int getLayoutId() {
		return R.layout.main_activity;
	}

	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}

	@Override
	protected boolean isSearchEnable() {
		return true;
	}

	@Override
	protected boolean isMoreEnable() {
		return true;
	}

	public void setOrderCount(int count) {
		toUpdateViewCountByIndex(ORDER_INDEX, count);
	}

	/**
	 * The count is kept in the tag of tvNum. Only the circle is shown, and tvNum stays hidden.
	 * Counts of zero or below store 0 and hide the circle.
	 */
	public void toUpdateViewCountByIndex(final int index, final long count) {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewHolder viewHolder = (ViewHolder) mTabHost.getTabWidget().getChildTabViewAt(index).getTag();
				if (count > 0) {
					viewHolder.tvNum.setTag(count);
					debug("更新标签视图中的订单数量：" + count);
					viewHolder.ivCircle.setVisibility(View.VISIBLE);
				} else {
					viewHolder.tvNum.setTag(0);
					viewHolder.ivCircle.setVisibility(View.GONE);
				}
			}
		});
	}

	public void setNoticeCount(long noticeCount) {
		toUpdateViewCountByIndex(NOTICE_INDEX, noticeCount);
	}

	/**
	 * For example, a count of 3 plus -1 gives 2. Going below zero hides the badge.
	 */
	public void addNoticeCount(long num) {
		setNoticeCount(getNoticeCount() + num);
	}

	/**
	 * Any failure reading the tag, including a tag that is not a Long, counts as 0.
	 */
	private long getNoticeCount() {
		long result = 0;
		try {
			ViewHolder viewHolder = (ViewHolder) mTabHost.getTabWidget().getChildTabViewAt(NOTICE_INDEX).getTag();
			result = (Long) viewHolder.tvNum.getTag();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private Integer onReceiveIllegalAccessTokenCount = Integer.valueOf(0);

	@Override
	public synchronized void onReceiveIllegalAccessToken(Intent inIntent) {
		onReceiveIllegalAccessTokenCount++;
		// 只在第一次收到时提示并重新登录
		if (onReceiveIllegalAccessTokenCount.intValue() == 1) {
			toShowToast(getString(R.string.c165));
			toReLogin();
		}
	}

	@Override
	protected void onReceiveReadNotice(Long noticeId) {
		super.onReceiveReadNotice(noticeId);
		addNoticeCount(-1);
		getNoticeFragment().onReceiveReadNotice(noticeId);
	}

	@Override
	protected void onReceiveReadOrderMessage(Intent inIntent) {
		super.onReceiveReadOrderMessage(inIntent);
		setOrderCount(0);
		getOrderFragment().toUpdateViewOrderCount(0);
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		/**
		 * 订单详情改变状态，通知所有Fragment更新对应的订单项
		 */
		invokeFragmentsMethod("toUpdateViewItem", orderDetailVo.getOrderItemVo());
	}

	@Override
	protected void onReceiveOrderAdded(final OrderDetailVo orderDetailVo) {
		super.onReceiveOrderAdded(orderDetailVo);
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// The new order is inserted at position 0 on the UI thread, so it appears at the
				// top of the list.
				getOrderFragment().toUpdateViewAddItem(0, orderDetailVo.getOrderItemVo());
			}
		});
	};

	@Override
	public void onBackPressed() {
		toShowConfirmMsgDialogByAction(R.string.exit, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calls the outer super directly; calling onBackPressed here would open the dialog
				// again.
				MainActivityWithCore.super.onBackPressed();
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent without a tab extra gives null, and the current tab then stays unchanged.
		Integer tab = (Integer) AndroidUtils.getExtrasFromIntent(intent, TAB);
		setCurrentTab(tab);
	}

	private void setCurrentTab(Integer tab) {
		debug("setCurrentTab=" + tab);
		if (tab != null && mTabHost != null) {
			mTabHost.setCurrentTab(tab);
		}
	}

}
