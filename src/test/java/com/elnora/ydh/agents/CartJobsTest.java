/*
 * Robolectric journeys through the agent's shopping cart. They edit and delete a cart line, check
 * single-step and tiered promotion prices, check the quick add dialog's limits and the cart badge,
 * and confirm several specs together. Each test resets the in-process server's store and logs in
 * as agent01. The tests check results in the store's "carts" rows for customer 201 as well as on
 * screen. After an action, Host.quiet lets pending work finish before the screen is read.
 */
package com.elnora.ydh.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.widget.AddToShoppingCartDialogDialogFragment;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.Host;

/**
 * Adding goods to the cart, and the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * This is the main screen after login, and a test may replace it by logging in again.
     */
    MainActivity main;

    @Before
    public void logIn() throws Exception {
        // The reset comes before login, so the session loads only the seeded rows.
        Host.server().store.reset();
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
    }

    /**
     * Returns the count on the first cart row of customer 201 with this product, or 0 when there
     * is none; for example, a row for 1001 with count 5 gives 5.0.
     */
    static double inCart(long productId) throws Exception {
        for (ObjectNode cart : Host.server().store.where("carts", "customerId", 201)) {
            if (cart.path("productId").asLong() == productId) {
                return cart.path("count").asDouble();
            }
        }
        return 0;
    }

    /** lets the last screen's pending frames run, so that no window is torn down in the middle of one */
    @After
    public void lastFrames() throws Exception {
        Host.quiet();
    }

    @Test
    public void theCartChangesAQuantityAndDeletesAGoods() throws Exception {
        // The cart opens from the main screen's menu, and Host.next takes the screen that was
        // started.
        shadowOf(main).clickMenuItem(R.id.action_shopping_cart);
        Activity cart = Host.next(main);
        assertTrue(cart instanceof ShoppingCartActivity);
        List<String> texts = Host.texts(cart);
        assertTrue(texts.contains("橙汁"));
        assertTrue("the order promotion", texts.contains("订单满500元减30元"));
        // The seeded row for 1001 holds 2 at 8.50, which is 17.00.
        assertTrue("2 at 8.50", texts.contains("¥17.00"));
        // The picture loads in the background, so the test polls until it shows.
        Host.waitFor(() -> Host.showsPicture(Host.shown(cart, R.id.ivImage), "1001.png"));

        // Tapping the quantity opens the amend dialog, which is taken as the latest dialog.
        Host.click(cart, R.id.etPurchaseNum);
        Dialog amend = ShadowDialog.getLatestDialog();
        ((EditText) amend.findViewById(R.id.etCount)).setText("5");
        amend.findViewById(R.id.btnOK).performClick();
        // The new count reaches the server in the background, so the test waits for the stored
        // row; quiet then lets the list redraw, giving 5 × 8.50 = 42.50.
        Host.waitFor(() -> inCart(1001) == 5);
        Host.quiet();
        assertTrue("5 at 8.50", Host.texts(cart).contains("¥42.50"));

        Host.click(cart, R.id.tvDelete);
        // This confirms the delete in its dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        Host.waitFor(() -> inCart(1001) == 0);
        Host.quiet();
        assertFalse(Host.texts(cart).contains("橙汁"));
    }

    @Test
    public void aSingleStepGoodsPromotionAppliesWhateverTheCount() throws Exception {
        // 矿泉水: 10% off from 10 boxes, a single-step promotion; 2 boxes in the cart
        ObjectNode water = Host.server().store.json().createObjectNode();
        // The row is added before logging in again, so the new session's cart loads it.
        water.put("customerId", 201).put("productId", 1004).put("count", 2);
        Host.server().store.table("carts").add(water);
        main = (MainActivity) Host.logIn(LoginJobsTest.loginScreen(), "agent01", "123456");
        shadowOf(main).clickMenuItem(R.id.action_shopping_cart);
        Activity cart = Host.next(main);
        List<String> texts = Host.texts(cart);
        // A box costs 20.00 before the 10% discount, so it shows 18.00 even though 2 is below the
        // 10-box threshold.
        assertTrue("20.00 at 10% off", texts.contains("¥18.00"));
        // The total is 17.00 for the juice plus 2 × 18.00 = 36.00, which is 53.00.
        assertTrue("2 x 8.50 + 2 x 18.00", texts.contains("¥53.00"));
    }

    @Test
    public void aTieredPromotionPricesAnEditedCountAtItsTier() throws Exception {
        // 10.00 a piece, 8.00 from 5 pieces; 5 pieces in the goods list
        Product goods = Host.server().store.json().readValue("{\"priceList\":[{\"orderPrice\":10}],\"promotionStrategy\":"
                + "{\"isMulti\":1,\"multis\":[{\"method\":2,\"minMeetCount\":5,\"promotionMoney\":8}]}}", Product.class);
        // A count of 5 meets minMeetCount 5, so the tier's 8 replaces orderPrice 10: the price is
        // ¥8.00 and the subtotal is 5 × 8 = 40.
        goods.setCount(5);
        assertEquals("¥8.00", goods.getActualPurchasePriceDesc(RuntimeEnvironment.getApplication()).toString());
        assertEquals(40, goods.getSubtotalPrice(), 0);
    }

    /** the quick add dialog of the goods row that shows the name */
    private View addDialog(String name) throws Exception {
        // Tab 1 is the goods list, and only the shown row with this name is clicked.
        Host.tab(main, 1);
        for (View row : Host.all(main)) {
            if (row.getId() == R.id.vList && row.isShown() && ((TextView) row.findViewById(R.id.tvName2)).getText().toString().equals(name)) {
                row.findViewById(R.id.ctvInShoppingCart2).performClick();
            }
        }
        Host.quiet();
        // The dialog fragment is found by its class name as the tag, and its decor view gives
        // access to the dialog's controls.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(AddToShoppingCartDialogDialogFragment.class.getName());
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void theQuickAddDialogAddsToTheCartAndTheBadgeFollows() throws Exception {
        View dialog = addDialog("苹果汁");
        EditText count = (EditText) dialog.findViewById(R.id.etPurchaseNum);
        // A count of 0 is refused with a toast.
        count.setText("0");
        dialog.findViewById(R.id.btnAddToShoppingCart).performClick();
        Host.quiet();
        assertEquals("数量必须大于0", ShadowToast.getTextOfLatestToast());
        // 100000001 is above the limit, so it is refused as well.
        count.setText("100000001");
        dialog.findViewById(R.id.btnAddToShoppingCart).performClick();
        Host.quiet();
        assertEquals("数量超出上限", ShadowToast.getTextOfLatestToast());
        // Neither refused count reached the server.
        assertEquals(0, inCart(1003), 0);

        count.setText("6");
        dialog.findViewById(R.id.btnAddToShoppingCart).performClick();
        Host.waitFor(() -> inCart(1003) == 6);
        Host.quiet();
        // The badge counts goods, not pieces: the seeded 1001 and the new 1003 make 2.
        assertEquals("two goods in the cart", "2", ((TextView) main.findViewById(R.id.tvShoppingCartCount)).getText().toString());
    }

    @Test
    public void severalSpecsAreConfirmedTogether() throws Exception {
        Host.tab(main, 1);
        Host.clickItem(main, "橙汁");
        Activity detail = Host.next(main);
        // Turning on multiple selection lets more than one spec be chosen.
        Host.click(detail, R.id.cbMultipleEnable);
        Host.settle();
        // Every shown spec that is not yet selected is clicked, so all specs are chosen.
        for (View view : Host.all(detail)) {
            if (view.getId() == R.id.btnSpecification && view.isShown() && !view.isSelected()) {
                view.performClick();
            }
        }
        Host.settle();
        Host.click(detail, R.id.btnAddToShoppingCart);
        // The confirm screen lists each chosen spec by its code.
        Activity affirm = Host.next(detail);
        List<String> texts = Host.texts(affirm);
        assertTrue(texts.containsAll(Arrays.asList("SP1001", "SP1002")));
        Host.click(affirm, R.id.btnAffirm);
        // Confirming sends the lines in the background, so the test waits until product 1002 has a
        // count in the cart.
        Host.waitFor(() -> inCart(1002) > 0);
    }
}
