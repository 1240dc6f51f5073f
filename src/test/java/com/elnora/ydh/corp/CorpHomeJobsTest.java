/*
 * Drives the supplier account corp01 through its main screen in Robolectric and checks what it
 * shows against a seeded server store that each test resets. Most tests first change rows in that
 * store directly, such as an order's time, a right or an extra order, and only then log in or
 * refresh, so the screens load the changed data. The static helpers log in, look up orders, drop
 * rights, build timestamps and read list rows. The settings test class reuses them. Each test then
 * follows clicks into the screens they open and asserts on their texts.
 */
package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.elnora.ydh.agents.LoginJobsTest;
import com.elnora.ydh.agents.R;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

/**
 * The supplier's home, notices tab, orders tab and order search, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpHomeJobsTest {

    @Before
    public void seed() throws Exception {
        // Every test starts from the same seeded rows, because tests here change orders and rights
        // in the store in place and must not see each other's changes.
        Host.server().store.reset();
    }

    /** corp01's main screen, as logging in opens it */
    static Activity mainScreen() throws Exception {
        // The settings tests call this too, so it must keep returning the activity that the login
        // opens.
        return Host.logIn(LoginJobsTest.loginScreen(), "corp01", "123456");
    }

    static ObjectNode order(String orderNum) throws Exception {
        return Host.server().store.find("orders", "orderNum", orderNum);
    }

    /** takes the right away from corp01 on the server */
    static void withoutRight(int id) throws Exception {
        // This edits corp01's stored rights array in place, so it only takes effect for a login
        // made after the call.
        ArrayNode rights = (ArrayNode) Host.server().store.find("users", "userName", "corp01").get("rights");
        // The loop walks backwards so that removing an element does not shift the next one out of
        // reach. Every entry with the id is removed, duplicates included.
        for (int i = rights.size() - 1; i >= 0; i--) {
            if (rights.get(i).path("id").asInt() == id) {
                rights.remove(i);
            }
        }
    }

    /** the time of day now, days back */
    static long daysAgo(int days) {
        // The clock time is kept and only the date moves back. daysAgo(0) is now, and daysAgo(1)
        // is the same time yesterday, across a month or year boundary too.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, -days);
        return time.getTimeInMillis();
    }

    /** whether the shown list row that shows the title shows its unread mark */
    static boolean unread(Activity activity, String title) {
        // Pending work runs first, so the list rows are laid out before they are searched.
        Host.settle();
        for (View view : Host.all(activity)) {
            if (view instanceof AdapterView && view.isShown()) {
                // Only the children an AdapterView has laid out are searched, so a row scrolled
                // out of view counts as absent and ends in the AssertionError below.
                for (int i = 0; i < ((AdapterView<?>) view).getChildCount(); i++) {
                    View row = ((AdapterView<?>) view).getChildAt(i);
                    if (Host.shows(row, title)) {
                        // The first matching row in any shown list decides the answer.
                        return row.findViewById(R.id.ivIsRead).isShown();
                    }
                }
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    @Test
    public void theHomeShowsTheSalesRefreshesAndOpensTheOrdersAndBoards() throws Exception {
        Activity main = mainScreen();
        List<String> texts = Host.texts(main);
        // The month's figure is the two seeded orders together: 114 + 350 = 464.
        assertTrue(texts.containsAll(java.util.Arrays.asList("今天", "0笔", "本月", "2笔", "¥464.00")));
        // placed today: pulled down, the home shows it under today
        order("202612150001").put("createTime", System.currentTimeMillis()).put("stateUpdateTime", System.currentTimeMillis());
        Host.pull(Host.shown(main, R.id.content), false);
        // The refresh loads in the background, so the test waits for the new amount before
        // checking the count.
        Host.waitFor(() -> Host.texts(main).contains("¥114.00"));
        assertTrue(Host.texts(main).contains("1笔"));

        Host.click(main, R.id.rlToday);
        Activity today = Host.next(main);
        texts = Host.texts(today);
        assertTrue(texts.contains("今天"));
        assertTrue(texts.contains("202612150001"));
        // The today list holds only orders placed today, so the order from earlier in the month is
        // absent.
        assertFalse(texts.contains("202612010001"));
        Host.quiet();
        Host.click(main, R.id.rlThisMonth);
        assertTrue(Host.texts(Host.next(main)).contains("本月"));

        // Each board class is paired by index with the link that opens it, so the two arrays must
        // keep the same length and order.
        Class<?>[] boards = {CorpSellMonthlyBoardActivity.class, CorpGoodsSellBoardActivity.class,
                CorpRetailerOrderBoardActivity.class, CorpAreaSellBoardActivity.class};
        int[] links = {R.id.llSellMonthlyBoard, R.id.llGoodsSellBoard, R.id.llRetailerOrderBoard, R.id.llAreaSellBoard};
        for (int i = 0; i < links.length; i++) {
            Host.quiet();
            Host.click(main, links[i]);
            assertTrue(boards[i].isInstance(Host.next(main)));
        }
    }

    @Test
    public void withoutTheReportRightTheHomeShowsOrderMessagesAndNotices() throws Exception {
        // Without right 18 the sales block is gone, and the home shows the newest order message
        // and the notices instead.
        withoutRight(18);
        Activity main = mainScreen();
        List<String> texts = Host.texts(main);
        assertFalse("no sales", texts.contains("本月"));
        assertTrue("the newest order message", texts.contains("订货单 202612150001 华东商贸提交了订单202612150001，金额114"));
        assertTrue("the notices under it", Host.shows(Host.shown(main, R.id.llNotice), "春节发货安排"));
        Host.clickText(main, "订货单 202612150001 华东商贸提交了订单202612150001，金额114");
        // Tapping the message opens the order message list.
        assertTrue(Host.next(main) instanceof CorpOrderMessageListActivity);
    }

    @Test
    public void theNoticesTabMarksUnreadNoticesAndReadingOneTellsTheServer() throws Exception {
        Activity main = mainScreen();
        // Tab 4 is the notices tab, as the month header and notice rows asserted below show.
        Host.tab(main, 4);
        assertTrue("the month header", Host.texts(main).contains("2026-11"));
        assertTrue(unread(main, "春节发货安排"));
        assertTrue(unread(main, "新品上市：苹果汁"));

        Host.clickItem(main, "春节发货安排");
        Activity detail = Host.next(main);
        assertTrue(Host.texts(detail).contains("春节期间仓库暂停发货，请提前下单。"));
        // Opening the notice reports the read to the server, which adds corp01's user id 102 to
        // notice 501's readUserIds.
        assertTrue(Host.server().store.find("notices", "id", 501L).get("readUserIds").toString().contains("102"));
        detail.onBackPressed();
        // After going back, the tab drops the unread mark from the notice just read.
        assertFalse("read, back on the tab", unread(main, "春节发货安排"));
    }

    @Test
    public void theOrdersTabCountsMessagesAndSearchesByKeywordAndType() throws Exception {
        Activity main = mainScreen();
        Host.tab(main, CorpMainActivity.ORDER_INDEX);
        // The badge counts the one unread order message.
        assertEquals("1", ((android.widget.TextView) Host.shown(main, R.id.tvOrderCount)).getText().toString());
        Host.clickText(main, "订单消息");
        Activity messages = Host.next(main);
        String texts = Host.texts(messages).toString();
        assertTrue(texts.contains("华东商贸提交了订单202612150001，金额114"));
        assertTrue(texts.contains("华东商贸提交了订单202612010001，金额350"));
        // Opening the message list marks message 7 as read in the store.
        assertEquals(1, Host.server().store.find("messages", "id", 7L).path("isRead").asInt());

        Host.quiet();
        Host.clickText(main, "搜索订单");
        Activity search = Host.next(main);
        ((EditText) Host.shown(search, R.id.etKeyword)).setText("202612150001");
        // The order number as keyword with the order type selected finds that order alone.
        Host.click(search, R.id.rbOrderGoods);
        Host.click(search, R.id.btnSearch);
        List<String> found = Host.texts(Host.next(search));
        assertTrue(found.contains("202612150001"));
        assertFalse(found.contains("202612010001"));

        Host.quiet();
        // The same keyword under the sales-return type finds nothing, so the result screen shows
        // its empty state.
        Host.click(search, R.id.rbSalesReturn);
        Host.click(search, R.id.btnSearch);
        assertTrue("the empty state", Host.texts(Host.next(search)).contains("无数据"));
    }

    @Test
    public void aCustomersRowOnTheOrderBoardListsItsOrders() throws Exception {
        Activity main = mainScreen();
        Host.click(main, R.id.llRetailerOrderBoard);
        Activity board = Host.next(main);
        // Both seeded orders are listed under this customer.
        Host.clickItem(board, "华东商贸");
        Activity orders = Host.next(board);
        assertTrue(orders instanceof CorpOrderSearchResultListFromCustomerActivity);
        List<String> texts = Host.texts(orders);
        assertTrue(texts.contains("202612150001"));
        assertTrue(texts.contains("202612010001"));
    }

    @Test
    public void theSumsLeaveOutAbolishedOrdersAndReturns() throws Exception {
        // Moving the 114 order to yesterday leaves today with no counted orders.
        order("202612150001").put("createTime", daysAgo(1));
        ObjectNode abolished = order("202612150001").deepCopy();
        // The copy loses its id so that the store gives the inserted row a new one.
        abolished.remove("id");
        // An abolished order (status -1) placed today must not count in any sum.
        Host.server().store.insert("orders", abolished.put("orderNum", "202612170001").put("status", -1).put("createTime", daysAgo(0)));
        ObjectNode back = order("202612150001").deepCopy();
        back.remove("id");
        // A sales return (type 2) placed today must not count either.
        Host.server().store.insert("orders", back.put("orderNum", "202612170002").put("type", 2).put("createTime", daysAgo(0)));
        Activity main = mainScreen();
        List<String> texts = Host.texts(main);
        // today: nothing; yesterday: one of 114; the month: both seeded orders
        int today = texts.indexOf("今天");
        // The lookups assume the texts under each label come in this order: the label, one more
        // text, the count, then the amount.
        assertEquals("0笔", texts.get(today + 2));
        assertEquals("¥0.00", texts.get(today + 3));
        int yesterday = texts.indexOf("昨天");
        assertEquals("1笔", texts.get(yesterday + 2));
        assertEquals("¥114.00", texts.get(yesterday + 3));
        int month = texts.indexOf("本月");
        assertEquals("2笔", texts.get(month + 2));
        assertEquals("¥464.00", texts.get(month + 3));
    }

    @Test
    public void withoutTheOrderRightTheDayFiguresOpenNothing() throws Exception {
        // Without right 1 the day figures start no screen and show a toast instead.
        withoutRight(1);
        Activity main = mainScreen();
        Host.click(main, R.id.rlToday);
        Host.quiet();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
