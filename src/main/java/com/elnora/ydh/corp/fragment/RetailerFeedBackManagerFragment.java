/*
 * Lists retailer feedback questions with month headers, a status badge on each row, and deletion
 * by long press. A refresh loads the whole question list through getAppManager(), and bindViewItem
 * draws each row from the adapter's items. Tapping a row opens the detail screen by question id. A
 * long press asks for confirmation, checks the user's delete right, and then runs DeleteTask.
 * EventBus events keep the list current: a delete event removes the one item, while update and
 * reply events reload everything.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.BaseListFragment3;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.corp.RetailerFeedBackManagerDetailActivity;
import com.elnora.ydh.corp.event.RetailerFaqQuestionDeleteEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionReplyEvent;
import com.elnora.ydh.corp.event.RetailerFaqQuestionUpdateEvent;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionListVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

public class RetailerFeedBackManagerFragment extends BaseListFragment3 {


    @Override
    protected void bindViewItem(int position, View convertView, ViewGroup parent,
                                BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
        // Each adapter item is expected to be a RetailerFaqQuestionVo, because the cast throws for
        // any other type.
        RetailerFaqQuestionVo faqQuestionVo = (RetailerFaqQuestionVo) viewHolder.item;

        ViewUtils.setText(viewHolder.tvTitle, faqQuestionVo.getContent());
        ViewUtils.setText(viewHolder.tvCreaterName, faqQuestionVo.getCustomerName());

        // ListView recycles row views, so every badge is hidden first. Without this, a recycled
        // row would keep the badges of the question it showed before.
        viewHolder.tvNewReply.setVisibility(View.GONE);
        viewHolder.tvHaveReply.setVisibility(View.GONE);
        viewHolder.tvFixed.setVisibility(View.GONE);
        viewHolder.ivNewReply.setVisibility(View.GONE);

        viewHolder.tvCreaterName.setVisibility(View.VISIBLE);

        // The fixed state takes priority: a fixed question shows only the fixed tag and the
        // alternate person icon, whatever its reply flags say.
        if (faqQuestionVo.isFixed()) {
            viewHolder.ivPerson.setImageResource(R.drawable.ic_person_2);
            viewHolder.tvFixed.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivPerson.setImageResource(R.drawable.ic_person);


            // An unanswered question and one with a new retailer reply look the same, with the
            // new-reply icon and text. Only a question that was answered and has no new retailer
            // reply shows the have-reply tag.
            if (!faqQuestionVo.isHaveReply()) {
                viewHolder.ivNewReply.setVisibility(View.VISIBLE);
                viewHolder.tvHaveReply.setVisibility(View.GONE);
                viewHolder.tvFixed.setVisibility(View.GONE);
                viewHolder.tvNewReply.setVisibility(View.VISIBLE);
            } else if (faqQuestionVo.isNewRetailerReply()) {
                viewHolder.ivNewReply.setVisibility(View.VISIBLE);
                viewHolder.tvHaveReply.setVisibility(View.GONE);
                viewHolder.tvFixed.setVisibility(View.GONE);
                viewHolder.tvNewReply.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvHaveReply.setVisibility(View.VISIBLE);
                viewHolder.ivNewReply.setVisibility(View.GONE);
                viewHolder.tvNewReply.setVisibility(View.GONE);
                viewHolder.tvFixed.setVisibility(View.GONE);
            }
        }

        // A month header appears on the first row and wherever a row's month differs from the
        // previous row's. For items created in March, March and February, headers show at rows 0
        // and 2 only. A month that comes back after a different month gets a second header.
        if (position == 0) {
            viewHolder.llHeader.setVisibility(View.VISIBLE);
            ViewUtils.setText(viewHolder.tvTitleTime, faqQuestionVo.getCreaterYearMonth());
        } else {
            RetailerFaqQuestionVo preItem = (RetailerFaqQuestionVo) internalListAdapter.getItem(position - 1);
            if (DateUtils.isSameMonth(faqQuestionVo.getCreateTime(), preItem.getCreateTime())) {
                viewHolder.llHeader.setVisibility(View.GONE);
            } else {
                viewHolder.llHeader.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvTitleTime, faqQuestionVo.getCreaterYearMonth());
            }
        }

    }

    @Override
    public void initViews() {
        super.initViews();

        // The long-press delete handler is attached each time the views are set up.
        toDeleteRetailer();

    }

    @Override
    protected Object doInBackgroundRefresh() {
        return getAppManager().getRetailerFaqQuestionList();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id, Object item) {
        super.onListItemClick(l, v, position, id, item);

        RetailerFaqQuestionVo faqQuestionVo = (RetailerFaqQuestionVo) item;
        RetailerFeedBackManagerDetailActivity.toHere(getActivity(), faqQuestionVo.getId());
    }


    @Override
    protected boolean isWithEventBus() {
        return true;
    }

    /**
     * The cast assumes the base-class model is a RetailerFaqQuestionListVo; any other model type
     * throws ClassCastException.
     */
    private RetailerFaqQuestionListVo getFaqQuestionListVo() {
        return (RetailerFaqQuestionListVo) getModel();
    }


    /**
     * A null payload skips the removal, but the list is still redrawn.
     */
    public void onEventMainThread(RetailerFaqQuestionDeleteEvent deleteEvent) {
        RetailerFaqQuestionVo faqQuestionVo = deleteEvent.getData();
        if (faqQuestionVo != null) {
            getInternalListAdapter().deleteItem(faqQuestionVo);
        }
        notifyDataSetChanged();
    }

    public void toDeleteRetailer() {

        ListView listView = getListView();

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // The long-click position is used minus one as the index into the list data, so
                // ListView position 1 maps to the first data item. The item is captured before the
                // dialog opens, so the confirm handler deletes the row that was pressed.
                final RetailerFaqQuestionVo retailerFaqQuestionVo = (RetailerFaqQuestionVo) getInternalListAdapter().getListData().get(position - 1);

                toShowConfirmMsgDialog("确定要删除吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete right is checked only when the user confirms. Without it, a
                        // toast is shown and no network call is made.
                        if (getUserVo().hasRightFeedDelete()) {
                            executeNetTask(new DeleteTask(retailerFaqQuestionVo));
                        } else {
                            toShowToast("没有反馈删除的权限，请联系管理员");
                        }
                    }
                });

                // Returning true consumes the long press, so a normal item click is not also
                // delivered for it.
                return true;
            }
        });


    }

    /**
     * Runs the delete request off the main thread and redraws the list on success. This task never
     * removes the row from the adapter itself.
     */
    private class DeleteTask extends BaseAsyncTaskShowException {

        private RetailerFaqQuestionVo faqQuestionVo;

        public DeleteTask(RetailerFaqQuestionVo faqQuestionVo) {
            super(getActivity());
            this.faqQuestionVo = faqQuestionVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The server call receives both the question object and its id.
            RetailerFaqQuestionDetailVo retailerFaqQuestionVo = getAppManager().deleteRetailerFaqQuestion(faqQuestionVo, faqQuestionVo.getId());

            this.faqQuestionVo = retailerFaqQuestionVo.getData();

            return true;
        }

        @Override
        protected void onSuccess() {
            notifyDataSetChanged();
        }
    }

    /**
     * Reloads the whole list with a blocking call on an EventBus background thread, then replaces
     * the adapter data on the main thread, where the ListView reads it. The reply event handler
     * below does the same.
     */
    public void onEventAsync(RetailerFaqQuestionUpdateEvent updateEvent) {
        setListDataOnUiThread(getAppManager().getRetailerFaqQuestionList().getItemList());
    }

    public void onEventAsync(RetailerFaqQuestionReplyEvent replyEvent){
        setListDataOnUiThread(getAppManager().getRetailerFaqQuestionList().getItemList());
    }
}
