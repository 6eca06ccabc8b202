/*
 * Tests registration. textedCode, which ForgetActivityTest also uses, reads the code from the test
 * server's list of sent texts. passwordStep goes from the login screen through the number and code
 * step to the password step. One test completes a registration and logs in. The other triggers
 * each refusal in turn and checks its toast.
 */
package com.aw.activity.login;

import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.server.Shop;
import com.aw.util.LoginInfoUtils;
import com.aw.util.SharedPrefs;
import com.shop.activity.MainTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** Taps the view that asks for a code, waits for the text message to that phone and answers its code. */
    public static String textedCode(Phone phone, String tap, String number) throws InterruptedException {
        // The polling loop below relies on this list growing once the tap sends a text.
        List<Shop.Sms> sms = Phone.server().shop().sms();
        // The count is taken before the tap so the new text can be told apart from texts sent in
        // earlier steps.
        int before = sms.size();
        phone.tap(tap);
        // Polls in 100 ms steps for at most 50 rounds, about 5 seconds. If no text arrives, the
        // loop stops and the last text in the list is read anyway.
        for (int i = 0; i < 50 && sms.size() == before; i++) phone.pause(100);
        // A further 300 ms gives the app time to handle the send before the caller checks its
        // toast.
        phone.pause(300);
        Shop.Sms last = sms.get(sms.size() - 1);
        assertEquals(number, last.phone);
        // The code is the first run of four digits in the text. For example, a text containing
        // 4821 yields 4821, and a text with no such run fails the assertTrue.
        Matcher code = Pattern.compile("\\d{4}").matcher(last.text);
        assertTrue(code.find());
        return code.group();
    }

    /** From the start to the register screen with the phone's code checked; the password step is in front. */
    private static Phone passwordStep(String phoneNumber) throws Exception {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500).tap("tabs_guide5").tap("tv_register");
        String code = textedCode(phone.type("et_phonenum", phoneNumber), "tv_verify", phoneNumber);
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        return phone.type("et_verifycode", code).tap("iv_next");
    }

    @Test
    public void aNewPhoneRegistersWithTheTextedCodeAndTheCaptchaThenLogsIn() throws Exception {
        Phone phone = passwordStep("13700000001");
        // button1 and button2 are the standard dialog buttons. Here button1 passes the captcha,
        // and the other test taps button2 to fail it.
        phone.type("et_user_password", "654321").tap("iv_done").pause(1000).tap("button1").pause(1000);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof LoginActivity);
        Buyer.loggedIn(phone.type("et_phonenum", "13700000001").type("et_user_password", "654321").tap("iv_login"));
        assertTrue(phone.top() instanceof MainTabsActivity);
        assertEquals("13700000001", LoginInfoUtils.getUsername());
    }

    @Test
    public void theCodeTermsAndPasswordAreCheckedByTheAppTheCaptchaAndATakenPhoneByTheServer() throws Exception {
        Phone phone = passwordStep("13800000000");
        // The screen is kept so that register can be called on it directly further down, without
        // tapping iv_done.
        RegisterActivity screen = (RegisterActivity) phone.top();
        // Five characters are refused by the app itself, with no request sent.
        phone.type("et_user_password", "12345").tap("iv_done");
        assertEquals("密码应该大于6位", ShadowToast.getTextOfLatestToast());
        phone.type("et_user_password", "123456").tap("iv_done").pause(1000).tap("button2");
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        // Calling register directly after the failed captcha gives the prompt to finish
        // verification first.
        screen.register(null);
        phone.pause(500);
        assertEquals("请先完成验证", ShadowToast.getTextOfLatestToast());
        // The captcha passes this time, but 13800000000 is already registered, so the server's
        // refusal is shown.
        phone.tap("iv_done").pause(1000).tap("button1").pause(1000);
        assertEquals("该手机号已被注册", ShadowToast.getTextOfLatestToast());

        // On a fresh register screen, the code 0000 is refused. Then iv_agree toggles the terms
        // off, so the next tap is refused for that reason, and the title shows the screen stayed
        // on the first step.
        phone.back().tap("tv_register").type("et_phonenum", "13700000002").type("et_verifycode", "0000").tap("iv_next");
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        phone.tap("iv_agree").tap("iv_next");
        assertEquals("您尚未同意用户协议", ShadowToast.getTextOfLatestToast());
        assertEquals("注册", ((TextView) phone.find("tv_title")).getText().toString());
    }
}
