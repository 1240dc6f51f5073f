/*
 * Lists FAQ feedback questions with a status badge on each row and keeps the list current through
 * event-bus events. A refresh loads the list with getFaqQuestionList(2). Tapping a row marks a new
 * reply as read by posting an event, then opens the detail screen. The main-thread handlers add a
 * newly created question at the top or update a read one in the model, while the two async
 * handlers fetch the list again off the main thread and pass it to setListDataOnUiThread. A
 * separate new-question view starts AgentFeedbackCreateActivity.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.AgentFeedbackCreateActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.AgentFeedbackDetailActivity;
import com.elnora.ydh.agents.event.AgentFaqQuestionAgainEvent;
import com.elnora.ydh.agents.event.AgentFaqQuestionCreateEvent;
import com.elnora.ydh.agents.event.AgentFaqQuestionReadEvent;
import com.elnora.ydh.agents.event.Crop2AgentFaqQuestionReplyEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionListVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.util.ObjectUtils;

public class AgentFeedBackFragment extends BaseListFragment3 {

    private CountDataVo countDataVo;

    @Override
    public int getLayoutId() {
        return R.layout.agent_feed_back_fragment;
    }

    @Override
    protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        final FaqQuestionVo faqQuestionVo = (FaqQuestionVo) viewHolder.item;
        ViewUtils.setText(viewHolder.tvagentTitle, faqQuestionVo.getContent());
        //隐藏所有状态View
        viewHolder.tvagentFixed.setVisibility(View.GONE);
        viewHolder.tvagentNewReply.setVisibility(View.GONE);
        viewHolder.tvagentHaveReply.setVisibility(View.GONE);
        viewHolder.tvagentRepling.setVisibility(View.GONE);
        viewHolder.ivagentNewReply.setVisibility(View.GONE);

        // The status views are reset first because rows are recycled. A fixed question shows only
        // the fixed label; otherwise the first match among new reply, replying and has-reply wins.
        // Example: an unfixed item that is both a new reply and has a reply shows only the
        // new-reply icon and text.
        if (faqQuestionVo.isFixed()) {
            viewHolder.ivagentPerson.setImageResource(R.drawable.ic_person_2);
            viewHolder.tvagentFixed.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivagentPerson.setImageResource(R.drawable.ic_person);
            if (faqQuestionVo.isNewReply()) {
                viewHolder.ivagentNewReply.setVisibility(View.VISIBLE);
                viewHolder.tvagentNewReply.setVisibility(View.VISIBLE);
            } else if (faqQuestionVo.isRepling()) {
                viewHolder.tvagentRepling.setVisibility(View.VISIBLE);
            } else if (faqQuestionVo.isHaveReply()) {
                viewHolder.tvagentHaveReply.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onCountDataUpdated(CountDataVo countDataVo) {
        this.countDataVo = countDataVo;
        countDataVo.getFrontFeedBackUnreadCount();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getAppManager().getFaqQuestionList(2);
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id, Object item) {
        //设置已读
        super.onListItemClick(listView, v, position, id, item);
        FaqQuestionVo i = (FaqQuestionVo) item;
        // Only new replies post a read event; the event carries the changed item, which the
        // read-event handler below writes into the model.
        if (i.isNewReply()) {
            i.setIsReadHierarchy(true);
            AgentFaqQuestionReadEvent e = new AgentFaqQuestionReadEvent();
            e.setData(i);
            postEvent(e);
        }
        // The detail screen opens on every click, whether the item was read or not.
        AgentFeedbackDetailActivity.toHere(getActivity(), i.getId());
    }


    @Override
    protected boolean isWithEventBus() {
        // The onEvent handlers in this class depend on this returning true.
        return true;
    }

    public void onEventMainThread(AgentFaqQuestionCreateEvent agentFaqQuestionCreateEvent) {
        debug("{}收到事件{}", ObjectUtils.getClass(getActivity()).getSimpleName(), agentFaqQuestionCreateEvent);
        // Inserts at index 0 so the new question appears first; it goes straight into the adapter,
        // while onFaqQuestionCreated adds to the model instead.
        getInternalListAdapter().addItem(0, agentFaqQuestionCreateEvent.getData());
        notifyDataSetChanged();
    }

    //onEvent();被修改为已读的事件
    public void onEventMainThread(AgentFaqQuestionReadEvent agentFaqQuestionReadEvent) {
        FaqQuestionListVo model = getFaqQuestionListVo();
        FaqQuestionVo i = agentFaqQuestionReadEvent.getData();
        // Replaces the matching entry in the model with the event's item, then redraws.
        model.updateItem(i);
        notifyDataSetChanged();
    }

    //onEvent();再次提交的事件
    public void onEventAsync(AgentFaqQuestionAgainEvent agentFaqQuestionAgainEvent) {
        //刷新数据
        setListDataOnUiThread(getAppManager().getFaqQuestionList(2).getItemList());
    }

    //仅仅是刷新ListView
    public void onEventAsync(Crop2AgentFaqQuestionReplyEvent crop2redpacketrequest) {
        //刷新
        setListDataOnUiThread(getAppManager().getFaqQuestionList(2).getItemList());
    }

    @Override
    public void initViews() {
        super.initViews();
        initVieNewQuestion();
    }


    private void initVieNewQuestion() {
        View newQuestion = findViewById(R.id.rlNewQuestion);
        // The handler is passed by name as a string, so renaming onClickNewQuestion means changing
        // this string too.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), newQuestion, "onClickNewQuestion");
    }

    public void onClickNewQuestion(View view) {
        AgentFeedbackCreateActivity.toHere(getActivity());
    }

    public void onFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
        //List中添加该问题并刷新列表
        FaqQuestionListVo model = getFaqQuestionListVo();
        model.addItem(faqQuestionVo);
        notifyDataSetChanged();
    }

    /**
     * 现在改为event机制，各局部更新（更新事件的数据源确保刷新）
     */
    @Deprecated
    public void onFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
        //刷新数据源
        FaqQuestionListVo model = getFaqQuestionListVo();
        model.updateItem(faqQuestionVo);
        notifyDataSetChanged();
    }

    private FaqQuestionListVo getFaqQuestionListVo() {
        // Assumes the refreshed model is a FaqQuestionListVo; the read handler,
        // onFaqQuestionCreated and onFaqQuestionUpdated all go through this cast.
        return (FaqQuestionListVo) getModel();
    }
}
