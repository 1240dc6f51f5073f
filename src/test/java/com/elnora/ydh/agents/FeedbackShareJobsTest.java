/*
 * Robolectric journeys from the agent's main screen: feedback to the vendor and to the supplier,
 * share settings, sharing a goods, and the update prompt. Each test starts logged in from
 * LoginJobsTest.agentMain. Afterwards it lets pending frames run and resets the server store. The
 * helpers write rows as the server would, such as answers and published versions, and read them
 * back by content. This way the tests check what a screen sent as well as what it shows. Host.next
 * picks up each screen that a click starts.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.ydh.agents.activity.AgentFeedbackDetailActivity;
import com.elnora.ydh.agents.fragment.AgentShareCodeFragment;
import com.elnora.ydh.agents.fragment.CommodityShareDialogFragment;
import com.elnora.ydh.agents.widget.ForceUpdateDialog;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.umeng.socialize.controller.UMServiceFactory;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import launcher.Host;

/**
 * The dealer's feedback, share settings and app update, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackShareJobsTest {

    MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = LoginJobsTest.agentMain();
    }

    /** lets the last screen's pending frames run, so that no window is torn down in the middle of one */
    @After
    public void lastFrames() throws Exception {
        Host.quiet();
        // The store is reset only after pending frames have run, so the next test starts from the
        // seeded rows.
        Host.server().store.reset();
    }

    /** the screen that the settings row opens, through the main screen's menu */
    Activity fromSettings(String row) throws Exception {
        // The settings screen opens from the "more" menu, and the row is chosen by its text.
        shadowOf(main).clickMenuItem(R.id.action_more);
        Activity settings = Host.next(main);
        Host.clickText(settings, row);
        return Host.next(settings);
    }

    static ObjectNode faq(String content) throws Exception {
        // Looks up a feedback row by its exact content, so a test can check what a screen stored.
        return Host.server().store.find("faq", "content", content);
    }

    /** the answer of the other side to a question, as the stand-in stores one */
    static void answer(long questionId, String content) throws Exception {
        ObjectNode question = Host.server().store.find("faq", "id", questionId);
        // The answer starts as a copy of its question. It drops the id and the question's closing
        // state, points parentId at the question, and is marked as an answer.
        ObjectNode row = question.deepCopy();
        row.remove("id");
        row.remove("satisfyCount");
        row.remove("isClose");
        row.put("parentId", questionId);
        row.put("answer", 1);
        row.put("content", content);
        row.put("creatorName", "客服");
        // The answer is dated one minute after the question, e.g. a question at t gets t + 60000.
        row.put("createTime", question.get("createTime").asLong() + 60000);
        Host.server().store.insert("faq", row);
    }

    /** the version that the server publishes: below minimum it forces the update */
    static void publish(String minimum, String latest) throws Exception {
        // The first versions row is edited in place. Its size of 3145728 bytes shows as 3.0M,
        // which is 3145728 / 1048576.
        ObjectNode version = Host.server().store.rows("versions").get(0);
        version.put("minimum", minimum);
        version.put("latest", latest);
        version.put("updateLog", "新增分享设置");
        version.put("size", "3145728");
    }

    /** sends a new question from a feedback list's create screen, and returns that screen */
    static Activity ask(Activity list, String question) throws Exception {
        Host.clickText(list, "新问题");
        Activity create = Host.next(list);
        ((EditText) create.findViewById(R.id.etContent)).setText(question);
        Host.click(create, R.id.btnSend);
        // quiet lets the send finish, and the create screen is returned so callers can check
        // whether it closed.
        Host.quiet();
        return create;
    }

    /** sends a follow-up from a thread's input bar */
    static void followUp(Activity detail, String question) throws Exception {
        ((EditText) detail.findViewById(R.id.etContent)).setText(question);
        Host.click(detail, R.id.btnSend);
        Host.quiet();
    }

    @Test
    public void feedbackToTheVendorIsAskedListedAndItsReplyAppraised() throws Exception {
        Activity feedback = fromSettings("意见反馈");
        assertTrue(Host.texts(feedback).contains("订单列表能否按金额排序？"));
        // A sent question closes its create screen.
        assertTrue("sent and closed", ask(feedback, "能否导出对账单？").isFinishing());
        // Feedback sent from settings is stored with type 1, while questions from the supplier
        // list get type 2.
        assertEquals("to the vendor", 1, faq("能否导出对账单？").get("type").asInt());
        assertTrue("listed", Host.texts(feedback).contains("能否导出对账单？"));

        // An answer to the seeded question 704 is stored before its thread opens, so the thread
        // loads with it.
        answer(704, "下个版本支持按金额排序。");
        Host.clickItem(feedback, "订单列表能否按金额排序？");
        Activity detail = Host.next(feedback);
        assertTrue(Host.texts(detail).containsAll(java.util.Arrays.asList("订单列表能否按金额排序？", "下个版本支持按金额排序。")));
        // Marking the thread fixed and confirming closes the question and records one satisfied
        // vote.
        Host.click(detail, R.id.rlFixed);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> faq("订单列表能否按金额排序？").path("isClose").asInt() == 1);
        assertEquals(1, faq("订单列表能否按金额排序？").path("satisfyCount").asInt());

        // The new question's id is read from the store because the server gave it on insert.
        answer(faq("能否导出对账单？").get("id").asLong(), "可以导出。");
        Host.clickItem(feedback, "能否导出对账单？");
        Activity thread = Host.next(feedback);
        Host.click(thread, R.id.tvContinueAskQuestion);
        // A blank follow-up is refused with a toast.
        followUp(thread, " ");
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        followUp(thread, "导出为 Excel 吗？");
        // A follow-up is stored under its question through parentId.
        assertEquals("under its question", faq("能否导出对账单？").get("id"), faq("导出为 Excel 吗？").get("parentId"));
        List<String> texts = Host.texts(thread);
        // The line just above the follow-up is its sender line.
        assertTrue("the sender as stored, above it", texts.get(texts.indexOf("导出为 Excel 吗？") - 1).startsWith("张三 "));
    }

    @Test
    public void aQuestionToTheSupplierIsReadFromItsReplyNoticeAndAnotherAsked() throws Exception {
        // the dealer taps the notice of the supplier's reply
        main.sendBroadcast(new Intent("CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION").putExtra("feedbackDetailId", 701L));
        // The reply notice's broadcast with detail id 701 opens the supplier question list.
        Activity questions = Host.next(main);
        assertTrue(questions instanceof AgentFeedBackActivity);
        assertTrue(Host.texts(questions).contains("苹果汁什么时候到货？"));
        // An answer to row 703 is stored before the thread is opened.
        answer(703, "可以，明天发出。");
        Host.clickItem(questions, "苹果汁什么时候到货？");
        Activity detail = Host.next(questions);
        assertTrue(detail instanceof AgentFeedbackDetailActivity);
        assertTrue("the question, the supplier's reply and the follow-up", Host.texts(detail).containsAll(
                java.util.Arrays.asList("苹果汁什么时候到货？", "下周一统一发货。", "可以先发 50 箱吗？")));
        Host.click(detail, R.id.tvContinueAskQuestion);
        followUp(detail, "那 100 箱呢？");
        // The follow-up is filed under 701, the thread's question.
        assertEquals(701, faq("那 100 箱呢？").get("parentId").asLong());
        assertTrue(Host.texts(detail).contains("那 100 箱呢？"));

        assertTrue("sent and closed", ask(questions, "橙汁有整箱价吗？").isFinishing());
        assertEquals("to the supplier", 2, faq("橙汁有整箱价吗？").get("type").asInt());
        assertTrue("listed", Host.texts(questions).contains("橙汁有整箱价吗？"));
    }

    @Test
    public void anEmptyQuestionIsNotSent() throws Exception {
        Activity feedback = fromSettings("意见反馈");
        Activity create = ask(feedback, "   ");
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // The four seeded feedback rows are all that exist, so nothing was added.
        assertEquals("only the seeded rows", 4, Host.server().store.rows("faq").size());
    }

    @Test
    public void shareSettingsAreLoadedAndSavedOnTheServer() throws Exception {
        Activity share = fromSettings("分享设置");
        assertTrue(Host.texts(share).containsAll(java.util.Arrays.asList("示例食品订货", "李经理", "13800000001")));
        EditText orderPercent = (EditText) share.findViewById(R.id.share_order_percent);
        // The stored rate 1.0 shows as the percent 100, and 85 is saved as 0.85.
        assertEquals("100", orderPercent.getText().toString());
        orderPercent.setText("85");
        shadowOf(share).clickMenuItem(R.id.action_save);
        Host.quiet();
        assertTrue(share.isFinishing());
        // The share settings sit nested in the settings row for company 1.
        ObjectNode saved = (ObjectNode) Host.server().store.find("settings", "companyId", 1).get("shareSetting");
        assertEquals(0.85, saved.get("discountrate").asDouble(), 1e-9);
        assertEquals(1, saved.get("priceType").asInt());

    }

    @Test
    public void aShareDiscountMustBeGiven() throws Exception {
        Activity share = fromSettings("分享设置");
        ((EditText) share.findViewById(R.id.share_order_percent)).setText("");
        shadowOf(share).clickMenuItem(R.id.action_save);
        Host.quiet();
        assertEquals("分享价折扣不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
        assertEquals(1.0, Host.server().store.find("settings", "companyId", 1).get("shareSetting").get("discountrate").asDouble(), 1e-9);
    }

    @Test
    public void aGoodsIsSharedByItsLinkPageAndItsCodePage() throws Exception {
        // Without imgUrl, goods 1001 has no picture of its own.
        Host.server().store.find("goods", "id", 1001).remove("imgUrl");
        Host.tab(main, 1);
        Host.clickItem(main, "橙汁");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.btn_Share_detail);
        Host.quiet();
        // The share dialog fragment is found by its class name as the tag.
        View share = ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag(CommodityShareDialogFragment.class.getName())).getDialog().getWindow().getDecorView();
        EditText title = (EditText) share.findViewById(R.id.commodity_share_desc);
        // The default title is the goods name followed by a fixed phrase.
        assertEquals("橙汁，新品上架，赶快围观！", title.getText().toString());
        title.setText("");
        share.findViewById(R.id.share_weixin_friend).performClick();
        Host.quiet();
        // An empty title stops the share, and the page stays open.
        assertTrue("stopped with the toast, the page open", ShadowToast.showedToast("分享标题不能为空!") && share.isShown());
        title.setText("橙汁特价");
        share.findViewById(R.id.share_sina).performClick();
        Host.quiet();
        // The social service for the app's package holds the image to share, and reflection reads
        // its resource id.
        Object weibo = ReflectionHelpers.getField(UMServiceFactory.getUMSocialService("com.elnora.ydh.agents"), "shareImage");
        assertEquals("no picture of its own: the bundled one", R.drawable.the_picture, (int) ReflectionHelpers.getField(weibo, "resourceId"));

        // The code page builds its image in the background, so the test waits for a bitmap.
        share.findViewById(R.id.button_share_code).performClick();
        Host.quiet();
        ImageView code = (ImageView) share.findViewById(R.id.imageview_code);
        Host.waitFor(() -> code.isShown() && code.getDrawable() instanceof BitmapDrawable);
        // The code is half the screen's width, e.g. 240 pixels on a screen 480 pixels wide.
        assertEquals("the stand-in's code, at half the screen's width", RuntimeEnvironment.getApplication().getResources()
                .getDisplayMetrics().widthPixels / 2, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        // The code page shows the title edited on the link page.
        assertEquals("the link page's title", "橙汁特价", ((TextView) share.findViewById(R.id.share_commodity_or_store_title)).getText().toString());

        // re-created by the system, as after the screen turns, the code page keeps its goods
        FragmentManager pages = ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag(CommodityShareDialogFragment.class.getName())).getChildFragmentManager();
        // A new fragment given the saved state of the shown code page acts as one re-created by
        // the system. executePendingTransactions adds it at once, so its goods id can be read.
        AgentShareCodeFragment again = new AgentShareCodeFragment();
        for (Fragment page : pages.getFragments()) {
            if (page instanceof AgentShareCodeFragment) {
                again.setInitialSavedState(pages.saveFragmentInstanceState(page));
            }
        }
        pages.beginTransaction().add(again, "again").commit();
        pages.executePendingTransactions();
        assertEquals(Long.valueOf(1001), again.getProductId());
    }

    /** the update prompt on screen, or null */
    static Dialog prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has the update text counts as the prompt.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.umeng_update_content) != null ? dialog : null;
    }

    @Test
    public void aVersionBelowTheMinimumForcesTheUpdateAtTheMainScreensStart() throws Exception {
        // A minimum of 2.0 is above the running version, as the test expects, so the update is
        // forced.
        publish("2.0", "2.0");
        // Starting the app reaches the main screen, and the check runs there.
        Activity started = SettingsJobsTest.start();
        assertTrue(started instanceof MainActivity);
        Host.quiet();
        Dialog dialog = prompt();
        assertTrue(dialog instanceof ForceUpdateDialog);
        assertEquals("最新版本：2.0\n大小：3.0M\n更新内容：新增分享设置",
                ((android.widget.TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString());
        // Pressing OK leaves the forced prompt on screen.
        dialog.findViewById(R.id.umeng_update_id_ok).performClick();
        assertTrue("it cannot be passed by", dialog.isShowing());
    }

    @Test
    public void aNewerVersionIsOfferedAndTheCurrentOneAsksNothing() throws Exception {
        // With the seeded version, starting the app shows no prompt.
        SettingsJobsTest.start();
        Host.quiet();
        assertNull("none at the latest version", prompt());

        // Minimum 1.0 with latest 1.1 gives an offer that is not forced, and its text has no size
        // line.
        publish("1.0", "1.1");
        SettingsJobsTest.start();
        Host.quiet();
        Dialog offer = prompt();
        assertFalse("not forced", offer instanceof ForceUpdateDialog);
        assertEquals("最新版本：1.1\n更新内容：新增分享设置", ((android.widget.TextView) offer.findViewById(R.id.umeng_update_content)).getText().toString());
        // Cancelling closes the offer.
        offer.findViewById(R.id.umeng_update_id_cancel).performClick();
        assertFalse("it can be put off", offer.isShowing());
    }
}
