/*
 * Shows a paged list of goods in which each row can be drawn in a text layout or a photo layout,
 * and lets the user mark goods in the shopping cart from the row. Refresh loads page 1 and
 * load-more loads getNextPage(), both through CommodityManager with the page size and with the
 * goods type id and name that subclasses may supply. getViewItem fills a recycled ViewHolder and
 * picks the layout half from isPhotoMode() each time a row is bound, so a photo-mode change only
 * needs notifyDataSetChanged(). Each cart checkbox carries its GoodsItemVo as its tag, and
 * getProductIdFromTag casts the tag back to read the product id.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.my.util.TextViewUtils;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.CommodityManager;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;
import com.elnora.ydh.agents.o.vo.GoodsVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.util.CordUtils;

import java.util.ArrayList;

/**
 * 商品首页
 * 
 */
public class BaseCommodityListFragmentWithCore extends BaseCommodityListFragmentWithCart {

	@Override
	public int getLayoutId() {
		return R.layout.commodity_fragment;
	}

	@Override
	public void onListItemClick(ListView l, View v, final int position, final long id) {
		// Position and id are final so the anonymous Runnable can capture them; the work runs
		// inside onEvent under the name "onCommodityListItemClick".
		onEvent(new Runnable() {
			@Override
			public void run() {
				onCommodityListItemClick(position, id);
			}
		}, "onCommodityListItemClick");
	}

	/**
	 * Opens the detail screen with the adapter row id as the second argument and null as the
	 * third; the merge-goods subclass swaps these positions.
	 */
	protected void onCommodityListItemClick(int position, long id) {
		CommodityDetailActivity.toHere(getActivity(), id, null);
	}

	@Override
	protected GoodsVo doInBackgroundRefresh() {
		// A failed config sync is only printed, so the goods query below still runs and the list
		// still refreshes.
		try {
			AppManager.getInstance(getActivity()).syncSystemConfigIfNotExist();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Refresh always asks for page 1; getGoodsTypeId() and getName() are null unless a
		// subclass overrides them.
		return CommodityManager.getInstance(getActivity()).getGoodsVo(1, getPageSize(), getGoodsTypeId(), getName());
	}

	/**
	 * Null by default; subclasses override it to pass a name into both the refresh and load-more
	 * queries.
	 */
	protected String getName() {
		return null;
	}

	/**
	 * Null by default; subclasses override it to pass a goods type id into both queries.
	 */
	protected Long getGoodsTypeId() {
		return null;
	}

	/**
	 * Row layout inflated for new rows; it must hold the views of both the text-mode and
	 * photo-mode halves that getViewItem looks up.
	 */
	protected int getViewItemRes() {
		return R.layout.commodity_fragment_item;
	}

	/**
	 * Casts the host activity, so the cart binders below need the fragment to sit inside an
	 * IrBaseActivity.
	 */
	protected IrBaseActivity getIrBaseActivity() {
		return (IrBaseActivity) getActivity();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent, InternalListAdapter internalListAdapter) {
		// Views are looked up only when a row is first inflated; recycled rows reuse the
		// ViewHolder kept in the view's tag.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			convertView = getActivity().getLayoutInflater().inflate(getViewItemRes(), null);
			viewHolder.noPhoto = convertView.findViewById(R.id.noPhoto);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvCode = (TextView) convertView.findViewById(R.id.tvCode);

			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.orderPrice = (TextView) convertView.findViewById(R.id.orderPrice);
			// The order price is drawn struck through, and the same is done for the photo-mode
			// half below.
			TextViewUtils.setFlagStrikeThruTextFlag(viewHolder.orderPrice);
			// The cart checkbox lookup and its click listener go through overridable hooks, one
			// per half of the row.
			initViewItemShoppingCart(convertView, viewHolder);
			viewHolder.ivState = (ImageView) convertView.findViewById(R.id.ivState);

			viewHolder.showPhoto = convertView.findViewById(R.id.showPhoto);
			viewHolder.tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
			viewHolder.tvCode2 = (TextView) convertView.findViewById(R.id.tvCode2);
			viewHolder.price2 = (TextView) convertView.findViewById(R.id.price2);
			viewHolder.orderPrice2 = (TextView) convertView.findViewById(R.id.orderPrice2);
			TextViewUtils.setFlagStrikeThruTextFlag(viewHolder.orderPrice2);
			initViewItemShoppingCart2(convertView, viewHolder);
			viewHolder.ivState2 = (ImageView) convertView.findViewById(R.id.ivState2);

			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		GoodsItemVo item = (GoodsItemVo) internalListAdapter.getItem(position);

		// Both halves are hidden first because a recycled row may still show the half from the
		// other mode; only the half for the current mode is then made visible.
		viewHolder.noPhoto.setVisibility(View.GONE);
		viewHolder.showPhoto.setVisibility(View.GONE);
		if (isPhotoMode() == false) {
			viewHolder.noPhoto.setVisibility(View.VISIBLE);
			// Text mode uses getNameDesc and getPromotionStrategyResId, while photo mode uses
			// getNameSpec and getPromotionStrategyResIdWithPhoto.
			CordUtils.bindPromotionStrategyByResId(viewHolder.ivState, item.getPromotionStrategyResId());
			ViewUtils.setText(viewHolder.tvName, item.getNameDesc(getActivity()));
			ViewUtils.setText(viewHolder.tvCode, item.getCode());

			bindShoppingCart(viewHolder, item);
			ViewUtils.setText(viewHolder.price, item.getPriceDesc(getActivity()));
			CordUtils.bindOrderPrice(viewHolder.orderPrice, item.getProduct());

		} else {
			viewHolder.showPhoto.setVisibility(View.VISIBLE);
			CordUtils.bindPromotionStrategyByResId(viewHolder.ivState2, item.getPromotionStrategyResIdWithPhoto());
			ViewUtils.setText(viewHolder.tvName2, item.getNameSpec(getActivity()));
			ViewUtils.setText(viewHolder.tvCode2, item.getCode());
			bindShoppingCart2(viewHolder, item);
			ViewUtils.setText(viewHolder.price2, item.getPriceDesc(getActivity()));
			CordUtils.bindOrderPrice(viewHolder.orderPrice2, item.getProduct());

			// Only photo mode loads an image, so text-mode rows fetch none.
			String imgUrl_200Whole = item.getProduct().getImgUrl200Whole(getActivity());
			debug("imgUrl_200Whole=" + imgUrl_200Whole);
			ImageUtils.displayImage(imgUrl_200Whole, viewHolder.image);
		}
		return convertView;

	}

	/**
	 * Checks the photo-mode cart box when the activity's cart holds this item's id and unchecks it
	 * otherwise, including when there is no cart; the item is stored as the tag so a click can be
	 * tied to its goods.
	 */
	protected void bindShoppingCart2(ViewHolder viewHolder, GoodsItemVo item) {
		ShoppingCartVo shoppingCart = getIrBaseActivity().getShoppingCart();
		if (shoppingCart != null) {
			if (shoppingCart.containsCommodity(item.getId())) {
				viewHolder.ctvInShoppingCart2.setChecked(true);
			} else {
				viewHolder.ctvInShoppingCart2.setChecked(false);
			}
		} else {
			viewHolder.ctvInShoppingCart2.setChecked(false);
		}

		viewHolder.ctvInShoppingCart2.setTag(item);

	}

	/**
	 * Same as bindShoppingCart2 for the text-mode checkbox; the checked state is set on every bind
	 * because rows are recycled.
	 */
	protected void bindShoppingCart(ViewHolder viewHolder, GoodsItemVo item) {
		ShoppingCartVo shoppingCart = getIrBaseActivity().getShoppingCart();
		if (shoppingCart != null) {
			if (shoppingCart.containsCommodity(item.getId())) {
				viewHolder.ctvInShoppingCart.setChecked(true);
			} else {
				viewHolder.ctvInShoppingCart.setChecked(false);
			}
		} else {
			viewHolder.ctvInShoppingCart.setChecked(false);
		}
		viewHolder.ctvInShoppingCart.setTag(item);
	}

	/**
	 * Both checkboxes share onClickInShoppingCartListener; the tag set at bind time is what ties a
	 * click to a row's goods.
	 */
	protected void initViewItemShoppingCart2(View convertView, ViewHolder viewHolder) {
		viewHolder.ctvInShoppingCart2 = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart2);
		viewHolder.ctvInShoppingCart2.setOnClickListener(onClickInShoppingCartListener);
	}

