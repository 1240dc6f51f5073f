/*
 * Lists the user's receipt addresses and lets the user pick one, edit it, delete it or mark it as
 * default. Refresh and load-more both ask for page 1 with a page size of Integer.MAX_VALUE, so the
 * whole list arrives in one request. Tapping a row hands that item back through
 * ReceiptInfoActivity.toBack. Each row's buttons carry their item in the view tag, and single
 * shared listener objects read that tag to know which address was tapped. Delete first asks for
 * confirmation, then removes the address on the server and from the adapter's list. Set-default
 * updates the server, then fixes the cached default flags locally without reloading.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.EditAddressActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.ReceiptInfoActivity;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址中心 
 */
public class ReceiptInfoFragment extends BaseListFragment<ReceiptInfoVo, ReceiptInfoItemVo>  {
	@Override
	public int getLayoutId() {
	    return R.layout.receipt_info_fragment;
	}
	@Override
	public void initViews() {
		super.initViews();
	}
	
	@Override
	protected void initViewListView(View root) {
		super.initViewListView(root);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, final int position, final long id) {
		debug("选中地址");
		runOnUiThreadSafety(new Runnable() {
			public void run() {
				// The item is looked up by row id, not by position, so the adapter's ids must map
				// back to its items.
				ReceiptInfoItemVo receiptInfoItemVo = getInternalListAdapter().getItemById(id);
				((ReceiptInfoActivity)getActivity()).toBack(receiptInfoItemVo);
			}
			
		});
	}
	
	
	@Override
	protected ReceiptInfoVo doInBackgroundRefresh() {
		// Page 1 with the maximum page size fetches every address at once.
		return getUserManager().getReceiptInfoVo(1, getPageSize());
	}
	
