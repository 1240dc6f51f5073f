/*
 * Lists the user's feedback questions with a status on each row, and opens the detail screen or
 * the create screen. A fixed question shows the second person icon and the fixed label; otherwise
 * the new-reply marks take precedence, then replying, then has-reply. Clicking a row that has a
 * new reply marks it read and posts FaqQuestionReadEvent; this fragment subscribes to the event
 * bus and, on receipt, replaces the matching adapter item and redraws. onFaqQuestionCreated and
 * onFaqQuestionUpdated change the list model directly and redraw.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.FeedbackCreateActivity;
import com.elnora.ydh.agents.FeedbackDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.event.FaqQuestionReadEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.FaqQuestionListVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.util.ObjectUtils;

public class FeedbackFragment extends BaseListFragment3 {

	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
		// Every label and the dot are hidden first because rows are recycled, so exactly the
		// labels chosen below stay visible.
		FaqQuestionVo faqQuestionVo = (FaqQuestionVo) viewHolder.item;
		ViewUtils.setText(viewHolder.tvTitle, faqQuestionVo.getContent());

		// 隐藏【解决】
		viewHolder.tvFixed.setVisibility(View.GONE);

		// 隐藏新回复
		viewHolder.tvNewReply.setVisibility(View.GONE);
		viewHolder.tvHaveReply.setVisibility(View.GONE);
		viewHolder.tvRepling.setVisibility(View.GONE);

		viewHolder.ivNewReply.setVisibility(View.GONE);

		if (faqQuestionVo.isFixed()) {
			viewHolder.ivPerson.setImageResource(R.drawable.ic_person_2);
			// 显示【解决】
			viewHolder.tvFixed.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ivPerson.setImageResource(R.drawable.ic_person);
			// Precedence example: an unfixed question that is both new-reply and has-reply shows
			// only the new-reply dot and label.
			if (faqQuestionVo.isNewReply()) {
				viewHolder.ivNewReply.setVisibility(View.VISIBLE);
				viewHolder.tvNewReply.setVisibility(View.VISIBLE);
			} else {
				if (faqQuestionVo.isRepling()) {
					viewHolder.tvRepling.setVisibility(View.VISIBLE);
				} else if (faqQuestionVo.isHaveReply()) {
					viewHolder.tvHaveReply.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected Object doInBackgroundRefresh() {
		return getAppManager().getFaqQuestionList(1);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id, Object item) {
		super.onListItemClick(l, v, position, id, item);
		FaqQuestionVo faqQuestionVo = (FaqQuestionVo) item;

		// 只有在有新回复的时候，才更新活动事件
		if (faqQuestionVo.isNewReply()) {
			// 设置为已读
			faqQuestionVo.setIsReadHierarchy(true);

			// ~~~设置事件信息
			FaqQuestionReadEvent faqQuestionReadEvent = new FaqQuestionReadEvent();
			faqQuestionReadEvent.setData(faqQuestionVo);
			postEvent(faqQuestionReadEvent);
		}
		FeedbackDetailActivity.toHere(getActivity(), faqQuestionVo.getId());
	}

	/**
	 * Returning true subscribes this fragment, so onEvent receives FaqQuestionReadEvent.
	 */
	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	public void onEvent(FaqQuestionReadEvent faqQuestionReadEvent) {
		debug("{}收到事件{}", ObjectUtils.getClass(getActivity()).getSimpleName(), faqQuestionReadEvent);

		getInternalListAdapter().replaceItem(faqQuestionReadEvent.getData());

		notifyDataSetChanged();
	}

	@Override
	public void initViews() {
		super.initViews();
		initVieNewQuestion();
	}

	private void initVieNewQuestion() {
		View rlNewQuestion = findViewById(R.id.rlNewQuestion);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlNewQuestion, "onClickNewQuestion");
	}

	public void onClickNewQuestion(View view) {
		FeedbackCreateActivity.toHere(getActivity());
	}

	public void onFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
		// 1、添加新建问题到列表
		FaqQuestionListVo faqQuestionListVo = getFaqQuestionListVo();
		// The item goes into the list model rather than the adapter list; the redraw below makes
		// it show.
		faqQuestionListVo.addItem(faqQuestionVo);
		// 2、更新列表
		notifyDataSetChanged();
	}

	public void onFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
		// 1、新回复问题更新到列表
		FaqQuestionListVo faqQuestionListVo = getFaqQuestionListVo();
		// 更新到指定的item
		faqQuestionListVo.updateItem(faqQuestionVo);
		// 2、更新列表
		notifyDataSetChanged();
	}

	private FaqQuestionListVo getFaqQuestionListVo() {
		return (FaqQuestionListVo) getModel();
	}
}
