/*
 * Shows a card with an unread-count badge and the latest corporate order message (title, time,
 * text), or an empty page when the data reports no message. The data object comes from model when
 * one is set, otherwise from the serialized argument stored by newInstance. Tapping the message
 * opens CorpOrderMessageListActivity and hides the badge. Order-count updates redraw only the
 * badge, while an order-message notice reloads the whole object through a quiet network task and
 * redraws everything.
 */
package com.elnora.ydh.corp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.corp.CorpOrderMessageListActivity;
import com.elnora.ydh.corp.o.vo.CorpMainOrderMessageVo;

public class CorpMainOrderMessageFragment extends BaseFragment{
	
	private TextView tvNum, tvTitle, tvTimeDesc, tvMessage;
	private View empty;
	private LinearLayout llMessage;
	/**
	 * Stays null until setModel is called, for example by a finished LoadMessageTask; while null,
	 * getCorpMainOrderMessageVo falls back to the fragment arguments.
	 */
	private CorpMainOrderMessageVo model;

	private static final String CORP_MAIN_ORDER_MESSAGE_VO = "CorpMainOrderMessageVo";
	/**
	 * The object is stored in the bundle under CORP_MAIN_ORDER_MESSAGE_VO, so it must be
	 * Serializable; it is the data source until a model is set.
	 */
	public static CorpMainOrderMessageFragment newInstance(CorpMainOrderMessageVo corpMainOrderMessageVo) {
		CorpMainOrderMessageFragment fragment = new CorpMainOrderMessageFragment();
		Bundle args = new Bundle();
		args.putSerializable(CORP_MAIN_ORDER_MESSAGE_VO, corpMainOrderMessageVo);
		fragment.setArguments(args);
		return fragment;
	}

	public CorpMainOrderMessageVo getModel() {
		return model;
	}

	public void setModel(CorpMainOrderMessageVo model) {
		this.model = model;
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_main_order_message_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		tvNum = (TextView) findViewByIdExist(R.id.tvNum);
		tvTitle = (TextView) findViewByIdExist(R.id.title);
		tvTimeDesc = (TextView) findViewByIdExist(R.id.timeDesc);
		tvMessage = (TextView) findViewByIdExist(R.id.message);
		empty = findViewByIdExist(android.R.id.empty);
		llMessage = (LinearLayout) findViewByIdExist(R.id.llMessage);

		// The handler is passed as the string "onClickMessage", so renaming that method also
		// requires changing this string.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), llMessage, "onClickMessage");

	}

	@Override
	protected int[] getPages() {
		// pageHelper switches between these two ids in toUpdateViewMessage, showing one of them at
		// a time.
		return new int[] { R.id.llMessage, android.R.id.empty };
	}

	public void onClickMessage(View v) {
		CorpOrderMessageListActivity.toHere(getActivity());
		// Only the view is hidden; the vo keeps its count, so a later toUpdateViewNum can show the
		// badge again.
		ViewUtils.setVisibility(tvNum, View.GONE);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	private void toUpdateView() {
		// Both steps touch views, so they are posted to the UI thread; this is why onSuccess and
		// afterViews can both call this method.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				toUpdateViewNum();
				toUpdateViewMessage();
			}
		});
	}

	private void toUpdateViewMessage() {
		CorpMainOrderMessageVo vo = getCorpMainOrderMessageVo();
		if (vo.getMessageVisibility()) {
			llMessage.setVisibility(View.VISIBLE);
		} else {
			llMessage.setVisibility(View.GONE);
		}
		// hasMessage is a separate flag from getMessageVisibility, and it decides whether the
		// message page or the empty page is shown.
		if (vo.hasMessage()) {
			pageHelper.showOnlyPage(R.id.llMessage);
		} else {
			pageHelper.showOnlyPage(android.R.id.empty);
		}

		ViewUtils.setText(tvTitle, vo.getMessageTitle());
		ViewUtils.setText(tvTimeDesc, vo.getMessageTimeDesc());
		ViewUtils.setText(tvMessage, vo.getMessageMessage(this.getActivity()));
	}

	private void toUpdateViewNum() {
		CorpMainOrderMessageVo vo = getCorpMainOrderMessageVo();
		if (vo.getNumVisibility()) {
			tvNum.setVisibility(View.VISIBLE);
		} else {
			tvNum.setVisibility(View.GONE);
		}

		// The text is set even when the badge is hidden, so it is already current when the badge
		// becomes visible.
		ViewUtils.setText(tvNum, vo.getUnreadMessageCountString());
	}

	/**
	 * model wins over the argument; if neither is present this returns null, and only
	 * onReceiveOrderCountUpdated guards against that with its catch.
	 */
	protected CorpMainOrderMessageVo getCorpMainOrderMessageVo() {
		if (model != null) {
			return model;
		} else {
			return (CorpMainOrderMessageVo) getArgument(CORP_MAIN_ORDER_MESSAGE_VO);
		}
	}

	public void onReceiveOrderCountUpdated(OrderCountVo orderCountVo) {
		try {
			// Updates whichever vo is current (model or the argument object) in place, then
			// redraws only the badge; any exception is printed and ignored.
			getCorpMainOrderMessageVo().setOrderCountVo(orderCountVo);
			toUpdateViewNum();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onReceiveOrderMessage() {
		executeNetTask(new LoadMessageTask());
	}

	private class LoadMessageTask extends BaseFragmentWithTaskCache.BaseQuietTask {
		CorpMainOrderMessageVo corpMainOrderMessageVo;

		@Override
		protected boolean doInBackground() throws Exception {
			// On success the fresh vo replaces model, so later reads no longer use the argument.
			corpMainOrderMessageVo = getOrderManager().getCorpMainOrderMessageVo();
			return true;
		}

		@Override
		protected void onSuccess() {
			setModel(corpMainOrderMessageVo);
			toUpdateView();
		}
	}

}
