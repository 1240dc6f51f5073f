/*
 * Lists bank accounts held in the hosting AccountInfoActivity's AccountInfoVo, so no data is
 * fetched for display and load-more returns null. Tapping a row marks it as the selected account
 * on that shared VO, returns the VO to the caller with RESULT_OK and closes the screen. On rows
 * that are not the default, the check button runs SetDefaultAccountInfoTask. On success, that task
 * records the returned item as the default, reloads the adapter from the VO's item list and
 * broadcasts the updated VO.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.AccountInfoActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;

import java.util.ArrayList;

public class AccountInfoFragment extends BaseListFragment2 {

	/**
	 * A single listener serves every row; it finds the row's item through the view tag, which
	 * getViewItem sets just before attaching it.
	 */
	private OnClickIsDefaultListener onClickIsDefaultListener = new OnClickIsDefaultListener();

	@Override
	public int getLayoutId() {
		return R.layout.accountinfo_fragment;
	}
	
	@Override
	protected void initViewListView(View fragmentRoot) {
		super.initViewListView(fragmentRoot);
		// The list comes only from the activity's VO, so pull-to-refresh is switched off.
		ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	protected AccountInfoActivity getAccountInfoActivity() {
		// Throws ClassCastException if the fragment is hosted by any other activity.
		return (AccountInfoActivity) getActivity();
	}
	
	protected AccountInfoVo getAccountInfoVo() {
		return getAccountInfoActivity().getAccountInfoVo();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, final long id) {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				// The item is looked up by its id, not by its position.
				AccountInfoItemVo selectedAccountInfo = (AccountInfoItemVo) getInternalListAdapter().getItemById(id);
				AccountInfoVo accountInfoVo = getAccountInfoVo();
				accountInfoVo.setSelectedAccountInfo(selectedAccountInfo);
				Intent data = new Intent();
				// The shared VO is changed in place, so the activity's copy also carries the
				// selection that is returned.
				data.putExtra("AccountInfoVo", accountInfoVo);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
	}
	
	@Override
	protected AccountInfoVo doInBackgroundRefresh() {
		// Refresh makes no request and just returns the activity's existing VO.
		return getAccountInfoVo();
	}
	
	private String textSettodefault;
	private String textDefaultbankaccount;
	
	@Override
	public void initInject() {
		super.initInject();
		// Both labels are read once here so getViewItem does not look them up for every row.
		textSettodefault = getString(R.string.text_settodefault);
		textDefaultbankaccount = getString(R.string.text_defaultbankaccount);
	}
	
	@Override
	protected int getPageSize() {
		// A page size of Integer.MAX_VALUE lets the whole list sit in one page.
		return Integer.MAX_VALUE;
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter adapter) {
		ViewHolder holder;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = inflate(R.layout.accountinfo_listitem_layout);
			holder.bgInfo = convertView.findViewById(R.id.bgInfo);
			holder.ctvIsDefault = (CheckedTextView) convertView.findViewById(R.id.ctvIsDefault);
			holder.tvBankAccountName = (TextView) convertView.findViewById(R.id.tvBankAccountName);
			holder.tvBankName = (TextView) convertView.findViewById(R.id.tvBankName);
			holder.tvBankAccount = (TextView) convertView.findViewById(R.id.tvBankAccount);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		AccountInfoItemVo model = (AccountInfoItemVo) adapter.getItem(position);
		// Both branches set every property of the row because convertView may be a recycled row
		// that showed another account.
		if(model.isDefault()) {
			holder.bgInfo.setSelected(true);
			holder.ctvIsDefault.setChecked(true);
			holder.ctvIsDefault.setText(textDefaultbankaccount);
			holder.ctvIsDefault.setClickable(false);
			// The default row gets no listener, since it is already the default.
			holder.ctvIsDefault.setOnClickListener(null);
		} else {
			holder.bgInfo.setSelected(false);
			holder.ctvIsDefault.setChecked(false);
			holder.ctvIsDefault.setText(textSettodefault);
			holder.ctvIsDefault.setClickable(true);
			// The tag must be set before the listener, which reads the item from it.
			holder.ctvIsDefault.setTag(model);
			holder.ctvIsDefault.setOnClickListener(onClickIsDefaultListener);
		}
		ViewUtils.setText(holder.tvBankAccountName, model.getBankAccountName());
		ViewUtils.setText(holder.tvBankName, model.getBankName());
		ViewUtils.setText(holder.tvBankAccount, model.getBankAccount());
		return convertView;
	}
	
	private class OnClickIsDefaultListener implements View.OnClickListener {

		@Override
		public void onClick(final View v) {
			onEvent(new Runnable() {

				@Override
				public void run() {
					AccountInfoItemVo model = (AccountInfoItemVo) v.getTag();
					SetDefaultAccountInfoTask task = new SetDefaultAccountInfoTask();
					// Only the id is passed to the task, which runs with no arguments.
					task.id = model.getId();
					executeTask(task, new Void[0]);
				}
			}, "onClickAccountInfoSetDefault");
		}
	}
	
	public class ViewHolder {

		public View bgInfo;
		public CheckedTextView ctvIsDefault;
		public TextView tvBankAccountName;
		public TextView tvBankName;
		public TextView tvBankAccount;
	}
	private class SetDefaultAccountInfoTask extends BaseFragmentWithTaskCache.BaseActionTask {

		private Long id;
		/**
		 * This field stays null until doInBackground stores the server's returned item here for
		 * onSuccessAction.
		 */
		private AccountInfoItemVo accountInfoItemVo;
		
		@Override
		protected int getActionRes() {
			return R.string.text_action_setdefaultaccountinfo;
		}
		
		@Override
		protected void onSuccessAction() {
			AccountInfoVo accountInfoVo = getAccountInfoVo();
			accountInfoVo.setDefaultAccountInfo(accountInfoItemVo);
			// The adapter is reloaded from the VO because setDefaultAccountInfo may change the
			// default flag on several items.
			getInternalListAdapter().setListData(accountInfoVo.getItemList());
			notifyDataSetChanged();
			sendLocalBroadcastAccountInfoUpdated(accountInfoVo);
		}
		
		@Override
		protected boolean doInBackground() throws Exception {
			accountInfoItemVo = getOrderManager().updateDefaultBankAccount(id);
			// It always returns true; a failed call can only surface as an exception.
			return true;
		}
	}

	@Override
	public ArrayList<AccountInfoItemVo> doInBackgroundLoadMore() {
		// There is no source beyond the activity's VO, so nothing more is loaded.
		return null;
	}
}
