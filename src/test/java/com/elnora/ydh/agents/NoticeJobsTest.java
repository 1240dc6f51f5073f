package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elnora.ydh.agents.activity.DownloadManagerActivity;
import com.elnora.ydh.agents.core.BeanFactory;
import com.elnora.ydh.agents.manager.AppManager;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import launcher.Host;

/**
 * The dealer's notices, order messages and download manager, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    MainActivity main;

    @Before
    public void logIn() throws Exception {
        main = LoginJobsTest.agentMain();
    }

    /** lets the last screen's pending frames run, so that no window is torn down in the middle of one */
    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    static ObjectNode notice(long id) throws Exception {
        return Host.server().store.find("notices", "id", id);
    }

    /** whether the shown row with the text carries its unread mark */
    static boolean unread(Activity activity, String text) {
        for (View view : Host.all(activity)) {
            if (view instanceof AdapterView && view.isShown()) {
                AdapterView<?> list = (AdapterView<?>) view;
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (Host.shows(list.getChildAt(i), text)) {
                        return list.getChildAt(i).findViewById(R.id.ivIsRead).isShown();
                    }
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** the notices tab's list (the tabs' pages all stand side by side, so the first shown list is the orders') */
    View noticeList() {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.elnora.ydh.agents.fragment.NoticeFragment) {
                return fragment.getView().findViewById(R.id.ptrListView);
            }
        }
        throw new AssertionError("no notices tab");
    }

    /** taps the confirm dialog's OK */
    static void confirm() throws Exception {
        Host.quiet();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.quiet();
    }

    /** downloads the attachment of order 202612010001 through its attachment screen */
    Activity downloadOrderAttachment() throws Exception {
        Host.tab(main, MainActivity.ORDER_INDEX);
        Host.clickItem(main, "202612010001");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.orderDetailFragmentAttachment);
        Activity attachments = Host.next(detail);
        Host.clickText(attachments, "下载");
        Host.waitFor(() -> Host.texts(attachments).contains("打开"));
        Host.quiet();
        return attachments;
    }

    /** the download manager, through the settings screen's row */
    Activity downloadManager() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_more);
        Activity settings = Host.next(main);
        Host.clickText(settings, "下载管理");
        return Host.next(settings);
    }

    @Test
    public void aNoticeIsReadAndItsAttachmentDownloaded() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Host.tab(main, 2);
        Host.clickItem(main, "新品上市：苹果汁");
        Activity detail = Host.next(main);
        assertTrue(detail instanceof NoticeDetailActivity);
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("新品上市：苹果汁", "新品", "苹果汁 1L 上市，欢迎订货。", "新品介绍.txt")));
        assertEquals("read on the server", 1, notice(502).path("readUserIds").size());
        assertFalse("and in the list", unread(main, "新品上市：苹果汁"));

        Host.click(detail, R.id.attachment);
        confirm();
        assertTrue(Host.texts(detail).contains("已下载"));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("新品介绍.txt"));
    }

    @Test
    public void withoutExternalStorageAnAttachmentIsKeptInTheAppsOwnFiles() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        Host.tab(main, 2);
        Host.clickItem(main, "新品上市：苹果汁");
        Activity detail = Host.next(main);
        // the app's own storage opens the file for it, which then counts as downloaded: open it or download again
        Host.click(detail, R.id.attachment);
        Host.quiet();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnReDownLoad).isShown());
        assertTrue(new java.io.File(main.getFilesDir(), "新品介绍.txt").exists());
    }

    @Test
    public void anOrderMessageOpensItsOrder() throws Exception {
        // the orders tab of the main screen hides the list header that holds the 订单消息 row
        // (OrderFragment1.initViewListHeader), so the screen is started as that row starts it
        OrderMessageListActivity.start(main);
        Activity messages = Host.next(main);
        List<String> texts = Host.texts(messages);
        assertTrue(texts.containsAll(Arrays.asList("订单已发货", "订货单 202612010001 订单202612010001已发货")));
        assertTrue("newest first", texts.indexOf("订单已发货") < texts.indexOf("订单已出库"));
        Host.clickItem(messages, "订单已发货");
        Activity order = Host.next(messages);
        assertTrue(order instanceof OrderDetailActivity);
        assertTrue(Host.texts(order).contains("订单号：202612010001"));
    }

    @Test
    public void aDownloadedFileIsListedOpenedAndDeleted() throws Exception {
        // The app keeps AppManager and its BeanFactory in static fields, bound to the Application of
        // the first test of this class (one JVM a class), so the list would read that test's
        // downloader.db while the download below is recorded in this one's. A user's process has
        // one Application: the two are made afresh for this one, as a new process would.
        ReflectionHelpers.setStaticField(AppManager.class, "_instance", null);
        ReflectionHelpers.setStaticField(BeanFactory.class, "instance", null);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // a device's storage has its Download folder
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).mkdirs();
        downloadOrderAttachment();
        Activity downloads = downloadManager();
        assertTrue(downloads instanceof DownloadManagerActivity);
        assertTrue(Host.texts(downloads).toString(), Host.texts(downloads).containsAll(Arrays.asList("已下载", "送货要求.txt", "大小61B", "打开")));
        Host.clickText(downloads, "打开");
        assertEquals(Intent.ACTION_VIEW, shadowOf(downloads).getNextStartedActivity().getAction());

        Host.click(downloads, R.id.expandable_toggle_button);
        Host.clickText(downloads, "删除");
        confirm();
        assertTrue(Host.texts(downloads).contains("没有下载的文件"));
        assertTrue("gone from the app's records too", Host.texts(downloadManager()).contains("没有下载的文件"));
    }

    @Test
    public void noticesAreNewestFirstWithTheUnreadMarked() throws Exception {
        Host.tab(main, 2);
        List<String> texts = Host.texts(main);
        assertTrue(texts.indexOf("新品上市：苹果汁") < texts.indexOf("春节发货安排"));
        assertTrue(unread(main, "新品上市：苹果汁"));
        assertFalse(unread(main, "春节发货安排"));

        // a notice the supplier adds later comes on top when the list is pulled down
        ObjectNode added = notice(501).deepCopy();
        added.remove("id");
        added.remove("readUserIds");
        long time = notice(502).path("modifyTime").asLong() + 86400000L;
        Host.server().store.insert("notices", added.put("title", "五一放假通知").put("createTime", time).put("modifyTime", time));
        Host.pull(noticeList(), false);
        Host.waitFor(() -> Host.texts(main).contains("五一放假通知"));
        texts = Host.texts(main);
        assertTrue(texts.indexOf("五一放假通知") < texts.indexOf("新品上市：苹果汁"));
        assertTrue(unread(main, "五一放假通知"));
    }

    @Test
    public void aReadNoticeStaysReadWhenOpenedAgain() throws Exception {
        Host.tab(main, 2);
        Host.clickItem(main, "春节发货安排");
        Activity detail = Host.next(main);
        assertTrue(Host.texts(detail).contains("春节期间仓库暂停发货，请提前下单。"));
        assertFalse("no attachment row", Host.texts(detail).contains("已下载"));
        assertEquals(1, notice(501).path("readUserIds").size());
        assertEquals("the other stays unread on the server", 0, notice(502).path("readUserIds").size());
    }

    @Test
    public void orderMessagesShowTheirUnreadMarkAndAreReadOnceListed() throws Exception {
        OrderMessageListActivity.start(main);
        Activity messages = Host.next(main);
        assertTrue(unread(messages, "订单已发货"));
        assertFalse(unread(messages, "订单已审核"));
        assertEquals(1, Host.server().store.find("messages", "id", 6).path("isRead").asInt());
    }
}
