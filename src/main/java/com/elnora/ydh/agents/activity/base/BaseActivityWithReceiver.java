/*
 * Gives activities an in-app event bus built on LocalBroadcastManager. The sendLocalBroadcast*
 * methods build an Intent with a fixed action string and at most one extra. Each activity built on
 * this class registers a LocalReceiver in onCreateAction and unregisters it in onDestroyAction.
 * LocalReceiver maps each action to a hook, unpacking the extra under the key the sender used; the
 * hooks here only log or finish the activity, so subclasses override the ones they need. Actions
 * with no explicit branch go by reflection to a method named exactly like the action. Two more
 * receivers, for push and show-screen broadcasts, are registered through Context only when a
 * subclass asks for them.
 */
package com.elnora.ydh.agents.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.BeanUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

public class BaseActivityWithReceiver extends BaseActivityWithMenu {
	/**
	 * Created in registerLocalReceiver and kept so onDestroyAction can unregister the same
	 * instance; null until onCreateAction runs.
	 */
	private LocalReceiver localReceiver;
	/**
	 * Set only by registerRemoteReceiver, so it stays null unless a subclass calls that;
	 * unregisterRemoteReceiver checks for null first.
	 */
	private RemoteReceiver remoteReceiver;
	/**
	 * Set only by registerRemoteShowReceiver; null otherwise, which unregisterRemoteShowReceiver
	 * checks.
	 */
	private RemoteShowReceiver remoteShowReceiver;

	/**
	 * Extra keys: a sender and the matching LocalReceiver branch must use the same constant, or
	 * the receiving side looks under a different key.
	 */
	public static final String PRODUCT = "product";

	/**
	 * COUNT carries the int from sendLocalBroadcastCommodityCollectionDeleteForCount;
	 * COUNT_DATA_VO carries the CountDataVo sent with onCountDataUpdated.
	 */
	public static final String COUNT_DATA_VO = "countDataVo";
	public static final String COUNT = "count";

	private static final String PAYMENTRECORDS_ID = "paymentrecordsId";

	private static final String PRODUCT_TYPE_VO = "productTypeVo";

	private static final String CORP_GOODS_SELL_BOARD_SETTING_VO = "corpGoodsSellBoardSettingVo";

	private static final String CORP_AREA_SELL_BOARD_SETTING_VO = "corpAreaSellBoardSettingVo";

	private static final String CORP_RETAILER_ORDER_BOARD_SETTING_VO = "corpRetailerOrderBoardSettingVo";

	public static final String ACCOUNT_INFO_VO = "AccountInfoVo";

	public static final String PAYMENT_DETAIL_VO = "paymentDetailVo";

	private static final String LOGISTICS_BILL_GROUP_ITEM_VO = "logisticsBillGroupItemVo";

	/**
	 * NOTICE_ID is read back with intent.getExtras().get rather than through
	 * AndroidUtils.getExtrasFromIntent.
	 */
	private static final String NOTICE_ID = "noticeId";
	private static final String ORDER_COUNT_VO = "orderCountVo";
	private static final String ORDER_DETAIL_VO = "orderDetailVo";
	private static final String PRODUCT_PROMOTION_COUNT = "productPromotionCount";
	private static final String COLLECTION_COUNT = "collectionCount";

