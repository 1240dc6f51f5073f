/*
 * Shows one feedback question thread as a chat list and lets the user post follow-ups and mark the
 * question solved. The detail is loaded by doInBackgroundRefresh using an id read from the host
 * activity; toUpdateView then scrolls to the end and decides which bottom bar shows. Sending adds
 * a SENDING row to the adapter and to the model's children at once, and SendTask later turns it
 * NORMAL or FAIL. A failed row's resend button carries its ViewHolder as a tag so onClickResend
 * can retry that same row. noActionBar and both bars are shared by toUpdateViewActionBar and the
 * size listener set in onClickContinueAskQuestion.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.FaqQuestionAppraiseVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;
import com.elnora.ydh.agents.widget.MyRelativeLayout;

import java.util.Date;
import java.util.List;

import org.springframework.util.StringUtils;

public class FeedbackDetailFragment extends BaseListFragment3 {
	/**
	 * Shown when a follow-up is allowed; rlBottomActionBar1 is the bar that holds etContent and is
	 * shown when the input is focused.
	 */
	private View rlBottomActionBar;
	private View rlBottomActionBar1;
	private EditText etContent;
	private MyRelativeLayout container;
	/**
	 * Recomputed by every toUpdateViewActionBar call; while true, the size listener leaves both
	 * bars hidden.
	 */
	private boolean noActionBar = false;

	/**
	 * Both halves are hidden first because the row views are recycled; only the half matching the
	 * item's direction is then shown.
	 */
	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
		FaqQuestionVo faqQuestionVo = (FaqQuestionVo) viewHolder.item;

		// 显示时间和创建人
		ViewUtils.setText(viewHolder.tvTime, faqQuestionVo.getCreatorName() + " " + faqQuestionVo.getCreateTimeString());

		// 两个默认是不可见的（不需要向baseadapter一样绑定成默认是可见的）
		viewHolder.rlSend.setVisibility(View.GONE);
		viewHolder.llReceive.setVisibility(View.GONE);

		ChatDirectionType questionType = faqQuestionVo.getChatDirectionType();
		debug("系统消息的状态：" + questionType);

		// 更新状态显示
		switch (questionType) {
		// Clearing the resend button and spinner first stops a recycled row from keeping them
		// after a FAIL or SENDING item.
		case SEND:// 发送消息的状态
			// 默认是不可见的（发送失败时才显示）
			viewHolder.ibResend.setVisibility(View.GONE);
			// 默认是不可见的（用户发送时才显示用户发送中）
			viewHolder.pbSending.setVisibility(View.GONE);

			// 需要显示
			viewHolder.rlSend.setVisibility(View.VISIBLE);

			// 根据信息类型（发送中、正常、发送失败）而决定隐藏或显示相应的信息
			ChatType chatType = faqQuestionVo.getChatType();
			switch (chatType) {
			case NORMAL:// 正常消息
				break;
			case FAIL:// 消息发送错误
				// 需要显示
				viewHolder.ibResend.setVisibility(View.VISIBLE);
				// 给重新发送按钮绑定数据（如果不绑定，数据会错乱）
				viewHolder.ibResend.setTag(viewHolder);
				break;
			case SENDING:// 正在发送中
				viewHolder.pbSending.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			// 绑定文字内容
			ViewUtils.setText(viewHolder.tvContentSend, faqQuestionVo.getContent());
			break;
		case RECEIVE:
			// 需要显示
			viewHolder.llReceive.setVisibility(View.VISIBLE);
			// 绑定文字内容
			ViewUtils.setText(viewHolder.tvContentReceive, faqQuestionVo.getContent());
			break;
		}
	}

	/**
	 * The tag set in bindViewItem for FAIL rows gives back the ViewHolder and its item; that same
	 * object is reset to SENDING with a new time and redrawn before being resent, so SendTask's
	 * later status change lands on the visible row. It is already in the model's children from
	 * onClickSend and is not added again.
	 */
	@Override
	public void onClickResend(View view) {
		toShowConfirmMsgDialog("确定重新提问？", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				FaqQuestionVo item = (FaqQuestionVo) viewHolder.item;
				item.setChatType(ChatType.SENDING);

				item.setCreateTime(new Date());
				notifyDataSetChanged();
				executeNetTask(new SendTask(item));
			}
		});
	}

	/**
	 * Holds the local row and the server's returned question separately; onFailed marks the row
	 * FAIL so it shows the resend button, and onSuccess marks it NORMAL and copies back only the
	 * creator name.
	 */
	private class SendTask extends BaseAsyncTaskShowException {

		private FaqQuestionVo faqQuestionVoSend;
		private FaqQuestionVo faqQuestionVo;

		public SendTask(FaqQuestionVo faqQuestionVoSend) {
			super(getActivity());
			this.faqQuestionVoSend = faqQuestionVoSend;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The parent id is the root question's id, so the follow-up is attached to this
			// thread.
			FaqQuestionCreateVo fq = getAppManager().createFaqQuestion(faqQuestionVoSend.getContent(), getParentId());
			faqQuestionVo = fq.getData();

			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			faqQuestionVoSend.setChatType(ChatType.FAIL);
			notifyDataSetChanged();
		}

		@Override
		protected void onSuccess() {
			faqQuestionVoSend.setChatType(ChatType.NORMAL);
			// The row was made before sending; its heading takes the sender the server stored.
			faqQuestionVoSend.setCreatorName(faqQuestionVo.getCreatorName());
			// The root question is broadcast rather than the reply, since onClickSend already
			// appended the new row to its children.
			sendLocalBroadcastFaqQuestionUpdated(getFaqQuestionDetailVo().getData());
			notifyDataSetChanged();
		}
	}

	@Override
	protected Object doInBackgroundRefresh() {
		return getAppManager().getFaqQuestionDetail(getFeedbackDetailId());
	}

	public Long getFeedbackDetailId() {
		// Calls getFeedbackDetailId by name on the host activity, so that activity must provide
		// the method and return a Long.
		return (Long) BeanUtils.invokeMethod(getActivity(), "getFeedbackDetailId");
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id, Object item) {
		super.onListItemClick(l, v, position, id, item);
		FaqQuestionVo vo = (FaqQuestionVo) item;
	}

	@Override
	public void initViews() {
		super.initViews();
		rlBottomActionBar = findViewByIdExist(R.id.rlBottomActionBar);
		rlBottomActionBar1 = findViewByIdExist(R.id.rlBottomActionBar1);
		etContent = (EditText) findViewByIdExist(R.id.etContent);

		TextView tvContinueAskQuestion = (TextView) findViewByIdExist(R.id.tvContinueAskQuestion);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), tvContinueAskQuestion, "onClickContinueAskQuestion");

		container = (MyRelativeLayout) findViewByIdExist(R.id.container);

		// Both bars start hidden; toUpdateViewActionBar decides which to show once the detail has
		// loaded.
		rlBottomActionBar.setVisibility(View.GONE);
		rlBottomActionBar1.setVisibility(View.GONE);

		// 点击【解决问题】
		View rlFixed = findViewByIdExist(R.id.rlFixed);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlFixed, "onClickFixed");

		// 点击发送按钮
		View btnSend = findViewByIdExist(R.id.btnSend);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");
	}

	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
		// New rows, such as a just-sent message, keep the list scrolled to the end; pulling is
		// disabled because the whole thread loads as one page.
		ptrListView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	/**
	 * Marks the question solved using the root id; on success it raises satisfyCount locally, for
	 * example from 0 to 1, instead of reloading, then broadcasts the question and recomputes the
	 * bars.
	 */
	private class FixedTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		private FaqQuestionAppraiseVo appraiseFaqQuestion;

		private FixedTask() {
			super();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			appraiseFaqQuestion = getAppManager().appraiseFaqQuestion(getParentId());
			return true;
		}

		@Override
		protected String getActionDesc() {
			return "解决问题";
		}

		@Override
		protected void onSuccessAction() {
			FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
			FaqQuestionVo data = faqQuestionDetailVo.getData();
			data.setSatisfyCount(data.getSatisfyCount() + 1);
			sendLocalBroadcastFaqQuestionUpdated(data);
			toUpdateViewActionBar();
		}
	}

	public void onClickFixed(View view) {
		toShowConfirmMsgDialog("解决后将不能继续追问，您确定？", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				executeNetTask(new FixedTask());
			}
		});
	}

	/**
	 * The steps run in order: clear the field, add a SENDING row and redraw, append it to the
	 * model's children, hide the input, recompute the bars, then send. The new child has no
	 * answers, so toUpdateViewActionBar hides both bars until a reply arrives.
	 */
	public void onClickSend(View view) {
		final String content = EditTextUtils.getString(etContent);
		if (!StringUtils.hasText(content)) {
			toShowToast("请输入问题");
		} else {
			etContent.setText("");
			final FaqQuestionVo faqQuestionVo = new FaqQuestionVo();
			faqQuestionVo.setChatType(ChatType.SENDING);
			faqQuestionVo.setChatDirectionType(ChatDirectionType.SEND);
			faqQuestionVo.setContent(content);
			faqQuestionVo.setCreateTime(new Date());
			addListItem(faqQuestionVo);
			notifyDataSetChanged();

			// 把数据存入到问卷实体中
			FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
			FaqQuestionVo data = faqQuestionDetailVo.getData();

			FaqQuestionVo[] children = data.getChildren();
			if (children == null) {
				FaqQuestionVo[] newChildrens = new FaqQuestionVo[] { faqQuestionVo };
				data.setChildren(newChildrens);
			} else {
				// The array grows by one copy; with 2 children a length-3 array takes the old rows
				// at 0 and 1 and the new row at 2. A null array becomes a single-element array.
				int srcLength = children.length;
				FaqQuestionVo[] newChildrens = new FaqQuestionVo[srcLength + 1];
				System.arraycopy(children, 0, newChildrens, 0, srcLength);
				newChildrens[srcLength] = faqQuestionVo;
				data.setChildren(newChildrens);
			}

			// 设置输入框隐藏
			setSendActionBarInVisiableAndHideInput();

			toUpdateViewActionBar();

			executeNetTask(new SendTask(faqQuestionVo));
		}
	}

	@Override
	public void toUpdateView(Object object) {
		super.toUpdateView(object);
		toScrollListViewToBottom();
		toUpdateViewActionBar();
	}

	/**
	 * Selecting the last row brings the newest message into view.
	 */
	protected void toScrollListViewToBottom() {
		ListView listView = getListView();
		listView.setSelection(listView.getCount() - 1);
	}

	/**
	 * noActionBar becomes true when the root question has no answers, when the last follow-up has
	 * no answers, or when the question is fixed. For example, a root that has been answered with
	 * its last follow-up still unanswered hides both bars. Otherwise only rlBottomActionBar shows.
	 */
	public void toUpdateViewActionBar() {
		noActionBar = false;
		FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
		FaqQuestionVo data = faqQuestionDetailVo.getData();

		FaqQuestionVo[] answers1 = data.getAnswers();
		if (CollectionUtils.isEmpty(answers1)) {
			noActionBar = true;
		}

		FaqQuestionVo[] children = data.getChildren();
		if (!CollectionUtils.isEmpty(children)) {
			FaqQuestionVo faqQuestionVo = children[children.length - 1];
			FaqQuestionVo[] answers = faqQuestionVo.getAnswers();
			if (CollectionUtils.isEmpty(answers)) {
				noActionBar = true;
			}
		}

		if (data.isFixed()) {
			noActionBar = true;
		}

		if (noActionBar) {
			rlBottomActionBar.setVisibility(View.GONE);
			rlBottomActionBar1.setVisibility(View.GONE);
		} else {
			rlBottomActionBar.setVisibility(View.VISIBLE);
			rlBottomActionBar1.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds to the adapter's list directly, so the caller must call notifyDataSetChanged.
	 */
	protected void addListItem(Object object) {
		List listData = getInternalListAdapter().getListData();
		listData.add(object);
	}

	/**
	 * Sets a size listener on the container: when it gets shorter the input bar replaces the
	 * action bar, and when it returns to or exceeds its initial height the action bar comes back,
	 * each only while noActionBar is false.
	 */
	public void onClickContinueAskQuestion(View view) {
		container.setOnSizeChangedListener(new MyRelativeLayout.OnSizeChangedListener() {

			@Override
			public void onSizeToShorter() {
				// 只有在有新回复的且未解决的问题中才允许追问
				if (!noActionBar) {
					rlBottomActionBar.setVisibility(View.GONE);
					rlBottomActionBar1.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onSizeToInit() {
				if (!noActionBar) {
					rlBottomActionBar.setVisibility(View.VISIBLE);
					rlBottomActionBar1.setVisibility(View.GONE);
				}

			}

			@Override
			public void onSizeToHigher() {
				if (!noActionBar) {
					rlBottomActionBar.setVisibility(View.VISIBLE);
					rlBottomActionBar1.setVisibility(View.GONE);
				}
			}
		});

		FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
		FaqQuestionVo[] answers = faqQuestionDetailVo.getData().getAnswers();
		// Only the root question's answers are checked here; null or empty shows the toast and
		// leaves the bars as they are.
		if (answers == null || answers.length == 0) {
			toShowToast("暂无回复不可继续提问");
		} else {
			// 隐藏输入按钮
			rlBottomActionBar.setVisibility(View.GONE);
			// 显示输入框，隐藏继续输入按钮
			setSendActionBarVisiableAndShowInput();

		}
	}

	protected void setSendActionBarInVisiableAndHideInput() {
		rlBottomActionBar1.setVisibility(View.GONE);

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The field's own token: hiding the bar took its focus, so getCurrentFocus() is null here.
		imm.hideSoftInputFromWindow(etContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * The keyboard is requested only when etContent actually takes focus.
	 */
	protected void setSendActionBarVisiableAndShowInput() {
		rlBottomActionBar1.setVisibility(View.VISIBLE);
		boolean requestFocus = etContent.requestFocus();
		if (requestFocus) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Needs the detail to be loaded, since the root id comes from the model.
	 */
	public Long getParentId() {
		FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
		FaqQuestionVo data = faqQuestionDetailVo.getData();
		return data.getId();
	}

	protected FaqQuestionDetailVo getFaqQuestionDetailVo() {
		return (FaqQuestionDetailVo) getModel();
	}

	@Override
	protected int getPageSize() {
		// One page holds the whole thread, so there is no paging.
		return Integer.MAX_VALUE;
	}

}
