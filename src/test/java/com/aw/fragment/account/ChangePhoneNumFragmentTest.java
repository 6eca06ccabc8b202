/*
 * Tests rebinding the member's phone number from settings and from ModifyPhoneNumActivity, with
 * the server's mobile_phone read through the SeedMember rule. The current phone is first confirmed
 * by four hidden digits plus the password. The new number is then verified by a code that
 * textedCode collects from the server's texts to that number. Binding 13900000002, which another
 * member already holds, is refused on both routes.
 */
package com.aw.fragment.account;

import com.aw.activity.login.LoginActivity;
import com.aw.device.Phone;
import com.aw.device.SeedMember;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.aw.activity.login.RegisterActivityTest.textedCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumFragmentTest {

    @Rule
    public SeedMember seed = new SeedMember();

    /** Types the four hidden digits of the bound phone and the password, then goes on. */
    private static Phone confirmCurrent(Phone phone, String digits, String next) {
        // Box i takes the character at index i - 1 of digits, so digits needs at least four
        // characters. For example, "0000" types "0" into each of et_phonenum_1 to et_phonenum_4.
        for (int i = 1; i <= 4; i++) phone.type("et_phonenum_" + i, digits.substring(i - 1, i));
        return phone.type("et_user_password", "123456").tap(next);
    }

    private String boundPhone() {
        return seed.state().get("mobile_phone").getAsString();
    }

    @Test
    public void settingsBindANewPhoneByTextedCodeWhichThenLogsIn() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_setting").tap("rl_phonenum");
        // 1000 are not the hidden digits of the bound phone, so even with the right password this
        // step fails with the account-password toast.
        phone.type("et_phonenum_1", "1").type("et_phonenum_2", "0").type("et_phonenum_3", "0").type("et_phonenum_4", "0");
        phone.type("et_user_password", "123456").tap("btn_next");
        assertEquals("账号密码错误", ShadowToast.getTextOfLatestToast());
        confirmCurrent(phone, "0000", "btn_next");
        String code = textedCode(phone.type("et_phonenum", "13711113333"), "btn_verify", "13711113333");
        phone.type("et_verifycode", code).tap("btn_confirm").pause(500);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13711113333", boundPhone());

        // Logging in with the new number and the unchanged password shows that the rebinding also
        // changed the login account.
        phone.open(LoginActivity.class.getName()).type("et_phonenum", "13711113333").type("et_user_password", "123456").tap("iv_login").pause(500);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhoneBoundToAnotherMemberIsRefusedAndTheOtherRouteBindsWithTheServersCode() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_setting").tap("rl_phonenum");
        confirmCurrent(phone, "0000", "btn_next");
        String code = textedCode(phone.type("et_phonenum", "13900000002"), "btn_verify", "13900000002");
        phone.type("et_verifycode", code).tap("btn_confirm").pause(500);
        assertEquals("更换失败：该手机号已被注册", ShadowToast.getTextOfLatestToast());

        phone.open(ModifyPhoneNumActivity.class.getName());
        confirmCurrent(phone, "0000", "iv_next");
        // The text "null" typed as a code is refused with the wrong-code toast; only the texted
        // code at 192 binds the number.
        phone.type("et_phonenum", "13711114444").type("et_verifycode", "null").tap("btn_confirm").pause(500);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        code = textedCode(phone.type("et_phonenum", "13711114444"), "tv_verify", "13711114444");
        phone.type("et_verifycode", code).tap("btn_confirm").pause(500);
        assertEquals("13711114444", boundPhone());
        assertTrue(!(phone.top() instanceof ModifyPhoneNumActivity));

        // The bound phone is now 13711114444, so its hidden digits are 1111, where they were 0000
        // for 13800000000.
        phone.open(ModifyPhoneNumActivity.class.getName());
        confirmCurrent(phone, "1111", "iv_next");
        // The count of texts the server has sent is kept, so 201 can check that asking for a code
        // for an already bound number sends none.
        int texts = Phone.server().shop().sms().size();
        phone.type("et_phonenum", "13900000002").tap("tv_verify").pause(500);
        assertEquals(texts, Phone.server().shop().sms().size());
        // The earlier code is retyped; the binding stays 13711114444 and the screen stays open, so
        // the taken number is never bound.
        phone.type("et_verifycode", code).tap("btn_confirm").pause(500);
        assertEquals("13711114444", boundPhone());
        assertTrue(phone.top() instanceof ModifyPhoneNumActivity);
    }
}
