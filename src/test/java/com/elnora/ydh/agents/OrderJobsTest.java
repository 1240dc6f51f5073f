/*
 * Robolectric tests that take agent01's main screen to its orders tab and drive orders and sales
 * returns through the real screens against the test server's store. The tests click and type the
 * way a user would, using the Host helpers, and then check both the texts shown on screen and the
 * rows the app wrote to the store. Server work is asynchronous, so each step that reaches the
 * server is followed by Host.waitFor on a store or screen condition, and then by Host.quiet before
 * reading the screen. Several tests change store rows in place and log in again, so the app loads
 * the changed data.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
 * The dealer's orders and sales returns, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The orders tab of the main screen. Tests that change the cart or settings replace it after
     * logging in again.
     */
    MainActivity main;

    @Before
    public void logIn() throws Exception {
        // Logs in again before every test, so each one starts from the seeded data on the orders
        // tab.
        main = ordersTab();
    }

    /** the orders tab of agent01's main screen, on the seeded data */
    static MainActivity ordersTab() throws Exception {
        MainActivity main = LoginJobsTest.agentMain();
        Host.tab(main, MainActivity.ORDER_INDEX);
        return main;
    }

    static ObjectNode order(String orderNum) throws Exception {
        // The store's own row for the order number. Tests call put on it to change what the server
        // answers next, and read it to see what the app wrote.
        return Host.server().store.find("orders", "orderNum", orderNum);
    }

    /** the order form of the cart's goods, as the cart's button opens it */
    Activity orderForm() throws Exception {
        // The cart opens from the main screen's menu item, and the order form opens from the
        // cart's button.
        shadowOf(main).clickMenuItem(R.id.action_shopping_cart);
        Activity cart = Host.next(main);
        Host.click(cart, R.id.btnCreateOrder);
        return Host.next(cart);
    }

    /** taps 文件 on an attachment screen and hands back a file with the text, as a file manager does */
    static void pickFile(Activity accessory, String name, String text) throws Exception {
        // The file is written to the screen's cache directory, and its file URI is what goes back
        // as the picked result.
        java.io.File file = new java.io.File(accessory.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
        Host.click(accessory, R.id.flFile);
        // Answers the chooser intent started by the tap with RESULT_OK and the file URI, just as a
        // file manager's result arrives.
        shadowOf(accessory).receiveResult(shadowOf(accessory).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
        Host.quiet();
    }

    /** picks a day in the date picker that the view opens, as a tap on that day does */
    static void pickDate(Activity activity, int id, int year, int month, int day) throws Exception {
        Host.click(activity, id);
        Host.quiet();
        // The picker is found by its fragment tag in the support fragment manager, so the activity
        // must be a FragmentActivity.
        DatePickerDialog picker = (DatePickerDialog) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        // The helper takes months 1 to 12, while the picker counts from 0, so pickDate(..., 2026,
        // 12, 10) selects month 11.
        picker.onDayOfMonthSelected(year, month - 1, day);
        Host.quiet();
    }

    /** lets the last screen's pending frames run, so that no window is torn down in the middle of one */
    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    @Test
    public void theOrdersTabPagesAndSearchesByDates() throws Exception {
        List<String> texts = Host.texts(main);
        // The two seeded orders show with their status texts.
        assertTrue(texts.containsAll(Arrays.asList("202612150001", "待订单审核", "202612010001", "待收货确认")));
        // pulled down: the list as the server has it now
        order("202612150001").put("status", 1);
        Host.pull(Host.shown(main, R.id.ptrListView), false);
        // The pull loads in the background, so the test waits for the new text to appear.
        Host.waitFor(() -> Host.texts(main).contains("待财务审核"));

        Host.click(main, R.id.tvOrderSearch);
        Activity search = Host.next(main);
        // A begin date of 2026-12-10 keeps the order of 12-15 and filters out the one of 12-01.
        pickDate(search, R.id.beginDate, 2026, 12, 10);
        Host.click(search, R.id.btnSearch);
        Activity result = Host.next(search);
        texts = Host.texts(result);
        assertTrue(texts.contains("202612150001"));
        assertFalse(texts.contains("202612010001"));

        // Both dates lie in November, before either seeded order, so the result is the empty
        // state.
        pickDate(search, R.id.beginDate, 2026, 11, 1);
        pickDate(search, R.id.endDate, 2026, 11, 30);
        Host.click(search, R.id.btnSearch);
        Activity none = Host.next(search);
        assertTrue("the empty state", Host.texts(none).contains("无数据"));

        // 20 newer orders fill the first page; pulled up at its end, the next page brings the oldest
        for (int i = 1; i <= 20; i++) {
            // Each copy is made from the store's current row of that order, so it keeps the same
            // customer and goods.
            ObjectNode copy = order("202612150001").deepCopy();
            copy.remove("id");
            // Copy i is i minutes newer, so 202612160020 is the newest row and the seeded order of
            // 12-01 is the oldest.
            long time = order("202612150001").path("createTime").asLong() + i * 60000L;
            // For example, i = 7 gives order number 202612160007.
            Host.server().store.insert("orders", copy.put("orderNum", String.format("2026121600%02d", i)).put("createTime", time).put("modifyTime", time));
        }
        // A pull down reloads the first page, which the 20 new orders fill.
        Host.pull(Host.shown(main, R.id.ptrListView), false);
        Host.waitFor(() -> Host.texts(main).contains("202612160020"));
        Host.pull(Host.shown(main, R.id.ptrListView), true);
        Host.quiet();
        Host.pull(Host.shown(main, R.id.ptrListView), true);
        // The pulls up load later pages until the oldest seeded order appears.
        Host.waitFor(() -> Host.texts(main).contains("202612010001"));
    }

    @Test
    public void anOrderIsRemindedGivenADeliveryDateCancelledAndAnotherReceived() throws Exception {
        // Order 202612150001 is the one waiting for approval, so the detail offers a reminder and
        // a cancel.
        Host.clickItem(main, "202612150001");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.btnReminderOrder);
        Host.quiet();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar later = java.util.Calendar.getInstance();
        // Five days from today, so the picked delivery date is never in the past.
        later.add(java.util.Calendar.DAY_OF_MONTH, 5);
        // MONTH is 0-based, so one is added here and pickDate takes it off again.
        pickDate(detail, R.id.orderDetailFragmentDeliveryDate, later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH) + 1, later.get(java.util.Calendar.DAY_OF_MONTH));
        // Compares only the yyyy-MM-dd form of the two dates, because the stored value is in
        // milliseconds and its time of day may differ.
        Host.waitFor(() -> format.format(later.getTime()).equals(format.format(new java.util.Date(order("202612150001").path("deliveryDate").asLong()))));
        Host.quiet();
        assertTrue(Host.texts(detail).contains(format.format(later.getTime())));
        // The cancel needs a reason, typed into the dialog before OK is pressed.
        Host.click(detail, R.id.cancelOrder);
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etContent)).setText("重复下单");
        reason.findViewById(R.id.btnOK).performClick();
        // Waits for any change away from status 0, and then requires that change to be -1.
        Host.waitFor(() -> order("202612150001").path("status").asInt() != 0);
        Host.quiet();
        assertEquals(-1, order("202612150001").path("status").asInt());
        assertTrue(Host.texts(detail).contains("已作废"));

        Host.clickItem(main, "202612010001");
        Activity shipped = Host.next(main);
        // Confirming receipt on an order with an outbound shipment leads to the per-bill logistics
        // screen, not straight to a confirmation.
        Host.click(shipped, R.id.receiveAffirm);
        // with an outbound shipment the receipt is confirmed per bill, among the order's logistics
        Activity bills = Host.next(shipped);
        assertTrue(bills instanceof LogisticsBillActivity);
        assertTrue(Host.texts(bills).containsAll(Arrays.asList("顺丰速运", "物流单号：SF1000000001")));
        Host.click(bills, R.id.btnLogisticsInfo);
        Activity tracking = Host.next(bills);
        assertTrue("the stand-in's steps for the bill", Host.texts(tracking).containsAll(Arrays.asList(
                "已发货，顺丰速运，运单号SF1000000001", "仓库已出库，出库单202612010001-1")));
        // The confirm button asks again in a dialog, and OK there sends the receipt.
        Host.click(bills, R.id.btnConfirmDelivery);
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order("202612010001").path("status").asInt() != 4);
        // Status 4, waiting for receipt, becomes 5, completed.
        assertEquals("completed", 5, order("202612010001").path("status").asInt());
    }

    @Test
    public void buyAgainFillsTheCartWithTheOrdersGoods() throws Exception {
        // Buy again acts on the latest order in the tab.
        Host.click(main, R.id.tvBuyAgain);
        Activity cart = Host.next(main);
        assertTrue(cart instanceof ShoppingCartActivity);
        List<String> texts = Host.texts(cart);
        assertTrue(texts.containsAll(Arrays.asList("苹果汁", "共3种商品")));
        // Checks the cart quantities by product id with a delta of 0, so the counts must match
        // exactly.
        assertEquals("the latest order's goods: 6 苹果汁", 6, CartJobsTest.inCart(1003), 0);
        assertEquals("10 苏打饼干", 10, CartJobsTest.inCart(1005), 0);
    }

    @Test
    public void theDetailOpensItsGoodsStatusStepsLogAndAddsARemark() throws Exception {
        Host.clickItem(main, "202612010001");
        Activity detail = Host.next(main);
        // Each row of the detail opens its own screen, and each screen is read in turn.
        Host.click(detail, R.id.orderDetailFragmentCommodityList);
        Activity lines = Host.next(detail);
        assertTrue(Host.texts(lines).containsAll(Arrays.asList("橙汁 1L", "20瓶", "矿泉水 550ml", "¥18.00")));
        // The product image loads in the background, so the test polls until it shows.
        Host.waitFor(() -> Host.showsPicture(Host.shown(lines, R.id.image), "1001.png"));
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
        // Searches the whole row's JSON, because the test does not depend on where the remark is
        // stored.
        Host.waitFor(() -> order("202612010001").toString().contains("周六也可送货"));
        Host.quiet();
        assertTrue(Host.texts(remarks).contains("周六也可送货"));
    }

    @Test
    public void anAttachmentIsDownloadedAndAnotherAdded() throws Exception {
        // a device whose storage is mounted, where downloads go
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Host.clickItem(main, "202612010001");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.orderDetailFragmentAttachment);
        Activity attachments = Host.next(detail);
        // The seeded attachment and its size as shown in the list.
        assertTrue(Host.texts(attachments).containsAll(Arrays.asList("送货要求.txt", "大小61B")));
        Host.clickText(attachments, "下载");
        // The button text changes to "打开" once the download has finished.
        Host.waitFor(() -> Host.texts(attachments).contains("打开"));

        shadowOf(attachments).clickMenuItem(R.id.action_add);
        Activity add = Host.next(attachments);
        // The new attachment is picked through a file chooser, as in pickFile.
        pickFile(add, "签收单.txt", "已签收");
        Host.click(add, R.id.btnSave);
        // The order had one attachment; a second one shows the save reached the server.
        Host.waitFor(() -> order("202612010001").path("orderAttachments").size() == 2);
        Host.quiet();
        assertTrue("the list holds the new one", Host.texts(attachments).contains("签收单.txt"));
    }

    @Test
    public void theCartBecomesAnOrderWithAnotherAddressAnInvoiceAnAttachmentAndARemark() throws Exception {
        Activity form = orderForm();
        assertTrue(form instanceof CreateOrderActivity);
        // The form starts with the default address.
        assertTrue("the default address", Host.texts(form).contains("上海市 上海市 黄浦区示例大道 100 号"));

        Host.click(form, R.id.create_order_receipt_info);
        Activity addresses = Host.next(form);
        Host.clickItem(addresses, "江苏省 南京市 玄武区示例仓储园 3 号库");
        // Host.returnResult delivers the address list's result back to the form.
        Host.returnResult(form, addresses);
        assertTrue(Host.texts(form).contains("江苏省 南京市 玄武区示例仓储园 3 号库"));

        Host.click(form, R.id.create_order_invoice_info);
        Activity invoice = Host.next(form);
        Host.click(invoice, R.id.rbNormal);
        // Each invoice field is typed into its own editor screen, as edit does.
        edit(invoice, "发票抬头", "示例商贸有限公司");
        shadowOf(invoice).clickMenuItem(R.id.action_save);
        Host.quiet();
        Host.returnResult(form, invoice);
        assertTrue(Host.texts(form).containsAll(Arrays.asList("发票类型：普通发票", "发票：示例商贸有限公司")));

        Host.clickText(form, "订单附件");
        Activity accessory = Host.next(form);
        pickFile(accessory, "送货清单.txt", "橙汁 2 瓶");
        assertTrue(Host.texts(accessory).contains("送货清单.txt"));
        Host.click(accessory, R.id.btnSave);
        Host.quiet();
        // The attachment is returned to the form, where the tests check it was uploaded when the
        // order was submitted.
        Host.returnResult(form, accessory);
        ((EditText) form.findViewById(R.id.etRemark)).setText("请电话联系");

        Host.click(form, R.id.btnCreateOrder);
        // The two seeded orders plus the new one make 3, so the new one is at index 2.
        Host.waitFor(() -> Host.server().store.rows("orders").size() == 3);
        Host.quiet();
        ObjectNode created = Host.server().store.rows("orders").get(2);
        assertTrue(created.toString().contains("示例仓储园 3 号库"));
        assertTrue(created.toString().contains("请电话联系"));
        // Invoice type 1 is the one the plain invoice button gave here.
        assertEquals(1, created.path("invoiceType").asInt());
        assertTrue("uploaded on submit", created.path("orderAttachments").toString().contains("送货清单.txt"));
        // The cart's 2 bottles at 8.50 give 2 × 8.50 = 17.00.
        assertEquals("2 橙汁 at 8.50", 17.0, created.path("actualMoney").asDouble(), 0);
        assertEquals("the cart is emptied", 0, CartJobsTest.inCart(1001), 0);
        // The form changes to show the number of the order just created.
        assertTrue(Host.texts(form).contains("订货单号：" + created.path("orderNum").asText()));
    }

    @Test
    public void theFullMinusPromotionComesOffOncePerWholeMeetMoney() throws Exception {
        // 120 bottles of 橙汁 at 8.50: 1020.00, twice 500 and so twice 30 off
        Host.server().store.find("carts", "customerId", 201).put("count", 120);
        // Logs in again, so the app loads the cart count changed on the server.
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        Host.quiet();
        Activity form = orderForm();
        Host.click(form, R.id.btnCreateOrder);
        Host.waitFor(() -> Host.server().store.rows("orders").size() == 3);
        ObjectNode created = Host.server().store.rows("orders").get(2);
        // The 1020.00 contains 500 twice, so the discount is 2 × 30 = 60.
        assertEquals(60, created.path("subtractMoney").asDouble(), 0);
        // 1020 - 60 = 960.
        assertEquals(960, created.path("actualMoney").asDouble(), 0);
        Host.quiet();
        // The app's own price must match the server's, so both sides work out the same discount.
        assertTrue("the app reckons it the same", Host.texts(form).contains("成交价：¥960.00"));
    }

    @Test
    public void aQuantityOverTheLimitIsAnsweredAndMendedInTheGoodsList() throws Exception {
        // 1200 bottles of 橙汁, whose limit is 1000, for a company that asks for a delivery date
        Host.server().store.find("carts", "customerId", 201).put("count", 1200);
        // The setting makes the form ask for a delivery date.
        Host.server().store.find("settings", "companyId", 1).put("isNecessaryDeliveryDate", 1);
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        Host.quiet();
        Activity form = orderForm();
        Host.click(form, R.id.btnCreateOrder);
        Host.quiet();
        // The server refuses 1200 against the limit of 1000, and the app shows its message as a
        // toast.
        assertEquals("橙汁数量大于限定量1000", ShadowToast.getTextOfLatestToast());

        Host.click(form, R.id.rlCommodityList);
        Activity goods = Host.next(form);
        // Taps the shown quantity, which opens the dialog to change it.
        Host.clickText(goods, "1200");
        Host.quiet();
        Dialog amend = ShadowDialog.getLatestDialog();
        ((EditText) amend.findViewById(R.id.etCount)).setText("20");
        amend.findViewById(R.id.btnOK).performClick();
        Host.quiet();
        // 20 × 8.50 = 170.00.
        assertTrue(Host.texts(goods).contains("合计：¥170.00"));
        Host.clickText(goods, "确定");
        Host.quiet();
        Host.returnResult(form, goods);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // With the date required and none picked, the form shows today's date.
        assertTrue("the required delivery date, today until another is picked",
                Host.texts(form).containsAll(Arrays.asList("成交价：¥170.00", format.format(new java.util.Date()))));
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.DAY_OF_MONTH, 3);
        // Three days ahead, with MONTH plus one as before.
        pickDate(form, R.id.rlDeliveryDate, later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH) + 1, later.get(java.util.Calendar.DAY_OF_MONTH));
        Host.click(form, R.id.btnCreateOrder);
        Host.waitFor(() -> Host.server().store.rows("orders").size() == 3);
        ObjectNode created = Host.server().store.rows("orders").get(2);
        // The order holds the changed quantity, not the 1200 that was refused.
        assertEquals(20, created.path("details").get(0).path("count").asDouble(), 0);
        assertEquals(format.format(later.getTime()), format.format(new java.util.Date(created.path("deliveryDate").asLong())));
    }

    @Test
    public void anOrderIsCopiedIntoTheForm() throws Exception {
        // Copy order acts on the latest order in the tab.
        Host.click(main, R.id.tvCopyOrder);
        Activity copy = Host.next(main);
        assertTrue(copy instanceof CreateOrderFromOrderDetailActivity);
        // The form shows the copied order's amount before anything is submitted.
        assertTrue("the copied order's amount", Host.texts(copy).contains("成交价：¥114.00"));
        Host.click(copy, R.id.btnCreateOrder);
        Host.waitFor(() -> Host.server().store.rows("orders").size() == 3);
        String details = Host.server().store.rows("orders").get(2).path("details").toString();
        // The new order's lines hold the copied order's products.
        assertTrue(details.contains("\"productId\":1003") && details.contains("\"productId\":1005"));
    }

    static boolean isDefault(long addressId) throws Exception {
        // An address counts as default when its isDefault field is 1.
        return Host.server().store.find("addresses", "id", addressId).path("isDefault").asInt() == 1;
    }

    @Test
    public void addressesAreMadeDefaultDeletedAddedWithTheAreaPickerAndEdited() throws Exception {
        Activity settings = Host.start(new Intent(main, SettingActivity.class));
        Host.click(settings, R.id.receiptInfo);
        Activity addresses = Host.next(settings);
        assertTrue(Host.texts(addresses).containsAll(Arrays.asList("上海市 上海市 黄浦区示例大道 100 号", "默认地址", "设为默认")));
        // Clicks every shown "设为默认" label, so the one other address that is not default becomes
        // the default.
        for (android.view.View view : Host.all(addresses)) {
            if (view.getId() == R.id.tvIsDefault && view.isShown() && "设为默认".equals(((android.widget.TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        Host.quiet();
        // The change may or may not ask for confirmation, so OK is pressed only if a dialog is
        // showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        }
        // The default moves from 301 to 303.
        Host.waitFor(() -> isDefault(303) && !isDefault(301));
        Host.click(addresses, R.id.tvDelete);
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // Address 301 is no longer default and is the one that gets deleted.
        Host.waitFor(() -> Host.server().store.find("addresses", "id", 301) == null);

        shadowOf(addresses).clickMenuItem(R.id.action_add_address);
        Activity add = Host.next(addresses);
        // Saving with nothing filled in must be refused by the contact check first.
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.quiet();
        assertEquals("an empty required field", "请输入收货人信息", ShadowToast.getTextOfLatestToast());
        edit(add, "收货人", "王五");
        edit(add, "手机", "13900000009");
        Host.clickText(add, "所在地区");
        Host.quiet();
        Dialog area = ShadowDialog.getLatestDialog();
        // The wheels are tapped through touch events, as tapRow does. The city is tapped only
        // after the province, because picking the province fills the city wheel.
        tapRow(area.findViewById(R.id.province), "江苏省");
        Host.quiet();
        tapRow(area.findViewById(R.id.city), "南京市");
        Host.quiet();
        area.findViewById(R.id.btnOK).performClick();
        Host.quiet();
        edit(add, "详细地址", "示例新村 8 号");
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> Host.server().store.find("addresses", "contact", "王五") != null);
        // The stored area holds the district as well, although only the province and the city were
        // tapped.
        assertEquals("江苏省 南京市 玄武区", Host.server().store.find("addresses", "contact", "王五").path("area").asText());
        Host.quiet();
        Host.returnResult(addresses, add);
        Host.quiet();
        assertTrue(Host.texts(addresses).containsAll(Arrays.asList("王五", "江苏省 南京市 玄武区示例新村 8 号")));

        Host.click(addresses, R.id.tvEdit);
        Activity change = Host.next(addresses);
        // The editor opens on address 303, which the earlier order test used.
        assertTrue(Host.texts(change).containsAll(Arrays.asList("张三", "江苏省南京市玄武区", "示例仓储园 3 号库")));
        // The row is found by its current text, the old contact, and that row opens the editor.
        edit(change, "张三", "赵六");
        shadowOf(change).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "赵六".equals(Host.server().store.find("addresses", "id", 303).path("contact").asText()));
        Host.quiet();
        Host.returnResult(addresses, change);
        Host.quiet();
        assertTrue(Host.texts(addresses).contains("赵六"));
    }

    /** taps the wheel's row that shows the text */
    static void tapRow(View wheel, String text) {
        // The wheel is a ViewGroup, and each shown child is one row.
        ViewGroup rows = (ViewGroup) wheel;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.isShown() && Host.shows(row, text)) {
                // Touches the row at its vertical centre: a row with top 80 and height 40 is
                // touched at y = 100, with x fixed at 10.
                float y = row.getTop() + row.getHeight() / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
                // A down and an up 50 ms apart at the same point count as a tap and not as a drag.
                wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, y, 0));
                return;
            }
        }
        // Fails the test when no shown row has the text.
        throw new AssertionError("no row shows " + text);
    }

    /** types the text into the field editor that the row opens, saves it and hands it back */
    static void edit(Activity form, String row, String text) throws Exception {
        Host.clickText(form, row);
        // Each field row opens its own editor screen with one text box.
        Activity editor = Host.next(form);
        ((EditText) editor.findViewById(R.id.content)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // The saved value goes back to the form through the editor's result.
        Host.returnResult(form, editor);
    }

    /** a return on the form's second order type, its goods and refund info; cancelled, and another's refund received */
    @Test
    public void aSalesReturnIsSubmittedCancelledAndAnothersRefundReceived() throws Exception {
        Activity form = orderForm();
        // The second order type switches the form to a sales return, with the refund fields.
        Host.click(form, R.id.rbSalesReturn);
        Host.quiet();
        assertTrue("the refund info from the user", Host.texts(form).containsAll(Arrays.asList("示例银行", "6222000000000001", "退货金额")));
        Host.click(form, R.id.rlCommodityList);
        Activity goods = Host.next(form);
        assertTrue(goods instanceof CommodityListSaleReturnActivity);
        // The return goods are priced at their order price: 2 × 8.50 = 17.00.
        assertTrue("the goods at their order price", Host.texts(goods).containsAll(Arrays.asList("橙汁 1L", "¥8.50", "合计：¥17.00")));
        Host.click(form, R.id.btnCreateOrder);
        Host.quiet();
        // A return without a refund amount is refused on the device, before anything is sent.
        assertEquals("退款金额不能空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etSaleReturnPrice)).setText("15");
        ((EditText) form.findViewById(R.id.etRemark)).setText("包装破损");
        Host.click(form, R.id.btnCreateOrder);
        Host.waitFor(() -> Host.server().store.rows("orders").size() == 3);
        Host.quiet();
        ObjectNode created = Host.server().store.rows("orders").get(2);
        // Type 2 is the sales return.
        assertEquals(2, created.path("type").asInt());
        // The typed refund of 15 is stored, not the goods total of 17.
        assertEquals("the approved return amount", 15, created.path("actualMoney").asDouble(), 0);
        String orderNum = created.path("orderNum").asText();
        assertTrue(Host.texts(form).contains("退货单号：" + orderNum));

        // Closes the form, and the main screen's list then holds the new return.
        Host.click(form, R.id.btnFinished);
        Host.quiet();
        Host.clickItem(main, orderNum);
        Activity detail = Host.next(main);
        assertTrue(detail instanceof SalesReturnOrderDetailActivity);
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("待退货审核", "包装破损")));
        Host.click(detail, R.id.orderDetailFragmentOrderReturnStatus);
        // A return shows the steps of the return process, not those of an order.
        assertTrue("ReturnProcessType's steps", Host.texts(Host.next(detail)).containsAll(Arrays.asList("提交退货单", "退货审核", "收货确认", "退款确认", "资金确认")));
        Host.click(detail, R.id.cancelOrder);
        Host.quiet();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etContent)).setText("货已自行处理");
        reason.findViewById(R.id.btnOK).performClick();
        // The cancel sets the status to -1, as it does for an order.
        Host.waitFor(() -> order(orderNum).path("status").asInt() == -1);
        Host.quiet();
        assertTrue(Host.texts(detail).contains("已作废"));

        // another return, refunded by the supplier: the dealer confirms the money came
        ObjectNode refund = created.deepCopy();
        refund.remove("id");
        // Status 3 with version 1 is the state in which the return waits for the dealer to confirm
        // the money.
        Host.server().store.insert("orders", refund.put("orderNum", "202612160001").put("status", 3).put("version", 1)
                .put("createTime", System.currentTimeMillis()).put("modifyTime", System.currentTimeMillis()));
        // Closes the cancelled return's detail, so the list can be pulled on the main screen.
        detail.finish();
        Host.quiet();
        Host.pull(Host.shown(main, R.id.ptrListView), false);
        Host.waitFor(() -> Host.texts(main).contains("202612160001"));
        Host.clickItem(main, "202612160001");
        Activity refunded = Host.next(main);
        assertTrue(Host.texts(refunded).contains("待资金确认"));
        Host.click(refunded, R.id.receiveAffirm);
        // The confirmation moves the return from 3 to 4, which the screen shows as "已完成".
        Host.waitFor(() -> order("202612160001").path("status").asInt() == 4);
        Host.quiet();
        assertTrue(Host.texts(refunded).contains("已完成"));
    }
}
