/*
 * Exercises the cart tab for logged-in users whose carts the server holds, through the fragment's
 * own fields and the rows of its list. The helpers find the CartFragment among the front
 * activity's fragments, look up an item by goods id in cartItems, scroll a row into view and read
 * the total label. Tests tap row controls and the bottom bar, then compare the fragment's items
 * and the total. Since the server keeps its state between tests, totals and quantities are mostly
 * compared with values read at the start of each test.
 */
package com.aw.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.login.LoginActivity;
import com.aw.fragment.account.VipCardActivity;
import com.aw.bean.CartBean;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.util.LoginInfoUtils;
import com.shop.activity.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab against the server stand-in. Members 2 (cart: T恤 1001 x1, 运动裤 3001 x2, 运动鞋 4001
 * out of stock, 外套 2002 x3 = its stock) and 20 (not a member, 运动裤 x1) are the stand-in's starting data;
 * each test changes only the rows it names, since the server keeps its state from test to test.
 */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    /** Logged in with that phone, the cart tab in front. */
    static Phone cartOf(String number) throws Exception {
        // tabs_guide4 is the cart tab, and the pause lets the cart reply arrive.
        return Buyer.logIn(Buyer.started(), number).tap("tabs_guide4").pause(500);
    }

    static CartFragment cart(Phone phone) {
        // Scans the front activity's fragments and fails the test, instead of returning null, when
        // there is no cart tab.
        for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) return (CartFragment) f;
        }
        throw new AssertionError("no cart tab");
    }

    static CartBean.Result item(CartFragment cart, String goodsId) {
        // Returns null when the goods is not in the cart, which is how the delete test checks that
        // a row is gone.
        for (CartBean.Result r : cart.cartItems) {
            if (r.getGoods_id().equals(goodsId)) return r;
        }
        return null;
    }

    /** The row view of that goods in the cart list, scrolled to. */
    static View row(Phone phone, CartFragment cart, String goodsId) throws Exception {
        // indexOf gives -1 for an absent goods, so the goods must be in the cart for this to find
        // a row.
        int position = cart.cartItems.indexOf(item(cart, goodsId));
        cart.cartRecyclerView.scrollToPosition(position);
        // The pause lets the list lay out the scrolled-to row before its view holder is requested.
        phone.pause(100);
        return cart.cartRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String total(CartFragment cart) {
        // The label carries a caption and currency sign, so callers strip everything but the
        // number before parsing.
        return cart.totalPriceText.getText().toString();
    }

    @Test
    public void aGuestSeesTheEmptyCartAndCheckoutAsksForLogin() throws Exception {
        Phone phone = Buyer.started();
        phone.tap("tabs_guide4");
        assertFalse(LoginInfoUtils.isLoggedIn());
        // A guest's cart shows the empty layout and hides checkout.
        assertTrue(phone.find("cart_empty_ly").isShown());
        CartFragment cart = cart(phone);
        assertFalse(cart.checkOutButton.isShown());
        // The hidden button still reacts to a direct click, and sends the guest to login.
        cart.checkOutButton.performClick();
        phone.pause(100);
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void aUsersCartIsTheServersAndRereadOnPull() throws Exception {
        Phone phone = cartOf("13900000002");
        CartFragment cart = cart(phone);
        assertEquals("纯棉短袖T恤", ((TextView) row(phone, cart, "1001").findViewById(R.id.tv_cart_goods_name_id)).getText().toString());
        assertEquals("颜色:白色\t尺码:110", ((TextView) row(phone, cart, "1001").findViewById(R.id.tv_cart_goods_spec)).getText().toString());
        assertEquals("￥59.00", ((TextView) row(phone, cart, "1001").findViewById(R.id.tv_cart_goods_price_id)).getText().toString());
        // Out of stock: shown, but neither checked nor counted.
        assertFalse(item(cart, "4001").isHavingStock());
        assertFalse(item(cart, "4001").isChecked());
        // The count is kept so the pull below can be shown to replace the rows rather than add to
        // them.
        int rows = cart.cartItems.size();
        phone.pull("rv_cart_list_layout");
        phone.pause(1000);
        assertEquals(rows, cart.cartItems.size());
        // After the reload, select-all is checked while the out-of-stock row stays unchecked.
        assertTrue(cart.checkAllBox.isChecked());
    }

    @Test
    public void plusAndMinusChangeTheServersQuantityWithinTheStock() throws Exception {
        Phone phone = cartOf("13900000002");
        CartFragment cart = cart(phone);
        int before = Integer.parseInt(item(cart, "1001").getGoods_num());
        // Everything except digits and dots is stripped, so a label such as 总金额：￥336.00 parses to
        // 336.0.
        float total = Float.parseFloat(total(cart).replaceAll("[^0-9.]", ""));
        row(phone, cart, "1001").findViewById(R.id.iv_cart_add_bottom_id).performClick();
        phone.pause(1000);
        assertEquals(String.valueOf(before + 1), item(cart, "1001").getGoods_num());
        // One more 1001 at 59.00 raises the total by 59; the delta absorbs float rounding.
        assertEquals(total + 59, Float.parseFloat(total(cart).replaceAll("[^0-9.]", "")), 0.001);
        // 外套 2002 is at its stock of 3: "+" changes nothing.
        row(phone, cart, "2002").findViewById(R.id.iv_cart_add_bottom_id).performClick();
        // 2002 stays at 3 because its quantity already equals its stock.
        phone.pause(300);
        assertEquals("3", item(cart, "2002").getGoods_num());
        // The pull rereads the server, so the asserts after it show the new quantity was stored
        // there and not only on screen.
        phone.pull("rv_cart_list_layout");
        phone.pause(1000);
        assertEquals(String.valueOf(before + 1), item(cart, "1001").getGoods_num());
        assertEquals("3", item(cart, "2002").getGoods_num());
        // Minus brings 1001 back to its starting quantity, which the pull then confirms from the
        // server.
        row(phone, cart, "1001").findViewById(R.id.iv_cart_sub_bottom_id).performClick();
        phone.pause(1000);
        phone.pull("rv_cart_list_layout");
        phone.pause(1000);
        assertEquals(String.valueOf(before), item(cart, "1001").getGoods_num());
    }

    @Test
    public void theTotalFollowsTheSelectionAndSelectAll() throws Exception {
        Phone phone = cartOf("13900000002");
        CartFragment cart = cart(phone);
        // Commas are kept by the first replace and dropped by the second, so a total with
        // thousands separators still parses.
        float total = Float.parseFloat(total(cart).replaceAll("[^0-9.,]", "").replace(",", ""));
        // Clicking the goods area toggles the row's check, and unchecking 2002 x3 at 159 takes 477
        // off the total.
        row(phone, cart, "2002").findViewById(R.id.rl_goods_id).performClick();
        phone.pause(100);
        assertFalse(item(cart, "2002").isChecked());
        assertFalse(cart.checkAllBox.isChecked());
        assertEquals(total - 3 * 159, Float.parseFloat(total(cart).replaceAll("[^0-9.,]", "").replace(",", "")), 0.001);
        // The first tap checks all rows again and restores the full total; the second tap unchecks
        // them all.
        phone.tap("rl_card_bottom_check_all");
        assertTrue(item(cart, "2002").isChecked());
        assertEquals(total, Float.parseFloat(total(cart).replaceAll("[^0-9.,]", "").replace(",", "")), 0.001);
        phone.tap("rl_card_bottom_check_all");
        assertEquals("总金额：￥0", total(cart));
        // With nothing selected, the total reads ￥0 and checkout is not clickable.
        assertFalse(cart.checkOutButton.isClickable());
    }

    @Test
    public void aLongPressDeletesARowAfterTheQuestionOnTheServer() throws Exception {
        Phone phone = cartOf("13900000002");
        CartFragment cart = cart(phone);
        // A long press asks before deleting, and the negative button keeps the row.
        row(phone, cart, "3001").performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("删除购物车商品？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        phone.pause(300);
        assertTrue(item(cart, "3001") != null);
        row(phone, cart, "3001").performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes the row on the server, and the pause lets that reply arrive.
        phone.pause(1000);
        assertNull(item(cart, "3001"));
        // The stored cart, shown again with the tab, lost that row and kept the one sorted after it.
        phone.tap("tabs_guide1").tap("tabs_guide4").pause(500);
        assertNull(item(cart, "3001"));
        assertTrue(item(cart, "4001") != null);
        // A pull rereads the server to confirm that the deletion was stored there.
        phone.pull("rv_cart_list_layout");
        phone.pause(1000);
        assertNull(item(cart, "3001"));
        assertTrue(item(cart, "1001") != null);
    }

    @Test
    public void checkoutTakesAMemberToTheOrderAndOffersOthersMembershipFirst() throws Exception {
        // Member 20 is not a member, so checkout first shows the membership offer popup.
        Phone phone = cartOf("13900000020");
        phone.tap("btn_cart_check_out");
        PopupWindow popup = cart(phone).popupWindow;
        assertTrue(popup.isShowing());
        // The popup sets the regular price of 79.0 against the member price of 69.0.
        assertEquals("￥79.0", ((TextView) popup.getContentView().findViewById(R.id.tv_cart_pop_price)).getText().toString());
        assertEquals("会员价:￥69.0", ((TextView) popup.getContentView().findViewById(R.id.vip_price_tv)).getText().toString());
        // Buying membership goes to the member card; buying anyway to the order at the price for non-members.
        phone.tap("tav_pay_vpi");
        assertTrue(phone.top() instanceof VipCardActivity);
        phone.back();
        // Buying anyway gives an order total of 89.00, which is 10 more than the 79.00 a member
        // pays below.
        phone.tap("btn_cart_check_out").tap("btn_cart_pop_buy").pause(1500);
        assertTrue(phone.top() instanceof OrderConfirmActivity);
        assertEquals("总金额:￥89.00", ((TextView) phone.find("order_confirm_goods_total_price_tv")).getText().toString());
        phone.back();
        // The free gift bag makes the user a member (the server's state), and checkout then goes straight on.
        phone.tap("btn_cart_check_out").tap("tav_free_week_vip").pause(1500);
        assertFalse(cart(phone).popupWindow.isShowing());
        assertEquals(1, LoginInfoUtils.getVipState());
        // As a member, the user skips the popup at checkout and pays the member price.
        phone.tap("btn_cart_check_out").pause(1500);
        assertTrue(phone.top() instanceof OrderConfirmActivity);
        assertEquals("总金额:￥79.00", ((TextView) phone.find("order_confirm_goods_total_price_tv")).getText().toString());
    }
}
