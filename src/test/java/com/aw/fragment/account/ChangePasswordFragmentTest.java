/*
 * Tests changing the logged-in member's password on two screens. The result is read back from the
 * server state that the SeedMember rule exposes. Each test logs in as 13800000000 with the current
 * password 123456, drives the screens by view id, and checks the toasts and the stored
 * member_passwd.
 */
package com.aw.fragment.account;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    @Rule
    public SeedMember seed = new SeedMember();

    /**
     * Reads the password the server now holds for the seed member, so the assertions check the
     * server side and not the screen.
     */
    private String password() {
        return seed.state().get("member_passwd").getAsString();
    }

    @Test
    public void settingsChangeThePasswordAfterTheCurrentOneIsTyped() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_setting").tap("rl_password");
        // A wrong current password keeps the flow on the first step and gives the
        // incorrect-password toast; the same field is then retyped with 123456.
        phone.type("et_user_password", "654321").tap("btn_next");
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        phone.type("et_user_password", "123456").tap("btn_next");
        // A four-character new password is refused with the length toast, and the same field is
        // retyped at the next step.
        phone.type("et_user_password", "1234").tap("btn_confirm");
        assertEquals("密码应该大于六位", ShadowToast.getTextOfLatestToast());
        phone.type("et_user_password", "abcdef").tap("btn_confirm").pause(500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abcdef", password());
        assertTrue(phone.find("rl_password").isShown());
        // The payment's password step then takes the new one.
        seed.state().addProperty("predeposit", "300.00");
        seed.state().add("addresses", new JsonParser().parse("[{\"address_id\":\"970\",\"member_id\":\"1\",\"true_name\":\"张三\","
                + "\"tel_phone\":\"13800000000\",\"province\":\"北京市\",\"city\":\"北京市\",\"area\":\"海淀区\",\"address\":\"中关村1号\",\"is_default\":\"1\"}]"));
        // The payment reaches the order-detail button only with the new password, which shows that
        // the payment check uses the changed one.
        Buyer.buyNow(phone, "1001|1").tap("btn_pay").type("et_user_password", "abcdef").tap("btn_pay_order").pause(1500);
        assertTrue(phone.find("btn_order_detail").isShown());
    }

    @Test
    public void theOtherRouteChangesItTooAndTheServerChecksTheCurrentPasswordAndTheLength() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").open(ModifyPasswordActivity.class.getName());
        phone.type("et_user_password", "123456").tap("iv_next");
        // On this route a three-character password leaves the stored password at 123456, so the
        // server refuses it.
        phone.type("et_user_password", "abc").tap("btn_confirm").pause(500);
        assertEquals("123456", password());
        // Changing the stored password behind the screen makes the current password typed at 118
        // stale, so the next confirm is refused and the screen stays open.
        seed.state().addProperty("member_passwd", "changed-elsewhere");
        phone.type("et_user_password", "qwerty").tap("btn_confirm").pause(500);
        assertEquals("changed-elsewhere", password());
        assertTrue(phone.top() instanceof ModifyPasswordActivity);
        // Restoring 123456 makes the typed current password match again, so the same confirm
        // stores qwerty and closes the screen.
        seed.state().addProperty("member_passwd", "123456");
        phone.tap("btn_confirm").pause(500);
        assertEquals("qwerty", password());
        assertTrue(!(phone.top() instanceof ModifyPasswordActivity));
    }
}
