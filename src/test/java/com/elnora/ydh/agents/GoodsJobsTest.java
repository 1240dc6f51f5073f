/*
 * Drives the dealer's goods screens in Robolectric through the Host helpers, against a server
 * whose store is reset before each test. The @Before step resets the store, logs agent01 in
 * through LoginJobsTest's login screen and switches the main screen to tab 1. Each test then
 * reaches further screens with Host.next and checks what they show, or reads the store to see what
 * the app sent. Some tests change store rows (a goods name, collections, a customer's type), so
 * the reset is what keeps one test's changes out of the next. The @After step lets pending frames
 * run before the window goes.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.elnora.ydh.agents.fragment.CommodityShareDialogFragment;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.SearchRecordVo;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.umeng.socialize.controller.UMServiceFactory;

import launcher.Host;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The dealer's goods, from the goods tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    MainActivity main;

    @Before
    public void goodsTab() throws Exception {
        // Reset first, because tests rename goods, add and delete collections and change the
        // customer type in this store.
        Host.server().store.reset();
        // Host.logIn hands back an Activity, so the cast holds only while agent01 still lands on
        // MainActivity.
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        // Tab index 1 is the goods tab that every test here starts from.
        Host.tab(main, 1);
    }

    /**
     * Polled from a waitFor lambda in the share test, so it returns the first item's text, or an
     * empty string when nothing has been copied, rather than failing.
     */
    private static String clipboard() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : "";
    }

    /** lets the last screen's pending frames run, so that no window is torn down in the middle of one */
    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    @Test
    public void theGoodsTabListsPagesRefreshesAndFollowsThePhotoMode() throws Exception {
        List<String> texts = Host.texts(main);
        assertTrue("the dealer's price", texts.contains("¥8.50"));
        assertTrue("the count of goods", texts.contains("24"));
        View ptr = Host.shown(main, R.id.ptrGridView);
        // The first shown GridView among all views; get() throws if none is shown, which fails the
        // test early.
        final GridView grid = (GridView) Host.all(main).stream().filter(v -> v instanceof GridView && v.isShown()).findFirst().get();
        // The first page's size is taken before any paging and is the baseline for both later
        // count checks.
        final int firstPage = grid.getAdapter().getCount();

        // the end of the list, pulled up: the next page
        grid.setSelection(firstPage - 1);
        // Settles after the selection so the grid is at its end before the pull.
        Host.settle();
        // The true flag pulls up for the next page; the refresh below passes false to pull down.
        Host.pull(ptr, true);
        // Polls until the second page has been added, as the load is not immediate.
        Host.waitFor(() -> grid.getAdapter().getCount() > firstPage);
        // The assertion expects exactly four more adapter entries than the first page once both
        // pages are merged.
        assertEquals("all 24 merged goods and the header", firstPage + 4, grid.getAdapter().getCount());

        // pulled down from the top: the first page again, as the server has it now
        grid.setSelection(0);
        Host.settle();
        // Renamed on the server just before the refresh, so the new name can only appear if the
        // first page is fetched again.
        Host.server().store.find("goods", "id", 1003).put("name", "鲜榨苹果汁");
        Host.pull(ptr, false);
        // Pulling down brings the count back to one page, so the second page is dropped, not kept.
        Host.waitFor(() -> grid.getAdapter().getCount() == firstPage);
        assertTrue(Host.texts(main).contains("鲜榨苹果汁"));

        // photo mode off in the settings: the rows lose their pictures, each goods' own from the server
        Host.waitFor(() -> Host.showsPicture(Host.shown(main, R.id.image), "1001.png"));
        shadowOf(main).clickMenuItem(R.id.action_more);
        Activity settings = Host.next(main);
        CheckBox showPhoto = (CheckBox) settings.findViewById(R.id.showPhoto);
        assertTrue(showPhoto.isChecked());
        showPhoto.performClick();
        // Lets the setting's change reach the main screen's rows before every view is checked.
        Host.quiet();
        for (View view : Host.all(main)) {
            // Any row picture still shown fails here, whichever view it is in.
            assertFalse("no picture in a row", view.getId() == R.id.image && view.isShown());
        }
        // back on, as the app keeps the mode for the next screens
        showPhoto.performClick();
        Host.quiet();
        // Turned back on, the picture shows again, so the main screen follows the mode both ways.
        assertTrue(Host.shown(main, R.id.image).isShown());

        // the state bar's switch, shown from the start: two columns once its fade has ended, and back
        Host.click(main, R.id.btnChangeToGrid);
        // The settle lets the switch's fade end; the next tap is then accepted.
        Host.settle();
        assertEquals(2, grid.getNumColumns());
        Host.click(main, R.id.btnChangeToList);
        Host.settle();
        assertEquals(1, grid.getNumColumns());
        Host.click(main, R.id.btnChangeToGrid);
        // This third tap comes with no settle after the second, so the app refuses it and shows
        // its too-frequent toast.
        assertEquals("tapped again too soon", "操作太频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesDrillDownToTheGoodsOfAType() throws Exception {
        Host.click(main, R.id.btnCommodityType);
        Activity types = Host.next(main);
        assertTrue(types instanceof CommodityTypeActivity);
        assertTrue(Host.texts(types).containsAll(Arrays.asList("饮料", "零食")));
        // Tapping a top-level type opens its children in the same screen, which the next check
        // reads from `types`.
        Host.clickItem(types, "饮料");
        Host.quiet();
        assertTrue("the next level in place", Host.texts(types).containsAll(Arrays.asList("果汁", "饮用水")));
        Host.clickItem(types, "果汁");
        Activity goods = Host.next(types);
        assertTrue(goods instanceof CommodityTypeSubActivity);
        List<String> texts = Host.texts(goods);
        assertTrue(texts.containsAll(Arrays.asList("橙汁", "苹果汁")));
        // Mineral water belongs to the other child type, so it must not appear in the juice type's
        // goods.
        assertFalse("water is another type", texts.contains("矿泉水"));

        // the multilevel screen, as a type with children opens it
        CommodityTypeMultilevelVo level = new CommodityTypeMultilevelVo();
        // The Vo is built from the app's own commodity manager, as a type with children opens this
        // screen.
        level.setCommodityTypeVo(((AppContext) main.getApplication()).getCommodityManager().getCommodityTypeVo());
        // Index 1 is the second top-level type, which the next check expects to be snacks with
        // biscuits under it.
        level.setProductTypeVo((ProductTypeVo) level.getCommodityTypeVo().getItemListTopLevel().get(1));
        Activity multilevel = Host.start(new Intent(main, CommodityTypeMultilevelActivity.class)
                .putExtra(CommodityTypeMultilevelActivity.COMMODITY_TYPE_MULTILEVEL_VO, level));
        Host.quiet();
        assertTrue(Host.texts(multilevel).containsAll(Arrays.asList("零食", "饼干")));
        Host.clickItem(multilevel, "饼干");
        assertTrue(Host.texts(Host.next(multilevel)).contains("苏打饼干"));
    }

    @Test
    public void searchKeepsItsHistoryAndListsTheMatches() throws Exception {
        Host.click(main, R.id.rlSearchCommodity);
        Activity input = Host.next(main);
        assertTrue(input instanceof SearchInputActivity);
        ((EditText) input.findViewById(R.id.etWord)).setText("饼干");
        // Lets the typed word settle in the input screen before the search tap.
        Host.quiet();
        Host.click(input, R.id.btnSearch);
        Activity result = Host.next(input);
        assertTrue(result instanceof SearchResultActivity);
        List<String> texts = Host.texts(result);
        // Both biscuits match and juice does not, so the result is filtered by the word.
        assertTrue(texts.containsAll(Arrays.asList("苏打饼干", "薄脆饼干")));
        assertFalse(texts.contains("橙汁"));

        ((EditText) input.findViewById(R.id.etWord)).setText("榴莲");
        // The same input screen is reused for a second search, which also enters the history.
        Host.click(input, R.id.btnSearch);
        // A word with no matching goods gives the empty-state text, not an empty list.
        assertTrue("the empty state", Host.texts(Host.next(input)).contains("没有找到相关商品"));

        // the history, newest first, and a word from it searched again
        ((EditText) input.findViewById(R.id.etWord)).setText("");
        // An empty word shows the history list in place of suggestions.
        Host.quiet();
        texts = Host.texts(input);
        // The durian search came after the biscuit search, so newest first puts it above.
        assertTrue(texts.indexOf("榴莲") < texts.indexOf("饼干"));
        // Tapping a history row searches its word again.
        Host.clickItem(input, "饼干");
        assertTrue(Host.texts(Host.next(input)).contains("苏打饼干"));

        // A second route into search, through the menu, submitted with the Enter key instead of a
        // button.
        shadowOf(main).clickMenuItem(R.id.action_search);
        Activity search = Host.next(main);
        EditText word = (EditText) search.findViewById(R.id.content);
        word.setText("苹果");
        // Only the key-down event is dispatched; that alone submits the word.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Host.quiet();
        texts = Host.texts(search);
        assertTrue(texts.contains("苹果汁"));
        assertFalse(texts.contains("橙汁"));
    }

    /**
     * Reads customer 201's collection rows from the store, the same customer whose type the price
     * test changes.
     */
    private static boolean collected(long productId) throws Exception {
        for (ObjectNode collection : Host.server().store.where("collections", "customerId", 201)) {
            // A row counts only if its delete flag is not 1, so a row marked deleted means not
            // collected; a missing flag reads as 0 through Jackson's path, so it counts as
            // collected.
            if (collection.path("productId").asLong() == productId && collection.path("delete").asInt() != 1) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void favouritesListAndDeleteOnTheServer() throws Exception {
        Host.click(main, R.id.flCollectionCommodity);
        Activity favourites = Host.next(main);
        assertTrue(favourites instanceof CollectionCommodityActivity);
        assertTrue(Host.texts(favourites).contains("苹果汁"));
        // Manage mode must be on before a row can be picked for deletion.
        Host.click(favourites, R.id.btnManageCollection);
        Host.quiet();
        Host.clickItem(favourites, "苹果汁");
        Host.click(favourites, R.id.btnDelete);
        // Polls the store until the delete has reached the server, then lets the list redraw to
        // its empty state.
        Host.waitFor(() -> !collected(1003));
        Host.quiet();
        assertTrue(Host.texts(favourites).contains("还没有收藏的商品"));
    }

    @Test
    public void promotionGoodsAndAnOrdersGifts() throws Exception {
        Host.click(main, R.id.flPromotionCommodity);
        Activity promotions = Host.next(main);
        assertTrue(promotions instanceof SalesPromotionCommodityActivity);
        List<String> texts = Host.texts(promotions);
        assertTrue(texts.containsAll(Arrays.asList("矿泉水", "苏打饼干")));
        assertFalse(texts.contains("橙汁"));
        // Waits for goods 1005's picture, as promotion rows load their pictures after the text.
        Host.waitFor(() -> Host.showsPicture(Host.shown(promotions, R.id.image), "1005.png"));

        // Switches the same main screen to the orders tab to open an order's gift list.
        Host.tab(main, MainActivity.ORDER_INDEX);
        Host.clickItem(main, "202612150001");
        Activity order = Host.next(main);
        Host.click(order, R.id.orderDetailFragmentGift);
        Activity gifts = Host.next(order);
        assertTrue(gifts instanceof GiftListActivity);
        // The gift row shows the goods name with its spec and its goods code.
        assertTrue(Host.texts(gifts).containsAll(Arrays.asList("苏打饼干 原味", "SP1005")));
    }

    @Test
    public void recentlyOrderedGoods() throws Exception {
        Host.click(main, R.id.flLastOrder);
        Activity last = Host.next(main);
        assertTrue(last instanceof LastOrderActivity);
        List<String> texts = Host.texts(last);
        // Indexes 0, 5 and 10 are the first texts of the first three rows, which holds only while
        // each row yields five texts.
        assertEquals("the latest order's goods first", Arrays.asList("苹果汁", "苏打饼干", "橙汁"),
                Arrays.asList(texts.get(0), texts.get(5), texts.get(10)));
        assertFalse("never ordered", texts.contains("薄脆饼干"));
        ListView list = (ListView) Host.all(last).stream().filter(v -> v instanceof ListView && v.isShown()).findFirst().get();
        // Header and footer rows are left out, so the four entries are the distinct goods of the
        // two orders, with no repeats.
        assertEquals("each goods of the two orders once", 4, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void theDetailShowsSpecsPicturesCollectsAndShares() throws Exception {
        Host.clickItem(main, "橙汁");
        Activity detail = Host.next(main);
        assertTrue(detail instanceof CommodityDetailActivity);
        List<String> texts = Host.texts(detail);
        // The price, both specs and the stock line must all show on the detail screen.
        assertTrue(texts.containsAll(Arrays.asList("橙汁", "SP1001", "¥8.50", "1L", "2L", "库存：500")));

        // collect, then uncollect, on the server
        Host.click(detail, R.id.btnCollect);
        // Collect and uncollect are both checked in the store, not on screen.
        Host.waitFor(() -> collected(1001));
        // Lets the collect request's screen updates end before the second tap.
        Host.quiet();
        Host.click(detail, R.id.cancelCollect);
        Host.waitFor(() -> !collected(1001));

        // the pictures
        final ViewGroup pager = (ViewGroup) detail.findViewById(R.id.vpImage);
        // Waits until the pager holds at least two pages with the main picture and the album
        // picture, in that order.
        Host.waitFor(() -> pager.getChildCount() > 1 && Host.showsPicture(pager.getChildAt(0).findViewById(R.id.image), "1001.png")
                && Host.showsPicture(pager.getChildAt(1).findViewById(R.id.image), "1001-2.png"));
        // Tapping the first picture opens the picture screen, where 1/2 counts the same two
        // pictures.
        pager.getChildAt(0).findViewById(R.id.image).performClick();
        Activity pictures = Host.next(detail);
        assertTrue(pictures instanceof IrImageActivity);
        assertTrue("the main picture and the album's", Host.texts(pictures).contains("1/2"));

        // share: the link is copied; a post to WeChat comes back cancelled from the share stand-in
        Host.click(detail, R.id.btn_Share_detail);
        // Lets the share dialog fragment be added before it is looked up by its class-name tag.
        Host.quiet();
        // findFragmentByTag gives null under any other tag, which would fail at getDialog below.
        android.support.v4.app.DialogFragment share = (android.support.v4.app.DialogFragment)
                ((android.support.v4.app.FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag(CommodityShareDialogFragment.class.getName());
        View shareView = share.getDialog().getWindow().getDecorView();
        shareView.findViewById(R.id.share_copy).performClick();
        // Copying first asks the server for a short link, so the clipboard is polled for it.
        Host.waitFor(() -> clipboard().contains("/s/"));
        ArrayNode shortened = Host.server().store.table("shortUrls");
        // The newest row of the shortUrls table is this request, and it must point at goods 1001's
        // share page.
        assertTrue(shortened.get(shortened.size() - 1).asText().contains("/share/goods?productId=1001"));
        shareView.findViewById(R.id.share_weixin).performClick();
        Host.quiet();
        // The post comes back cancelled, so the dialog stays open.
        assertTrue(share.getDialog().isShowing());
        // The social service's private share fields are read by reflection to check which picture
        // the post carried.
        Object shared = ReflectionHelpers.getField(UMServiceFactory.getUMSocialService("com.elnora.ydh.agents"), "shareMedia");
        assertEquals("the goods' picture", Host.server().getRootUrl() + "/pictures/1001.png",
                ReflectionHelpers.getField(ReflectionHelpers.getField(shared, "shareImage"), "imageUrl"));
    }

    /** hands the scanner screen a decoded bar code, as its decoder does: the screen that follows */
    private Activity scan(String code) throws Exception {
        // Each call opens a fresh scanner screen from the main screen.
        Host.click(main, R.id.ibScanCode);
        Activity scanner = Host.next(main);
        // The scanner view's private result handler is fetched by reflection and given a decoded
        // EAN-13 result with no raw bytes or points.
        Object handler = ReflectionHelpers.getField(scanner.findViewById(R.id.scannerView), "mResultHandler");
        ((ZXingScannerView.ResultHandler) handler).handleResult(new Result(code, null, null, BarcodeFormat.EAN_13));
        // The screen the scan result starts is what the test checks next.
        return Host.next(scanner);
    }

    @Test
    public void aScannedBarCodeOpensItsGoods() throws Exception {
        // The camera permission is granted before the scanner screen opens.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> texts = Host.texts(scan("6900000010035"));
        assertTrue(texts.containsAll(Arrays.asList("苹果汁", "SP1003", "6900000010035")));

        // An unknown code still opens the detail screen, which fails to load and offers a retry
        // next to the toast.
        Activity unknown = scan("6999999999999");
        Host.quiet();
        assertEquals("没有条形码为6999999999999的商品", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(unknown).contains("加载失败，点击重试"));

        // the bar-code detail screen
        Activity byCode = Host.start(new Intent(main, CommodityDetailBarCodeActivity.class).putExtra(CommodityDetailBarCodeActivity.BARCODE, "6900000010042"));
        // Lets the bar-code screen's request finish before its texts are read.
        Host.quiet();
        assertTrue(Host.texts(byCode).containsAll(Arrays.asList("矿泉水", "¥18.00")));
    }

    @Test
    public void pricesFollowTheDealersCustomerType() throws Exception {
        // The seeded customer type gives the ¥8.50 price.
        assertTrue("type 1", Host.texts(main).contains("¥8.50"));
        // The type is changed on the server, and only a fresh login makes the app fetch the type-2
        // prices.
        Host.server().store.find("customers", "id", 201).put("customerTypeId", 2);
        // The field is replaced, so the @After step waits on the new main screen.
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        Host.tab(main, 1);
        List<String> texts = Host.texts(main);
        assertTrue("type 2", texts.contains("¥9.00") && !texts.contains("¥8.50"));
    }

    @Test
    public void theSearchHistoryKeepsTheTwentyNewestWordsNewestFirst() throws Exception {
        // The history is saved straight through AppManager, not through the search screens.
        AppManager appManager = ((AppContext) main.getApplication()).getAppManager();
        for (int i = 1; i <= 21; i++) {
            appManager.saveSearchRecord("词" + i);
            // The 2 ms pause keeps saves from sharing a millisecond, so newest-first order is
            // unambiguous.
            Thread.sleep(2);
        }
        // Saving 词1 again moves it to the front; it does not add a second row.
        appManager.saveSearchRecord("词1");
        // A null word lists the whole history.
        ArrayList<SearchRecordVo> words = appManager.getSearchRecordLikeWord(null).getItemList();
        // 22 saves give 21 distinct words, newest first 词1, 词21, 词20 … 词2; the cap of 20 drops the
        // oldest, 词2.
        assertEquals(20, words.size());
        assertEquals("searched again, first", "词1", words.get(0).getWord());
        assertEquals("词21", words.get(1).getWord());
        assertFalse("the oldest is left out", words.stream().anyMatch(w -> w.getWord().equals("词2")));
    }
}
