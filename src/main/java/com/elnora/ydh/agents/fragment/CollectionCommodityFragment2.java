/*
 * Favourites list with a batch-delete mode: the manage button shows action-bar child 1 and sets
 * choiceMode. While that mode is on, item clicks and select-all edit checkStates, which
 * getViewItem passes into each row. Delete gathers the ids of the checked positions and runs
 * DeleteTask, which removes them on the server, reloads the list and broadcasts how many were
 * deleted. Cancel and a successful delete both reset choiceMode, checkStates and the action bar
 * together.
 */
package com.elnora.ydh.agents.fragment;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ViewAnimator;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.ButtonClickTimer;
import com.elnora.ydh.agents.layout.CommodityFragmentItem4;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.MergeGoodsItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品，支持批量删除
 */
public class CollectionCommodityFragment2 extends BaseCommodityFragment {

	/**
	 * Builds a new CommodityFragmentItem4 on every call without reusing convertView, so each
	 * notifyDataSetChanged redraws rows with the current choiceMode and the check state for this
	 * position.
	 */
	@Override
    public View getViewItem(int position, View convertView, ViewGroup parent,
            com.elnora.ydh.agents.fragment.BaseCommodityFragment.InternalListAdapter internalListAdapter) {
		CommodityFragmentItem4 commodityFragmentItem4 = new CommodityFragmentItem4(getActivity());
		commodityFragmentItem4.onShoppingCartClickListener = onShoppingCartClickListener;
		commodityFragmentItem4.position = position;
		commodityFragmentItem4.isPhotoMode = isPhotoMode();
		commodityFragmentItem4.numColumns = getNumColumns();
		commodityFragmentItem4.item = (MergeGoodsItemVo) internalListAdapter.getItem(position);
		commodityFragmentItem4.shoppingCart = getShoppingCart();
		commodityFragmentItem4.choiceMode = choiceMode;
		commodityFragmentItem4.isChecked = this.checkStates.get(position);
		View view = commodityFragmentItem4.buildView();
		startAnimationItemView(view, position);
		return view;
	}

	
	public void deleteItem(GoodsItemVo item) {
	}

	
	public void addItem(GoodsItemVo item) {
	}

	
	@Override
	public void initViews() {
		// The strings name the public onClick methods below, so keep them in step if those methods
		// are renamed.
		super.initViews();
		
		vaActionBar = (ViewAnimator) findViewByIdExist(R.id.vaActionBar);
		ctvSelectAll = (CheckedTextView) findViewByIdExist(R.id.ctvSelectAll);
		addClickEventToView(ctvSelectAll, "onClickSelectAll");
		
		Button btnDelete = (Button) findViewByIdExist(R.id.btnDelete);
		addClickEventToView(btnDelete, "onClickDelete");
		
		Button btnCancel = (Button) findViewByIdExist(R.id.btnCancel);
		addClickEventToView(btnCancel, "onClickCancel");
		
		Button btnManageCollection = (Button) findViewByIdExist(R.id.btnManageCollection);
		addClickEventToView(btnManageCollection, "onClickManageCollection");
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.collection_commodity_fragment_2;
	}


	@Override
	public String getForward() {
		return "collection";
	}
	
	@Override
	protected boolean isWithCommoditySearchBar() {
		return false;
	}
	
	@Override
	protected boolean isWithStateBar() {
		return false;
	}
	
	@Override
	protected boolean isWithQuickActionBar() {
		return false;
	}
	/**
	 * Child 0 is shown outside choice mode and child 1 during it; setDisplayedChildActionBar
	 * switches between them.
	 */
	private ViewAnimator vaActionBar;
	// 以上为批量选择 删除相关控件
	private CheckedTextView ctvSelectAll;
	
	/**
	 * onClickDelete uses this to reject taps that come too soon after an earlier one.
	 */
	public ButtonClickTimer buttonClickTimer = new ButtonClickTimer();
	
	
	public void onClickSelectAll(View view) {
		// Toggles first and then reads the new state. Checked marks every index from 0 to count-1,
		// and unchecked clears every mark.
		ctvSelectAll.toggle();
		if (ctvSelectAll.isChecked()) { // 全选
			
			int dataCount = getInternalListAdapter().getCount();
			for (int i = 0; i < dataCount; i++) {
				checkStates.put(i, true);
			}
			notifyDataSetChanged();
			
		} else { // 未选中
			checkStates.clear();
			notifyDataSetChanged();
		}
	}
	
	@SuppressWarnings("unchecked")
	public void onClickDelete(View view) {
		// An empty selection is reported before the click timer is consulted.
		if (!hasSelectedItems()) {
			toShowToast("请选择商品");
		} else if (!buttonClickTimer.isClickValid(view)) {
			toShowToast(getString(R.string.lc10));
		} else {
			
			executeNetTask(new DeleteTask());
		}
	}
	
