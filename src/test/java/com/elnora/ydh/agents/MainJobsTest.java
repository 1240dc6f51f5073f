/*
 * Checks what the dealer's and the supplier's main screens show right after logging in. The dealer
 * test reads orders, goods, notices, the title and the cart count, then pushes an order message
 * and waits for the orders tab's unread mark, and checks that back asks before finishing. The
 * supplier test first moves every order's time to now, so the day's summary has something to
 * count, then checks the tab count, the summary and the settings screen. The @Before step only
 * ensures the server exists; it does not reset its store.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.elnora.ydh.agents.receiver.MyPushMessageReceiver;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.CorpSettingActivity;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import launcher.Host;

/**
 * The dealer's and the supplier's main screens after logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Before
    public void server() throws Exception {
        // The store is not reset here, so tests see whatever it holds when they start.
        Host.server();
    }

    @Test
    public void theDealerMainScreenShowsOrdersGoodsNoticesCartAndBadge() throws Exception {
        // The cast holds only while agent01 still lands on MainActivity.
        MainActivity main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        List<String> texts = Host.texts(main);
        assertTrue("an order", texts.contains("202612150001"));
        assertTrue("a goods", texts.contains("橙汁"));
        assertTrue("a notice", texts.contains("春节发货安排"));
        assertEquals("示例食品有限公司", main.getSupportActionBar().getTitle());
        // The cart badge shows the count the server holds for this dealer.
        assertEquals("the cart from the server", "1", ((TextView) main.findViewById(R.id.tvShoppingCartCount)).getText().toString());
        // an order message pushed: the tab shows that there are unread ones
        new MyPushMessageReceiver().onMessage(main, "{\"custom_content\":{\"messageType\":1}}", null);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // The unread mark is looked up inside the orders tab's own view at ORDER_INDEX.
        final View circle = tabs.getTabWidget().getChildTabViewAt(MainActivity.ORDER_INDEX).findViewById(R.id.ivCircle);
        // Polled rather than asserted at once, as the push reaches the tab's mark after onMessage
        // returns.
        Host.waitFor(() -> circle.getVisibility() == View.VISIBLE);

        main.onBackPressed();
        // Back first opens a confirm dialog, so the screen is not finishing until its OK is
        // tapped.
        assertTrue("asks first", !main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSupplierMainScreenShowsFiveTabsTheSalesSummaryAndSettings() throws Exception {
        // both of the company's orders are placed today
        for (ObjectNode order : Host.server().store.rows("orders")) {
            // Every order is stamped with the current time, so the today summary counts both
            // whatever day the test runs.
            order.put("createTime", System.currentTimeMillis());
        }
        Activity main = Host.logIn(LoginJobsTest.loginScreen(), "corp01", "123456");
        assertTrue(main instanceof CorpMainActivity);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        List<String> texts = Host.texts(main);
        // The summary shows the two orders as a count and their total as today's sales.
        assertTrue("today's two orders", texts.contains("2笔"));
        assertTrue("today's sales", texts.contains("¥464.00"));
        assertTrue("the customers tab", texts.contains("经销商"));

        shadowOf(main).clickMenuItem(R.id.action_more);
        // The menu's more item opens the supplier's settings screen.
        assertTrue(Host.next(main) instanceof CorpSettingActivity);
    }
}
