/*
 * Opens corp01's settings from the main screen's menu and checks the company, bank account and
 * other rows. It also covers the customers' feedback list and threads, with replies and deletes
 * checked against the store's faq rows. The helpers chain the steps: settings opens through the
 * menu, feedback through a settings row, and a thread from the feedback list once the question has
 * loaded. The faq lookup by content returns null after a delete, so the tests wait on that.
 */
package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elnora.ydh.agents.AboutYDHActivity;
import com.elnora.ydh.agents.FeedbackActivity;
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
 * The supplier's settings and its customers' feedback, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpSettingsFeedbackJobsTest {

    @Before
    public void seed() throws Exception {
        // Each test starts from the seeded faq rows, which the reply and delete tests change.
        Host.server().store.reset();
    }

    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    /** corp01's settings, through the main screen's menu */
    static Activity settings() throws Exception {
        Activity main = CorpHomeJobsTest.mainScreen();
        // The settings screen is reached through the main screen's action_more menu item, not a
        // view click.
        shadowOf(main).clickMenuItem(R.id.action_more);
        return Host.next(main);
    }

    /** the customers' feedback list, through the settings row */
    static Activity feedback() throws Exception {
        Activity settings = settings();
        Host.click(settings, R.id.llRetailerFeedBackManager);
        return Host.next(settings);
    }

    /** a question's thread, opened from the feedback list */
    static Activity thread(Activity feedback, String question) throws Exception {
        // The feedback list loads in the background, so the question must be shown before its row
        // can be tapped.
        Host.waitFor(() -> Host.texts(feedback).contains(question));
        Host.clickItem(feedback, question);
        Activity detail = Host.next(feedback);
        // Waiting for more than three texts lets the thread's messages load before the caller
        // reads them.
        Host.waitFor(() -> Host.texts(detail).size() > 3);
        return detail;
    }

    /** presses the shown list row that shows the text for long */
    static void longPress(Activity activity, String text) {
        // Only the shown list with the platform list id is searched, and only among its laid-out
        // children.
        ListView list = (ListView) Host.shown(activity, android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Host.shows(row, text)) {
                // The adapter position is asked from the list itself, so the listener gets the
                // row's real position and item id.
                int position = list.getPositionForView(row);
                // The long-click listener is called directly with those values instead of a
                // simulated touch.
                list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static void confirm() throws Exception {
        Host.quiet();
        // Pending work runs first, so the latest dialog is the one the preceding tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
    }

    static ObjectNode faq(String content) throws Exception {
        // This returns null once the row with that content has been deleted, which the tests wait
        // on.
        return Host.server().store.find("faq", "content", content);
    }

    @Test
    public void theSettingsShowTheCompanyItsBankAccountsAndTheOtherRows() throws Exception {
        Activity settings = settings();
        assertTrue(settings instanceof CorpSettingActivity);
        // The settings show the user name, the company name and the feedback management row.
        assertTrue(Host.texts(settings).containsAll(Arrays.asList("corp01", "示例食品有限公司", "经销商反馈管理")));

        Host.click(settings, R.id.companyInfo);
        Activity company = Host.next(settings);
        assertTrue(company instanceof CorpCompanyInfoActivity);
        assertTrue(Host.texts(company).containsAll(Arrays.asList("示例食品有限公司", "食品饮料", "示例路 1 号", "021-60000001", "李经理", "13800000001")));

        Host.quiet();
        Host.click(settings, R.id.llFinanceInfo);
        Activity accounts = Host.next(settings);
        assertTrue(accounts instanceof CorpAccountInfoActivity);
        assertTrue(Host.texts(accounts).containsAll(Arrays.asList("示例银行上海分行", "6222000000000101", "示例农商银行", "6222000000000102")));

        Host.quiet();
        Host.click(settings, R.id.aboutYDH);
        assertTrue(Host.next(settings) instanceof AboutYDHActivity);
        Host.quiet();
        Host.click(settings, R.id.feedback);
        assertTrue(Host.next(settings) instanceof FeedbackActivity);
    }

    @Test
    public void aCustomersQuestionIsListedShownAndReplied() throws Exception {
        Activity feedback = feedback();
        assertTrue(feedback instanceof RetailerFeedBackManagerActivity);
        Host.waitFor(() -> Host.texts(feedback).contains("苹果汁什么时候到货？"));
        assertTrue(Host.texts(feedback).contains("苹果汁什么时候到货？"));
        Activity detail = thread(feedback, "苹果汁什么时候到货？");
        assertTrue(detail instanceof RetailerFeedBackManagerDetailActivity);
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("苹果汁什么时候到货？", "下周一统一发货。", "可以先发 50 箱吗？")));

        EditText reply = (EditText) detail.findViewById(R.id.etRetailerContent);
        // The reply field gets focus before its text is set.
        reply.requestFocus();
        reply.setText("可以，明天先发 50 箱。");
        Host.click(detail, R.id.btnRetailerSend);
        // The reply is stored in the background, so the test waits until a faq row with its
        // content exists.
        Host.waitFor(() -> faq("可以，明天先发 50 箱。") != null);
        ObjectNode answer = faq("可以，明天先发 50 箱。");
        assertEquals("an answer", 1, answer.get("answer").asInt());
        // The answer is flagged with answer 1 and attached to the thread's last follow-up, faq
        // 703.
        assertEquals("to the last follow-up", 703, answer.get("parentId").asLong());
        assertTrue(Host.texts(detail).contains("可以，明天先发 50 箱。"));

        Host.quiet();
        // Tapping the reply in the thread asks to delete it, and confirming removes its row.
        Host.clickItem(detail, "可以，明天先发 50 箱。");
        confirm();
        Host.waitFor(() -> faq("可以，明天先发 50 箱。") == null);
    }

    @Test
    public void anAnswerIsDeletedFromTheThreadAndAQuestionFromTheList() throws Exception {
        Activity feedback = feedback();
        Activity detail = thread(feedback, "苹果汁什么时候到货？");
        Host.clickItem(detail, "下周一统一发货。");
        confirm();
        Host.waitFor(() -> faq("下周一统一发货。") == null);
        // Deleting the answer leaves its question in place.
        assertTrue("the question stays", faq("苹果汁什么时候到货？") != null);

        // The thread is closed so that the feedback list is shown again for the long press.
        detail.finish();
        Host.quiet();
        // A long press on the list row asks to delete the whole question.
        longPress(feedback, "苹果汁什么时候到货？");
        confirm();
        Host.waitFor(() -> faq("苹果汁什么时候到货？") == null);
        // The question's follow-up goes with it, while the vendor's feedback row is kept.
        assertTrue("with its follow-up", faq("可以先发 50 箱吗？") == null);
        assertTrue("the vendor's feedback stays", faq("订单列表能否按金额排序？") != null);
    }

    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        Activity detail = thread(feedback(), "苹果汁什么时候到货？");
        EditText reply = (EditText) detail.findViewById(R.id.etRetailerContent);
        reply.requestFocus();
        // A reply of only spaces counts as empty.
        reply.setText("  ");
        Host.click(detail, R.id.btnRetailerSend);
        Host.quiet();
        assertEquals("回复不能为空", ShadowToast.getTextOfLatestToast());
        // The refused reply adds no row, so the store still holds the 4 seeded faq rows.
        assertEquals("only the seeded rows", 4, Host.server().store.rows("faq").size());
    }
}
