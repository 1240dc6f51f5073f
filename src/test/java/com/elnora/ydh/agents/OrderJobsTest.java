package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

/**
 * B12-B15: the dealer's orders, from the orders tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    MainActivity main;

    @Before
    public void ordersTab() throws Exception {
        Host.server().store.reset();
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        Host.tab(main, MainActivity.ORDER_INDEX);
    }

    static ObjectNode order(String orderNum) throws Exception {
        return Host.server().store.find("orders", "orderNum", orderNum);
    }

    /** picks a day in the date picker that the view opens, as a tap on that day does */
    static void pickDate(Activity activity, int id, int year, int month, int day) throws Exception {
        Host.click(activity, id);
        Host.quiet();
        DatePickerDialog picker = (DatePickerDialog) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        picker.onDayOfMonthSelected(year, month - 1, day);
        Host.quiet();
    }

    /** lets the last screen's pending frames run, so that no window is torn down in the middle of one */
    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    @Test
    public void theOrdersTabSearchesByDates() throws Exception {
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("202612150001", "待订单审核", "202612010001", "待收货确认")));
        // pulled down: the list as the server has it now
        order("202612150001").put("status", 1);
        Host.pull(Host.shown(main, R.id.ptrListView), false);
        Host.waitFor(() -> Host.texts(main).contains("待财务审核"));

        Host.click(main, R.id.tvOrderSearch);
        Activity search = Host.next(main);
        pickDate(search, R.id.beginDate, 2026, 12, 10);
        Host.click(search, R.id.btnSearch);
        Activity result = Host.next(search);
        texts = Host.texts(result);
        assertTrue(texts.contains("202612150001"));
        assertFalse(texts.contains("202612010001"));

        pickDate(search, R.id.beginDate, 2026, 11, 1);
        pickDate(search, R.id.endDate, 2026, 11, 30);
        Host.click(search, R.id.btnSearch);
        Activity none = Host.next(search);
        assertTrue("the empty state", Host.texts(none).contains("无数据"));
    }

    @Test
    public void anOrderIsRemindedCancelledAndAnotherReceived() throws Exception {
        Host.clickItem(main, "202612150001");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.btnReminderOrder);
        Host.quiet();
        Host.click(detail, R.id.cancelOrder);
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etContent)).setText("重复下单");
        reason.findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order("202612150001").path("status").asInt() != 0);
        Host.quiet();
        assertEquals(-1, order("202612150001").path("status").asInt());
        assertTrue(Host.texts(detail).contains("已作废"));

        Host.clickItem(main, "202612010001");
        Activity shipped = Host.next(main);
        Host.click(shipped, R.id.receiveAffirm);
        // with an outbound shipment the receipt is confirmed per bill, among the order's logistics
        Activity bills = Host.next(shipped);
        assertTrue(bills instanceof LogisticsBillActivity);
        assertTrue(Host.texts(bills).containsAll(Arrays.asList("顺丰速运", "物流单号：SF1000000001")));
        Host.click(bills, R.id.btnLogisticsInfo);
        Activity tracking = Host.next(bills);
        assertTrue("the stand-in's steps for the bill", Host.texts(tracking).containsAll(Arrays.asList(
                "已发货，顺丰速运，运单号SF1000000001", "仓库已出库，出库单202612010001-1")));
        Host.click(bills, R.id.btnConfirmDelivery);
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order("202612010001").path("status").asInt() != 4);
        assertEquals("completed", 5, order("202612010001").path("status").asInt());
    }

    @Test
    public void buyAgainFillsTheCartWithTheOrdersGoods() throws Exception {
        Host.click(main, R.id.tvBuyAgain);
        Activity cart = Host.next(main);
        assertTrue(cart instanceof ShoppingCartActivity);
        List<String> texts = Host.texts(cart);
        assertTrue(texts.containsAll(Arrays.asList("苹果汁", "共3种商品")));
        assertEquals("the latest order's goods: 6 苹果汁", 6, CartJobsTest.inCart(1003), 0);
        assertEquals("10 苏打饼干", 10, CartJobsTest.inCart(1005), 0);
    }

    @Test
    public void theDetailOpensItsGoodsStatusStepsLogAndAddsARemark() throws Exception {
        Host.clickItem(main, "202612010001");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.orderDetailFragmentCommodityList);
        assertTrue(Host.texts(Host.next(detail)).containsAll(Arrays.asList("橙汁 1L", "20瓶", "矿泉水 550ml", "¥18.00")));
        Host.click(detail, R.id.orderDetailFragmentOrderStatus);
        Activity steps = Host.next(detail);
        assertTrue("the status steps with their times", Host.texts(steps).containsAll(Arrays.asList("提交订单", "财务审核", "2026-12-01 06:00")));
        Host.click(detail, R.id.orderDetailFragmentOperationLog);
        assertTrue(Host.texts(Host.next(detail)).contains("发货确认：出库单 202612010001-1"));
        Host.click(detail, R.id.orderDetailFragmentRemarkInfo);
        Activity remarks = Host.next(detail);
        assertTrue(Host.texts(remarks).contains("请工作日送货"));
        Host.click(remarks, R.id.btnAddRemark);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etContent)).setText("周六也可送货");
        remark.findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order("202612010001").toString().contains("周六也可送货"));
        Host.quiet();
        assertTrue(Host.texts(remarks).contains("周六也可送货"));
    }

    @Test
    public void theCartBecomesAnOrderWithAnotherAddressAndARemark() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_shopping_cart);
        Activity cart = Host.next(main);
        Host.click(cart, R.id.btnCreateOrder);
        Activity form = Host.next(cart);
        assertTrue(form instanceof CreateOrderActivity);
        assertTrue("the default address", Host.texts(form).contains("上海市 上海市 黄浦区示例大道 100 号"));

        Host.click(form, R.id.create_order_receipt_info);
        Activity addresses = Host.next(form);
        Host.clickItem(addresses, "江苏省 南京市 玄武区示例仓储园 3 号库");
        Host.returnResult(form, addresses);
        assertTrue(Host.texts(form).contains("江苏省 南京市 玄武区示例仓储园 3 号库"));
        ((EditText) form.findViewById(R.id.etRemark)).setText("请电话联系");

        Host.click(form, R.id.btnCreateOrder);
        Host.waitFor(() -> Host.server().store.rows("orders").size() == 3);
        Host.quiet();
        ObjectNode created = Host.server().store.rows("orders").get(2);
        assertTrue(created.toString().contains("示例仓储园 3 号库"));
        assertTrue(created.toString().contains("请电话联系"));
        assertEquals("2 橙汁 at 8.50", 17.0, created.path("actualMoney").asDouble(), 0);
        assertEquals("the cart is emptied", 0, CartJobsTest.inCart(1001), 0);
        assertTrue(Host.texts(form).contains("订货单号：" + created.path("orderNum").asText()));
    }

    @Test
    public void theFullMinusPromotionComesOffOncePerWholeMeetMoney() throws Exception {
        // 60 boxes of 矿泉水 at 18.00 (10% off): 1080.00, twice 500 and so twice 30 off
        Host.server().store.find("carts", "customerId", 201).put("productId", 1004).put("count", 60);
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        shadowOf(main).clickMenuItem(R.id.action_shopping_cart);
        Activity cart = Host.next(main);
        Host.click(cart, R.id.btnCreateOrder);
        Activity form = Host.next(cart);
        Host.click(form, R.id.btnCreateOrder);
        Host.waitFor(() -> Host.server().store.rows("orders").size() == 3);
        ObjectNode created = Host.server().store.rows("orders").get(2);
        assertEquals(60, created.path("subtractMoney").asDouble(), 0);
        assertEquals(1020, created.path("actualMoney").asDouble(), 0);
        Host.quiet();
        assertTrue("the app reckons it the same", Host.texts(form).contains("成交价：¥1,020.00"));
    }

    @Test
    public void anOrderIsCopiedIntoTheForm() throws Exception {
        Host.click(main, R.id.tvCopyOrder);
        Activity copy = Host.next(main);
        assertTrue(copy instanceof CreateOrderFromOrderDetailActivity);
        assertTrue("the copied order's amount", Host.texts(copy).contains("成交价：¥114.00"));
        Host.click(copy, R.id.btnCreateOrder);
        Host.waitFor(() -> Host.server().store.rows("orders").size() == 3);
        String details = Host.server().store.rows("orders").get(2).path("details").toString();
        assertTrue(details.contains("\"productId\":1003") && details.contains("\"productId\":1005"));
    }

    static boolean isDefault(long addressId) throws Exception {
        return Host.server().store.find("addresses", "id", addressId).path("isDefault").asInt() == 1;
    }

    @Test
    public void addressesAreMadeDefaultDeletedAndCheckedWhenAdded() throws Exception {
        Activity settings = Host.start(new Intent(main, SettingActivity.class));
        Host.click(settings, R.id.receiptInfo);
        Activity addresses = Host.next(settings);
        assertTrue(Host.texts(addresses).containsAll(Arrays.asList("上海市 上海市 黄浦区示例大道 100 号", "默认地址", "设为默认")));
        for (android.view.View view : Host.all(addresses)) {
            if (view.getId() == R.id.tvIsDefault && view.isShown() && "设为默认".equals(((android.widget.TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        Host.quiet();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        }
        Host.waitFor(() -> isDefault(303) && !isDefault(301));
        Host.click(addresses, R.id.tvDelete);
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> Host.server().store.find("addresses", "id", 301) == null);

        shadowOf(addresses).clickMenuItem(R.id.action_add_address);
        Activity add = Host.next(addresses);
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.quiet();
        assertEquals("an empty required field", "请输入收货人信息", ShadowToast.getTextOfLatestToast());
    }
}
