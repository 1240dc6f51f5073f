/*
 * Drives a logged-in dealer's payment screens under Robolectric, starting every test from the
 * orders tab and checking both the texts on screen and the rows in the server store that Host
 * exposes. The helpers chain the navigation: detail opens an order from its row, records and
 * addPayment open screens from that detail, pickFile answers the file picker, and submitOffline
 * fills and submits the offline form and returns the toast. The size checks assume one payment row
 * is already in the store before each test, so a new payment makes two and is read at index 1.
 * Host.quiet after an action lets pending work settle before anything is asserted.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.elnora.ydh.agents.fragment.OrderDetailFragment3;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

/**
 * The dealer's payments of an order and the supplier's receiving accounts, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    MainActivity main;

    @Before
    public void ordersTab() throws Exception {
        // OrderJobsTest.ordersTab returns the main screen already on its orders tab.
        main = OrderJobsTest.ordersTab();
    }

    /** lets the last screen's pending frames run, so that no window is torn down in the middle of one */
    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    /**
     * The rows of the store's payments table; tests poll its size while requests finish.
     */
    static List<ObjectNode> payments() throws Exception {
        return Host.server().store.rows("payments");
    }

    /** the order's detail, from its row in the orders tab */
    Activity detail(String orderNum) throws Exception {
        // Clicks the list row that shows the order number, then takes the activity that the click
        // started.
        Host.clickItem(main, orderNum);
        return Host.next(main);
    }

    /** the order's records, from its detail's payment records row */
    static Activity records(Activity detail) throws Exception {
        Host.click(detail, R.id.orderDetailFragmentPaymentrecords);
        return Host.next(detail);
    }

    /** the add-payment screen, from the order detail's add button; on the offline tab if asked */
    static Activity addPayment(Activity detail, boolean offline) throws Exception {
        // Without the switch, the screen stays on its first tab, which the online tests use.
        Host.click(detail, R.id.btnAddPaymentrecords1);
        Activity add = Host.next(detail);
        if (offline) {
            Host.tab(add, 1);
        }
        return add;
    }

    /** hands the file back to the screen that asked the file picker for one */
    static File pickFile(Activity activity, String name, String text) throws Exception {
        // A real file in the activity's cache directory, so the returned Uri points at readable
        // bytes.
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        // Answers the intent the screen last started for the picker with RESULT_OK and the file's
        // Uri; the picker must already have been opened, or there is no started intent to answer.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Lets the screen handle the result before callers look at shown texts or toasts.
        Host.quiet();
        return file;
    }

    /** types the amount and submits the offline tab: the toast that answers */
    static String submitOffline(Activity add, String amount) throws Exception {
        ((EditText) Host.shown(add, R.id.etPrice)).setText(amount);
        // The submit button is found by its text, not by an id.
        Host.clickText(add, "提交");
        Host.quiet();
        return ShadowToast.getTextOfLatestToast();
    }

    /** a transfer of 100.00 to the order 202612150001 that the dealer recorded with its receipt, for the supplier to confirm */
    static void transferToBeConfirmed() throws Exception {
        // The receipt's data is stored as Base64 of its text so that a download can be compared
        // with the plain text; its id 2 is the payment's attachmentId.
        Host.server().store.insert("attachments", (ObjectNode) Host.server().store.json().readTree("{\"id\":2,"
                + "\"attachment\":\"b2c3d4e5f6071829.txt\",\"attachmentType\":4,\"fileName\":\"转账回单.txt\",\"companyId\":1,"
                + "\"data\":\"" + Base64.getEncoder().encodeToString("转账100元".getBytes("UTF-8")) + "\"}"));
        // auditStatus 0 is the state the records show as 待确认; the test that confirms a payment
        // sets 1 instead.
        Host.server().store.insert("payments", (ObjectNode) Host.server().store.json().readTree("{\"id\":2,\"paymentNo\":\"P202612151000002\","
                + "\"orderNum\":\"202612150001\",\"companyId\":1,\"customerId\":201,\"payMoney\":100.0,\"payMethod\":1,\"auditStatus\":0,"
                + "\"payTime\":1797325200000,\"createTime\":1797325200000,\"remark\":\"首付款\",\"attachmentId\":2,"
                + "\"paymentMethod\":{\"bankAccountName\":\"示例食品有限公司\",\"bankName\":\"示例银行上海分行\",\"bankAccount\":\"6222000000000101\"},"
                + "\"paymentAttachments\":[{\"fileName\":\"转账回单.txt\"}]}"));
    }

    /** a transfer to be confirmed, in the order's records: its fields, its receipt from the server, deleted */
    @Test
    public void aPaymentShowsItsFieldsAndReceiptAndIsDeleted() throws Exception {
        // The order now has two payments in the store: the one present before the test and this
        // one.
        transferToBeConfirmed();
        Activity records = records(detail("202612150001"));
        // 114.00 is the order's total and 100.00 this payment; the order still reads 未付款 because
        // the payment is unconfirmed.
        assertTrue(Host.texts(records).containsAll(Arrays.asList("114.00", "未付款", "P202612151000002", "待确认", "2026-12-15", "100.00")));
        Host.clickItem(records, "P202612151000002");
        Activity payment = Host.next(records);
        assertTrue(payment instanceof PaymentDetailActivity);
        assertTrue(Host.texts(payment).containsAll(Arrays.asList("P202612151000002", "待确认", "2026-12-15", "线下支付", "100.00",
                "示例食品有限公司", "示例银行上海分行", "6222000000000101", "首付款", "转账回单.txt")));

        // a phone with its storage mounted: the receipt is downloaded there and opened
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clicking the file name opens a dialog whose OK button starts the download.
        Host.clickText(payment, "转账回单.txt");
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // Polls until the success toast appears, since the download does not finish within the
        // click.
        Host.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the download the screen starts an ACTION_VIEW intent on the saved file; reading it
        // back proves the bytes are the decoded attachment data.
        Intent opened = shadowOf(payment).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("转账100元", new String(Files.readAllBytes(new File(opened.getData().getPath()).toPath()), "UTF-8"));

        Host.click(payment, R.id.btnDeletePaymentrecords);
        // Deleting removes the row on the server, so the count drops from 2 back to 1.
        Host.waitFor(() -> payments().size() == 1);
        Host.quiet();
        // The payment screen closes itself, and the records list no longer shows the number.
        assertTrue(payment.isFinishing());
        assertFalse(Host.texts(records).contains("P202612151000002"));
    }

    /** an offline payment with an amount, another date, a remark and a receipt is stored and listed, and paid once confirmed */
    @Test
    public void anOfflinePaymentIsStoredListedAndPaidOnceConfirmed() throws Exception {
        Activity detail = detail("202612150001");
        Activity add = addPayment(detail, true);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The form opens with the unpaid 114, today's date as yyyy-MM-dd, and the default
        // account's bank filled in.
        assertTrue("the unpaid money, today and the default account", Host.texts(add).containsAll(Arrays.asList("114", day.format(new Date()), "示例银行上海分行")));
        ((EditText) Host.shown(add, R.id.etRemark)).setText("首付款");
        // Opening the date row shows the DatePickerDialog under the tag "datePickerDialog", and
        // its callback is called directly; the month is zero-based, so 12 - 1 picks December.
        Host.clickText(add, "付款日期");
        Host.quiet();
        ((DatePickerDialog) ((FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("datePickerDialog"))
                .onDayOfMonthSelected(2026, 12 - 1, 16);
        Host.quiet();
        Host.clickText(add, "收据附件");
        // The receipt row opens the file picker, which pickFile answers; the form then shows the
        // chosen day and the file's absolute path.
        File receipt = pickFile(add, "转账回单.txt", "转账50元");
        assertTrue(Host.texts(add).containsAll(Arrays.asList("2026-12-16", receipt.getAbsolutePath())));
        submitOffline(add, "50");
        // Submitting only sends the request, so the test waits for the second row to appear.
        Host.waitFor(() -> payments().size() == 2);
        Host.quiet();
        ObjectNode stored = payments().get(1);
        assertEquals("202612150001", stored.path("orderNum").asText());
        assertEquals(50, stored.path("payMoney").asDouble(), 0);
        // payTime is epoch milliseconds; formatting it as a day must give the picked day back.
        assertEquals("2026-12-16", day.format(new Date(stored.path("payTime").asLong())));
        assertEquals("示例银行上海分行", stored.path("paymentMethod").path("bankName").asText());
        assertEquals("首付款", stored.path("remark").asText());
        // The attachment is found through the payment's attachmentId, and its Base64 data must
        // decode to the file's text.
        String file = Host.server().store.find("attachments", "id", stored.path("attachmentId").asLong()).path("data").asText();
        assertEquals("转账50元", new String(Base64.getDecoder().decode(file), "UTF-8"));
        assertTrue(add.isFinishing());

        // the detail's records hold it at once, to be confirmed
        Activity records = records(detail);
        // The detail's records list shows the new payment without a reload, with its server-made
        // number and the unconfirmed status.
        assertTrue(Host.texts(records).containsAll(Arrays.asList(stored.path("paymentNo").asText(), "待确认", "50.00")));
        // once the supplier confirms it, the order's paid money counts it
        stored.put("auditStatus", 1);
        records.finish();
        detail.finish();
        Host.quiet();
        records = records(detail("202612150001"));
        assertTrue(Host.texts(records).containsAll(Arrays.asList("已付金额", "50.00", "未付金额", "64.00", "部分付款", "已确认")));
    }

    /** a detail whose records did not load keeps a payment added from it */
    @Test
    public void aPaymentAddedToADetailWithoutRecordsIsKeptOnTheOrder() throws Exception {
        Activity detail = detail("202612150001");
        Activity add = addPayment(detail, true);
        // Takes the model of the detail's OrderDetailFragment3; nulling its records imitates
        // records that never loaded.
        OrderDetailVo order = null;
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderDetailFragment3) {
                order = (OrderDetailVo) ((OrderDetailFragment3) fragment).getModel();
            }
        }
        order.setPaymentrecordsVo(null);
        submitOffline(add, "50");
        Host.waitFor(() -> payments().size() == 2);
        Host.quiet();
        // The order must now hold a records object whose first item is the payment the server just
        // stored.
        assertEquals(payments().get(1).path("paymentNo").asText(), ((PaymentDetailVo) order.getPaymentrecordsVo().getItemList().get(0)).getPaymentNo());
    }

    /** online pay goes to UnionPay, whose stand-in answers cancelled: the app says so and nothing is paid */
    @Test
    public void anOnlinePayCancelledInUnionPayPaysNothing() throws Exception {
        Activity add = addPayment(detail("202612150001"), false);
        // On the online tab, the paid ￥0.00 and the unpaid ￥114.00 are shown.
        assertTrue("the paid and unpaid money", Host.texts(add).containsAll(Arrays.asList("在线支付", "线下支付", "￥0.00", "￥114.00")));
        // 立即支付 starts UnionPay's PayActivity, with the payment ticket in the "tn" extra.
        Host.clickText(add, "立即支付");
        Activity unionPay = Host.next(add);
        assertTrue(unionPay instanceof com.unionpay.uppay.PayActivity);
        // Row 1 is the payment the server made for this attempt; the extra must carry its
        // ticketNo.
        assertEquals("the server's ticket", payments().get(1).path("ticketNo").asText(), unionPay.getIntent().getStringExtra("tn"));
        // Hands PayActivity's result back to the form, which reads it as cancelled and says so.
        Host.returnResult(add, unionPay);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // The cancelled attempt is kept with auditStatus -1 and its full 114, yet the reopened
        // records still show nothing paid.
        Host.waitFor(() -> payments().get(1).path("auditStatus").asInt() == -1);
        assertEquals(114, payments().get(1).path("payMoney").asDouble(), 0);
        Host.quiet();
        add.finish();
        Host.quiet();
        Activity records = records(detail("202612150001"));
        assertTrue(Host.texts(records).containsAll(Arrays.asList("已付金额", "0.00", "未付款")));
    }

    /** the supplier's accounts from the add form's account row; one made the default on the server and chosen */
    @Test
    public void anAccountIsMadeTheDefaultAndChosen() throws Exception {
        Activity add = addPayment(detail("202612150001"), true);
        // The 收款账户 row opens AccountInfoActivity, which lists the accounts.
        Host.clickText(add, "收款账户");
        Activity accounts = Host.next(add);
        assertTrue(accounts instanceof AccountInfoActivity);
        List<String> texts = Host.texts(accounts);
        // Each account is followed either by 默认帐号 or by a 设为默认 button; online-pay accounts are
        // left out.
        assertTrue(texts.containsAll(Arrays.asList("示例银行上海分行", "6222000000000101", "默认帐号", "示例农商银行", "6222000000000102", "设为默认")));
        assertFalse("no merchant account for online pay", texts.contains("银联在线"));
        // Only one 设为默认 button is on screen, so this clicks the one for account 402.
        Host.clickText(accounts, "设为默认");
        // The server sets 402 as default and clears 401, so only one account stays the default.
        Host.waitFor(() -> Host.server().store.find("bankAccounts", "id", 402).path("defaultFlag").asInt() == 1);
        assertEquals(0, Host.server().store.find("bankAccounts", "id", 401).path("defaultFlag").asInt());
        Host.quiet();
        texts = Host.texts(accounts);
        // The text right after each account number is its marker; this relies on texts coming in
        // layout order.
        assertEquals("设为默认", texts.get(texts.indexOf("6222000000000101") + 1));
        assertEquals("默认帐号", texts.get(texts.indexOf("6222000000000102") + 1));

        // Choosing an item returns it to the form, which shows it, and the submitted payment
        // carries that account.
        Host.clickItem(accounts, "示例农商银行");
        Host.returnResult(add, accounts);
        Host.quiet();
        assertTrue(Host.texts(add).contains("示例农商银行"));
        submitOffline(add, "20");
        Host.waitFor(() -> payments().size() == 2);
        assertEquals("6222000000000102", payments().get(1).path("paymentMethod").path("bankAccount").asText());
    }

    @Test
    public void anEmptyNonNumericOrTooLargeAmountIsAnsweredAndNothingStored() throws Exception {
        // Each bad amount is answered by a toast and leaves the form open; "", "." and "0" all get
        // the same must-be-above-0 message, and 100000001 is one more than 1亿 (100000000).
        Activity add = addPayment(detail("202612150001"), true);
        assertEquals("付款金额必须大于0", submitOffline(add, ""));
        assertEquals("付款金额必须大于0", submitOffline(add, "."));
        assertEquals("付款金额必须大于0", submitOffline(add, "0"));
        assertEquals("付款金额不能超过1亿", submitOffline(add, "100000001"));
        // Still only the row that was there before the test.
        assertEquals(1, payments().size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void anEmptyOrZeroOnlineAmountIsAnsweredAndNoPaymentOpened() throws Exception {
        // The online form answers an empty amount and a zero amount with two different toasts.
        Activity add = addPayment(detail("202612150001"), false);
        ((EditText) Host.shown(add, R.id.etPayMoney)).setText("");
        Host.clickText(add, "立即支付");
        Host.quiet();
        assertEquals("请填写付款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) Host.shown(add, R.id.etPayMoney)).setText("0");
        Host.clickText(add, "立即支付");
        Host.quiet();
        assertEquals("金额必须大于0", ShadowToast.getTextOfLatestToast());
        assertEquals(1, payments().size());
        // No PayActivity was started, and no payment row was made.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void aReceiptOfAnotherFileTypeIsRefused() throws Exception {
        Activity add = addPayment(detail("202612150001"), true);
        Host.clickText(add, "收据附件");
        // A .zip receipt gets the wrong-type toast, and its path is not shown on the form.
        File receipt = pickFile(add, "回单.zip", "PK");
        assertEquals("文件类型不对", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.texts(add).contains(receipt.getAbsolutePath()));
    }

    @Test
    public void aPaidOrderTakesNoMorePaymentAndItsConfirmedPaymentStays() throws Exception {
        // This order is fully paid by one confirmed payment: its records show 已付款 and no add
        // button, and the payment's screen has no delete button.
        Activity records = records(detail("202612010001"));
        List<String> texts = Host.texts(records);
        assertTrue(texts.containsAll(Arrays.asList("350.00", "已付款", "P202612021030001", "已确认")));
        assertFalse(texts.contains("添加付款记录"));
        Host.clickItem(records, "P202612021030001");
        Activity payment = Host.next(records);
        texts = Host.texts(payment);
        assertTrue(texts.containsAll(Arrays.asList("已确认", "银行转账", "华东商贸有限公司")));
        assertFalse(texts.contains("删除付款记录"));
    }
}
