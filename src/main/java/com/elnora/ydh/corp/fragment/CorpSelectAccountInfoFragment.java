/*
 * Lists account info using a corp row layout that shows the account name, bank name and account
 * number.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.AccountInfoFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.AccountInfoItemVo;

/**
 * 选择账户信息Fragment
 */
public class CorpSelectAccountInfoFragment extends AccountInfoFragment {

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// 初始化视图
		if(convertView == null){
			// 初始化ViewHolder
			AccountInfoFragment.ViewHolder viewHolder = new AccountInfoFragment.ViewHolder();
			convertView = inflate(R.layout.corp_accountinfo_listitem_layout);//初始化item布局
			viewHolder.tvBankAccountName = (TextView) convertView.findViewById(R.id.tvBankAccountName);
			viewHolder.tvBankName = (TextView) convertView.findViewById(R.id.tvBankName);
			viewHolder.tvBankAccount = (TextView) convertView.findViewById(R.id.tvBankAccount);
			convertView.setTag(viewHolder);
		}
		AccountInfoFragment.ViewHolder viewHolder = (AccountInfoFragment.ViewHolder)convertView.getTag();
		// The cast means the adapter must hold only AccountInfoItemVo items.
		AccountInfoItemVo accountInfoItemVo = (AccountInfoItemVo) internalListAdapter.getItem(position);
		ViewUtils.setText(viewHolder.tvBankAccountName, accountInfoItemVo.getBankAccountName());
		ViewUtils.setText(viewHolder.tvBankName, accountInfoItemVo.getBankName());
		ViewUtils.setText(viewHolder.tvBankAccount, accountInfoItemVo.getBankAccount());
		return convertView;
	}
	
}
