package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AgentFeedBackActivity;
import com.elnora.ydh.agents.FeedbackActivity;
import com.elnora.ydh.agents.NoticeActivity;
import com.elnora.ydh.agents.OrderMessageListActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SystemNoticeActivity;
import com.elnora.ydh.agents.event.MessageGotFirstItemEvent;
import com.elnora.ydh.agents.event.SystemNoticeGotFirstItemEvent;
import com.elnora.ydh.agents.event.SystemNoticeUnreadCountUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.elnora.ydh.agents.task.LoadCountTask;
import com.elnora.ydh.agents.task.SyncSystemNoticeTask;
import com.elnora.ydh.agents.util.ObjectUtils;

public class MessageFragment1 extends BaseFragment {
	private TextView tvUnreadNoticeCount;
	private TextView tvUnreadFeedbackCount;
	private TextView tvUnreadOrderMessageCount;
	private TextView tvUnreadAgentbackCount;
	private TextView tvUnreadSystemNoticeCount;
	private LinearLayout llMessage;
	private TextView tvMessage;
	private LinearLayout llSystemNoticeItem;
	private TextView tvSystemNoticeTitle;

	// 缓存数据
	protected CountDataVo countDataVo;

	@Override
	public int getLayoutId() {
		return AppHelper.getLayoutIdByClass(getActivity(), ObjectUtils.getClass(this));
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewFeedback();
		initViewNotice();
		initViewOrderMessage();
		initViewSystemNotice();
		initAgentFeedBack();
	}

	@Override
	public void onStart() {
		super.onStart();
		executeTask(new LoadCountTask(getBaseActivity()));
		executeTask(new SyncSystemNoticeTask(getBaseActivity()));
		toRefreshOrderMessage();
	}

	private class GetLatestMessageTask extends BaseFragmentWithTaskCache.BaseQuietTask {
		private MessageVo latestMessage;

		@Override
		protected boolean doInBackground() throws Exception {
			latestMessage = getAppManager().getLatestMessage();
			return true;
		}

		@Override
		protected void onSuccess() {
			if (latestMessage == null) {
				llMessage.setVisibility(View.GONE);
			} else {
				llMessage.setVisibility(View.VISIBLE);
				MessageGotFirstItemEvent event = new MessageGotFirstItemEvent();
				event.setData(latestMessage);
				postEvent(event);
			}
		}
	}

	public void toRefreshSystemNotice() {
		executeTask(new GetLatestSystemNoticeTask());
	}

	public void toRefreshOrderMessage() {
		executeTask(new GetLatestMessageTask());
	}

