/*
 * Shows one feedback thread as a chat list: each row is a question or answer item, drawn as a sent
 * or received bubble. A send clears the input, appends a provisional row, adds it to the answers
 * of the top question or of its last follow-up, then runs SendTask, which marks the row sent or
 * failed. A confirmed row click picks DeleteQuestionTask or DeleteAnswerTask. The flag field
 * carries the "delete the whole thread" choice from the click to the task. The onEventMainThread
 * handlers remove rows when delete events arrive.
 */
package com.elnora.ydh.corp.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;
import com.elnora.ydh.corp.event.RetailerAllFaqQuestionDeleteEvent;
import com.elnora.ydh.corp.event.RetailerAnswersDeleteEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionDeleteEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionReplyEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionUpdateEvent;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionCreateVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

import java.util.Date;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 反馈管理 会话窗口
 *
 */
public class RetailerFeedBackManagerDetailFragment extends
		BaseListFragment3 {

	/**
	 * Bottom input panel; setSendActionBarVisiableAndShowInput makes it visible.
	 */
	private View rlRetailerBottomActionBar1;
	private EditText etContent;
	/**
	 * Set to true when a row at position 1 is deleted; DeleteQuestionTask.onSuccess reads it to
	 * choose the whole-thread event, then resets it to false.
	 */
	private Boolean flag = false;
	/**
	 * Scratch result of the children search in the delete dialog; it is reset to false before the
	 * task runs, so the next click starts clean.
	 */
	private Boolean isChildren = false;

	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
		RetailerFaqQuestionVo faqQuestionVo = (RetailerFaqQuestionVo) viewHolder.item;
		ViewUtils.setText(viewHolder.tvTime, faqQuestionVo.getCreatorName()
				+ "  " + faqQuestionVo.getCreateTimeString());
		// Both bubbles are hidden first because recycled row views keep the visibility of their
		// previous item; only the bubble for this direction is then shown.
		viewHolder.rlSend.setVisibility(View.GONE);
		viewHolder.llReceive.setVisibility(View.GONE);
		ChatDirectionType chatDirectionType = faqQuestionVo.getChatDirectionType();

		switch (chatDirectionType) {
			case SEND :
				// Resend and progress start hidden, so a NORMAL row shows neither, a SENDING row
				// only the spinner and a FAIL row only the resend button.
				viewHolder.ibResend.setVisibility(View.GONE);
				viewHolder.pbSending.setVisibility(View.GONE);
				viewHolder.rlSend.setVisibility(View.VISIBLE);
				ChatType chatType = faqQuestionVo.getChatType();
				switch (chatType) {
					case SENDING :
						viewHolder.pbSending.setVisibility(View.VISIBLE);
						viewHolder.ibResend.setVisibility(View.GONE);
						break;
					case FAIL :
						viewHolder.ibResend.setVisibility(View.VISIBLE);
						// The resend button carries the row's holder as its tag.
						viewHolder.ibResend.setTag(viewHolder);
						break;
					default :
						break;
				}
				ViewUtils
						.setText(viewHolder.tvContentSend, faqQuestionVo.getContent());
				break;
			case RECEIVE :
				viewHolder.llReceive.setVisibility(View.VISIBLE);
				ViewUtils.setText(viewHolder.tvContentReceive,
						faqQuestionVo.getContent());
				break;
			default :
				break;
		}
	}

	public void initViews() {
		super.initViews();
		rlRetailerBottomActionBar1 = findViewByIdExist(R.id.rlRetailerBottomActionBar1);
		etContent = (EditText) findViewByIdExist(R.id.etRetailerContent);
		View btnSend = findViewByIdExist(R.id.btnRetailerSend);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");
	}

	@Override
	protected void initViewListView(View contentView) {
		super.initViewListView(contentView);
		// Always-scroll transcript mode keeps the newest message in view when rows are added, and
		// pull-to-refresh is disabled.
		ptrListView.getRefreshableView().setTranscriptMode(
				ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);

	}


	/**
	 * 点击发送
	 *
	 * @param view
	 */
	public void onClickSend(View view) {
		// Without the reply right, the input is cleared and a toast is shown; in both branches the
		// keyboard is hidden at the end.
		if (getUserVo().hasRightFeedREPLY()) {
			String content = EditTextUtils.getString(etContent);
			if (!StringUtils.hasText(content)) {
				toShowToast("回复不能为空");
				return;
			}

			// Input text is read before clearing, so an empty or whitespace-only reply stops at
			// the toast above and leaves the field as it was.
			etContent.setText("");
			RetailerFaqQuestionVo faqQuestionVo = new RetailerFaqQuestionVo();
			faqQuestionVo.setChatType(ChatType.SENDING);
			faqQuestionVo.setChatDirectionType(ChatDirectionType.SEND);
			faqQuestionVo.setContent(content);

			faqQuestionVo.setCreateTime(new Date());
			faqQuestionVo.setCreatorName(getCurrentUsername());

			// The row is shown at once with a SENDING spinner; SendTask later switches the same
			// object to NORMAL or FAIL.
			addListItem(faqQuestionVo);
			notifyDataSetChanged();
			// 回复

			Long parentId;

			RetailerFaqQuestionDetailVo detailVo = getRetailerFaqQuestionDetailVo();
			RetailerFaqQuestionVo data = detailVo.getData();


			RetailerFaqQuestionVo[] children = data.getChildren();



			// With no follow-up questions, the reply targets the top question. Otherwise it
			// targets the last child, and that child's id becomes parentId.
			if(children.length == 0){ //回答顶级问题时候
				parentId = data.getId();
				if(data.getAnswers().length == 0){

					RetailerFaqQuestionVo []retailer = new RetailerFaqQuestionVo[1];
					retailer[0] = faqQuestionVo;

					data.setAnswers(retailer);
				}else {
					RetailerFaqQuestionVo[] answers = data.getAnswers();
					int length = answers.length;

					RetailerFaqQuestionVo[] retailer = new RetailerFaqQuestionVo[length + 1];

					// The array is grown by one. For example, 2 existing answers are copied into a
					// new array of length 3 and the reply goes into index 2.
					System.arraycopy(answers, 0, retailer, 0, length);

					retailer[length] = faqQuestionVo;

					data.setAnswers(retailer);
				}

			}else{
				// The last entry in children is the newest follow-up question; the reply is
				// appended to its answers in the same grow-by-one way.
				RetailerFaqQuestionVo retailerFaqQuestions = children[data.getChildren().length -1];
				parentId = retailerFaqQuestions.getId();


				int length = retailerFaqQuestions.getAnswers().length;
				RetailerFaqQuestionVo[] retailerArray = new RetailerFaqQuestionVo[length + 1];

				System.arraycopy(retailerFaqQuestions.getAnswers(),0,retailerArray,0,length);

				retailerArray[length] = faqQuestionVo;

				retailerFaqQuestions.setAnswers(retailerArray);
			}
			// Recomputed here because the answers arrays were just changed locally.
			toUpdateViewActionBar();
			executeNetTask(new SendTask(faqQuestionVo, parentId));
		} else {
			etContent.setText("");
			toShowToast("没有反馈回复的权限，请联系管理员");
		}
		setSendActionBarInVisiableAndHideInput();
	}

	/**
	 * 关闭输入法
	 */
	protected void setSendActionBarInVisiableAndHideInput() {

		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Closes the keyboard through the window token of the view that currently has focus.
		imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
				.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


	}

	public boolean isNoAnswer(){
		boolean isHas = false;

		RetailerFaqQuestionDetailVo detailVo = getRetailerFaqQuestionDetailVo();
		RetailerFaqQuestionVo data = detailVo.getData();
		RetailerFaqQuestionVo[] children = data.getChildren();

		if(children.length == 0){


		}

		return isHas;
	}

	/**
	 * 面板显示
	 */
	protected void setSendActionBarVisiableAndShowInput() {
		// The keyboard is requested only if the text field actually took focus.
		rlRetailerBottomActionBar1.setVisibility(View.VISIBLE);

		// 获取焦点，弹出软键盘
		boolean requestFocus = etContent.requestFocus();
		if (requestFocus) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 软键盘可以输入
			imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Sends one reply. doInBackground posts the content, the parentId and the whole top question,
	 * and keeps the server's copy. onFailed marks the provisional row FAIL so bindViewItem shows
	 * resend. onSuccess marks it NORMAL, copies the server id, posts a reply event and redraws.
	 */
	class SendTask extends BaseAsyncTaskShowException {
		private RetailerFaqQuestionVo faqQuestionVoSend;
		private Long parentId;
		private RetailerFaqQuestionVo faqQuestionVo;

		public SendTask(RetailerFaqQuestionVo faqQuestionVo, Long parentId) {
			super(getActivity());
			this.faqQuestionVoSend = faqQuestionVo;
			this.parentId = parentId;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			RetailerFaqQuestionCreateVo vo = getAppManager()
					.createRetailerFaqQuestion(faqQuestionVoSend.getContent(), parentId, getRetailerFaqQuestionDetailVo().getData());

			// This holds the server's returned item, separate from faqQuestionVoSend, which is the
			// row on screen.
			faqQuestionVo = vo.getData();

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
			// The row was made before sending; it takes the id the server stored, so it can be deleted.
			faqQuestionVoSend.setId(faqQuestionVo.getId());
			// 更新
			RetailerFaqQuestionReplyEvent event = new RetailerFaqQuestionReplyEvent();
			postEvent(event);
			notifyDataSetChanged();
		}

	}

	/**
	 * Adds straight to the adapter's backing list without redrawing; callers follow with
	 * notifyDataSetChanged.
	 */
	protected void addListItem(Object userVo) {
		BaseListFragmentWithCore2.InternalListAdapter internalListAdapter = getInternalListAdapter();
		List listData = internalListAdapter.getListData();
		listData.add(userVo);
	}

	protected RetailerFaqQuestionDetailVo getRetailerFaqQuestionDetailVo() {
		// The loaded model is the detail object returned by doInBackgroundRefresh.
		return (RetailerFaqQuestionDetailVo) getModel();
	}

	/**
	 * 点击删除
	 */
	@Override
	public void onListItemClick(final ListView l, View v, final int position, long id, final Object object) {
		// The children array is captured when the item is clicked, before the dialog opens. After
		// confirmation and a permission check, a row at position 1 is deleted as a question with
		// flag set. A row equal to one of the children is deleted as a question. Any other row is
		// deleted as an answer.
		super.onListItemClick(l, v, position, id, object);
		final RetailerFaqQuestionVo retailerFaqQuestionVo = (RetailerFaqQuestionVo) object;
		RetailerFaqQuestionDetailVo retailerFaqQuestionDetailVo = getRetailerFaqQuestionDetailVo();
		RetailerFaqQuestionVo retailerFaqQuestion = retailerFaqQuestionDetailVo.getData();
		final RetailerFaqQuestionVo[] children = retailerFaqQuestion.getChildren();
		toShowConfirmMsgDialog("确定要删除吗？", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getUserVo().hasRightFeedDelete()) {
					if (position == 1) {
						executeNetTask(new DeleteQuestionTask(retailerFaqQuestionVo));
						flag = true;
					} else {
						for (int i = 0; i < children.length; i++) {
							// Matching uses equals of the item type.
							if (children[i].equals(retailerFaqQuestionVo)) {
								isChildren = true;
								break;
							}
						}
						if (isChildren == true) {
							isChildren = false;
							executeNetTask(new DeleteQuestionTask(retailerFaqQuestionVo));
						} else {
							executeNetTask(new DeleteAnswerTask(retailerFaqQuestionVo));
						}
					}

				} else {
					toShowToast("没有反馈删除的权限，请联系管理员");
				}
			}
		});
	}

	@Override
	protected boolean isWithEventBus() {
		// Returning true marks this fragment as using the event bus that the onEventMainThread
		// handlers below depend on.
		return true;
	}

	public void toUpdateView(Object object) {
		// After each load, the list jumps to its last row and the action-bar state is recomputed.
		super.toUpdateView(object);
		toScrollListViewToBottom();
		toUpdateViewActionBar();
	}

	private boolean noActionBar = false;

	/**
	 * noActionBar is cleared and then set to true in three cases: the top question has no answers,
	 * the last follow-up has no answers, or the question is fixed. For example, a follow-up with
	 * an empty answers array gives true even when the top question has answers.
	 */
	public void toUpdateViewActionBar() {
		noActionBar = false;
		RetailerFaqQuestionDetailVo detailVo = getRetailerFaqQuestionDetailVo();
		RetailerFaqQuestionVo data = detailVo.getData();
		RetailerFaqQuestionVo[] answers1 = data.getAnswers();
		if (CollectionUtils.isEmpty(answers1)) {
			noActionBar = true;
		}

		RetailerFaqQuestionVo[] children = data.getChildren();
		if (!CollectionUtils.isEmpty(children)) {
			RetailerFaqQuestionVo faqQuestionVo = children[children.length - 1];
			RetailerFaqQuestionVo[] answers = faqQuestionVo.getAnswers();
			if (CollectionUtils.isEmpty(answers)) {
				noActionBar = true;
			}
		}


		if (data.isFixed()) {
			noActionBar = true;
		}


	}

	@Override
	protected Object doInBackgroundRefresh() {
		// The thread is loaded by the id the host activity supplies.
		return getAppManager().getRetailerFaqQuestionDetail(getRetailerFeedbackDetailId());
	}

	protected Long getRetailerFeedbackDetailId() {
		// The id is read by calling a method of that exact name on the host activity through
		// reflection, so the activity must provide it and return a Long.
		return (Long) BeanUtils.invokeMethod(getActivity(), "getRetailerFeedbackDetailId");
	}


	protected void toScrollListViewToBottom() {
		ListView listView = getListView();
		// Selecting the last index scrolls the list to the bottom.
		listView.setSelection(listView.getCount() - 1);
	}

	/**
	 * Deletes a question on the server and keeps the detail the server returns. On success it
	 * posts the whole-thread delete event when flag is set, clearing flag. Otherwise it posts a
	 * single-question delete event with the returned data, which the handler below turns into row
	 * removals.
	 */
	class DeleteQuestionTask extends BaseAsyncTaskShowException {

		private RetailerFaqQuestionVo faqQuestionVo;

		public DeleteQuestionTask(RetailerFaqQuestionVo faqQuestionVo) {
			super(getActivity());
			this.faqQuestionVo = faqQuestionVo;
		}

		@Override
		protected boolean doInBackground() throws Exception { // 子任务
			RetailerFaqQuestionDetailVo question = getAppManager().deleteRetailerFaqQuestion(faqQuestionVo, faqQuestionVo.getId());
			faqQuestionVo = question.getData();
			return true;
		}

		protected void onSuccess() {
			if (flag) {
				RetailerAllFaqQuestionDeleteEvent event = new RetailerAllFaqQuestionDeleteEvent();
				postEvent(event);
				flag = false;
			} else {
				System.out.println("有更新吗：");
				RetailerFaqQuestionDeleteEvent event = new RetailerFaqQuestionDeleteEvent();
				event.setData(faqQuestionVo);
				postEvent(event);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Deletes one answer on the server; on success it only redraws the list.
	 */
	class DeleteAnswerTask extends BaseAsyncTaskShowException {

		private RetailerFaqQuestionVo faqQuestionVo;

		public DeleteAnswerTask(RetailerFaqQuestionVo faqQuestionVo) {
			super(getActivity());
			this.faqQuestionVo = faqQuestionVo;
		}

		@Override
		protected boolean doInBackground() throws Exception { // 子任务
			RetailerFaqQuestionDetailVo detailVo = getAppManager().deletRetailerAnswers(faqQuestionVo, faqQuestionVo.getId());
			faqQuestionVo = detailVo.getData();
			return true;
		}

		protected void onSuccess() {
			notifyDataSetChanged();
		}
	}

	/**
	 * 点击查看删除事件,删除一个问题
	 *
	 * @param event
	 */
	public void onEventMainThread(RetailerFaqQuestionDeleteEvent event) {
		// The question's answer rows are removed first and the question row last; with no answers
		// only the question row goes.
		RetailerFaqQuestionVo data = event.getData();
		if (data.getAnswers().length != 0) {
			for (int i = 0; i < data.getAnswers().length; i++) {
				getInternalListAdapter().deleteItem(data.getAnswers()[i]);
			}
			getInternalListAdapter().deleteItem(data);
		} else {
			getInternalListAdapter().deleteItem(data);
		}

		notifyDataSetChanged();

	}

	/**
	 * 删除详情中的全部
	 *
	 * @param event
	 */
	public void onEventMainThread(RetailerAllFaqQuestionDeleteEvent event) {
		// Clears every row; the list is empty until the next load.
		getInternalListAdapter().getListData().clear();
		notifyDataSetChanged();
	}

	/**
	 * 点击查看删除事件, 删除一个解答
	 *
	 * @param event
	 */
	public void onEventMainThread(RetailerAnswersDeleteEvent event) {
		RetailerFaqQuestionVo answers = event.getData();
		// Removes the answer row, redraws, then posts an update event so other listeners can
		// refresh.
		getInternalListAdapter().deleteItem(answers);
		notifyDataSetChanged();
		//删除一个答案后通知更新
		RetailerFaqQuestionUpdateEvent itemDeleteEvent = new RetailerFaqQuestionUpdateEvent();
		postEvent(itemDeleteEvent);

	}

	@Override
	protected int getPageSize() {
		// The page size is the int maximum, so the whole thread loads as a single page.
		return Integer.MAX_VALUE;
	}
}
