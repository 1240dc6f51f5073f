/*
 * Drives the supplier's customers and goods tabs, starting from a fresh main screen that is opened
 * after the store is reset before each test. The helpers chain screens: customerSearch() and
 * customerDetail() open screens from the customers tab, choose() picks a row on a picker and
 * returns the pick to the screen that opened it, and scan() feeds a decoded bar code into the
 * scanner opened from the goods search. Each test reads the texts a screen shows and checks them
 * against the seeded customers, goods, prices and rights, sometimes after inserting rows or
 * removing a right first. listShowing() finds the list whose rows show a given text; the paging
 * test relies on it.
 */
package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;

import com.elnora.ydh.agents.MainActivity;
import com.elnora.ydh.agents.R;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import launcher.Host;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The supplier's customers and goods, from the customers and goods tabs of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpCustomerGoodsJobsTest {

    /**
     * These tab indexes are passed to Host.tab, and other tests in this package reuse CUSTOMERS
     * and GOODS.
     */
    static final int CUSTOMERS = 2;
    static final int GOODS = 3;

    /**
     * The main screen opened in logIn(); tests that change rights replace it with a newly opened
     * one.
     */
    Activity main;

    @Before
    public void logIn() throws Exception {
        // The reset comes first, so the main screen opens on the seeded data and not on rows left
        // by an earlier test.
        Host.server().store.reset();
        main = CorpHomeJobsTest.mainScreen();
    }

    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    /** the shown list that has a row showing the text */
    static AdapterView<?> listShowing(Activity activity, String text) {
        for (View view : Host.all(activity)) {
            // Only shown lists are searched, so a list on a hidden tab that holds the same text is
            // skipped.
            if (view instanceof AdapterView && view.isShown()) {
                // Only the child views currently laid out are checked, so a row scrolled out of
                // view is not found.
                for (int i = 0; i < ((AdapterView<?>) view).getChildCount(); i++) {
                    if (Host.shows(((AdapterView<?>) view).getChildAt(i), text)) {
                        return (AdapterView<?>) view;
                    }
                }
            }
        }
        // An AssertionError makes the calling test fail with the missing text, where a returned
        // null would fail later and less clearly.
        throw new AssertionError("no list shows " + text);
    }

    /** the customers tab's search screen */
    Activity customerSearch() throws Exception {
        Host.tab(main, CUSTOMERS);
        Host.clickText(main, "经销商查询");
        return Host.next(main);
    }

    /** picks the row that shows the text on the screen that the field row opens, and hands it back */
    static void choose(Activity search, String field, String choice) throws Exception {
        // The screen is let settle before the row is clicked, so a result from an earlier pick has
        // been handled first.
        Host.quiet();
        Host.clickText(search, field);
        Activity picker = Host.next(search);
        Host.clickItem(picker, choice);
        Host.quiet();
        // The picker's result is handed to the search screen by hand; without it the pick would
        // not show on the search screen.
        Host.returnResult(search, picker);
    }

    /** the customer's detail, from the customers tab */
    Activity customerDetail(String rowText) throws Exception {
        Host.tab(main, CUSTOMERS);
        // The row is found by any text it shows, so a customer type such as "一级经销商" picks the
        // first row that shows it.
        Host.clickItem(main, rowText);
        return Host.next(main);
    }

    @Test
    public void theCustomersTabListsTheCompanysCustomersAndRefreshesAPage() throws Exception {
        Host.tab(main, CUSTOMERS);
        List<String> texts = Host.texts(main);
        assertTrue(texts.containsAll(Arrays.asList("经销商查询", "全部经销商")));
        assertTrue(texts.containsAll(Arrays.asList("华东商贸", "一级经销商", "上海市 上海市 黄浦区", "已开通", "城南便利店", "未开通")));
        for (int i = 1; i <= 30; i++) {
            // Thirty customers are added, with ids 401 to 430, codes KH11 to KH130 and status 0,
            // which brings the company to 33 customers, more than one page.
            ObjectNode customer = Host.server().store.json().createObjectNode();
            customer.put("id", 400 + i).put("companyId", 1).put("customerTypeId", 1).put("name", "新客户" + i)
                    .put("code", "KH1" + i).put("customerStatus", 0).put("area", "上海市 上海市 黄浦区");
            Host.server().store.insert("customers", customer);
        }
        AdapterView<?> list = listShowing(main, "城南便利店");
        View refreshable = list;
        // This climbs the parents from the list to the PullToRefreshListView that wraps it,
        // because the pull gesture is sent to that view.
        while (!(refreshable instanceof PullToRefreshListView)) {
            refreshable = (View) refreshable.getParent();
        }
        // The adapter count also holds header and footer views, so subtracting the three seeded
        // rows leaves the header count; a count of 5 gives 2.
        int headers = list.getAdapter().getCount() - 3;
        // A pull-down refresh reloads the first page from the store, which now holds the 30 new
        // customers.
        Host.pull(refreshable, false);
        Host.waitFor(() -> list.getAdapter().getCount() > headers + 3);
        int firstPage = list.getAdapter().getCount() - headers;
        // A first page smaller than 33 shows that paging is in effect; otherwise the pull-up below
        // would have nothing left to load.
        assertTrue("one page of " + firstPage, firstPage < 33);

        // pulling up at the end loads the next page: all 33, and at the end the list says so
        Host.pull(refreshable, true);
        // The wrapped adapter counts data rows only, so 33 means every customer has been loaded.
        Host.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 33);
        // A second pull-up at the end loads nothing more; the count stays 33 and the list shows
        // the all-loaded text.
        Host.pull(refreshable, true);
        Host.quiet();
        assertTrue(Host.texts(main).containsAll(Arrays.asList("新客户30", "已全部加载")));
        assertEquals(33, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void theCustomerSearchFiltersByCodeTypeAndStatus() throws Exception {
        Activity search = customerSearch();
        assertTrue(Host.texts(search).containsAll(Arrays.asList("编码/名称", "所在地区", "级别", "订货账号状态", "已开通", "搜索")));
        Host.clickText(search, "编码/名称");
        Activity editor = Host.next(search);
        ((EditText) editor.findViewById(R.id.content)).setText("KH0003");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        Host.quiet();
        Host.returnResult(search, editor);
        assertTrue(Host.texts(search).contains("KH0003"));

        Host.quiet();
        Host.clickText(search, "级别");
        Activity types = Host.next(search);
        assertTrue(types instanceof CorpCustomertypeActivity);
        assertTrue(Host.texts(types).containsAll(Arrays.asList("全部", "一级经销商", "二级经销商")));
        Host.clickItem(types, "二级经销商");
        Host.quiet();
        Host.returnResult(search, types);

        Host.quiet();
        Host.clickText(search, "订货账号状态");
        Activity statuses = Host.next(search);
        assertTrue(statuses instanceof CorpCustomerstatustypeActivity);
        assertTrue(Host.texts(statuses).containsAll(Arrays.asList("全部", "已开通", "禁用", "未开通")));
        Host.clickItem(statuses, "未开通");
        Host.quiet();
        Host.returnResult(search, statuses);
        // All three criteria show on the search screen before the search runs, so the results
        // below reflect the code, level and status together.
        assertTrue(Host.texts(search).containsAll(Arrays.asList("KH0003", "二级经销商", "未开通")));

        Host.quiet();
        Host.click(search, R.id.btnSearch);
        Activity results = Host.next(search);
        assertTrue(results instanceof CorpRetailerSearchResultActivity);
        List<String> texts = Host.texts(results);
        // Only 城南便利店 matches code KH0003, second-level and not opened, so the first-level 华东商贸 is
        // left out.
        assertTrue(texts.containsAll(Arrays.asList("城南便利店", "二级经销商", "江苏省 南京市 玄武区", "未开通")));
        assertFalse(texts.contains("华东商贸"));
    }

    @Test
    public void theSearchsStatusStartsAtOpenedAndItsTypeNarrowsTheNames() throws Exception {
        Activity search = customerSearch();
        // The search runs with nothing changed, so the status row's initial value, 已开通, leaves out
        // the customer that has not been opened.
        Host.click(search, R.id.btnSearch);
        List<String> texts = Host.texts(Host.next(search));
        assertTrue(texts.containsAll(Arrays.asList("华东商贸", "体验经销商")));
        assertFalse("not opened", texts.contains("城南便利店"));

        Host.quiet();
        choose(search, "级别", "一级经销商");
        Host.quiet();
        Host.click(search, R.id.btnSearch);
        texts = Host.texts(Host.next(search));
        assertTrue(texts.contains("华东商贸"));
        assertFalse(texts.contains("体验经销商"));

        Host.quiet();
        // Both the status and the level are set back to 全部, after which all three seeded customers
        // are found.
        choose(search, "订货账号状态", "全部");
        choose(search, "级别", "全部");
        Host.quiet();
        Host.click(search, R.id.btnSearch);
        texts = Host.texts(Host.next(search));
        assertTrue(texts.containsAll(Arrays.asList("华东商贸", "体验经销商", "城南便利店")));
    }

    @Test
    public void aCustomersDetailShowsItsBlocksAndMoreAddresses() throws Exception {
        Activity detail = customerDetail("一级经销商");
        assertTrue(detail instanceof CorpCustomerDetailActivity);
        List<String> texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("联系人信息", "公司信息", "订货账号", "财务信息", "签约时间", "收货信息")));
        assertTrue(texts.containsAll(Arrays.asList("KH0001", "agent01", "2026-11-01", "2027-10-31", "示例大道 100 号", "更多收货信息")));

        // a block folds on its title
        Host.clickText(detail, "收货信息");
        Host.quiet();
        assertFalse(Host.texts(detail).contains("更多收货信息"));
        Host.clickText(detail, "收货信息");
        Host.quiet();

        Host.clickText(detail, "更多收货信息");
        Activity addresses = Host.next(detail);
        assertTrue(addresses instanceof CorpReceiptInfoActivity);
        texts = Host.texts(addresses);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("上海市 上海市 黄浦区示例大道 100 号", "江苏省 南京市 玄武区示例仓储园 3 号库")));
    }

    @Test
    public void aCustomerCanBeCalledAfterConfirmingAndTexted() throws Exception {
        Activity detail = customerDetail("一级经销商");
        Host.click(detail, R.id.btnCall);
        Host.quiet();
        // A call must be confirmed first, so nothing is started until the dialog's OK button is
        // clicked.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.quiet();
        // getNextStartedActivity, unlike the peek above, takes the intent off the queue, so the
        // message intent is the next one read.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13700000001", call.getData().toString());

        Host.click(detail, R.id.btnSendMessage);
        Host.quiet();
        // Texting starts its intent at once, with no confirmation dialog.
        Intent message = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:13700000001", message.getData().toString());
    }

    @Test
    public void actingAsTheCustomerOpensItsDealersMainScreen() throws Exception {
        Activity detail = customerDetail("一级经销商");
        Host.click(detail, R.id.btnChangeAccount);
        Activity dealer = Host.next(detail);
        // Acting as a customer opens the dealer app's MainActivity, not the supplier's main
        // screen.
        assertTrue(dealer instanceof MainActivity);
        assertFalse(dealer instanceof CorpMainActivity);
        Host.tab(dealer, 2);
        // Tab 2 of the dealer's screen shows the price for agent01, the customer's account.
        assertTrue("agent01's price", Host.texts(dealer).contains("¥8.50"));
    }

    @Test
    public void actingAsACustomerNeedsItsAccountAndTheHelpOrderRight() throws Exception {
        Activity detail = customerDetail("未开通");
        Host.click(detail, R.id.btnChangeAccount);
        Host.quiet();
        // A customer with no ordering account has no user name, so the switch stops with a toast
        // and starts no screen.
        assertEquals("缺少参数：customerUserName", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).peekNextStartedActivity());

        // After right 5 is removed, the main screen and the detail are opened anew before the
        // switch is tried again.
        CorpHomeJobsTest.withoutRight(5);
        Host.quiet();
        main = CorpHomeJobsTest.mainScreen();
        detail = customerDetail("一级经销商");
        Host.click(detail, R.id.btnChangeAccount);
        Host.quiet();
        assertEquals("没有代下/退单权限, 请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void theGoodsTabListsGoodsAndOpensTypesAndTheirGoods() throws Exception {
        Host.tab(main, GOODS);
        assertTrue(Host.texts(main).containsAll(Arrays.asList("商品分类", "促销商品", "苹果汁", "¥13.00")));
        // The row picture loads after the list is shown, so the test waits until 1001.png is
        // showing.
        Host.waitFor(() -> Host.showsPicture(Host.shown(main, R.id.image), "1001.png"));
        Host.clickText(main, "商品分类");
        Activity types = Host.next(main);
        assertTrue(types instanceof CorpCommodityTypeActivity);
        assertTrue(Host.texts(types).containsAll(Arrays.asList("饮料", "零食")));
        Host.clickItem(types, "零食");
        Activity level = Host.next(types);
        assertTrue(level instanceof CorpCommodityTypeMultilevelActivity);
        Host.clickItem(level, "饼干");
        Activity sub = Host.next(level);
        assertTrue(sub instanceof CorpCommodityTypeSubActivity);
        List<String> texts = Host.texts(sub);
        assertTrue(sub.getClass().getName() + texts, texts.contains("苏打饼干"));
        assertFalse(texts.contains("苹果汁"));

        // photo mode off in the settings: the tab's rows lose their pictures at once
        shadowOf(main).clickMenuItem(R.id.action_more);
        ((CheckBox) Host.next(main).findViewById(R.id.showPhoto)).performClick();
        Host.quiet();
        // Every view in the main screen is checked, so a single shown picture in any row fails the
        // test.
        for (View view : Host.all(main)) {
            assertFalse("no picture in a row", view.getId() == R.id.image && view.isShown());
        }
    }

    @Test
    public void theGoodsSearchFindsByNameAndOpensTheDetail() throws Exception {
        Host.tab(main, GOODS);
        Host.click(main, R.id.llSearchProduct);
        Activity search = Host.next(main);
        assertTrue(search instanceof CorpSearchActivity);
        EditText content = (EditText) search.findViewById(R.id.content);
        content.setText("饼干");
        // An Enter key-down runs the search; the results come later, hence the wait.
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Host.waitFor(() -> Host.texts(search).contains("苏打饼干"));
        assertFalse(Host.texts(search).contains("苹果汁"));
        Host.clickItem(search, "苏打饼干");
        assertTrue(Host.next(search) instanceof CorpCommodityDetailActivity);
    }

    /** hands the scanner that the goods search opens a decoded bar code: the screen that follows */
    Activity scan(String code) throws Exception {
        Host.tab(main, GOODS);
        Host.click(main, R.id.llSearchProduct);
        Activity search = Host.next(main);
        Host.click(search, R.id.ibBarCode);
        Activity scanner = Host.next(search);
        assertTrue(scanner instanceof CorpScannerActivity);
        // The scanner view's result handler is read by reflection and handed a Result with no raw
        // bytes or points, as a finished decode would be.
        Object handler = ReflectionHelpers.getField(scanner.findViewById(R.id.scannerView), "mResultHandler");
        ((ZXingScannerView.ResultHandler) handler).handleResult(new Result(code, null, null, BarcodeFormat.EAN_13));
        // Whatever screen follows the scan is returned, whether a goods detail or, for an unknown
        // code, some other screen.
        return Host.next(scanner);
    }

    @Test
    public void aScannedBarCodeOpensItsGoodsAndAnUnknownOneAnswers() throws Exception {
        // The camera permission is granted first so that the scanner screen can open.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity detail = scan("6900000010035");
        assertTrue(detail instanceof CorpCommodityDetailActivity);
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("编码：SP1003", "条形码：6900000010035")));

        Activity unknown = scan("6999999999999");
        Host.quiet();
        // For an unknown code the toast names the scanned code, and the screen that follows shows
        // no goods.
        assertEquals("没有条形码为6999999999999的商品", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.texts(unknown).contains("苹果汁"));
    }

    @Test
    public void theDetailShowsThePricePerCustomerTypeAndTheInventory() throws Exception {
        Host.tab(main, GOODS);
        Host.clickItem(main, "苹果汁");
        Activity detail = Host.next(main);
        assertTrue(detail instanceof CorpCommodityDetailActivity);
        List<String> texts = Host.texts(detail);
        assertTrue(texts.containsAll(Arrays.asList("苹果汁 1L", "编码：SP1003", "单位：瓶", "库存：400", "客户类型价格")));
        assertTrue(texts.containsAll(Arrays.asList("一级经销商", "¥9.00", "二级经销商", "¥9.50")));
        // The price must sit two entries after its customer type, or the type one entry after its
        // price, so either layout keeps each type paired with its own price.
        assertTrue(texts.indexOf("¥9.00") == texts.indexOf("一级经销商") + 2 || texts.indexOf("一级经销商") == texts.indexOf("¥9.00") + 1);
    }

    @Test
    public void thePromotionGoodsListThePromotedGoods() throws Exception {
        Host.tab(main, GOODS);
        Host.clickText(main, "促销商品");
        Activity promotions = Host.next(main);
        assertTrue(promotions instanceof CorpSalesPromotionCommodityActivity);
        List<String> texts = Host.texts(promotions);
        // Only goods on promotion are listed, each with its end date, so 苹果汁 is absent.
        assertTrue(texts.containsAll(Arrays.asList("苏打饼干", "截止：2027-06-30")));
        assertFalse(texts.contains("苹果汁"));
        // The promotion row's picture loads late as well, so the test waits for 1005.png before
        // clicking the row.
        Host.waitFor(() -> Host.showsPicture(Host.shown(promotions, R.id.image), "1005.png"));
        Host.clickItem(promotions, "苏打饼干");
        assertTrue(Host.next(promotions) instanceof CorpCommodityDetailActivity);
    }
}
