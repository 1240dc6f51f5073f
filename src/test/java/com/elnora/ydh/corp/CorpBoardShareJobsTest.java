/*
 * Drives the supplier's main screen into each sales board and checks the texts it shows against
 * the server store, which is reset before every test. The helpers are meant to be chained: board()
 * opens a board from a home link, settings() opens that board's settings from its menu, pickDate()
 * changes a date row, and search() sends the settings back to the board and reads the result. The
 * totals asserted here come from the seeded orders, and some tests first insert or move an order.
 * The last test opens a goods detail and its share dialog, then waits for the short link and the
 * saved QR code file.
 */
package com.elnora.ydh.corp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.android.dialog.CorpDisplayToShareDialogFragment;
import com.elnora.ydh.corp.fragment.ShareCodeFragment;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import launcher.Host;

/**
 * The supplier's sales boards with their settings, and sharing goods by link and QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class CorpBoardShareJobsTest {

    /**
     * Holds the main screen opened most recently by board() or by the share test.
     */
    Activity main;

    @Before
    public void logIn() throws Exception {
        // Tests insert orders or change an order's createTime, so the store is reset first to give
        // every test the same seeded data.
        Host.server().store.reset();
        // The share test writes its QR code to a file, and the storage state is set to mounted
        // before any screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    /** the board that the home's link opens */
    Activity board(int link) throws Exception {
        // A fresh main screen is opened on each call, so every board starts from the reset store.
        main = CorpHomeJobsTest.mainScreen();
        Host.click(main, link);
        return Host.next(main);
    }

    /** the board's settings screen, from its menu */
    static Activity settings(Activity board) throws Exception {
        // The click reaches the board's options-item handling, and the settings screen it starts
        // is picked up by Host.next.
        shadowOf(board).clickMenuItem(R.id.action_boardsetting);
        return Host.next(board);
    }

    /** "begin ~ end" of this month up to today */
    static String thisMonth() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Only the day of month is changed, so the time of day stays; only the formatted date is
        // used anyway.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The result reads "yyyy-MM-01 ~ today" in the default locale, matching the range row the
        // area and customer boards show.
        return day.format(first.getTime()) + " ~ " + day.format(new Date());
    }

    /** picks a day in the date picker that the settings' row opens, as a tap on that day does */
    static void pickDate(Activity settings, String row, int year, int month, int day) throws Exception {
        Host.clickText(settings, row);
        Host.quiet();
        // The picker is found by the tag it is shown under, so this works only after the row click
        // above has shown it.
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) settings).getSupportFragmentManager()
                .findFragmentByTag("datePickerDialog");
        // The helper takes a month from 1 to 12, but Calendar months start at 0, so 12 is passed
        // on as 11.
        picker.onDayOfMonthSelected(year, month - 1, day);
        Host.quiet();
    }

    /** searches on the settings screen: the board as it shows the settings' result */
    static List<String> search(Activity board, Activity settings) throws Exception {
        // The search click comes first, then the settings' result is handed to the board, so the
        // board reloads with the new filter before its texts are read.
        Host.click(settings, R.id.btnSearch);
        Host.returnResult(board, settings);
        Host.quiet();
        return Host.texts(board);
    }

    @Test
    public void theMonthlyBoardSumsTheMonthsOrders() throws Exception {
        Activity board = board(R.id.llSellMonthlyBoard);
        assertTrue(board instanceof CorpSellMonthlyBoardActivity);
        // Calendar.MONTH starts at 0, so adding 1 gives the label the board uses, for example
        // index 0 becomes "1月".
        String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        // The seeded orders for this month come to two orders totalling ¥464.00.
        assertTrue(Host.texts(board).containsAll(Arrays.asList(month, "2笔", "¥464.00")));
    }

    @Test
    public void theAreaBoardTurnsMonthsAndOpensItsSettings() throws Exception {
        Activity board = board(R.id.llAreaSellBoard);
        List<String> texts = Host.texts(board);
        assertTrue(texts.containsAll(Arrays.asList(thisMonth(), "上海市", "2笔", "¥464.00")));
        // The previous-month button reloads the board, and the store has no orders for that month.
        Host.click(board, R.id.ibPreMonth);
        Host.quiet();
        assertFalse("last month had no orders", Host.texts(board).contains("上海市"));

        Activity settings = settings(board);
        assertTrue(settings instanceof CorpAreaSellBoardSettingActivity);
        assertTrue(Host.texts(settings).containsAll(Arrays.asList("所在地区", "全部", "开始时间", "结束时间")));
    }

    @Test
    public void theGoodsBoardSumsEachGoodsAndPicksAGoodsType() throws Exception {
        Activity board = board(R.id.llGoodsSellBoard);
        List<String> texts = Host.texts(board);
        assertTrue(texts.containsAll(Arrays.asList("矿泉水 550ml", "10箱", "¥180.00", "橙汁 1L", "20瓶", "¥170.00")));

        Activity settings = settings(board);
        assertTrue(settings instanceof CorpGoodsSellBoardSettingActivity);
        Host.clickText(settings, "商品类别");
        Activity types = Host.next(settings);
        assertTrue(types instanceof CorpGoodsTypeSelectActivity);
        Host.clickItem(types, "饮料");
        Host.clickItem(Host.next(types), "果汁");
        Host.quiet();
        // With the start date on the 10th, the search leaves out orange juice, which was ordered
        // earlier, and the biscuits, which are not a juice.
        pickDate(settings, "开始时间", 2026, 12, 10);
        assertTrue(Host.texts(settings).containsAll(Arrays.asList("果汁", "2026-12-10")));
        texts = search(board, settings);
        assertTrue(texts.containsAll(Arrays.asList("苹果汁 1L", "6瓶", "¥54.00")));
        assertFalse("before the 10th", texts.contains("橙汁 1L"));
        assertFalse("not a juice", texts.contains("苏打饼干 原味"));
    }

    @Test
    public void theCustomerOrderBoardSumsEachCustomerAndPicksALevel() throws Exception {
        // a second-level customer's order of the 5th
        ObjectNode copy = CorpHomeJobsTest.order("202612150001").deepCopy();
        // The copy drops the original's id, so the insert adds a new row and does not collide with
        // the order it was copied from.
        copy.remove("id");
        // 4 × 86,400,000 ms is four days, so the copy lands on the 5th when order 202612010001
        // falls on the 1st.
        long fifth = CorpHomeJobsTest.order("202612010001").path("createTime").asLong() + 4 * 86400000L;
        Host.server().store.insert("orders", copy.put("orderNum", "202612050001").put("customerId", 203).put("createTime", fifth));
        Activity board = board(R.id.llRetailerOrderBoard);
        assertTrue(Host.texts(board).containsAll(Arrays.asList(thisMonth(), "华东商贸", "2笔", "¥464.00", "城南便利店")));
        Activity settings = settings(board);
        assertTrue(settings instanceof CorpRetailerOrderBoardSettingActivity);
        CorpCustomerGoodsJobsTest.choose(settings, "级别", "二级经销商");
        // With the end date on the 10th and the level set to second-level, only the copy on the
        // 5th is left for 城南便利店: one order of ¥114.00.
        pickDate(settings, "结束时间", 2026, 12, 10);
        assertTrue(Host.texts(settings).containsAll(Arrays.asList("二级经销商", "2026-12-10")));
        List<String> texts = search(board, settings);
        assertTrue(texts.containsAll(Arrays.asList("城南便利店", "1笔", "¥114.00")));
        assertFalse("a first-level customer", texts.contains("华东商贸"));
    }

    @Test
    public void anOrderOutsideTheBoardsMonthIsLeftOut() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Stepping back three days from the 1st lands in the previous month, so the order moved
        // there drops out of this month's board.
        lastMonth.add(Calendar.DATE, -3);
        CorpHomeJobsTest.order("202612010001").put("createTime", lastMonth.getTimeInMillis());
        Activity board = board(R.id.llRetailerOrderBoard);
        List<String> texts = Host.texts(board);
        // ¥464.00 splits into the ¥350.00 order that was moved back a month and the ¥114.00 order
        // that stays, so each month now shows one order.
        assertTrue(texts.containsAll(Arrays.asList("华东商贸", "1笔", "¥114.00")));
        assertFalse(texts.contains("¥464.00"));
        Host.click(board, R.id.ibPreMonth);
        Host.quiet();
        texts = Host.texts(board);
        assertTrue(texts.containsAll(Arrays.asList("华东商贸", "1笔", "¥350.00")));
    }

    @Test
    public void sharedGoodsGetAShortLinkAndASavedQrCode() throws Exception {
        main = CorpHomeJobsTest.mainScreen();
        // Tab index 3 is the goods tab; CorpCustomerGoodsJobsTest names it GOODS.
        Host.tab(main, 3);
        Host.clickItem(main, "苹果汁");
        Activity detail = Host.next(main);
        Host.click(detail, R.id.corp_share_button);
        Host.quiet();
        DialogFragment share = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentByTag(CorpDisplayToShareDialogFragment.class.getName());
        View root = share.getDialog().getWindow().getDecorView();
        TextView link = (TextView) root.findViewById(R.id.tvShareLink);
        // The short link arrives after the dialog is shown, so the test waits for the text instead
        // of reading it at once.
        Host.waitFor(() -> link.getText().length() > 0);
        assertTrue(link.getText().toString().startsWith(Host.server().getRootUrl() + "/s/"));

        root.findViewById(R.id.button_share_code).performClick();
        Host.quiet();
        String title = ((TextView) root.findViewById(R.id.share_commodity_or_store_title)).getText().toString();
        assertTrue(title, title.startsWith("苹果汁") && title.endsWith("，新品上架，赶快围观！"));
        root.findViewById(R.id.button_save_code).performClick();
        Host.quiet();
        assertEquals("二维码保存成功", ShadowToast.getTextOfLatestToast());
        // the camera folder the fragment saves into
        String[] saved = new File((String) ReflectionHelpers.getStaticField(ShareCodeFragment.class, "SAVE_REAL_PATH")).list();
        // Exactly one file is expected, so a second save or a leftover file in the folder makes
        // the test fail.
        assertTrue(Arrays.toString(saved), saved.length == 1 && saved[0].startsWith("ydh_good_") && saved[0].endsWith(".jpg"));
    }
}
