/*
 * Runs the supplier's order work on the orders tab against the seeded store. Each step is an
 * action button, a confirm dialog, then a wait until the stored order's status or bills change.
 * Before each test, the store is reset, corp01 logs in and the orders tab opens into the shared
 * main field. Tests set an order's status or a company setting directly in the store to start at a
 * chosen step. Helpers insert a sales return, confirm a status-changing dialog, reach the state
 * after the out-storage audit, and open the direct send screen with a changed count. Assertions
 * cover the store's rows and the texts each screen shows.
 */
package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.elnora.ydh.agents.LoginJobsTest;
import com.elnora.ydh.agents.R;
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
 * The supplier's order detail and processing, sales returns and logistics, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpOrderJobsTest {

    /**
     * The orders tab of the main screen opened by the login in logIn. A test that logs in again
     * replaces it.
     */
    Activity main;

    @Before
    public void logIn() throws Exception {
        Host.server().store.reset();
        main = Host.logIn(LoginJobsTest.loginScreen(), "corp01", "123456");
        // The orders tab is opened here, so tests can tap order rows straight away.
        Host.tab(main, CorpMainActivityWithCore.ORDER_INDEX);
    }

    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    static ObjectNode order(String orderNum) throws Exception {
        return Host.server().store.find("orders", "orderNum", orderNum);
    }

    /** a sales return copied from an order, as the dealer would have submitted it */
    static String insertReturn(int status) throws Exception {
        // The return copies the seeded 114 order, so it has the same customer and goods. It loses
        // its id so that the store assigns a new one.
        ObjectNode copy = order("202612150001").deepCopy();
        copy.remove("id");
        long now = System.currentTimeMillis();
        // Type 2 marks the row as a sales return. It gets a fixed number, version 1 and the
        // current time so that it shows in the refreshed list.
        Host.server().store.insert("orders", copy.put("type", 2).put("orderNum", "202612170001").put("status", status)
                .put("version", 1).put("createTime", now).put("modifyTime", now));
        return "202612170001";
    }

    /** taps the button, confirms the dialog that it opens with the text, and waits for the order's status to change */
    static void confirm(Activity detail, int button, String text, String orderNum) throws Exception {
        // The status is read before the tap, because the wait below ends only once the stored
        // status differs from this value.
        int before = order(orderNum).path("status").asInt();
        Host.click(detail, button);
        Host.quiet();
        // The dialog the button opened is taken as the latest one shown. A non-null text goes into
        // its content field before OK.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.etContent)).setText(text);
        }
        dialog.findViewById(R.id.btnOK).performClick();
        // This only returns for actions that change the status, so it cannot be used for a step
        // the app refuses.
        Host.waitFor(() -> order(orderNum).path("status").asInt() != before);
        // Pending work is run so that the detail screen shows the new status before the caller
        // reads its texts.
        Host.quiet();
    }

    @Test
    public void anOrderIsAuditedSentBackWithARemarkAndCancelled() throws Exception {
        Host.clickItem(main, "202612150001");
        Activity detail = Host.next(main);
        List<String> texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("待订单审核", "华东商贸", "¥114.00", "订单审核", "作废订单")));
        // At status 0 the detail offers the audit and cancel actions but no send back.
        assertFalse("nothing to send back at the first step", texts.contains("退回"));

        // The audit moves the order from 0 to 1 and bumps its stored version to 2.
        confirm(detail, R.id.btnAudit, null, "202612150001");
        assertEquals(1, order("202612150001").path("status").asInt());
        assertEquals(2, order("202612150001").path("version").asInt());
        texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("待财务审核", "财务审核", "退回")));
        // Once audited, cancelling is gone and sending back appears.
        assertFalse("cancelled only before the audit", texts.contains("作废订单"));

        Host.click(detail, R.id.btnSendBack);
        Host.quiet();
        Dialog remark = ShadowDialog.getLatestDialog();
        remark.findViewById(R.id.btnOK).performClick();
        Host.quiet();
        // An empty remark is refused with a toast, and the stored status stays at 1.
        assertEquals("备注不能空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order("202612150001").path("status").asInt());
        ((EditText) remark.findViewById(R.id.etContent)).setText("数量有误请核对");
        remark.findViewById(R.id.btnOK).performClick();
        // A filled remark sends the order back from 1 to 0.
        Host.waitFor(() -> order("202612150001").path("status").asInt() == 0);
        Host.quiet();
        // The remark is stored with the order.
        assertTrue(order("202612150001").toString().contains("数量有误请核对"));
        // Back at the first step, the detail again offers cancelling.
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("待订单审核", "作废订单")));

        // Cancelling with a reason moves the status to -1, shown as abolished.
        confirm(detail, R.id.cancelOrder, "客户取消订单", "202612150001");
        assertEquals(-1, order("202612150001").path("status").asInt());
        assertTrue(Host.texts(detail).contains("已作废"));
    }

    @Test
    public void aSalesReturnIsAuditedSentBackAndCancelled() throws Exception {
        String orderNum = insertReturn(0);
        // The return was inserted after the tab loaded, so the list is pulled to refresh and the
        // test waits for the new number.
        Host.pull(Host.shown(main, R.id.ptrListView), false);
        Host.waitFor(() -> Host.texts(main).contains(orderNum));
        Host.clickItem(main, orderNum);
        Activity detail = Host.next(main);
        // A type 2 order opens the sales-return detail, not the order detail.
        assertTrue(detail instanceof CorpSalesReturnOrderDetailActivity);
        List<String> texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("待退货审核", "华东商贸", "退货审核", "作废退货单")));
        assertFalse(texts.contains("退回"));

        // A return is audited twice here, 0 to 1 and then 1 to 2, before the refund step.
        confirm(detail, R.id.btnAudit, null, orderNum);
        assertEquals(1, order(orderNum).path("status").asInt());
        confirm(detail, R.id.btnAudit, null, orderNum);
        assertEquals(2, order(orderNum).path("status").asInt());
        texts = Host.texts(detail);
        // At status 2 the return offers the refund confirmation and sending back, and cancelling
        // is gone.
        assertTrue(texts.containsAll(Arrays.asList("待退款确认", "退款确认", "退回")));
        assertFalse(texts.contains("作废退货单"));

        Host.click(detail, R.id.btnSendBack);
        Host.quiet();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etContent)).setText("退");
        remark.findViewById(R.id.btnOK).performClick();
        Host.quiet();
        // A one-character remark is refused, because a return's send-back remark needs at least
        // four characters.
        assertEquals("备注不少于4个字", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.etContent)).setText("尚未收到退货");
        remark.findViewById(R.id.btnOK).performClick();
        // A valid remark sends the return back one step, from 2 to 1, shown as the goods-received
        // step.
        Host.waitFor(() -> order(orderNum).path("status").asInt() == 1);
        Host.quiet();
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("待收货确认", "收货确认")));
    }

    /** order 202612150001 waiting for its out-storage audit, audited with the default counts from its bills screen */
    Activity outStorageAudited() throws Exception {
        // Status 2 is written straight into the store, so the detail shows the out-storage audit
        // step without going through the earlier audits.
        order("202612150001").put("status", 2);
        Host.clickItem(main, "202612150001");
        Activity detail = Host.next(main);
        // At this step the audit button opens the logistics bills screen instead of a dialog.
        Host.click(detail, R.id.btnAudit);
        Activity bills = Host.next(detail);
        assertTrue(bills instanceof CorpLogisticsBillActivity);
        assertTrue("the goods waiting to go out", Host.texts(bills).containsAll(Arrays.asList("待出库商品", "苹果汁 1L", "苏打饼干 原味")));
        Host.click(bills, R.id.btnOutStorageAudit);
        Activity audit = Host.next(bills);
        assertTrue(audit instanceof CorpOutStorageAuditActivity);
        // The audit screen is confirmed with its default counts, then its confirm dialog. Together
        // they move the order from 2 to 3.
        Host.click(audit, R.id.btnOK);
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order("202612150001").path("status").asInt() == 3);
        // The bills screen is returned, because the delivery test goes on from it.
        return bills;
    }

    @Test
    public void theGoodsGoOutThroughTheOutStorageAuditAndADeliveredBillIsTracked() throws Exception {
        outStorageAudited();
        // The out-storage audit stores exactly one bill for the order.
        assertEquals("an out-storage bill for the order", 1, Host.server().store.where("bills", "orderNum", "202612150001").size());

        // The other seeded order has already been shipped, with bill 202612010001-1 under an SF
        // tracking number.
        Host.clickItem(main, "202612010001");
        Activity shipped = Host.next(main);
        Host.clickText(shipped, "出库发货记录");
        Activity delivered = Host.next(shipped);
        // the bills load in the background
        Host.waitFor(() -> Host.texts(delivered).containsAll(Arrays.asList("已发货", "202612010001-1", "顺丰速运", "物流单号：SF1000000001")));
        Host.click(delivered, R.id.btnLogisticsInfo);
        Activity tracking = Host.next(delivered);
        assertTrue(tracking instanceof CorpLogisticsInfoActivity);
        // The tracking screen lists the delivery and the out-storage entries for that bill.
        assertTrue(Host.texts(tracking).containsAll(Arrays.asList("已发货，顺丰速运，运单号SF1000000001", "仓库已出库，出库单202612010001-1")));
    }

    @Test
    public void withoutTheOrderReadRightTheOrdersTabShowsNoOrders() throws Exception {
        ObjectNode corp = Host.server().store.find("users", "userName", "corp01");
        ((com.fasterxml.jackson.databind.node.ArrayNode) corp.get("rights")).remove(0);
        // The logIn from setup ran before the change, so logging in again is needed for the
        // missing right to take effect.
        main = Host.logIn(LoginJobsTest.loginScreen(), "corp01", "123456");
        Host.tab(main, CorpMainActivityWithCore.ORDER_INDEX);
        assertFalse(Host.texts(main).contains("202612150001"));
    }

    @Test
    public void eachStepOffersItsOwnAction() throws Exception {
        // 待收货确认: the dealer's step, so the supplier has nothing to do
        Host.clickItem(main, "202612010001");
        Activity received = Host.next(main);
        List<String> texts = Host.texts(received);
        // Only the status text is present. The action and cancel labels are absent at this step.
        assertTrue(texts.contains("待收货确认"));
        assertFalse(texts.contains("收货确认"));
        assertFalse(texts.contains("作废订单"));
        // 待发货确认: the action opens the logistics bills, and the order can go back
        order("202612150001").put("status", 3);
        Host.clickItem(main, "202612150001");
        Activity waiting = Host.next(main);
        texts = Host.texts(waiting);
        assertTrue(texts.containsAll(Arrays.asList("待发货确认", "发货确认", "退回")));
        assertFalse(texts.contains("作废订单"));
        // At this step the action button opens the logistics bills, as it does at the out-storage
        // step.
        Host.click(waiting, R.id.btnAudit);
        assertTrue(Host.next(waiting) instanceof CorpLogisticsBillActivity);
    }

    /** a payment the supplier adds for the customer, to an account from the picker, is stored confirmed and paid */
    @Test
    public void aPaymentAddedForTheCustomerIsStoredConfirmedAndPaid() throws Exception {
        // the dealer's transfer of 20.00, still to be confirmed: the detail then shows the records row
        Host.server().store.insert("payments", (ObjectNode) Host.server().store.json().readTree("{\"id\":2,\"paymentNo\":\"P202612151000002\","
                + "\"orderNum\":\"202612150001\",\"companyId\":1,\"customerId\":201,\"payMoney\":20.0,\"payMethod\":1,\"auditStatus\":0,"
                + "\"payTime\":1797325200000,\"createTime\":1797325200000}"));
        // This row's detail shows the payment records row because of the pending payment just
        // inserted.
        Host.clickItem(main, "202612150001");
        Activity detail = Host.next(main);
        Host.clickText(detail, "付款记录");
        Activity records = Host.next(detail);
        assertTrue(records instanceof CorpPaymentrecordsActivity);
        // The order total is 114.00 and still unpaid, because the inserted 20.00 payment is not
        // yet confirmed (auditStatus 0) and does not count.
        assertTrue(Host.texts(records).containsAll(Arrays.asList("114.00", "未付款", "P202612151000002", "待确认")));
        Host.clickText(records, "添加付款记录");
        Activity add = Host.next(records);
        assertTrue(add instanceof CorpPaymentrecordsAddActivity);
        // The account is picked on a separate screen. Its choice is handed back to the add screen
        // below.
        Host.clickText(add, "收款账户");
        Activity accounts = Host.next(add);
        assertTrue(accounts instanceof CorpSelectAccountInfoActivity);
        assertTrue(Host.texts(accounts).containsAll(Arrays.asList("示例银行上海分行", "示例农商银行", "6222000000000102")));
        Host.clickItem(accounts, "示例农商银行");
        Host.returnResult(add, accounts);
        Host.quiet();
        assertTrue(Host.texts(add).contains("示例农商银行"));
        ((EditText) Host.shown(add, R.id.etPrice)).setText("30");
        // Saving goes through the add screen's menu item, not a button.
        org.robolectric.Shadows.shadowOf(add).clickMenuItem(R.id.action_save);
        // The store held two payment rows before the save, so the new row is the third, at index
        // 2.
        Host.waitFor(() -> Host.server().store.rows("payments").size() == 3);
        Host.quiet();
        ObjectNode stored = Host.server().store.rows("payments").get(2);
        assertEquals("202612150001", stored.path("orderNum").asText());
        assertEquals(30, stored.path("payMoney").asDouble(), 0);
        assertEquals("6222000000000102", stored.path("paymentMethod").path("bankAccount").asText());
        // Payments the supplier enters are stored with auditStatus 1, unlike the dealer's pending
        // one.
        assertEquals("entered by the supplier, so confirmed", 1, stored.path("auditStatus").asInt());
        // The records and detail screens are closed so that the reopened detail loads the new
        // payment.
        records.finish();
        detail.finish();
        Host.quiet();
        Host.clickItem(main, "202612150001");
        Activity again = Host.next(main);
        Host.clickText(again, "付款记录");
        // The paid figure counts only confirmed payments: 30 paid, so 114 - 30 = 84 unpaid, and
        // the order is partly paid.
        assertTrue(Host.texts(Host.next(again)).containsAll(Arrays.asList("已付金额", "30.00", "未付金额", "84.00", "部分付款", "已确认")));
    }

    /** the detail's attachment row lists the order's seeded file */
    @Test
    public void theAttachmentRowListsTheOrdersFile() throws Exception {
        Host.clickItem(main, "202612010001");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.rlAttachment);
        Activity attachments = Host.next(detail);
        assertTrue(attachments instanceof com.elnora.ydh.agents.activity.OrderAttachmentActivity);
        // The seeded attachment is listed by name with its size of 61 bytes.
        assertTrue(Host.texts(attachments).containsAll(Arrays.asList("送货要求.txt", "大小61B")));
    }

    /** the out-storage bill waiting for delivery is delivered with a company from the picker and a bill number */
    @Test
    public void aBillWaitingForDeliveryIsDeliveredWithACompanyAndANumber() throws Exception {
        // The order is at status 3 after the out-storage audit, with one bill waiting to be
        // delivered.
        Activity bills = outStorageAudited();
        Host.quiet();
        Host.click(bills, R.id.btnConfirmDeliver);
        Activity deliver = Host.next(bills);
        assertTrue(deliver instanceof CorpConfirmDeliverActivity);
        Host.clickText(deliver, "物流公司");
        Activity companies = Host.next(deliver);
        assertTrue(companies instanceof CorpLogisticsCompanyActivity);
        Host.clickItem(companies, "中通快递");
        Host.returnResult(deliver, companies);
        // Confirming with a company but no tracking number shows a toast.
        Host.click(deliver, R.id.btnConfirmDeliver);
        Host.waitFor(() -> "请填写物流单号".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Without the number the order stays at status 3.
        assertEquals("not sent without its number", 3, order("202612150001").path("status").asInt());
        Host.clickText(deliver, "物流单号");
        Activity number = Host.next(deliver);
        ((EditText) Host.shown(number, R.id.content)).setText("SF1000000002");
        // The number is typed on its own editor screen, saved from its menu and handed back to the
        // delivery screen.
        org.robolectric.Shadows.shadowOf(number).clickMenuItem(R.id.action_save);
        Host.returnResult(deliver, number);
        assertTrue(Host.texts(deliver).containsAll(Arrays.asList("中通快递", "SF1000000002")));
        Host.click(deliver, R.id.btnConfirmDeliver);
        // Delivery with both company and number moves the order to status 4.
        Host.waitFor(() -> order("202612150001").path("status").asInt() == 4);
        ObjectNode bill = Host.server().store.where("bills", "orderNum", "202612150001").get(0);
        assertTrue(bill.toString(), bill.toString().contains("SF1000000002") && bill.toString().contains("中通快递"));
        // The bill stores the picked company's code as well as its name.
        assertEquals("the picked company's code", "ZTO", bill.path("sendCompanyCode").asText());
    }

    /**
     * where the company's steps skip the out-storage audit, the goods waiting to go out are sent from the bills screen
     * ("出库发货"): that screen, with the count of the named line changed through the count editor
     */
    static Activity sendWithCount(Activity main, String name, String count) throws Exception {
        ((com.fasterxml.jackson.databind.node.ArrayNode) Host.server().store.find("settings", "companyId", 1).get("processList")).remove(3);
        // The order starts at status 2, the step just before the goods go out.
        order("202612150001").put("status", 2);
        Host.clickItem(main, "202612150001");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.btnAudit);
        Activity bills = Host.next(detail);
        // With that step removed from the settings, the bills screen offers the direct send
        // button.
        Host.click(bills, R.id.btnConfirmDeliverInOutStorageActionContainer);
        Activity send = Host.next(bills);
        assertTrue(send instanceof CorpConfirmDeliverInOutStorageActionActivity);
        // The seeded apple juice line has 6 bottles waiting to go out.
        assertTrue(Host.texts(send).containsAll(Arrays.asList("苹果汁", "SP1003", "待发货：", "6", "瓶", "发货数量", "苏打饼干")));
        // Every shown list is searched, and the count field of each row showing the name is
        // tapped. This opens the count editor dialog.
        for (android.view.View view : Host.all(send)) {
            if (view instanceof android.widget.ListView && view.isShown()) {
                android.widget.ListView list = (android.widget.ListView) view;
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (Host.shows(list.getChildAt(i), name)) {
                        list.getChildAt(i).findViewById(R.id.tvCountConfirmDeliver).performClick();
                    }
                }
            }
        }
        Host.quiet();
        // The count editor is taken as the latest dialog. Its new count is applied with OK.
        Dialog amend = ShadowDialog.getLatestDialog();
        ((EditText) amend.findViewById(R.id.etCount)).setText(count);
        amend.findViewById(R.id.btnOK).performClick();
        Host.quiet();
        return send;
    }

    /** a line's count changed before sending is the count of the stored bill, and the rest stays to be shipped */
    @Test
    public void aChangedCountIsSentAndTheRestStaysToBeShipped() throws Exception {
        Activity send = sendWithCount(main, "苹果汁", "4");
        // The row now shows the changed count of 4.
        assertTrue(Host.texts(send).contains("4"));
        Host.click(send, R.id.btnOK);
        Activity deliver = Host.next(send);
        assertTrue(deliver instanceof CorpConfirmDeliverActivity);
        Host.clickText(deliver, "物流公司");
        Activity companies = Host.next(deliver);
        Host.clickItem(companies, "顺丰速运");
        Host.returnResult(deliver, companies);
        Host.clickText(deliver, "物流单号");
        Activity number = Host.next(deliver);
        ((EditText) Host.shown(number, R.id.content)).setText("SF1000000003");
        org.robolectric.Shadows.shadowOf(number).clickMenuItem(R.id.action_save);
        Host.returnResult(deliver, number);
        Host.click(deliver, R.id.btnConfirmDeliver);
        // Sending stores one bill for the order.
        Host.waitFor(() -> Host.server().store.where("bills", "orderNum", "202612150001").size() == 1);
        Host.quiet();
        ObjectNode bill = Host.server().store.where("bills", "orderNum", "202612150001").get(0);
        assertEquals(1, bill.path("status").asInt());
        double apples = 0;
        // The apple juice counts are summed over the bill's lines by product code SP1003.
        for (com.fasterxml.jackson.databind.JsonNode line : bill.path("logisticsBillDetails")) {
            apples += "SP1003".equals(line.path("productCode").asText()) ? line.path("count").asDouble() : 0;
        }
        assertEquals(4, apples, 0);
        // Of 6 bottles waiting, 4 were sent, so 6 - 4 = 2 remain and the order stays at status 2.
        assertEquals("two bottles still to be shipped, so the order waits", 2, order("202612150001").path("status").asInt());
    }

    /** a count above what is left to send is refused with the server's message, and no bill is stored */
    @Test
    public void aCountAboveWhatIsLeftIsRefused() throws Exception {
        // 7 is one more than the 6 bottles left to send.
        Activity send = sendWithCount(main, "苹果汁", "7");
        Host.click(send, R.id.btnOK);
        Activity deliver = Host.next(send);
        Host.click(deliver, R.id.btnConfirmDeliver);
        // String.valueOf turns a missing toast into the text "null", so the check does not throw
        // before the server's message arrives.
        Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("苹果汁最多还能出库6"));
        Host.quiet();
        // The refused send stores no bill and leaves the order at status 2.
        assertTrue(Host.server().store.where("bills", "orderNum", "202612150001").isEmpty());
        assertEquals(2, order("202612150001").path("status").asInt());
    }
}