	@Override
	public void toRefreshView() {
		super.toRefreshView();
	}
	
	
	class ViewHolder {
		public View bgInfo;
		public CheckedTextView ctvIsDefault;
		public TextView tvContact;
		public TextView tvMobile;
		public TextView tvAddress;
		public TextView tvDelete;
		public TextView tvEdit;
	}
	/**
	 * One instance of each listener serves every row; they tell rows apart only by the item stored
	 * in the clicked view's tag.
	 */
	private OnClickEditListener onClickEditListener = new OnClickEditListener();
	private OnClickDeleteListener onClickDeleteListener = new OnClickDeleteListener();
	private OnClickIsDefaultListener  onClickIsDefaultListener = new OnClickIsDefaultListener();
	
	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter) {
		
		if(convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = this.inflate(R.layout.receipt_info_item);
			viewHolder.bgInfo = convertView.findViewById(R.id.bgInfo);
			viewHolder.ctvIsDefault = (CheckedTextView)convertView.findViewById(R.id.tvIsDefault);
			
			viewHolder.tvContact = (TextView)convertView.findViewById(R.id.tvContact);
			viewHolder.tvMobile = (TextView)convertView.findViewById(R.id.tvMobile);
			viewHolder.tvAddress = (TextView)convertView.findViewById(R.id.tvAddress);
			viewHolder.tvDelete = (TextView)convertView.findViewById(R.id.tvDelete);
			// The delete listener is given the adapter when a row is first inflated, so its task
			// can later edit that adapter's list.
			this.onClickDeleteListener.internalListAdapter = internalListAdapter;
			viewHolder.tvDelete.setOnClickListener(this.onClickDeleteListener);
			viewHolder.tvEdit = (TextView)convertView.findViewById(R.id.tvEdit);
			viewHolder.tvEdit.setOnClickListener(this.onClickEditListener);
			convertView.setTag(viewHolder);
		}
		
		ViewHolder viewHolder = (ViewHolder)convertView.getTag();
		
		ReceiptInfoItemVo item = internalListAdapter.getItem(position);
		// Tags are reset on every bind because a recycled row may now show a different item; a
		// stale tag would edit or delete the wrong address.
		viewHolder.tvDelete.setTag(item);
		viewHolder.tvEdit.setTag(item);
		
		// The default row is marked selected and checked, with clicks disabled and its listener
		// removed, so tapping it does nothing. The else branch restores all of these because a
		// recycled row may last have shown the default address.
		if(item.isDefault()) {
			viewHolder.bgInfo.setSelected(true);
			viewHolder.ctvIsDefault.setChecked(true);
			viewHolder.ctvIsDefault.setText("默认地址");
			viewHolder.ctvIsDefault.setClickable(false);
			viewHolder.ctvIsDefault.setOnClickListener(null);
		} else {
			viewHolder.bgInfo.setSelected(false);
			viewHolder.ctvIsDefault.setChecked(false);
			viewHolder.ctvIsDefault.setText("设为默认");
			viewHolder.ctvIsDefault.setClickable(true);
			viewHolder.ctvIsDefault.setTag(item);
			// The adapter is handed to the shared set-default listener on each bind of a
			// non-default row.
			this.onClickIsDefaultListener.internalListAdapter = internalListAdapter;
			viewHolder.ctvIsDefault.setOnClickListener(this.onClickIsDefaultListener);
			
		}
		ViewUtils.setText(viewHolder.tvContact, item.getContact());
		ViewUtils.setText(viewHolder.tvMobile, item.getMobile());
		ViewUtils.setText(viewHolder.tvAddress, item.getAddress());
		return convertView;
	}
	
	private class OnClickEditListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Any exception while opening the editor is printed and swallowed, so a bad tag does
			// not crash the tap.
			try {
				debug("编辑");
				ReceiptInfoItemVo vo  = (ReceiptInfoItemVo)v.getTag();
				EditAddressActivity.toHere(getActivity(), vo, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private class OnClickDeleteListener implements View.OnClickListener {
		private BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter;
		
		@Override
		public void onClick(View v) {
			try {
				debug("删除");
				final ReceiptInfoItemVo  vo  = (ReceiptInfoItemVo)v.getTag();
				// The delete task starts only from the dialog's confirm callback; the item is
				// captured as a final local so the callback still has it later.
				toShowConfirmMsgDialogByAction(R.string.action_deleteReceiptInfo, 
						new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							DeleteReceiveTask deleteReceiveTask = new DeleteReceiveTask();
							deleteReceiveTask.receiptInfoItemVo = vo;
							deleteReceiveTask.internalListAdapter = internalListAdapter;
							executeTask(deleteReceiveTask);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private class OnClickIsDefaultListener  implements View.OnClickListener {
		private BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter;
		
		@Override
		public void onClick(View v) {
			try {
				debug("设为默认");
				final ReceiptInfoItemVo  vo  = (ReceiptInfoItemVo)v.getTag();
				SetDefaultReceiveTask setDefaultReceiveTask = new SetDefaultReceiveTask();
				setDefaultReceiveTask.receiptInfoItemVo= vo;
				setDefaultReceiveTask.internalListAdapter = internalListAdapter;
				executeTask(setDefaultReceiveTask);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 删除任务 */
	private class DeleteReceiveTask extends BaseFragmentWithTaskCache.BaseActionTask {
		/**
		 * Set by the confirm callback before the task runs; onSuccessAction edits this adapter's
		 * list.
		 */
		public BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter;
		private ReceiptInfoItemVo receiptInfoItemVo;
		@Override
		protected boolean doInBackground() throws Exception {
			// Deletes on the server by the item's id and reports success whenever no exception is
			// thrown.
			getUserManager().deleteReceive(receiptInfoItemVo.getId());
			return true;
		}
		@Override
		protected int getActionRes() {
			return R.string.action_deleteReceiptInfo;
		}
		@Override
		protected void onSuccessAction() {
			runOnUiThreadSafety(new Runnable() {
				public void run() {
					List<ReceiptInfoItemVo> listData = internalListAdapter.getListData();
					// Only the first item equal to the tagged one, by ReceiptInfoItemVo.equals, is
					// removed. The break is needed because continuing a for-each after remove
					// would risk ConcurrentModificationException.
					for(ReceiptInfoItemVo item : listData) {
						if(item.equals(receiptInfoItemVo)) {
							listData.remove(item);
							break;
						}
					}
					// Redraws the list so the deleted row disappears without a reload.
					internalListAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/** 设为默认 */
	private class SetDefaultReceiveTask extends BaseAsyncTaskShowException {
		public BaseListFragmentWithCore<ReceiptInfoVo, ReceiptInfoItemVo>.InternalListAdapter internalListAdapter;
		private ReceiptInfoItemVo receiptInfoItemVo;
		
		public SetDefaultReceiveTask() {
			// The hosting activity is passed to the base task.
			super(ReceiptInfoFragment.this.getActivity());
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A progress dialog stays up from before the request until onFinished dismisses it.
			toShowDialogProgress("正在设置默认地址");
		}
		
		@Override
		protected void onFinished() {
			// The dialog is dismissed before the base class finishes.
			toDismissDialogProgress();
			super.onFinished();
		}
		@Override
		protected boolean doInBackground() throws Exception {
			// Marks the address as default on the server by its id; any failure reaches the base
			// class only as a thrown exception.
			getUserManager().setDefaultReceive(receiptInfoItemVo.getId());
			return true;
		}
		@Override
		protected void onSuccess() {
			toShowToast("设置默认地址成功");
			runOnUiThreadSafety(new Runnable() {
				public void run() {
					List<ReceiptInfoItemVo> listData = internalListAdapter.getListData();
					// Every cached default flag is cleared before the chosen item is set, so
					// locally at most one address is default. For example, if A is default and B
					// is chosen, A becomes false and B becomes true. B is the tagged instance
					// taken from the adapter at bind time.
					for(ReceiptInfoItemVo item : listData) {
						if(item.isDefault()) {
							item.setIsDefaultCache(false);
						}
					}
					receiptInfoItemVo.setIsDefaultCache(true);
					internalListAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	protected int getPageSize() {
		// A page size of Integer.MAX_VALUE means the list is never split across pages.
		return Integer.MAX_VALUE;
	}
	@Override
	public ArrayList<ReceiptInfoItemVo> doInBackgroundLoadMore() {
		// Load-more repeats the same page-1, full-size request as refresh.
		return getUserManager().getReceiptInfoVo(1, getPageSize()).getItemList();
	}

	
	
}