	/**
	 * 这里仅通知商品数量
	 */
	public void sendLocalBroadcastCommodityCollectionDeleteForCount(int count) {
		// This action has no explicit branch in LocalReceiver, so it reaches the reflective
		// fallback: the bundle holds the one key COUNT, and its value goes to a method named
		// onCommodityCollectionDeleteForCount on the activity.
		Intent intent = new Intent();
		intent.setAction("onCommodityCollectionDeleteForCount");
		intent.putExtra(COUNT, count);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * LocalReceiver unpacks the PRODUCT key in onReceiveCommodityCollectionDelete(Intent) and
	 * hands the Product to the public overload.
	 */
	public void sendLocalBroadcastCommodityCollectionDelete(Product product) {
		Intent intent = new Intent();
		intent.setAction("COMMODITY_COLLECTION_DELETE");
		intent.putExtra(PRODUCT, product);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastCommodityCollectionAdd(Product product) {
		Intent intent = new Intent();
		intent.setAction("COMMODITY_COLLECTION_ADD");
		intent.putExtra(PRODUCT, product);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * Received by the ACCOUNTINFO_UPDATED branch, which reads the ACCOUNT_INFO_VO key and calls
	 * onReceiveAccountinfoUpdated.
	 */
	public void sendLocalBroadcastAccountInfoUpdated(AccountInfoVo order) {
		Intent intent = new Intent();
		intent.setAction("ACCOUNTINFO_UPDATED");
		intent.putExtra(BaseActivityWithReceiver.ACCOUNT_INFO_VO, order);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * No extras are put, so getExtras() on the received intent is null and the reflective fallback
	 * calls a no-argument method named onSystemNoticeReaded.
	 */
	public void sendLocalBroadcastSystemNoticeReaded() {
		Intent intent = new Intent();
		intent.setAction("onSystemNoticeReaded");
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The extra key is the argument's runtime simple class name, so a null argument throws before
	 * anything is sent; the reflective onFaqQuestionCreated call gets the value because it is the
	 * only key.
	 */
	public void sendLocalBroadcastFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
		Intent intent = new Intent();
		intent.setAction("onFaqQuestionCreated");
		intent.putExtra(faqQuestionVo.getClass().getSimpleName(), faqQuestionVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
		debug("sendLocalBroadcastFaqQuestionUpdated");
		Intent intent = new Intent();
		intent.setAction("onFaqQuestionUpdated");
		intent.putExtra(faqQuestionVo.getClass().getSimpleName(), faqQuestionVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * Shares the onFaqQuestionUpdated action with sendLocalBroadcastFaqQuestionUpdated but keys
	 * the extra by RetailerFaqQuestionVo's simple name; the reflective fallback takes the single
	 * value whatever its key.
	 */
	public void sendLocalBroadcastRetailerFaqQuestionUpdated(RetailerFaqQuestionVo faqQuestionVo) {
		debug("sendLocalBroadcastRetailerFaqQuestionUpdated");
		Intent intent = new Intent();
		intent.setAction("onFaqQuestionUpdated");
		intent.putExtra(faqQuestionVo.getClass().getSimpleName(), faqQuestionVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * ORDERCOUNT_UPDATED has an explicit branch that calls onReceiveOrderCountUpdated. The
	 * onCountDataUpdated, onProductPromotionCountUpdated and onCollectionCountUpdated actions
	 * below have none and go through reflection with their one extra.
	 */
	public void sendLocalBroadcastOrderCountUpdated(OrderCountVo order) {
		sendLocalBroadcast("ORDERCOUNT_UPDATED", BaseActivityWithReceiver.ORDER_COUNT_VO, order);
	}

	public void sendLocalBroadcastCountDataUpdated(CountDataVo order) {
		sendLocalBroadcast("onCountDataUpdated", COUNT_DATA_VO, order);
	}

	public void sendLocalBroadcastProductPromotionCountDataUpdated(Integer productPromotionCount) {
		debug("sendLocalBroadcastProductPromotionCountDataUpdated");
		sendLocalBroadcast("onProductPromotionCountUpdated", PRODUCT_PROMOTION_COUNT, productPromotionCount);
	}

	public void sendLocalBroadcastCollectionCountDataUpdated(Integer productPromotionCount) {
		debug("sendLocalBroadcastCollectionCountDataUpdated");
		sendLocalBroadcast("onCollectionCountUpdated", COLLECTION_COUNT, productPromotionCount);
	}

	public void sendLocalBroadcastNoticeSyncFinished() {
		sendLocalBroadcast("onNoticeSyncFinished");
	}

	public void sendLocalBroadcastSystemNoticeSyncFinished() {
		sendLocalBroadcast("onSystemNoticeSyncFinished");
	}

	/**
	 * A null key means no extra is added, so the received intent has no bundle and the reflective
	 * fallback invokes the action-named method with no arguments; the two sync-finished senders
	 * use this path.
	 */
	private void sendLocalBroadcast(String action) {
		sendLocalBroadcast(action, null, null);
	}

	private void sendLocalBroadcast(String action, String key, Serializable value) {
		Intent intent = new Intent();
		intent.setAction(action);
		// A non-null key is added even when value is null, so the receiver still sees exactly one
		// key and takes the one-argument reflective path with a null value.
		if (key != null) {
			intent.putExtra(key, value);
		}
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * Each board-setting broadcast has its own action and key, matched one-to-one by a
	 * LocalReceiver branch that casts the extra back to the same VO type.
	 */
	public void sendLocalBroadcastCorpGoodsSellBoardSettingUpdated(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		Intent intent = new Intent();
		intent.setAction("GOODSSELLBOARDSETTING_UPDATED");
		intent.putExtra(CORP_GOODS_SELL_BOARD_SETTING_VO, corpGoodsSellBoardSettingVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastCorpRetailerOrderBoardSettingUpdated(CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		Intent intent = new Intent();
		intent.setAction("RETAILERORDERBOARDSETTING_UPDATED");
		intent.putExtra(CORP_RETAILER_ORDER_BOARD_SETTING_VO, corpRetailerOrderBoardSettingVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastCorpAreaSellBoardSettingChanged(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		Intent intent = new Intent();
		intent.setAction("AREASELLBOARDSETTING_UPDATED");
		intent.putExtra(CORP_AREA_SELL_BOARD_SETTING_VO, corpAreaSellBoardSettingVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The receiver casts the PRODUCT_TYPE_VO extra back to ProductTypeVo before calling
	 * onReceiveProducttypeSelected.
	 */
	public void sendLocalBroadcastGoodsTypeSelected(ProductTypeVo productTypeVo) {
		Intent intent = new Intent();
		intent.setAction("PRODUCTTYPE_SELECTED");
		intent.putExtra(PRODUCT_TYPE_VO, productTypeVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * LocalReceiver calls finish() for this action in every activity whose local receiver is
	 * registered at that moment.
	 */
	public void sendLocalBroadcastExitApp() {
		Intent intent = new Intent();
		intent.setAction("EXIT_APP");
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The Long id travels under PAYMENTRECORDS_ID and is cast back to Long before
	 * onReceivePaymentrecordsDeleted runs.
	 */
	public void sendLocalBroadcastPaymentrecordsDeleted(Long id) {
		Intent intent = new Intent();
		intent.setAction("PAYMENTRECORDS_DELETED");
		intent.putExtra(PAYMENTRECORDS_ID, id);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastPaymentAdd(PaymentDetailVo paymentDetailVo) {
		Intent intent = new Intent();
		intent.setAction("PAYMENTDETAILVO_ADD");
		intent.putExtra(PAYMENT_DETAIL_VO, paymentDetailVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastLogisticsbillUpdated(LogisticsBillGroupItemVo logisticsBillGroupItemVo) {
		Intent intent = new Intent();
		intent.setAction("LOGISTICSBILL_UPDATED");
		intent.putExtra(BaseActivityWithReceiver.LOGISTICS_BILL_GROUP_ITEM_VO, logisticsBillGroupItemVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * LOCKPASSWORD_UPDATED, PHOTO_MODE_UPDATED and READ_ORDER_MESSAGE carry no extras; their hooks
	 * receive the raw Intent.
	 */
	public void sendLocalBroadcastLockpasswordUpdated() {
		Intent intent = new Intent();
		intent.setAction("LOCKPASSWORD_UPDATED");
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * Received by the READ_NOTICE branch, which reads the id with getExtras().get; an intent
	 * without extras fails there, and LocalReceiver prints the exception.
	 */
	public void sendLocalBroadcastReadNotice(Long noticeId) {
		Intent intent = new Intent();
		intent.setAction("READ_NOTICE");
		intent.putExtra(BaseActivityWithReceiver.NOTICE_ID, noticeId);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * ORDER_UPDATED and ORDER_ADDED use the same ORDER_DETAIL_VO key, so only the action decides
	 * whether onReceiveOrderUpdated or onReceiveOrderAdded runs.
	 */
	public void sendLocalBroadcastOrderUpdated(OrderDetailVo orderDetailVo) {
		Intent intent = new Intent();
		intent.setAction("ORDER_UPDATED");
		intent.putExtra(BaseActivityWithReceiver.ORDER_DETAIL_VO, orderDetailVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastOrderAdded(OrderDetailVo orderDetailVo) {
		Intent intent = new Intent();
		intent.setAction("ORDER_ADDED");
		intent.putExtra(BaseActivityWithReceiver.ORDER_DETAIL_VO, orderDetailVo);
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastEnterMain() {
		Intent intent = new Intent();
		intent.setAction("ENTER_MAIN");
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastPhotoModeUpdated() {
		Intent intent = new Intent();
		intent.setAction("PHOTO_MODE_UPDATED");
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	public void sendLocalBroadcastReadOrderMessage() {
		Intent intent = new Intent();
		intent.setAction("READ_ORDER_MESSAGE");
		AppHelper.sendLocalBroadcast(getActivity(), intent);
	}

	/**
	 * The default reaction to LOGOUT closes the activity; a subclass that overrides this without
	 * calling super stays open.
	 */
	public void onReceiveLogout(Intent intent) {
		debug("onReceiveLogout(Intent intent)");
		finish();
	}

	/**
	 * The hooks from here on are defaults that only log; subclasses override them to act on the
	 * event.
	 */
	public void onOrderMessageListShow(RemoteShowReceiver receiver, Context context, Intent intent) {
		debug("显示订单消息列表");
	}

	/**
	 * Called by the ORDERCOUNT_UPDATED branch with the OrderCountVo from
	 * sendLocalBroadcastOrderCountUpdated.
	 */
	public void onReceiveOrderCountUpdated(OrderCountVo order) {
		debug("订单消息数量更新了");
	}

	public void onShowAppMain(BroadcastReceiver receiver, Context context, Intent intent) {
		debug("显示应用主界面");
	}

	public void onShowAppSystemNoticeDetail(BroadcastReceiver receiver, Context context, Intent intent) {
		debug("显示应用系统通知详情界面");
	}

	public void onShowAppFeedbackDetail(BroadcastReceiver receiver, Context context, Intent intent) {
		debug("显示应用反馈详情界面");
	}

	public void onShowAppRetailerFeedbackDetail(BroadcastReceiver receiver, Context context, Intent intent) {
		debug("显示厂商端反馈详情界面");
	}

	public void onShowCrop2AgentFeedbackDetail(BroadcastReceiver receiver, Context context, Intent intent) {
		debug("显示订货前端反馈详情界面");
	}

	public void onReceiveRetailerOrderBoardSettingUpdated(CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		debug("onReceiveRetailerOrderBoardSettingUpdated");
	}

	public void onReceiveGoodssellboardsettingUpdated(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		debug("onReceiveGoodssellboardsettingUpdated");
	}

	public void onReceiveAreaSellBoardSettingUpdated(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		debug("onReceiveAreaSellBoardSettingUpdated");
	}

	/**
	 * Logs its own name through debugCurrentMethod, which reads it from the call stack.
	 */
	protected void onReceivePaymentrecordsDeleted(Long paymentrecordsId) {
		debugCurrentMethod();
	}

	protected void onReceiveProducttypeSelected(ProductTypeVo productTypeVo) {
		debug("onReceiveProducttypeSelected");
	}

	protected void onReceivePaymentdetailvoAdd(PaymentDetailVo paymentDetailVo) {
		debugCurrentMethod();
	}

	protected void onReceiveAccountinfoUpdated(AccountInfoVo accountInfoVo) {
		debugCurrentMethod();
	}

	/**
	 * Takes st[3] as the calling method, expecting the stack-walk frames and this method's own
	 * frame at the lower indexes. Any exception, such as a shorter array, is printed and not
	 * rethrown.
	 */
	protected void debugCurrentMethod() {
		try {
			Thread thread = Thread.currentThread();
			StackTraceElement[] st = thread.getStackTrace();
			debug("当前执行方法:" + st[3].toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The private Intent overload unpacks the extra and forwards it to the protected typed
	 * overload that subclasses override. Collection add and delete, order updated and added, read
	 * notice, notice and order message use the same split.
	 */
	private void onReceiveLogisticsbillUpdated(Intent intent) {
		debug("onReceiveLogisticsbillUpdated(Intent intent)");
		LogisticsBillGroupItemVo logisticsBillGroupItemVo = (LogisticsBillGroupItemVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.LOGISTICS_BILL_GROUP_ITEM_VO);
		onReceiveLogisticsbillUpdated(logisticsBillGroupItemVo);
	}

	protected void onReceiveLogisticsbillUpdated(LogisticsBillGroupItemVo logisticsBillGroupItemVo) {
		debug("onReceiveLogisticsbillUpdated(LogisticsBillGroupItemVo logisticsBillGroupItemVo)");
	}

	/**
	 * These actions carry no extras, so the raw Intent is handed on.
	 */
	public void onReceiveLockpasswordUpdated(Intent intent) {
		debug("onReceiveLockpasswordUpdated(Intent intent)");
	}

	private void onReceiveCommodityCollectionAdd(Intent intent) {
		debug("onReceiveCommodityCollectionAdd(Intent intent)");
		// If the PRODUCT extra is not a Product, the cast throws ClassCastException, which
		// LocalReceiver catches and prints.
		Product product = (Product) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.PRODUCT);
		onReceiveCommodityCollectionAdd(product);
	}

	public void onReceiveCommodityCollectionAdd(Product product) {
		debug("onReceiveCommodityCollectionAdd(Product product)");
	}

	private void onReceiveCommodityCollectionDelete(Intent intent) {
		debug("onReceiveCommodityCollectionDelete(Intent intent)");
		Product product = (Product) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.PRODUCT);
		onReceiveCommodityCollectionDelete(product);
	}

	public void onReceiveCommodityCollectionDelete(Product product) {
		debug("onReceiveCommodityCollectionDelete(Product product)");
	}

	public void onReceivePhotoModeUpdated(Intent intent) {
		debug("onReceivePhotoModeUpdated(Intent intent)");
	}

	protected void onReceiveEnterMain(Intent intent) {
		debug("onReceiveEnterMain(Intent intent)");
	}

	private void onReceiveOrderUpdated(Intent intent) {
		debug("onReceiveOrderUpdated(Intent intent)");
		OrderDetailVo orderDetailVo = (OrderDetailVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.ORDER_DETAIL_VO);
		onReceiveOrderUpdated(orderDetailVo);
	}

	private void onReceiveOrderAdded(Intent intent) {
		debug("onReceiveOrderAdded(Intent intent)");
		OrderDetailVo orderDetailVo = (OrderDetailVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.ORDER_DETAIL_VO);
		onReceiveOrderAdded(orderDetailVo);
	}

	protected void onReceiveOrderAdded(OrderDetailVo orderDetailVo) {
		debug("onReceiveOrderAdded(OrderDetailVo orderDetailVo)");
	}

	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		debug("onReceiveOrderUpdated(OrderDetailVo orderDetailVo)");
	}

	protected void onReceiveReadOrderMessage(Intent intent) {
		debug("onReceiveReadOrderMessage(Intent intent)");
	}

	private void onReceiveReadNotice(Intent intent) {
		debug("onReceiveReadNotice(Intent intent)");
		// Reads the bundle directly: getExtras() is null when no extras were sent, and the
		// resulting exception propagates to LocalReceiver's catch.
		Long noticeId = (Long) intent.getExtras().get(BaseActivityWithReceiver.NOTICE_ID);
		onReceiveReadNotice(noticeId);
	}

	protected void onReceiveReadNotice(Long noticeId) {
		debug("onReceiveReadNotice(Long noticeId)");
	}

	/**
	 * RemoteReceiver payloads arrive under the fixed key "message" and are cast to PushVo; the
	 * receiver instance and context are passed through unchanged.
	 */
	private void onReceiveNotice(BroadcastReceiver receiver, Context context, Intent intent) {
		debug("onReceiveNotice(BroadcastReceiver broadcastReceiver, Context context, Intent intent)");
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
		onReceiveNotice(receiver, context, message);
	}

	protected void onReceiveNotice(BroadcastReceiver receiver, Context context, PushVo message) {
		debug("onReceiveNotice(BroadcastReceiver broadcastReceiver, Context context, PushSo message)");
	}

	protected void onReceiveSystemNotice(BroadcastReceiver receiver, Context context, PushVo message) {
		debug("onReceiveSystemNotice");
	}

	protected void onReceiveFeedbackReply(BroadcastReceiver receiver, Context context, PushVo message) {
		debug("onReceiveFeedbackReply");
	}

	protected void onReceiveRetailerFeedbackReply(BroadcastReceiver receiver, Context context, PushVo message) {
		debug("onReceiveRetailerFeedbackReply");
	}

	protected void onReceiveCrop2AgentFeedbackReply(BroadcastReceiver receiver, Context context, PushVo message) {
		debug("onReceiveCrop2AgentFeedbackReply");
	}

	private void onReceiveOrderMessage(BroadcastReceiver receiver, Context context, Intent intent) {
		debug("onReceiveOrderMessage(BroadcastReceiver broadcastReceiver, Context context, Intent intent)");
		PushVo msg = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
		onReceiveOrderMessage(receiver, context, msg);
	}

	protected void onReceiveOrderMessage(BroadcastReceiver receiver, Context context, PushVo message) {
		debug("onReceiveOrderMessage(BroadcastReceiver broadcastReceiver, Context context, PushSo message)");
	}

	/**
	 * ILLEGAL_ACCESS_TOKEN closes the activity in the same way LOGOUT does.
	 */
	public void onReceiveIllegalAccessToken(Intent intent) {
		debug("onReceiveIllegalAccessToken(Intent intent)");
		finish();
	}

	/**
	 * isShoppingCartEnable gates the refresh, so activities for which it returns false ignore
	 * SHOPPING_CART_UPDATED. The count comes from getShoppingCartCount when the broadcast arrives,
	 * not from the intent.
	 */
	public void onReceiveShoppingCartUpdated(Intent intent) {
		debug("onReceiveShoppingCartUpdated(Intent intent)");
		if (isShoppingCartEnable()) {
			toUpdateViewShoppingCartCount(getShoppingCartCount());
		}
	}

	/**
	 * Does nothing while localReceiver is null, that is before onCreateAction. The field is not
	 * cleared afterwards, so a repeated call passes the same receiver again, which
	 * LocalBroadcastManager ignores once it is unregistered.
	 */
	public void unregisterLocalReceiver() {
		if (localReceiver != null) {
			unregisterReceiverLocal(localReceiver);
		}
	}

	/**
	 * Pairs with registerLocalReceiver in onCreateAction. Without it, LocalBroadcastManager keeps
	 * a reference to the inner receiver and, through it, to this activity.
	 */
	@Override
	protected void onDestroyAction() {
		super.onDestroyAction();
		unregisterLocalReceiver();
	}

	/**
	 * The receiver is registered only after the parent's create work, so broadcasts sent during
	 * that work are not received here.
	 */
	@Override
	protected void onCreateAction() {
		debug("onCreateAction");
		super.onCreateAction();
		registerLocalReceiver();
	}

	/**
	 * Every action listed needs a branch in LocalReceiver or an action-named method for the
	 * reflective fallback. An action left out of this filter is never delivered, even if a branch
	 * exists for it.
	 */
	private void registerLocalReceiver() {
		localReceiver = new LocalReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("SHOPPING_CART_UPDATED");
		filter.addAction("ILLEGAL_ACCESS_TOKEN");
		filter.addAction("LOGOUT");
		filter.addAction("READ_NOTICE");
		filter.addAction("READ_ORDER_MESSAGE");
		filter.addAction("ORDER_UPDATED");
		filter.addAction("ORDER_ADDED");
		filter.addAction("ENTER_MAIN");
		filter.addAction("PHOTO_MODE_UPDATED");
		filter.addAction("COMMODITY_COLLECTION_DELETE");
		filter.addAction("onCommodityCollectionDeleteForCount");
		filter.addAction("COMMODITY_COLLECTION_ADD");
		filter.addAction("LOCKPASSWORD_UPDATED");
		filter.addAction("LOGISTICSBILL_UPDATED");
		filter.addAction("ACCOUNTINFO_UPDATED");
		filter.addAction("PAYMENTDETAILVO_ADD");
		filter.addAction("PAYMENTRECORDS_DELETED");
		filter.addAction("PRODUCTTYPE_SELECTED");
		filter.addAction("GOODSSELLBOARDSETTING_UPDATED");
		filter.addAction("AREASELLBOARDSETTING_UPDATED");
		filter.addAction("RETAILERORDERBOARDSETTING_UPDATED");
		filter.addAction("EXIT_APP");
		filter.addAction("ORDERCOUNT_UPDATED");
		filter.addAction("onFaqQuestionCreated");
		filter.addAction("onFaqQuestionUpdated");
		filter.addAction("onNoticeSyncFinished");
		filter.addAction("onCountDataUpdated");
		filter.addAction("onSystemNoticeSyncFinished");
		filter.addAction("onSystemNoticeReaded");
		filter.addAction("onProductPromotionCountUpdated");
		filter.addAction("onCollectionCountUpdated");
		registerReceiverLocal(localReceiver, filter);
	}

	/**
	 * A non-static inner class, so it can call the activity's hooks directly; it also holds the
	 * activity until it is unregistered.
	 */
	public class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Catching every exception keeps a failing hook, a bad cast or a null action from
			// propagating out of onReceive; failures are only printed.
			try {
				String action = intent.getAction();
				// A null action makes this first equals throw, and the catch below handles it.
				if (action.equals("SHOPPING_CART_UPDATED")) {
					onReceiveShoppingCartUpdated(intent);
				} else if (action.equals("ILLEGAL_ACCESS_TOKEN")) {
					onReceiveIllegalAccessToken(intent);
				} else if (action.equals("LOGOUT")) {
					onReceiveLogout(intent);
				} else if (action.equals("READ_NOTICE")) {
					onReceiveReadNotice(intent);
				} else if (action.equals("READ_ORDER_MESSAGE")) {
					onReceiveReadOrderMessage(intent);
				} else if (action.equals("ORDER_UPDATED")) {
					onReceiveOrderUpdated(intent);
				} else if (action.equals("ORDER_ADDED")) {
					onReceiveOrderAdded(intent);
				} else if (action.equals("ENTER_MAIN")) {
					onReceiveEnterMain(intent);
				} else if (action.equals("PHOTO_MODE_UPDATED")) {
					onReceivePhotoModeUpdated(intent);
				} else if (action.equals("COMMODITY_COLLECTION_DELETE")) {
					onReceiveCommodityCollectionDelete(intent);
				} else if (action.equals("COMMODITY_COLLECTION_ADD")) {
					onReceiveCommodityCollectionAdd(intent);
				} else if (action.equals("LOCKPASSWORD_UPDATED")) {
					onReceiveLockpasswordUpdated(intent);
				} else if (action.equals("LOGISTICSBILL_UPDATED")) {
					onReceiveLogisticsbillUpdated(intent);
				} else if (action.equals("ACCOUNTINFO_UPDATED")) {
					AccountInfoVo accountInfoVo = (AccountInfoVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.ACCOUNT_INFO_VO);
					onReceiveAccountinfoUpdated(accountInfoVo);
				} else if (action.equals("PAYMENTDETAILVO_ADD")) {
					PaymentDetailVo paymentDetailVo = (PaymentDetailVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.PAYMENT_DETAIL_VO);
					onReceivePaymentdetailvoAdd(paymentDetailVo);
				} else if (action.equals("PAYMENTRECORDS_DELETED")) {
					Long id = (Long) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.PAYMENTRECORDS_ID);
					onReceivePaymentrecordsDeleted(id);
				} else if (action.equals("PRODUCTTYPE_SELECTED")) {
					ProductTypeVo productTypeVo = (ProductTypeVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.PRODUCT_TYPE_VO);
					onReceiveProducttypeSelected(productTypeVo);
				} else if (action.equals("GOODSSELLBOARDSETTING_UPDATED")) {
					CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo = (CorpGoodsSellBoardSettingVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.CORP_GOODS_SELL_BOARD_SETTING_VO);
					onReceiveGoodssellboardsettingUpdated(corpGoodsSellBoardSettingVo);
				} else if (action.equals("AREASELLBOARDSETTING_UPDATED")) {
					CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo = (CorpAreaSellBoardSettingVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.CORP_AREA_SELL_BOARD_SETTING_VO);
					onReceiveAreaSellBoardSettingUpdated(corpAreaSellBoardSettingVo);
				} else if (action.equals("RETAILERORDERBOARDSETTING_UPDATED")) {
					CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo = (CorpRetailerOrderBoardSettingVo) AndroidUtils.getExtrasFromIntent(intent, BaseActivityWithReceiver.CORP_RETAILER_ORDER_BOARD_SETTING_VO);
					onReceiveRetailerOrderBoardSettingUpdated(corpRetailerOrderBoardSettingVo);
				} else if ("EXIT_APP".equals(action)) {
					finish();
				} else if ("ORDERCOUNT_UPDATED".equals(action)) {
					OrderCountVo orderCountVo = (OrderCountVo) AndroidUtils.getExtrasFromIntent(intent, ORDER_COUNT_VO);
					onReceiveOrderCountUpdated(orderCountVo);
				} else {
					// Other actions are dispatched by reflection to a method named after the action
					Bundle bundle = intent.getExtras();
					// With extras present, the value goes to the method on getActivity() named
					// exactly like the action. For example, onCountDataUpdated with its
					// CountDataVo under COUNT_DATA_VO ends in onCountDataUpdated(countDataVo).
					if (bundle != null) {
						Set<String> keys = bundle.keySet();
						// Only a bundle with exactly one key is dispatched; a bundle with two or
						// more keys is skipped with no call and no log line.
						if (keys.size() == 1) {
							Iterator<String> iterator = keys.iterator();
							if (iterator.hasNext()) {
								String key = iterator.next();
								Object t = AndroidUtils.getExtrasFromIntent(intent, key);
								debug(action);
								BeanUtils.invokeMethod(getActivity(), action, t);
							}
						}
					} else {
						// No extras at all, as with onNoticeSyncFinished, so the action-named
						// method is invoked with no arguments.
						BeanUtils.invokeMethod(getActivity(), action);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each call creates a new RemoteReceiver and overwrites the field, so pair it with
	 * unregisterRemoteReceiver before calling again.
	 */
	protected void registerRemoteReceiver() {
		registerRemoteReceiver(1);
	}

	private void registerRemoteReceiver(int priority) {
		remoteReceiver = new RemoteReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ORDER_MESSAGE");
		filter.addAction("NOTICE");
		filter.addAction("SYSTEM_NOTICE");
		filter.addAction("FEEDBACK_REPLY");
		filter.addAction("RETAILER_FEEDBACK_REPLY");
		filter.addAction("CROP_FEEDBACK_REPLY");
		// The priority orders this receiver only against others receiving an ordered broadcast for
		// the same actions.
		filter.setPriority(priority);
		registerReceiverNotExported(remoteReceiver, filter);
	}

	/**
	 * The app's own broadcasts only: from Android 13 the receiver is registered not exported.
	 */
	private void registerReceiverNotExported(BroadcastReceiver receiver, IntentFilter filter) {
		// Context.RECEIVER_NOT_EXPORTED is defined from API 33, so older releases take the plain
		// overload with no flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	protected void registerRemoteShowReceiver() {
		registerRemoteShowReceiver(1);
	}

	/**
	 * Same pattern as registerRemoteReceiver, using the show-screen actions; the subclass must
	 * remove it through unregisterRemoteShowReceiver.
	 */
	private void registerRemoteShowReceiver(int priority) {
		remoteShowReceiver = new RemoteShowReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("SHOW_APP_MAIN");
		filter.addAction("SHOW_APP_SYSTEM_NOTICE_DETAIL");
		filter.addAction("SHOW_APP_FEEDBACK_DETAIL");
		filter.addAction("SHOW_APP_RETAILER_FEEDBACK_DETAIL");
		filter.addAction("SHOW_AGENT_FEEDBACK_DETAIL");
		filter.setPriority(priority);
		registerReceiverNotExported(remoteShowReceiver, filter);
	}

	/**
	 * The field is not reset after unregistering, and Context.unregisterReceiver throws
	 * IllegalArgumentException for a receiver that is not registered, so call this once per
	 * registration.
	 */
	public void unregisterRemoteShowReceiver() {
		if (remoteShowReceiver != null) {
			unregisterReceiver(remoteShowReceiver);
		}
	}

	public void unregisterRemoteReceiver() {
		if (remoteReceiver != null) {
			unregisterReceiver(remoteReceiver);
		}
	}

	/**
	 * Goes through LocalBroadcastManager, unlike the two remote unregister methods, which use
	 * Context; a receiver must be removed through the same mechanism that registered it.
	 */
	public void unregisterReceiverLocal(BroadcastReceiver receiver) {
		getLocalBroadcastManager().unregisterReceiver(receiver);
	}

	/**
	 * Looked up on each call from getActivity(); LocalBroadcastManager.getInstance returns one
	 * shared instance per process, so senders and receivers meet on the same manager.
	 */
	public LocalBroadcastManager getLocalBroadcastManager() {
		return LocalBroadcastManager.getInstance(getActivity());
	}

	public void registerReceiverLocal(BroadcastReceiver receiver, IntentFilter intentFilter) {
		getLocalBroadcastManager().registerReceiver(receiver, intentFilter);
	}

	/**
	 * Dispatches push actions; each branch reads its PushVo from the extra "message", and actions
	 * with no branch are ignored.
	 */
	public class RemoteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if ("ORDER_MESSAGE".equals(action)) {
					// ORDER_MESSAGE and NOTICE unpack through the private Intent overloads, while
					// the other four actions cast inline.
					onReceiveOrderMessage(this, context, intent);
				} else if ("NOTICE".equals(action)) {
					onReceiveNotice(this, context, intent);
				} else if ("SYSTEM_NOTICE".equals(action)) {
					onReceiveSystemNotice(this, context, (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message"));
				} else if ("FEEDBACK_REPLY".equals(action)) {
					onReceiveFeedbackReply(this, context, (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message"));
				} else if ("RETAILER_FEEDBACK_REPLY".equals(action)) {
					onReceiveRetailerFeedbackReply(this, context, (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message"));
				} else if ("CROP_FEEDBACK_REPLY".equals(action)) {
					debug("收到管理后台给订货前端的广播");
					onReceiveCrop2AgentFeedbackReply(this, context, (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Dispatches show-screen actions by passing the raw Intent on; no extras are unpacked at this
	 * level.
	 */
	public class RemoteShowReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				if ("SHOW_APP_SYSTEM_NOTICE_DETAIL".equals(action)) {
					onShowAppSystemNoticeDetail(this, context, intent);
				} else if ("SHOW_APP_MAIN".equals(action)) {
					onShowAppMain(this, context, intent);
				} else if ("SHOW_APP_FEEDBACK_DETAIL".equals(action)) {
					onShowAppFeedbackDetail(this, context, intent);
				} else if ("onOrderMessageListShow".equals(action)) {
					onOrderMessageListShow(this, context, intent);
				} else if ("SHOW_APP_RETAILER_FEEDBACK_DETAIL".equals(action)) {
					onShowAppRetailerFeedbackDetail(this, context, intent);
				} else if ("SHOW_AGENT_FEEDBACK_DETAIL".equals(action)) {
					onShowCrop2AgentFeedbackDetail(this, context, intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
