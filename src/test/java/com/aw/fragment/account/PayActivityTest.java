/*
 * Buys goods as a logged-in member and pays on the pay screen in each of its ways: wallet with
 * password, Alipay, both together, and the refused cases. Amounts are read from the pay screen's
 * text views, and the order's state afterwards from the order list or the detail screen. One test
 * swaps AlipayHelper's answer for the PaidAlipay shadow so that payment succeeds; without it,
 * tests that reach Alipay get the cancelled-payment toast.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aw.activity.login.ForgetActivity;
import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.pay.AlipayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an order against the server stand-in; Alipay is the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /** Alipay as only a test may have it: the payment is made. */
    @Implements(AlipayHelper.class)
    public static class PaidAlipay {
        /**
         * Robolectric calls this in place of AlipayHelper's answer only in tests whose Config
         * names this shadow and instruments com.aw.pay; it reports success to the listener at
         * once.
         */
        @Implementation
        protected void answer(AlipayHelper.PayResultListener listener) {
            listener.onSuccess();
        }
    }

    /** Leaves only Alipay chosen: the balance and cloth-ticket rows show only when there is some. */
    private static void alipayOnly(Phone phone) {
        // Each box is tapped only when its checked state differs from whether it is the Alipay
        // box, so a checked cloth or balance box is unticked and an unticked Alipay box is ticked.
        for (String id : new String[] {"cb_pay_cloth", "cb_pay_balance", "cb_pay_ali"}) {
            try {
                // A row that is not shown makes find throw IllegalArgumentException, and the catch
                // skips just that row.
                if (((CheckBox) phone.find(id)).isChecked() != id.equals("cb_pay_ali")) phone.tap(id);
            } catch (IllegalArgumentException notShown) {
                // no cloth tickets or no balance
            }
        }
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void theWalletPaysAfterThePasswordAndTheSuccessPageOpensThePaidOrder() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000003"), "1001|1");
        // 纯棉短袖T恤 at the member price 49 plus freight 10; cloth tickets and balance are chosen first.
        assertEquals("59.00", text(phone, "tv_pay_amount"));
        // With both wallet sources chosen, the whole 59.00 falls on them, leaving 0.00 for Alipay.
        assertEquals("0.00", text(phone, "tv_ali_amount"));
        Buyer.payFromWallet(phone);
        assertTrue(phone.find("btn_order_detail").isShown());
        phone.tap("btn_order_detail").pause(1500);
        assertTrue(phone.top() instanceof OrderDetailActivity);
        assertEquals("未发货", text(phone, "tv_order_detail_status"));
        phone.back();
        assertTrue(phone.top() instanceof OrderActivity);
    }

    @Test
    public void alipayAnswersUnpaidSoTheOrderStaysToPay() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000003"), "1002|1");
        // The pay serial number is kept so the same order can be found in the to-pay list at the
        // end.
        String paySn = Buyer.paySn(phone);
        alipayOnly(phone);
        assertEquals("59.00", text(phone, "tv_ali_amount"));
        // The success action sent from outside the app is no payment.
        phone.top().sendBroadcast(new Intent("com.awu.success"));
        phone.pause(300);
        assertTrue(phone.find("btn_pay").isShown());
        phone.tap("btn_pay").pause(1000);
        // Without the PaidAlipay shadow, Alipay's answer is taken as cancelled and the pay screen
        // stays on top.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof PayActivity);
        phone.back().tap("myAlertDialog_bt_cancel").pause(1500);
        assertTrue(phone.top() instanceof OrderActivity);
        assertEquals("未付款", text(phone, "tv_order_item_status"));
        // The first order of the to-pay list must be the one just made.
        assertEquals(paySn, CommonOrderFragmentTest.list(phone, "10").doneOrderList.get(0).getPay_sn());
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.aw.pay")
    public void whenAlipayAnswersPaidTheSuccessPageShows() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000003"), "3001|1");
        alipayOnly(phone);
        phone.tap("btn_pay").pause(1000);
        assertTrue(phone.find("btn_continue").isShown());
        phone.tap("btn_continue");
        assertTrue(!(phone.top() instanceof PayActivity));
    }

    @Test
    public void thePasswordStepChecksShowsAndResetsThePasswordAndTheServerRefusesAStaleOne() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000021"), "3001|1");
        phone.tap("btn_pay");
        // A wrong password is refused in the app with a toast, and the field is cleared for the
        // next try.
        phone.type("et_user_password", "654321").tap("btn_pay_order");
        assertEquals("呀，密码错了，要不您再试试？", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(phone, "et_user_password"));
        // The show-password row ticks its checkbox and switches the field to visible text input.
        phone.tap("rl_showpwd");
        assertTrue(((CheckBox) phone.find("iv_showpwd")).isChecked());
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT, ((EditText) phone.find("et_user_password")).getInputType());
        // The title bar's right button leads to the forgotten-password screen, and going back
        // returns to the password step.
        phone.tap("title_bar_right");
        assertTrue(phone.top() instanceof ForgetActivity);
        phone.back();
        // The password is reset on another phone: this one still holds the old one, which the server refuses.
        Phone.server().shop().member("21").addProperty("member_passwd", "654321");
        // The app's own check still accepts 123456, so the request reaches the server, whose
        // refusal toast differs from the app's and keeps the pay button on screen.
        phone.type("et_user_password", "123456").tap("btn_pay_order").pause(1000);
        assertEquals("支付失败:支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.find("btn_pay_order").isShown());
    }

    @Test
    public void aWalletThatDoesNotCoverTheOrderIsRefused() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000003"), "2001|3");
        // With Alipay unticked, the wallet alone must cover three of item 2001, and the app
        // refuses with the insufficient-balance toast.
        if (((CheckBox) phone.find("cb_pay_ali")).isChecked()) phone.tap("cb_pay_ali");
        phone.tap("btn_pay");
        assertEquals("余额不足，可使用支付宝支付不足款", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBalanceShortOfTheOrderPaysItsPartAndAlipayTheRestWhichStaysToPay() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000021"), "1001|1", "6001|1");
        // The two items together come to 108.00 on the pay screen.
        assertEquals("108.00", text(phone, "tv_pay_amount"));
        Buyer.payFromWallet(phone);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // The wallet pays the 100.00 it holds; Wait.forText polls until the finished-balance view
        // shows it.
        Wait.forText(phone, "pay_balance_finish", "100.00");
        // The rest, 108.00 − 100.00 = 8.00, falls to Alipay, which answers cancelled, so the order
        // stays unpaid in the list.
        assertEquals("8.00", text(phone, "tv_ali_amount"));
        phone.back().tap("myAlertDialog_bt_cancel").pause(1500);
        assertEquals("未付款", text(phone, "tv_order_item_status"));
    }
}
