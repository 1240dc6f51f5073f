/*
 * Lets the user choose a goods type from a tree of product types, starting with the top level plus
 * an "All" entry. Tapping a leaf broadcasts the chosen type locally. Tapping a branch opens the
 * multilevel select screen with the current CommodityTypeVo and the tapped type, so the user can
 * go one level down. An arrow marks each row that has children.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.CommodityTypeFragmentWithCore;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import java.util.ArrayList;

public class CorpGoodsTypeSelectFragment extends CorpCommodityTypeFragment{
	
	
	@Override
	protected void onListProductTypeItemClick(View v, long id) {
		// The item is looked up by row id; its leaf flag decides whether the choice ends here or
		// goes down a level.
		ProductTypeVo item = (ProductTypeVo)(getInternalListAdapter().getItemById(id));
		if(item.isLeaf()){
			onSelectGoodsType(item);
		}else{
			//继续下一级别的商品系列
			CommodityTypeVo commodityTypeVo = (CommodityTypeVo)(getModel());
			// Both the whole type tree and the tapped branch are passed on, so the next screen can
			// list that branch's children.
			CommodityTypeMultilevelVo commodityTypeMultilevelVo = new CommodityTypeMultilevelVo();
			commodityTypeMultilevelVo.setCommodityTypeVo(commodityTypeVo);
			commodityTypeMultilevelVo.setProductTypeVo(item);
			jumpToCorpCommodityTypeMultilevelSelectActivity(commodityTypeMultilevelVo);
		}
	}
	
	
	@Override
	protected void onSelectGoodsType(ProductTypeVo item) {
		// The result goes out as a local broadcast rather than an activity result.
		debug("onSelectGoodsType");
		//通知「选择页面」
		sendLocalBroadcastGoodsTypeSelected(item);
	}
	
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}
	
	
	@Override
	protected ArrayList getListDataFromModel(Object t) {
		// The list shows the top level with an "All" entry added, rather than every level.
		CommodityTypeVo commodityTypeVo = (CommodityTypeVo)t;
		//包括“全部”选项
		return commodityTypeVo.getItemListTopLevelWithAll();
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		if (convertView == null) {
			CommodityTypeFragmentWithCore.ViewHolder viewHolder = new CommodityTypeFragmentWithCore.ViewHolder();
			convertView = inflate(R.layout.commodity_type_item);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.name);
			viewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
			convertView.setTag(viewHolder);
		} 
		CommodityTypeFragmentWithCore.ViewHolder viewHolder = (CommodityTypeFragmentWithCore.ViewHolder)convertView.getTag();
		ProductTypeVo productTypeVo = (ProductTypeVo)internalListAdapter.getItem(position);
		// The row shows getNameAll, not the plain name.
		ViewUtils.setText(viewHolder.tvName, productTypeVo.getNameAll());
		
		// An arrow appears only on rows with children, matching the rows that open a deeper level
		// when tapped.
		if(productTypeVo.isLeaf()){
			viewHolder.ivArrow.setVisibility(View.GONE);
		}else{
			viewHolder.ivArrow.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
}
