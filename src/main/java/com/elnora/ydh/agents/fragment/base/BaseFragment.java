/*
 * Base fragment that hands most screen services to its host activity: the shopping cart cache,
 * user names, dialogs, local broadcasts and result codes. getBaseActivity casts the host to
 * IrBaseActivity, so each of these calls assumes the fragment is attached to an activity of that
 * type. It also builds reusable list rows for gifts and order remarks, keeping a view holder in
 * each row's tag. Detail and search screens are started through class getters that subclasses can
 * override. Views are bound by reflection into a ViewHolder by their resource entry name, and
 * event bus membership is opt-in through isWithEventBus.
 */
package com.elnora.ydh.agents.fragment.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;
import com.elnora.log.LoggerFactory;
import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.AgentOrderSearchActivity;
import com.elnora.ydh.agents.CommodityTypeMultilevelActivity;
import com.elnora.ydh.agents.CommodityTypeSubActivity;
import com.elnora.ydh.agents.OrderDetailActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesReturnOrderDetailActivity;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.util.ObjectUtils;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.agents.widget.ContentDialog;
import com.elnora.ydh.corp.CorpCommodityTypeSubActivity;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.slf4j.Logger;

public class BaseFragment extends BaseFragmentWithCorp implements IToast,
		IProgressDialog {
	/**
	 * One static logger shared by every instance; all debug and error helpers below write to it.
	 */
	public static Logger logger = LoggerFactory.getLogger("YDH-VIEW");

	/**
	 * Filled by autoInitViews with the view ids collected from this fragment's view tree; each id
	 * is then passed to holdView.
	 */
	protected HashSet<Integer> idSet;

	/**
	 * 界面控件句柄
	 */
	protected ViewHolder viewHolder;

	/**
	 * Passes the date and the listener unchanged to the host activity, which shows the dialog.
	 */
	protected void toShowChooseDateDialog(Date date,
			ChooseDateDialog.OnSelectedDateListener onSelectedDateListener) {
		getBaseActivity().showChooseDateDialog(date, onSelectedDateListener);
	}

	/**
	 * 当前公司订单名称
	 * 
	 * @return
	 */
	protected String getCompanyOrderName() {
		return getBaseActivity().getCompanyOrderName();
	}

	/**
	 * The agent category screen is opened through its own toHere entry point rather than an Intent
	 * built here.
	 */
	protected void jumpToCommodityTypeSubActivity(ProductTypeVo item) {
		CommodityTypeSubActivity.toHere(getActivity(), item);
	}

	/**
	 * 跳转到商品类目界面[公司]
	 * 
	 * @param item
	 */
	protected void jumpToCorpCommodityTypeSubActivity(ProductTypeVo item) {
		// The item travels under the extra key "commodityTypeItemVo", so the receiving activity
		// must read that exact key.
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCommodityTypeSubActivity.class);
		intent.putExtra("commodityTypeItemVo", item);
		startActivity(intent);
	}

	/**
	 * By default a selected category opens the agent sub-category screen; a subclass can override
	 * this to send the selection somewhere else.
	 */
	protected void onSelectGoodsType(ProductTypeVo item) {
		jumpToCommodityTypeSubActivity(item);
	}

	protected ShoppingCartVo getShoppingCart() {
		return getBaseActivity().getShoppingCart();
	}

	protected String getCurrentUsername() {
		return getBaseActivity().getCurrentUsername();
	}

	protected String getNearestUsername() {
		return getBaseActivity().getNearestUsername();
	}

	protected String getNearestUsernameProduction() {
		return getBaseActivity().getNearestUsernameProduction();
	}

	@Override
	protected void registerReceiverLocal(BroadcastReceiver receiver,
			IntentFilter filter) {
		super.registerReceiverLocal(receiver, filter);
	}

	protected void setCacheShoppingCart(ShoppingCartVo shoppingCartVo) {
		getBaseActivity().setShoppingCartToCache(shoppingCartVo);
	}

	/**
	 * Returns false by default; subclasses that load data override this to report when it is
	 * ready.
	 */
	public boolean isDataLoaded() {
		return false;
	}

	/**
	 * Closes the whole host activity, not just this fragment, so every fragment it holds goes with
	 * it.
	 */
	protected void finish() {
		getActivity().finish();
	}

	/**
	 * Final, so the result is always set on the host activity that delivers it to its caller.
	 */
	public final void setResult(int resultCode, Intent data) {
		getActivity().setResult(resultCode, data);
	}

	public final void setResult(int resultCode) {
		getActivity().setResult(resultCode);
	}

	/**
	 * Sets RESULT_OK with no data Intent attached.
	 */
	public final void setResultOK() {
		setResult(Activity.RESULT_OK);
	}

	// ---------------------- BROADCAST
	protected void sendLocalBroadcastShoppingCartUpdated() {
		getBaseActivity().sendLocalBroadcastShoppingCartUpdated();
	}

	/**
	 * Every delegating helper in this class goes through this cast. If the host is not an
	 * IrBaseActivity, the cast throws ClassCastException. When the fragment is detached,
	 * getActivity returns null and the helper calling through it fails with a
	 * NullPointerException.
	 */
	@Override
	public IrBaseActivity getBaseActivity() {
		return (IrBaseActivity) getActivity();
	}

	protected void sendLocalBroadcastReadNotice(Long noticeId) {
		getBaseActivity().sendLocalBroadcastReadNotice(noticeId);
	}

	/**
	 * 将某个订单改为已读 业务员首页提醒用
	 * 
	 * @param orderDetailVo
	 */
	@Deprecated
	protected void sendLocalBroadcastOrderUpdated(OrderDetailVo orderDetailVo) {
		getBaseActivity().sendLocalBroadcastOrderUpdated(orderDetailVo);
	}

	/**
	 * 新增了一个订单 => 数量累加
	 * 
	 * @param orderDetailVo
	 */
	protected void sendLocalBroadcastOrderAdded(OrderDetailVo orderDetailVo) {
		getBaseActivity().sendLocalBroadcastOrderAdded(orderDetailVo);
	}

	/**
	 * 删除某个收藏的商品
	 * 
	 * @param product
	 */
	protected void sendLocalBroadcastCommodityCollectionDelete(Product product) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionDelete(product);
	}

	/**
	 * 删除某个收藏的商品
	 * 
	 * @param count
	 */
	protected void sendLocalBroadcastCommodityCollectionDeleteForCount(int count) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionDeleteForCount(
				count);
	}

	/**
	 * 收藏商品
	 * 
	 * @param product
	 */
	protected void sendLocalBroadcastCommodityCollectionAdd(Product product) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionAdd(product);
	}

	/**
	 * 同步个人信息
	 * 
	 * @param accountInfoVo
	 */
	protected void sendLocalBroadcastAccountInfoUpdated(
			AccountInfoVo accountInfoVo) {
		getBaseActivity().sendLocalBroadcastAccountInfoUpdated(accountInfoVo);
	}

	/**
	 * 统计数据刷新
	 * 
	 * @param countDataVo
	 */
	protected void sendLocalBroadcastCountDataUpdated(CountDataVo countDataVo) {
		getBaseActivity().sendLocalBroadcastCountDataUpdated(countDataVo);
	}

	/**
	 * 销售推广刷新
	 * 
	 * @param productPromotionCount
	 */
	protected void sendLocalBroadcastProductPromotionCountDataUpdated(
			Integer productPromotionCount) {
		getBaseActivity().sendLocalBroadcastProductPromotionCountDataUpdated(
				productPromotionCount);
	}

	/**
	 * 我的收藏刷新自动
	 * 
	 * @param count
	 */
	protected void sendLocalBroadcastCollectionCountDataUpdated(Integer count) {
		getBaseActivity().sendLocalBroadcastCollectionCountDataUpdated(count);
	}

	protected void sendLocalBroadcastSystemNoticeReaded() {
		getBaseActivity().sendLocalBroadcastSystemNoticeReaded();
	}

	/**
	 * 更新 常见问题FaqQuestion
	 * 
	 * @param faqQuestionVo
	 */
	protected void sendLocalBroadcastFaqQuestionUpdated(
			FaqQuestionVo faqQuestionVo) {
		getBaseActivity().sendLocalBroadcastFaqQuestionUpdated(faqQuestionVo);
	}

	/**
	 * 更新 常见问题FaqQuestion [零售商]
	 * 
	 * @param faqQuestionVo
	 */
	protected void sendLocalBroadcastRetailerFaqQuestionUpdated(
			RetailerFaqQuestionVo faqQuestionVo) {
		getBaseActivity().sendLocalBroadcastRetailerFaqQuestionUpdated(
				faqQuestionVo);
	}

	/**
	 * 新建 常见问题FaqQuestion
	 * 
	 * @param faqQuestionVo
	 */
	protected void sendLocalBroadcastFaqQuestionCreated(
			FaqQuestionVo faqQuestionVo) {
		getBaseActivity().sendLocalBroadcastFaqQuestionCreated(faqQuestionVo);
	}

	/**
	 * 我的订单统计
	 * 
	 * @param orderCountVo
	 */
	protected void sendLocalBroadcastOrderCountUpdated(OrderCountVo orderCountVo) {
		getBaseActivity().sendLocalBroadcastOrderCountUpdated(orderCountVo);
	}

	/**
	 * [零售商] 同步统计面板
	 * 
	 * @param corpGoodsSellBoardSettingVo
	 */
	protected void sendLocalBroadcastCorpAreaSellBoardSettingUpdated(
			CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		// Forwards the goods-sell board setting to the host's goods-sell broadcast, whatever the
		// area-sell wording in this method's name.
		getBaseActivity().sendLocalBroadcastCorpGoodsSellBoardSettingUpdated(
				corpGoodsSellBoardSettingVo);
	}

	/**
	 * [零售商] 我的订单统计变化广播
	 * 
	 * @param corpRetailerOrderBoardSettingVo
	 */
	protected void sendLocalBroadcastCorpRetailerOrderBoardSettingUpdated(
			CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		getBaseActivity()
				.sendLocalBroadcastCorpRetailerOrderBoardSettingUpdated(
						corpRetailerOrderBoardSettingVo);
	}

	/**
	 * 同步统计面板
	 * 
	 * @param corpAreaSellBoardSettingVo
	 */
	protected void sendLocalBroadcastCorpAreaSellBoardSettingChanged(
			CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		// Unlike the method above, this one carries the area-sell setting and uses the host's
		// area-sell "Changed" broadcast.
		getBaseActivity().sendLocalBroadcastCorpAreaSellBoardSettingChanged(
				corpAreaSellBoardSettingVo);
	}

	/**
	 * 商品类目选中广播
	 * 
	 * @param productTypeVo
	 */
	protected void sendLocalBroadcastGoodsTypeSelected(
			ProductTypeVo productTypeVo) {
		getBaseActivity().sendLocalBroadcastGoodsTypeSelected(productTypeVo);
	}

	/**
	 * 付款记录删除
	 * 
	 * @param id
	 */
	protected void sendLocalBroadcastPaymentrecordsDeleted(Long id) {
		getBaseActivity().sendLocalBroadcastPaymentrecordsDeleted(id);
	}

	/**
	 * 物流单更新
	 * 
	 * @param logisticsBillGroupItemVo
	 */
	protected void sendLocalBroadcastLogisticsbillUpdated(
			LogisticsBillGroupItemVo logisticsBillGroupItemVo) {
		getBaseActivity().sendLocalBroadcastLogisticsbillUpdated(
				logisticsBillGroupItemVo);
	}

	/**
	 * 读取订单消息
	 */
	protected void sendLocalBroadcastReadOrderMessage() {
		getBaseActivity().sendLocalBroadcastReadOrderMessage();
	}

	/**
	 * Formatting is left wholly to NumberUtils.toIntString.
	 */
	public String toIntString(double value) {
		return NumberUtils.toIntString(value);
	}

	/**
	 * Goes through the commodity manager rather than the host activity.
	 */
	public void syncShoppingCart() {
		getCommodityManager().syncShoppingCart();
	}

	public String getLocalMessage(int localMessageCode) {
		return getMessageHelper().getLocalMessage(localMessageCode);
	}

	public void toShowConfirmMsgDialog(String msg,
			View.OnClickListener onConfirmListener) {
		getBaseActivity().toShowConfirmMsgDialog(msg, onConfirmListener);
	}

	public void toShowContentDialog(String title,
			ContentDialog.OnContentConfirmListener onConfirmListener) {
		getBaseActivity().toShowContentDialog(title, onConfirmListener);
	}

	public void toShowConfirmMsgDialogByAction(int actionStringRes,
			View.OnClickListener onConfirmListener) {
		getBaseActivity().toShowConfirmMsgDialogByAction(actionStringRes,
				onConfirmListener);
	}

	public void toShowDialogChooseArea() {
		getBaseActivity().toShowDialogChooseArea();
	}

	public void toShowDialogChooseArea(Province province, City city,
			District district) {
		getBaseActivity().toShowDialogChooseArea(province, city, district);
	}

	/**
	 * The view found for res must be a TextView or the cast throws. Its text is cleared so any
	 * text from the layout does not show before real data is bound.
	 */
	protected TextView findTextViewInit(int res) {
		TextView textView = (TextView) findViewByIdExist(res);
		textView.setText("");
		return textView;
	}

	/**
	 * 是否显示优惠订单图标
	 * 
	 * @param ivDiscountOrder
	 * @param isDiscountOrder
	 */
	public void setImageViewIsDiscountOrder(ImageView ivDiscountOrder,
			boolean isDiscountOrder) {
		// GONE rather than INVISIBLE, so a hidden discount icon takes no space in the row.
		if (isDiscountOrder)
			ivDiscountOrder.setVisibility(View.VISIBLE);
		else
			ivDiscountOrder.setVisibility(View.GONE);
	}

	/**
	 * Adapter-style row builder. A new row is inflated from getGiftListItemLayout only when
	 * convertView is null; a recycled row keeps its holder in the view tag. The gift's fields are
	 * then written into that holder on every call.
	 */
	protected View getViewItemGift(int position, View convertView, IGift gift) {

		if (convertView == null) {
			// A holder is built only for a freshly inflated row. A recycled convertView must come
			// from the same layout, or the tag cast further down fails.
			ViewHolderGift viewHolder = new ViewHolderGift();
			// inflate view
			convertView = inflate(getGiftListItemLayout());
			// init view holder
			viewHolder.productName = (TextView) convertView
					.findViewById(R.id.productName);
			viewHolder.totalCountString = (TextView) convertView
					.findViewById(R.id.totalCountString);
			viewHolder.productProductUnitName = (TextView) convertView
					.findViewById(R.id.productProductUnitName);
			viewHolder.productCode = (TextView) convertView
					.findViewById(R.id.productCode);
			viewHolder.ivImage = (ImageView) convertView
					.findViewById(R.id.ivImage);
			// save into convert view
			convertView.setTag(viewHolder);
		}

		// Read from the tag in both cases, so a new row and a recycled row go through the same
		// binding code.
		ViewHolderGift viewHolder = (ViewHolderGift) convertView.getTag();

		ViewUtils.setText(viewHolder.totalCountString,
				gift.getCalculateCountString());
		ViewUtils.setText(viewHolder.productName,
				gift.getProductName(getActivity()));
		ViewUtils.setText(viewHolder.productProductUnitName,
				gift.getProductProductUnitName());
		ViewUtils.setText(viewHolder.productCode, gift.getProductCode());

		// Visibility is set in both branches because a recycled row may still carry the state from
		// its previous gift.
		if (isPhotoMode()) {
			viewHolder.ivImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImage(gift.getImgUrl200Whole(getActivity()),
					viewHolder.ivImage);
		} else {
			viewHolder.ivImage.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Subclasses may return a different layout, but it must contain the ids productName,
	 * totalCountString, productProductUnitName, productCode and ivImage that getViewItemGift looks
	 * up.
	 */
	protected int getGiftListItemLayout() {
		return R.layout.gift_list_item;
	}

	/**
	 * @return 横线
	 */
	protected View getHorizontalDriver() {
		// Explicit layout params make the divider match its parent's width and wrap its own height
		// when added to a container.
		View inflate = inflate(R.layout.app_horizontal_driver_layout);
		inflate.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return inflate;
	}

	/**
	 * 备注
	 * 
	 * @param position
	 * @param convertView
	 * @param orderRemarkVo
	 * @return
	 */
	protected View getViewItemOrderRemark(int position, View convertView,
			OrderRemarkVo orderRemarkVo) {
		// Same recycle pattern as the gift rows: inflate and tag a holder only when no row is
		// offered for reuse.
		if (convertView == null) {
			ViewHolderOrderRemark viewHolder = new ViewHolderOrderRemark();
			// inflate view
			convertView = inflate(getRemarkListItemId());
			// init view holder
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.operator = (TextView) convertView
					.findViewById(R.id.operator);
			viewHolder.createTimeDesc = (TextView) convertView
					.findViewById(R.id.createTimeDesc);
			convertView.setTag(viewHolder);
		}

		ViewHolderOrderRemark viewHolder = (ViewHolderOrderRemark) convertView
				.getTag();

		ViewUtils.setText(viewHolder.content, orderRemarkVo.getContent());
		ViewUtils.setText(viewHolder.operator, orderRemarkVo.getOperator());
		ViewUtils.setText(viewHolder.createTimeDesc,
				orderRemarkVo.getCreateTimeDesc());

		return convertView;
	}

	/**
	 * An overriding layout must contain the ids content, operator and createTimeDesc.
	 */
	protected int getRemarkListItemId() {
		return R.layout.remark_list_item;
	}

	/**
	 * Non-static inner class, so each holder keeps a reference to its fragment.
	 */
	protected class ViewHolderGift {
		public TextView productName;
		public TextView totalCountString;
		public TextView productProductUnitName;
		public ImageView ivImage;
		public TextView productCode;
	}

	protected class ViewHolderOrderRemark {
		public TextView content;
		public TextView operator;
		public TextView createTimeDesc;
	}

	/**
	 * Read from the app manager on every call, so a change to the photo setting shows up in rows
	 * bound afterwards.
	 */
	public boolean isPhotoMode() {
		return getAppManager().isShowPhoto();
	}

	/**
	 * 下载
	 * 
	 * @param downloadUrl
	 */
	protected void toDownload(String downloadUrl) {
		// The URL goes to IntentUtils.toView, which receives the host activity as its context.
		IntentUtils.toView(getActivity(), downloadUrl);
	}

	/**
	 * 跳转到添加付款记录页面
	 * 
	 * @param addPaymentrecordsVo
	 */
	protected void jumpToAddPaymentrecordsActivity(
			AddPaymentrecordsVo addPaymentrecordsVo) {
		// The fragment itself, not its activity, is passed to the start helper.
		PaymentrecordsAddActivity.start(this, addPaymentrecordsVo);
	}

	/**
	 * 显示退货单
	 * 
	 * @param orderNum
	 */
	protected void jumpToSalesReturnOrderDetailActivity(String orderNum) {
		// The order number travels under the extra key "orderNum". The target class comes from an
		// overridable getter, so subclasses can reuse this launcher for another screen.
		Intent intent = new Intent();
		intent.setClass(getActivity(), getSalesReturnOrderDetailActivityClass());
		intent.putExtra("orderNum", orderNum);
		startActivity(intent);
	}

	/**
	 * Override this to open a different return-order screen with the same "orderNum" extra.
	 */
	protected Class getSalesReturnOrderDetailActivityClass() {
		return SalesReturnOrderDetailActivity.class;
	}

	/**
	 * 显示订单详情
	 * 
	 * @param orderNum
	 */
	protected void jumpToOrderDetailActivity(String orderNum) {
		// Same launch pattern as the return-order screen: "orderNum" extra, with the class taken
		// from getOrderDetailActivityClass.
		Intent intent = new Intent();
		intent.setClass(getActivity(), getOrderDetailActivityClass());
		intent.putExtra("orderNum", orderNum);
		startActivity(intent);
	}

	protected Class getOrderDetailActivityClass() {
		return OrderDetailActivity.class;
	}

	/**
	 * No extras are sent; the search screen starts empty.
	 */
	protected void jumpToOrderSearchActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), getOrderSearchActivityClass());
		startActivity(intent);
	}

	protected Class getOrderSearchActivityClass() {
		return AgentOrderSearchActivity.class;
	}

	/**
	 * 商品类目界面 下一层
	 * 
	 * @param commodityTypeMultilevelVo
	 */
	protected void jumpToCommodityTypeMultilevelActivity(
			CommodityTypeMultilevelVo commodityTypeMultilevelVo) {
		// The vo travels under the extra key "commodityTypeMultilevelVo".
		Intent intent = new Intent();
		intent.setClass(getActivity(), CommodityTypeMultilevelActivity.class);
		intent.putExtra("commodityTypeMultilevelVo", commodityTypeMultilevelVo);
		startActivity(intent);
	}

	/**
	 * Returns this instance as the Fragment required by the interface.
	 */
	@Override
	public Fragment getFragment() {
		return this;
	}

	// -------------------- Activity相关 ---------------------------------//
	@Deprecated
	protected void holdView(int resId) {
		// Passes clickable as false, so a listener is attached only when the view is already
		// clickable in its layout.
		holdView(resId, false);
	}

	/**
	 * 保存界面元素，并添加事件监听
	 * 
	 * @param resId
	 * @param clickable
	 *            是否监听点击
	 */
	protected void holdView(int resId, boolean clickable) {
		// Works from the view's resource entry name. For example, id btnSave gives the name
		// "btnSave": a click listener that calls "onClickBtnSave" on this fragment is attached,
		// then the public field viewHolder.btnSave is set to the view. Any failure is caught and
		// printed, and the remaining steps for that id are skipped. A failure can be a missing
		// view, an id without an entry name, a null viewHolder or no matching field. A listener
		// may therefore already be attached when the field is not set.
		try {
			View view = findViewById(resId);
			String resourceEntryName = getResources().getResourceEntryName(
					resId);
			info("hold view " + resourceEntryName);

			// 处理监听事件 暂时不处理AdapterView
			if ((clickable || view.isClickable())
					&& !(view instanceof AdapterView)) {
				// 处理方法命名
				String capitalize = StringUtils.capitalize(resourceEntryName);
				view.setOnClickListener(new BaseOnClickListener(getActivity(),
						this, "onClick" + capitalize));
			}

			// 缓存到viewHolder中
			Field field = viewHolder.getClass().getField(resourceEntryName);
			field.set(viewHolder, view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化界面元素引用
	protected void initViewHolder() {
		// Must run before holdView or autoInitViews, which write into this holder.
		viewHolder = new ViewHolder();
	}

	/**
	 * Depends on getView, which is null until the fragment's view has been created, so call this
	 * only after that.
	 */
	protected void autoInitViews() {
		idSet = getIdSet(null, getView());
		for (Integer integer : idSet) {
			holdView(integer);
		}
	}

	protected String getMethodByTextViewResId(int resId) {
		return AppHelper.getMethodByTextViewResId(getActivity(), resId);
	}

	protected boolean bindTextViewWithMethodArgs(int resId,
			ViewHolder viewHolder, Object model, String setArgsMethodName,
			boolean isSet) {
		return AppHelper.bindTextViewWithMethodArgs(getAppContext(), resId,
				viewHolder, model, setArgsMethodName, isSet);
	}

	private HashSet<Integer> getIdSet(HashSet<Integer> idSet, View view) {
		return AppHelper.getIdSet(idSet, view);
	}

	/**
	 * Adds the class name through a "{}" placeholder. With two arguments, the call resolves to the
	 * varargs debug(String, Object...) overload rather than back into this method, so the output
	 * reads like "MyFragment msg".
	 */
	@Override
	public void debug(String msg) {
		debug("{} " + msg, getClassSimpleName());
	}

	@Override
	public void error(String msg) {
		// Same class-name prefix as debug, logged at error level.
		logger.error("{} " + msg, getClassSimpleName());
	}

	/**
	 * The message is logged as given, without the class-name prefix, together with the throwable's
	 * stack trace.
	 */
	public void error(String msg, Throwable throwable) {
		logger.error(msg, throwable);
	}

	/**
	 * Uses a fixed message and passes the throwable on for its trace.
	 */
	public void error(Throwable throwable) {
		error("发生异常", throwable);
	}

	/**
	 * Used as the value of the "{}" placeholder in the debug and error helpers.
	 */
	protected String getClassSimpleName() {
		return ObjectUtils.getClassSimpleName(this);
	}

	protected void debug(String format, Object... arguments) {
		logger.debug(format, arguments);
	}

	/**
	 * Clicks are not handled directly: each click is wrapped in a Runnable and handed to onEvent
	 * with the subclass's event id. The subclass's real handling goes in onClickSafe.
	 */
	public abstract class IrOnClickListener implements View.OnClickListener {

		protected IrOnClickListener() {
		}

		@Override
		public void onClick(final View v) {
			// The view parameter is final so the anonymous Runnable can capture it.
			onEvent(new Runnable() {
				@Override
				public void run() {
					onClickSafe(v);
				}
			}, getEventId());
		}

		protected abstract String getEventId();

		protected abstract void onClickSafe(View v);

	}

	/**
	 * 添加付款记录--初始化
	 */
	public class InitAddPaymentrecordsDataTask extends BaseActionTask {

		/**
		 * Must be set by the caller before the task runs, because onSuccessAction reads its order
		 * number and paid-money data without a null check.
		 */
		public PaymentrecordsVo paymentrecordsVo;
		/**
		 * Loaded in doInBackground and read in onSuccessAction.
		 */
		protected AccountInfoVo accountInfoVo;

		@Override
		protected int getActionRes() {
			return R.string.text_action_initaddpaymentrecordsdata;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Only fetches the account info; returns true unless the fetch throws.
			accountInfoVo = getUserManager().getAccountInfoVo();
			return true;
		}

		@Override
		protected void onSuccessAction() {
			// An empty or null list of receiving accounts stops the flow with a toast, and no
			// payment screen opens. Otherwise a form vo is built with today's date and the order
			// number.
			ArrayList itemList = accountInfoVo.getItemList();
			if (CollectionUtils.isEmpty(itemList)) {
				toShowToast("厂商未提供收款账号，不能添加付款记录");
				return;
			}
			Intent intent = new Intent();
			AddPaymentrecordsVo addPaymentrecordsVo = new AddPaymentrecordsVo();
			addPaymentrecordsVo.setAccountInfoVo(accountInfoVo);
			addPaymentrecordsVo.setPayDate(new Date()); // 默认为当前日期
			String orderNum = paymentrecordsVo.getOrderNum();
			addPaymentrecordsVo.setOrderNum(orderNum); // 订单编号
			PaidMoneyVo paidMoneyVo = paymentrecordsVo.getPaidMoneyVo();
			// With no paid-money data the amounts stay unset. Otherwise the payment is prefilled
			// with the whole unpaid amount. For example, unpaid 300 and paid 200 gives payMoney
			// 300, unPaidMoney 300 and paidMoney 200.
			if (paidMoneyVo != null) {
				// 订单未付款
				double _totalMoney = paidMoneyVo.getUnPaidMoney();
				// 已付金额
				double _paidMoney = paidMoneyVo.getPaidMoney();
				// 付款金额：订单未付款
				addPaymentrecordsVo.setPayMoney(_totalMoney);
				// 订单未付款
				addPaymentrecordsVo.setUnPaidMoney(_totalMoney);
				// 已付金额
				addPaymentrecordsVo.setPaidMoney(_paidMoney);
			}
			toAddPaymentrecordsActivity(addPaymentrecordsVo);
		}

		/**
		 * Subclasses can override this to open a different screen with the prepared vo.
		 */
		protected void toAddPaymentrecordsActivity(
				AddPaymentrecordsVo addPaymentrecordsVo) {
			jumpToAddPaymentrecordsActivity(addPaymentrecordsVo);
		}

	}

	/**
	 * Subclasses that override this should call super, or a registered fragment stays on the event
	 * bus after it is destroyed.
	 */
	protected void onDestroyAction() {
		unregisterToEventBus();
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Registration happens after super.afterViews and is paired with the unregister in
		// onDestroyAction.
		registerToEventBus();
	}

	/**
	 * 注册到事件管理总线
	 */
	protected void registerToEventBus() {
		// Only fragments whose isWithEventBus returns true are registered with the default bus.
		if (isWithEventBus()) { // 如果是注册到事件总线的
			debug("将 {} 注册到事件总线", getClassSimpleName());
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		// Runs before super.onDestroy, so the fragment leaves the event bus before the platform
		// tears it down.
		onDestroyAction();
		super.onDestroy();
	}

	/**
	 * 发布事件
	 * 
	 * @param event
	 */
	protected void postEvent(Object event) {
		// The event must not be null, because its class is read for the log line before it is
		// posted to the default bus.
		debug("发布事件 {}", event.getClass().getSimpleName());
		EventBus.getDefault().post(event);
	}

	/**
	 * 将当前类从事件管理总线中移除
	 */
	protected void unregisterToEventBus() {
		// Checks the same flag as registerToEventBus, so unregister is called only on fragments
		// that were registered.
		if (isWithEventBus()) {
			debug("将 {} 从事件总线移除", getClassSimpleName());
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Defaults to false. Subclasses opt in by returning true, and the value must stay the same
	 * between afterViews and onDestroy so that register and unregister match.
	 */
	protected boolean isWithEventBus() {
		return false;
	}

}