	public boolean isWithFeedback() {
		return false;
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	public void onEvent(SystemNoticeGotFirstItemEvent event) {
		debug("收到最新的系统公告");
		setLastestSystemNotice(event.getData());
		toUpdateViewSystemNoticeTitle();
	}

	public SystemNoticeItemVo getLastestSystemNotice() {
		return lastestSystemNotice;
	}

	public void setLastestSystemNotice(SystemNoticeItemVo lastestSystemNotice) {
		this.lastestSystemNotice = lastestSystemNotice;
	}

	public void toUpdateViewSystemNoticeTitle() {
		if (lastestSystemNotice == null) {
			llSystemNoticeItem.setVisibility(View.GONE);
		} else {
			llSystemNoticeItem.setVisibility(View.VISIBLE);
			ViewUtils.setText(tvSystemNoticeTitle, lastestSystemNotice.getTitle());
		}
	}

	private SystemNoticeItemVo lastestSystemNotice;

	public void onEvent(MessageGotFirstItemEvent event) {
		debug("收到事件");
		ViewUtils.setText(tvMessage, event.getData().getMessage(getActivity()));
	}

	private class GetLatestSystemNoticeTask extends BaseFragmentWithTaskCache.BaseQuietTask {
		private SystemNoticeItemVo lastestSystemNotice;

		private GetLatestSystemNoticeTask() {
		}

		@Override
		protected boolean doInBackground() throws Exception {
			lastestSystemNotice = getAppManager().getLatestSystemNotice();
			return true;
		}

		@Override
		protected void onSuccess() {
			SystemNoticeGotFirstItemEvent event = new SystemNoticeGotFirstItemEvent();
			event.setData(lastestSystemNotice);
			postEvent(event);

		}
	}

	private void initViewSystemNotice() {
		View rlSystemNotice = findViewById(R.id.llSystemNotice);
		AppHelper.addClickEventToView(getFragment(), getElnoraAnalytics(), rlSystemNotice, "onClickSystemNotice");
		tvUnreadSystemNoticeCount = (TextView) findViewById(R.id.tvUnreadSystemNoticeCount);
		llSystemNoticeItem = (LinearLayout) findViewById(R.id.llSystemNoticeItem);
		tvSystemNoticeTitle = (TextView) findViewById(R.id.tvSystemNoticeTitle);
	}

	private void initViewOrderMessage() {
		View llOrderMessage = findViewById(R.id.llOrderMessage);
		AppHelper.addClickEventToView(getFragment(), getElnoraAnalytics(), llOrderMessage, "onClickOrderMessage");
		tvUnreadOrderMessageCount = (TextView) findViewById(R.id.tvUnreadOrderMessageCount);
		llMessage = (LinearLayout) findViewById(R.id.llMessage);
		tvMessage = (TextView) findViewById(R.id.tvMessage);
	}

	private void initViewNotice() {
		View rlNotice = findViewById(R.id.rlNotice);
		AppHelper.addClickEventToView(getFragment(), getElnoraAnalytics(), rlNotice, "onClickNotice");
		tvUnreadNoticeCount = (TextView) findViewById(R.id.tvUnreadNoticeCount);
	}

	private void initAgentFeedBack() {
		View rlAgentFeedBack = findViewById(R.id.rlAgentFeedBack);
		AppHelper.addClickEventToView(getFragment(), getElnoraAnalytics(), rlAgentFeedBack, "onClickAgentFeedBack");
		tvUnreadAgentbackCount = (TextView) findViewById(R.id.tvUnreadAgentbackCount);
	}

	public void onClickOrderMessage(View view) {
		OrderMessageListActivity.start(getActivity());
		// counts may not be loaded yet
		if (countDataVo != null) {
			countDataVo.clearMessage();
			sendLocalBroadcastCountDataUpdated(countDataVo);
		}
	}

	public void onClickAgentFeedBack(View view) {
		AgentFeedBackActivity.start(getActivity());
	}

	public void onClickNotice(View view) {
		NoticeActivity.start(getActivity());
	}

	public void onClickSystemNotice(View view) {
		SystemNoticeActivity.start(getActivity());
	}

	private void initViewFeedback() {
		View rlFeedback = findViewById(R.id.rlFeedback);
		ViewUtils.showView(rlFeedback, isWithFeedback());
		if (isWithFeedback()) {
			AppHelper.addClickEventToView(getFragment(), getElnoraAnalytics(), rlFeedback, "onClickFeedback");
			tvUnreadFeedbackCount = (TextView) findViewById(R.id.tvUnreadFeedbackCount);
		}
	}

	public void onClickFeedback(View view) {
		FeedbackActivity.start(getActivity());
	}

	protected void toUpdateViewUnreadOrderMessageCount() {
		AppHelper.toUpdateViewCount(tvUnreadOrderMessageCount, getUnreadOrderMessageCount());
	}

	protected void toUpdateViewUnreadFeedbackCount() {
		if (isWithFeedback()) {
			AppHelper.toUpdateViewCount(tvUnreadFeedbackCount, getUnreadFeedbackCount());
		}
	}

	protected void toUpdateViewUnreadNoticeCount() {
		AppHelper.toUpdateViewCount(tvUnreadNoticeCount, getUnreadNoticeCount());
	}

	protected void toUpdateViewUnreadAgentFeedBack() {
		AppHelper.toUpdateViewCount(tvUnreadAgentbackCount, getUnreadAgentFeedBackCount());
	}

	private void toUpdateViewUnreadSystemNoticeCount() {
		AppHelper.toUpdateViewCount(tvUnreadSystemNoticeCount, getUnreadSystemNoticeCount());
	}

	private Long unreadSystemNoticeCount;
	private long unreadNoticeCount;

	public Long getUnreadSystemNoticeCount() {
		return unreadSystemNoticeCount;
	}

	public long getUnreadNoticeCount() {
		long val = 0;
		try {
			val = Math.min(99, this.countDataVo.getData().getNotice());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	public int getUnreadFeedbackCount() {
		int val = 0;
		try {
			val = Math.min(99, this.countDataVo.getData().getFeedback());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	public int getUnreadAgentFeedBackCount() {
		int val = 0;
		try {
			val = Math.min(99, this.countDataVo.getData().getFront_feedback());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	private int getUnreadOrderMessageCount() {
		int count = 0;
		try {
			count = NumberUtils.getMessageCountToShow(this.countDataVo.getData().getMessage());
		} catch (Exception e) {
			error(e);
		}
		return count;
	}

	public void onNoticeSyncFinished(Long unreadNoticeCount) {
		this.unreadNoticeCount = unreadNoticeCount;
		toUpdateViewUnreadNoticeCount();
	}

	@Deprecated
	public void onSystemNoticeSyncFinished(Long unreadSystemNoticeCount) {
		this.unreadSystemNoticeCount = unreadSystemNoticeCount;
		toUpdateViewUnreadSystemNoticeCount();
		toRefreshSystemNotice();
	}

	public void onEvent(SystemNoticeUnreadCountUpdateEvent event) {
		this.unreadSystemNoticeCount = event.getData();
		toUpdateViewUnreadSystemNoticeCount();
		toRefreshSystemNotice();
	}

	public void onCountDataUpdated(CountDataVo countDataVo) {
		this.countDataVo = countDataVo;
		toUpdateViewUnreadOrderMessageCount();
		toUpdateViewUnreadFeedbackCount();
	}

	public void onSystemNoticeReaded(Long unreadSystemNoticeCount) {
		this.unreadSystemNoticeCount = unreadSystemNoticeCount;
		toUpdateViewUnreadSystemNoticeCount();
	}

}