	protected void initViewItemShoppingCart(View convertView, ViewHolder viewHolder) {
		viewHolder.ctvInShoppingCart = (CheckedTextView) convertView.findViewById(R.id.ctvInShoppingCart);
		viewHolder.ctvInShoppingCart.setOnClickListener(onClickInShoppingCartListener);
	}

	/**
	 * Replaces, in place, each character of buf found in charSources with the entry at the same
	 * index of charReplaces, so the length never changes; charReplaces needs at least as many
	 * entries as charSources.
	 */
	public StringBuffer replaceChars(StringBuffer buf, char[] charSources, char[] charReplaces) {
		int length = buf.length();
		int charCount = charSources.length;
		for (int i = 0; i < length; i++) {
			// charAt is read once per position, so a replacement is never matched again; if a
			// character appears twice in charSources, the later entry's replacement is the one
			// left in buf.
			char charAt = buf.charAt(i);
			for (int j = 0; j < charCount; j++) {
				if (charAt == charSources[j]) {
					buf.deleteCharAt(i);
					buf.insert(i, charReplaces[j]);
				}
			}
		}
		return buf;
	}

	/**
	 * Single-character form: for buf "a-b" with '-' and '_' the result is "a_b".
	 */
	public StringBuffer replaceChar(StringBuffer buf, char charSource, char charReplace) {
		return replaceChars(buf, new char[] { charSource }, new char[] { charReplace });
	}

	@Override
	public ArrayList<GoodsItemVo> doInBackgroundLoadMore() {

		// Load-more asks for getNextPage() with the same filters as refresh and returns only the
		// item list, not the GoodsVo wrapper.
		return CommodityManager.getInstance(getActivity()).getGoodsVo(getNextPage(), getPageSize(), getGoodsTypeId(), getName()).getItemList();
	}

	/**
	 * getViewItem reads photo mode on every bind, so redrawing the rows is enough to switch their
	 * layout.
	 */
	public void onReceivePhotoModeUpdated(Intent intent) {
		notifyDataSetChanged();

	}

	/**
	 * The tag is the GoodsItemVo set by bindShoppingCart or bindShoppingCart2, so the cast holds
	 * for the checkboxes those methods bind.
	 */
	@Override
	protected Long getProductIdFromTag(Object object) {
		GoodsItemVo item = (GoodsItemVo) object;
		return item.getId();
	}

}
