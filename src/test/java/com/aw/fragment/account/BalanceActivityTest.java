/*
 * Robolectric tests for the balance screen and its withdrawal form. Each test puts a predeposit
 * value into the SeedMember state before logging in as 13800000000. The tests then check both the
 * screen and what the server recorded: the balance, the predeposit_log entries and the pd_cash
 * requests. withdraw() fills the whole form and submits it, so each test varies only the amount,
 * the password or the server's balance.
 */
package com.aw.fragment.account;

import android.view.View;
import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    @Rule
    public final SeedMember seed = new SeedMember();

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** Mine, "my balance", with the seed member's balance set to that amount. */
    private Phone myBalance(String balance) throws Exception {
        // Set before login, so the balance screen's first load reads this value.
        seed.state().addProperty("predeposit", balance);
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_mybalance").pause(500);
        assertTrue(phone.top() instanceof BalanceActivity);
        return phone;
    }

    private static Phone withdraw(Phone phone, String amount, String password) throws InterruptedException {
        // The account and real name are always the same; only the amount and the password change
        // between calls.
        return phone.type("et_withdraw_amount", amount).type("et_alipay_account", "pay@example.com")
                .type("et_real_name", "张三").type("et_user_password", password).tap("btn_withdraw").pause(0);
    }

    @Test
    public void myBalanceShowsTheBalanceAndItsLogFromTheServer() throws Exception {
        seed.state().addProperty("return_price_total", "28.50");
        Phone phone = myBalance("128.50");
        // The screen drops trailing zeros: 128.50 shows as 128.5 and 28.50 as 28.5.
        assertEquals("128.5", text(phone, "tv_balance"));
        assertEquals("28.5", text(phone, "tv_balance_history"));
        // The first fragment of BalanceActivity holds the log list, which must have as many
        // entries as the seed's predeposit_log.
        MyBalanceFragment fragment = (MyBalanceFragment) ((BalanceActivity) phone.top()).getSupportFragmentManager().getFragments().get(0);
        assertEquals(seed.state().getAsJsonArray("predeposit_log").size(), fragment.logList.size());
        assertEquals(View.GONE, fragment.emptyText.getVisibility());
    }

    @Test
    public void aWithdrawalWithThePasswordTakesTheAmountOffTheBalanceAndLogsIt() throws Exception {
        Phone phone = myBalance("128.50").tap("btn_withdraw");
        // The most that can be withdrawn equals the balance shown.
        assertEquals("可提现金额：128.5", text(phone, "tv_withdraw_max"));
        withdraw(phone, "100", "123456").pause(500);
        assertEquals("提现申请已提交", text(phone, "myConfirmDialog_tvTitle"));
        JsonObject m = seed.state();
        // 128.50 - 100 = 28.50 remains, and the first log entry is a cash_apply of -100.00.
        assertEquals("28.50", m.get("predeposit").getAsString());
        JsonObject entry = m.getAsJsonArray("predeposit_log").get(0).getAsJsonObject();
        assertEquals("cash_apply", entry.get("lg_type").getAsString());
        assertEquals("-100.00", entry.get("lg_av_amount").getAsString());
        assertEquals("pay@example.com", m.getAsJsonArray("pd_cash").get(0).getAsJsonObject().get("alipay_account").getAsString());
    }

    @Test
    public void aWrongPasswordOrMoreThanTheServersBalanceIsRefusedAndTheBalanceStays() throws Exception {
        Phone phone = myBalance("128.50").tap("btn_withdraw");
        // 654321 is refused as the wrong password, while 123456 passes in the other test.
        withdraw(phone, "100", "654321").pause(500);
        assertEquals("阿哦！您的提现申请提交失败！密码错误", text(phone, "myConfirmDialog_tv"));
        phone.back();
        // The server's balance drops to 50.00 after the form has read 128.5, so the form still
        // lets 100 through, the server refuses it, and 50.00 stays.
        seed.state().addProperty("predeposit", "50.00");
        withdraw(phone, "100", "123456").pause(500);
        assertEquals("阿哦！您的提现申请提交失败！提现金额超出可用余额", text(phone, "myConfirmDialog_tv"));
        assertEquals("50.00", seed.state().get("predeposit").getAsString());
    }

    @Test
    public void theAmountKeepsTwoDecimalsAndStaysWithinTheBalanceAndEmptyFieldsAreNamed() throws Exception {
        Phone phone = myBalance("128.50").tap("btn_withdraw");
        // Typed amounts are corrected in place: 150 is capped at the 128.5 balance, 1.234 is kept
        // to two decimals as 1.23, and the leading zero of 05 is removed.
        assertEquals("128.5", text(phone.type("et_withdraw_amount", "150"), "et_withdraw_amount"));
        assertEquals("1.23", text(phone.type("et_withdraw_amount", "1.234"), "et_withdraw_amount"));
        assertEquals("5", text(phone.type("et_withdraw_amount", "05"), "et_withdraw_amount"));
        // Empty fields are reported in order: the amount first, then the account and name
        // together, then the password.
        phone.type("et_withdraw_amount", "").tap("btn_withdraw");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        phone.type("et_withdraw_amount", "5").tap("btn_withdraw");
        assertEquals("请填写支付宝账号和真实姓名", ShadowToast.getTextOfLatestToast());
        phone.type("et_alipay_account", "pay@example.com").type("et_real_name", "张三").tap("btn_withdraw");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoBalanceTheWithdrawButtonDoesNothing() throws Exception {
        Phone phone = myBalance("0.00").tap("btn_withdraw");
        // With a zero balance the withdraw button on the form gets no click listener at all.
        assertFalse(phone.find("btn_withdraw").hasOnClickListeners());
        assertEquals("0.0", text(phone, "tv_balance"));
    }
}