	/**
	 * 切换操作栏，带动画
	 * @param child
	 */
	protected void setDisplayedChildActionBar(int child) {
		int displayedChild = vaActionBar.getDisplayedChild();
		
		// Asking for the child already shown does nothing. Only the 0 to 1 and 1 to 0 switches
		// animate, and any other index is ignored.
		if (displayedChild == child) {
			
		} else if (displayedChild == 0 && child == 1) {
			
			vaActionBar.setInAnimation(getActivity(), R.anim.from_bottom_to_top);
			vaActionBar.setOutAnimation(getActivity(), R.anim.from_bottom_to_top_out);
			vaActionBar.setDisplayedChild(child);
			
		} else if (displayedChild == 1 && child == 0) {
			
			vaActionBar.setInAnimation(getActivity(), R.anim.from_top_to_bottom);
			vaActionBar.setOutAnimation(getActivity(), R.anim.from_top_to_bottom_out);
			vaActionBar.setDisplayedChild(child);
		}
	}
	
	public void onClickCancel(View view) {
		setDisplayedChildActionBar(0);
		choiceMode = false;
		checkStates.clear();
		toUpdateViewSelectAll();
		notifyDataSetChanged();
	}
	
	
	/**
	 * Keyed by 0-based data index; keys never set read as false.
	 */
	protected SparseBooleanArray checkStates = new SparseBooleanArray();

	public boolean hasSelectedItems() {
		
		return !CollectionUtils.isEmpty(getProductSummaryIdsToDelete());
	}

	/**
	 * Walks indexes 0 to dataCount-1 and keeps the id of each checked row. For example, checks on
	 * 0 and 2 of three rows give the ids of rows 0 and 2, and keys at or past the count are
	 * skipped.
	 */
	public ArrayList<Long> getProductSummaryIdsToDelete() {
		ArrayList<Long> productSummaryIdsToDelete = new ArrayList<Long>();
		int dataCount = getDataCount();
		for (int i = 0; i < dataCount; i++) {
			boolean isChecked = checkStates.get(i);
			if (isChecked) {
				productSummaryIdsToDelete.add(getProductSummaryIdByPosition(i));
			}
		}
		return productSummaryIdsToDelete;
	}
	
	private Long getProductSummaryIdByPosition(int i) {
		MergeGoodsItemVo mergeGoodsItemVo = (MergeGoodsItemVo) getInternalListAdapter().getListData().get(i);
		return mergeGoodsItemVo.getId();
	}

	/**
	 * 获取当前数据 条数
	 * @return
	 */
	protected int getDataCount() {
		// Returns 0 while no adapter exists yet.
		InternalListAdapter internalListAdapter = getInternalListAdapter();
		return internalListAdapter != null? internalListAdapter.getCount(): 0;
	}

	public void onClickManageCollection(View view) {
		int dataCount = getDataCount();
		// An empty list never enters manage mode, so the delete bar can't appear with nothing to
		// select.
		if (dataCount <= 0) { // 没有数据 不进入管理模式 
			toShowToast("暂无数据");
		} else {
			setDisplayedChildActionBar(1);
			
			choiceMode = true;
			notifyDataSetChanged();
		}
	}
	
	protected boolean choiceMode;

	/**
	 * onPreExecute snapshots the selection and its size. doInBackground deletes those ids and then
	 * fetches page 1 again, and onSuccessAction applies that fresh result and clears the selection
	 * state.
	 */
	private class DeleteTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		public ArrayList<Long> productSummaryIdsToDelete;
		private int deleteCount;
		private GoodsVo object;

		@Override
		protected String getActionDesc() {
			return "删除收藏记录";
		}

		@Override
		protected void onSuccessAction() {
			
			setDisplayedChildActionBar(0);
			choiceMode = false;
			checkStates.clear();
			toUpdateViewSelectAll();
			onSuccessRefresh(object);
			
			sendLocalBroadcastCommodityCollectionDeleteForCount(deleteCount);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Taken before the request starts, so the ids sent and deleteCount come from the same
			// list.
			productSummaryIdsToDelete = getProductSummaryIdsToDelete();
			if (productSummaryIdsToDelete != null) {
				deleteCount = productSummaryIdsToDelete.size();
			}
		}

		@Override
		protected boolean doInBackground() throws Exception {
			
			getCommodityManager().deleteCollect(productSummaryIdsToDelete);
			// Reloaded after the delete so the list handed to onSuccessRefresh no longer holds the
			// removed rows.
			object = doInBackgroundRefresh();
			return true;
		}
	};

	public void toUpdateViewSelectAll() {
		// True only when every index 0 to size-1 is checked; an empty list leaves it false. For
		// example, with size 3 and checks on 0 and 1, index 2 reads false, so the loop breaks with
		// false.
		boolean isSelectAll = false;
		@SuppressWarnings("unchecked")
		List<MergeGoodsItemVo> listData = getInternalListAdapter().getListData();
		if (!CollectionUtils.isEmpty(listData)) {
			int size = listData.size();
			for (int i = 0; i < size; i++) {
				boolean isSelected = checkStates.get(i);
				if (isSelected) {
					if (i == size - 1) {
						isSelectAll = true;
					}
				} else {
					isSelectAll = false;
					break;
				}
			}
		}
		
		ctvSelectAll.setChecked(isSelectAll);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (choiceMode) {
			// The click position is one ahead of the data index, so position 1 toggles index 0 in
			// checkStates.
			boolean checked = checkStates.get(position - 1);
			boolean toggled = !checked;
			checkStates.put(position - 1, toggled);
			toUpdateViewSelectAll();
			notifyDataSetChanged();
		} else {
			super.onItemClick(parent, view, position, id);
		}
	}


}
