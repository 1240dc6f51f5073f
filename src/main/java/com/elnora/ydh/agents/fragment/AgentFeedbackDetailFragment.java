/*
 * Shows one feedback question as a chat thread and lets the agent send follow-up questions or mark
 * the question solved. Each list row is a FaqQuestionVo drawn as a sent or received bubble
 * according to its direction. toUpdateView scrolls to the newest row and then recomputes the
 * bottom bars from the loaded FaqQuestionDetailVo. A follow-up is first added as a SENDING row and
 * appended to the model's children, and only then does SendTask post it, marking the row NORMAL or
 * FAIL when it finishes. Most methods read getFaqQuestionDetailVo().getData() without null checks,
 * so they need a loaded model.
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
import com.elnora.ydh.agents.event.AgentFaqQuestionAgainEvent;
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

public class AgentFeedbackDetailFragment extends BaseListFragment3 {

	/**
	 * rlBottomActionBar and rlBottomActionBar1 are switched as a pair in this class, so at most
	 * one of them is ever shown: the first holds the actions and the second is shown while the
	 * input is in use.
	 */
	private View rlBottomActionBar;
	private View rlBottomActionBar1;
	private EditText etContent;
	private MyRelativeLayout container;
	/**
	 * Set by toUpdateViewActionBar, and read by the size listener so that showing or hiding the
	 * keyboard cannot bring back bars that were suppressed.
	 */
	private boolean noActionBar = false;

	@Override
	public int getLayoutId() {
		return R.layout.agent_feedback_detail_fragment;
	}

	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
		FaqQuestionVo faqQuestionVo = (FaqQuestionVo) viewHolder.item;
		
		// Rows are recycled, so both containers are hidden first and only the one matching the
		// direction is shown again.
		viewHolder.rlSend.setVisibility(View.GONE);
		viewHolder.llReceive.setVisibility(View.GONE);

		// Switching on an enum means a null direction or chat type throws a NullPointerException
		// here.
		ChatDirectionType questionType = faqQuestionVo.getChatDirectionType();
		debug("代理商反馈消息的状态：" + questionType);
		switch (questionType) {
		case SEND:
			// Both indicators are reset before the ChatType decides which one to show: NORMAL
			// shows neither, SENDING shows the progress bar and FAIL shows the resend button.
			viewHolder.ibResend.setVisibility(View.GONE);
			viewHolder.pbSending.setVisibility(View.GONE);
			viewHolder.rlSend.setVisibility(View.VISIBLE);
			ChatType chatType = faqQuestionVo.getChatType();
			switch (chatType) {
			case NORMAL:
				break;
			case SENDING:
				viewHolder.pbSending.setVisibility(View.VISIBLE);
				break;
			case FAIL:
				viewHolder.ibResend.setVisibility(View.VISIBLE);
				// The holder is stored on the button so that onClickResend can get back to the
				// row's item.
				viewHolder.ibResend.setTag(viewHolder);
				break;
			}
			
			ViewUtils.setText(viewHolder.tvContentSend, faqQuestionVo.getContent());
			ViewUtils.setText(viewHolder.tvTime, faqQuestionVo.getCreateTimeString());
			
			break;
		case RECEIVE:
			viewHolder.llReceive.setVisibility(View.VISIBLE);
			// Received rows put the creator name, two spaces and then the time in the same field.
			ViewUtils.setText(viewHolder.tvTime, faqQuestionVo.getCreatorName() + "  " + faqQuestionVo.getCreateTimeString());
			ViewUtils.setText(viewHolder.tvContentReceive, faqQuestionVo.getContent());

			break;
		}
		
	}

	@Override
	public void onClickResend(View view) {
	    // On confirm, the same FaqQuestionVo is reused: it is set back to SENDING with a fresh
	    // time and its content is sent again. It is not appended to the model's children a second
	    // time.
	    toShowConfirmMsgDialog("确定重新提问？", new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ViewHolder viewHolder = (ViewHolder)view.getTag();
                FaqQuestionVo item = (FaqQuestionVo) viewHolder.item;
                item.setChatType(ChatType.SENDING);
                item.setCreateTime(new Date());
                notifyDataSetChanged();
                executeNetTask(new SendTask(item));
                
            }});
	}
	@Override
	protected Object doInBackgroundRefresh() {
		return getAppManager().getFaqQuestionDetail(getFeedbackDetailId());
	}

	public Long getFeedbackDetailId() {
		// Calls getFeedbackDetailId on the host activity by reflection, so the activity must
		// provide that method and return a Long.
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
		// Handlers are bound by method name, so renaming onClickContinueAskQuestion, onClickFixed
		// or onClickSend requires changing these strings too.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), tvContinueAskQuestion, "onClickContinueAskQuestion");
		container = (MyRelativeLayout) findViewByIdExist(R.id.container);
		// Both bars stay hidden until the data has loaded and toUpdateViewActionBar has decided
		// which bar to show.
		rlBottomActionBar.setVisibility(View.GONE);
		rlBottomActionBar1.setVisibility(View.GONE);

		View rlFixed = findViewByIdExist(R.id.rlFixed);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlFixed, "onClickFixed");
		
		View btnSend = findViewByIdExist(R.id.btnSend);
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), btnSend, "onClickSend");
	}
	
	@Override
    protected void initViewListView(View root) {
	    super.initViewListView(root);
	    // ALWAYS_SCROLL keeps the newest message in view as rows are added. Pull-to-refresh is off
	    // because getPageSize loads the whole thread at once.
	    ptrListView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    public void onClickFixed(View view){
	    toShowConfirmMsgDialog("解决后将不能继续追问，您确定？", new View.OnClickListener(){
	        @Override
            public void onClick(View v) {

                executeNetTask(new FixedTask());
                
            }});
	}
    
    public void onClickSend(View view){
        String content = EditTextUtils.getString(etContent);
        // hasText rejects null, empty and whitespace-only input.
        if(!StringUtils.hasText(content)){
            toShowToast("请输入问题");
            return;
        }
        etContent.setText("");
        FaqQuestionVo faqQuestionVo = new FaqQuestionVo();
        faqQuestionVo.setChatType(ChatType.SENDING);
        faqQuestionVo.setChatDirectionType(ChatDirectionType.SEND);
        faqQuestionVo.setContent(content);
        faqQuestionVo.setCreateTime(new Date());
        // Adds the row before the request so it appears at once with a sending indicator.
        addListItem(faqQuestionVo);
        notifyDataSetChanged();
        // The new item is also appended to the model's children, so it becomes the last child.
        // Since it has no answers yet, toUpdateViewActionBar hides the bars. For example, with 2
        // children a 3-element array is built and the item goes at index 2.
        FaqQuestionVo data = getFaqQuestionDetailVo().getData();
        FaqQuestionVo[] children = data.getChildren();
        if(children == null){
            FaqQuestionVo[] newChildrens = {faqQuestionVo};
            data.setChildren(newChildrens);
        }
        else{
            int srcLength = children.length;
            FaqQuestionVo[] newChildrens = new FaqQuestionVo[srcLength + 1];
            System.arraycopy(children, 0, newChildrens, 0, srcLength);
            newChildrens[srcLength] = faqQuestionVo;
            data.setChildren(newChildrens);
        }
        // Hides the input bar and the keyboard first, then recomputes the bars from the updated
        // model.
        setSendActionBarInVisiableAndHideInput();
        toUpdateViewActionBar();
        executeNetTask(new SendTask(faqQuestionVo));
        
    }
    

    @Override
    public void toUpdateView(Object object) {
        super.toUpdateView(object);
        toScrollListViewToBottom();
        toUpdateViewActionBar();
        
        
    }

    protected void toScrollListViewToBottom() {
        ListView listView = getListView();
        // Selects the last row; with an empty list the value passed is -1.
        listView.setSelection(listView.getCount() - 1);
    }
    
    /**
     * Bars are suppressed if any of these holds: the root question has no answers, the last
     * follow-up has no answers, or the question is fixed. Earlier unanswered follow-ups do not
     * count.
     */
    public void toUpdateViewActionBar(){
        noActionBar = false;
        
        FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
        FaqQuestionVo data = faqQuestionDetailVo.getData();
        FaqQuestionVo[] answers1 = data.getAnswers();
        if(CollectionUtils.isEmpty(answers1)){
            noActionBar = true;
        }
        
        FaqQuestionVo[] children = data.getChildren();
        if(!CollectionUtils.isEmpty(children)){
            FaqQuestionVo faqQuestionVo = children[children.length - 1];
            FaqQuestionVo[] answers = faqQuestionVo.getAnswers();
            if(CollectionUtils.isEmpty(answers)){
                noActionBar = true;
            }
        }
        
        if(data.isFixed()){
            noActionBar = true;
        }
        
       // When actions are allowed, the action bar is shown and the input bar is always hidden.
       if(noActionBar){
           rlBottomActionBar.setVisibility(View.GONE);
           rlBottomActionBar1.setVisibility(View.GONE);
       }
       else{
           rlBottomActionBar.setVisibility(View.VISIBLE);
           rlBottomActionBar1.setVisibility(View.GONE);
       }
       
    }
    
    protected void addListItem(Object object){
        // Changes the adapter's backing list directly, so the caller must call
        // notifyDataSetChanged afterwards.
        List listData = this.getInternalListAdapter().getListData();
        listData.add(object);
    }
    
    /**
     * Posts one follow-up and then reloads the whole thread, so the posted event carries the
     * latest data.
     */
    private class SendTask extends BaseAsyncTaskShowException{

        private FaqQuestionVo faqQuestionVoSend;
        private FaqQuestionVo faqQuestionVo;
        private FaqQuestionDetailVo faqQuestionDetail;

        public SendTask(FaqQuestionVo faqQuestionVoSend) {
            super(AgentFeedbackDetailFragment.this.getActivity());
            this.faqQuestionVoSend = faqQuestionVoSend;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The follow-up is created under the root question's id from getParentId, not under
            // the id of the row being sent.
            FaqQuestionCreateVo createFaqQuestion = getAppManager().createFaqQuestionToCropByAgent(faqQuestionVoSend.getContent(), getParentId());
            faqQuestionVo = createFaqQuestion.getData();
            faqQuestionDetail = getAppManager().getFaqQuestionDetail(getFeedbackDetailId());
            return true;
        }
        
        @Override
        protected void onFailed() {
            super.onFailed();
            // A FAIL row shows the resend button, which leads back into onClickResend.
            faqQuestionVoSend.setChatType(ChatType.FAIL);
            notifyDataSetChanged();
        }

        @Override
        protected void onSuccess() {
            faqQuestionVoSend.setChatType(ChatType.NORMAL);
            notifyDataSetChanged();
            AgentFaqQuestionAgainEvent agentFaqQuestionAgainEvent = new AgentFaqQuestionAgainEvent();
            // The reloaded detail goes only to the event; the fragment's own model is not replaced
            // here.
            agentFaqQuestionAgainEvent.setData(faqQuestionDetail.getData());
            postEvent(agentFaqQuestionAgainEvent);
        }
        
 
    }
    
    /**
     * Marks the question as solved on the server, then updates the local model and the bars
     * without reloading.
     */
    private class FixedTask extends BaseFragmentWithTaskCache.BaseActionTask2{

        private FaqQuestionAppraiseVo appraiseFaqQuestion;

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
            FaqQuestionVo data = getFaqQuestionDetailVo().getData();
            // The satisfy count is raised by one locally and broadcast, instead of being read back
            // from the server.
            data.setSatisfyCount(data.getSatisfyCount() + 1);
            sendLocalBroadcastFaqQuestionUpdated(data);
            toUpdateViewActionBar();
        }
        
    }
    public void onClickContinueAskQuestion(View view) {
    	// The listener is installed before the answer check, so it is in place even when the toast
    	// path returns early. A shorter layout shows the input bar, and going back to the initial
    	// or a taller size shows the actions again.
    	container.setOnSizeChangedListener(new MyRelativeLayout.OnSizeChangedListener() {

			@Override
			public void onSizeToShorter() {
			    if(!noActionBar){
			        rlBottomActionBar.setVisibility(View.GONE);
                    rlBottomActionBar1.setVisibility(View.VISIBLE);
			    }
			}

			@Override
			public void onSizeToInit() {
			    if(!noActionBar){
			        rlBottomActionBar.setVisibility(View.VISIBLE);
		            rlBottomActionBar1.setVisibility(View.GONE);
			    }
			}

			@Override
			public void onSizeToHigher() {
			    if(!noActionBar){
			        rlBottomActionBar.setVisibility(View.VISIBLE);
			        rlBottomActionBar1.setVisibility(View.GONE);
			    }
			}
		});
    	
    	FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
		FaqQuestionVo[] answers = faqQuestionDetailVo.getData().getAnswers();
		// Follow-ups are only allowed once the root question has at least one answer.
		if(answers == null || answers.length == 0){
			toShowToast("暂无回复不可继续提问");
			return;
		}
		rlBottomActionBar.setVisibility(View.GONE);
		setSendActionBarVisiableAndShowInput();
    }
    protected void setSendActionBarInVisiableAndHideInput() {
        rlBottomActionBar1.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
	protected void setSendActionBarVisiableAndShowInput() {
		rlBottomActionBar1.setVisibility(View.VISIBLE);
		// The keyboard is only requested if the field actually got focus.
		boolean requestFocus = etContent.requestFocus();
		if (requestFocus) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	public Long getParentId() {
		FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
		FaqQuestionVo data = faqQuestionDetailVo.getData();
		// The root question's id is used both as the parent for follow-ups and as the target of
		// the solved action.
		return data.getId();
	}
	protected FaqQuestionDetailVo getFaqQuestionDetailVo() {
		return (FaqQuestionDetailVo)getModel();
	}
	@Override
	protected int getPageSize() {
		// A page size of Integer.MAX_VALUE makes the whole thread load as a single page.
		return Integer.MAX_VALUE;
	}

}
