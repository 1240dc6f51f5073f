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
 * C5-C7: the supplier's order detail and processing, sales returns and logistics, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpOrderJobsTest {

    Activity main;

    @Before
    public void logIn() throws Exception {
        Host.server().store.reset();
        main = Host.logIn(LoginJobsTest.loginScreen(), "corp01", "123456");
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
        ObjectNode copy = order("202612150001").deepCopy();
        copy.remove("id");
        long now = System.currentTimeMillis();
        Host.server().store.insert("orders", copy.put("type", 2).put("orderNum", "202612170001").put("status", status)
                .put("version", 1).put("createTime", now).put("modifyTime", now));
        return "202612170001";
    }

    /** taps the button, confirms the dialog that it opens with the text, and waits for the order's status to change */
    static void confirm(Activity detail, int button, String text, String orderNum) throws Exception {
        int before = order(orderNum).path("status").asInt();
        Host.click(detail, button);
        Host.quiet();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.etContent)).setText(text);
        }
        dialog.findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order(orderNum).path("status").asInt() != before);
        Host.quiet();
    }

    @Test
    public void anOrderIsAuditedSentBackWithARemarkAndCancelled() throws Exception {
        Host.clickItem(main, "202612150001");
        Activity detail = Host.next(main);
        List<String> texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("待订单审核", "华东商贸", "¥114.00", "订单审核", "作废订单")));
        assertFalse("nothing to send back at the first step", texts.contains("退回"));

        confirm(detail, R.id.btnAudit, null, "202612150001");
        assertEquals(1, order("202612150001").path("status").asInt());
        assertEquals(2, order("202612150001").path("version").asInt());
        texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("待财务审核", "财务审核", "退回")));
        assertFalse("cancelled only before the audit", texts.contains("作废订单"));

        Host.click(detail, R.id.btnSendBack);
        Host.quiet();
        Dialog remark = ShadowDialog.getLatestDialog();
        remark.findViewById(R.id.btnOK).performClick();
        Host.quiet();
        assertEquals("备注不能空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order("202612150001").path("status").asInt());
        ((EditText) remark.findViewById(R.id.etContent)).setText("数量有误请核对");
        remark.findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order("202612150001").path("status").asInt() == 0);
        Host.quiet();
        assertTrue(order("202612150001").toString().contains("数量有误请核对"));
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("待订单审核", "作废订单")));

        confirm(detail, R.id.cancelOrder, "客户取消订单", "202612150001");
        assertEquals(-1, order("202612150001").path("status").asInt());
        assertTrue(Host.texts(detail).contains("已作废"));
    }

    @Test
    public void aSalesReturnIsAuditedSentBackAndCancelled() throws Exception {
        String orderNum = insertReturn(0);
        Host.pull(Host.shown(main, R.id.ptrListView), false);
        Host.waitFor(() -> Host.texts(main).contains(orderNum));
        Host.clickItem(main, orderNum);
        Activity detail = Host.next(main);
        assertTrue(detail instanceof CorpSalesReturnOrderDetailActivity);
        List<String> texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("待退货审核", "华东商贸", "退货审核", "作废退货单")));
        assertFalse(texts.contains("退回"));

        confirm(detail, R.id.btnAudit, null, orderNum);
        assertEquals(1, order(orderNum).path("status").asInt());
        confirm(detail, R.id.btnAudit, null, orderNum);
        assertEquals(2, order(orderNum).path("status").asInt());
        texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("待退款确认", "退款确认", "退回")));
        assertFalse(texts.contains("作废退货单"));

        Host.click(detail, R.id.btnSendBack);
        Host.quiet();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etContent)).setText("退");
        remark.findViewById(R.id.btnOK).performClick();
        Host.quiet();
        assertEquals("备注不少于4个字", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.etContent)).setText("尚未收到退货");
        remark.findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order(orderNum).path("status").asInt() == 1);
        Host.quiet();
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("待收货确认", "收货确认")));
    }

    @Test
    public void theGoodsGoOutThroughTheOutStorageAuditAndADeliveredBillIsTracked() throws Exception {
        order("202612150001").put("status", 2);
        Host.clickItem(main, "202612150001");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.btnAudit);
        Activity bills = Host.next(detail);
        assertTrue(bills instanceof CorpLogisticsBillActivity);
        assertTrue("the goods waiting to go out", Host.texts(bills).containsAll(Arrays.asList("待出库商品", "苹果汁 1L", "苏打饼干 原味")));
        Host.click(bills, R.id.btnOutStorageAudit);
        Activity audit = Host.next(bills);
        assertTrue(audit instanceof CorpOutStorageAuditActivity);
        Host.click(audit, R.id.btnOK);
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> order("202612150001").path("status").asInt() == 3);
        assertEquals("an out-storage bill for the order", 1, Host.server().store.where("bills", "orderNum", "202612150001").size());

        Host.clickItem(main, "202612010001");
        Activity shipped = Host.next(main);
        Host.clickText(shipped, "出库发货记录");
        Activity delivered = Host.next(shipped);
        assertTrue(Host.texts(delivered).containsAll(Arrays.asList("已发货", "202612010001-1", "顺丰速运", "物流单号：SF1000000001")));
        Host.click(delivered, R.id.btnLogisticsInfo);
        Activity tracking = Host.next(delivered);
        assertTrue(tracking instanceof CorpLogisticsInfoActivity);
        assertTrue(Host.texts(tracking).containsAll(Arrays.asList("已发货，顺丰速运，运单号SF1000000001", "仓库已出库，出库单202612010001-1")));
    }

    @Test
    public void withoutTheOrderReadRightTheOrdersTabShowsNoOrders() throws Exception {
        ObjectNode corp = Host.server().store.find("users", "userName", "corp01");
        ((com.fasterxml.jackson.databind.node.ArrayNode) corp.get("rights")).remove(0);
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
        Host.click(waiting, R.id.btnAudit);
        assertTrue(Host.next(waiting) instanceof CorpLogisticsBillActivity);
    }
}
