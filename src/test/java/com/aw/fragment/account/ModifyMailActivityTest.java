/*
 * Drives the mail-changing screen of a logged-in member through typed input and taps, then checks
 * both the toasts it shows and the member record held by the SeedMember rule, so each test sees
 * the server side of the change. The first test walks the confirm-then-replace path, and the
 * second checks that a malformed new mail leaves the record with no email property.
 */
package com.aw.fragment.account;

import com.aw.device.Phone;
import com.aw.device.SeedMember;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyMailActivityTest {

    @Rule
    public SeedMember seed = new SeedMember();

    @Test
    public void theBoundMailIsConfirmedThenReplacedOnTheServer() throws Exception {
        // The bound mail is seeded before login because the first step compares the typed mail
        // against it; a different mail gets the wrong-mail toast.
        seed.state().addProperty("email", "old@example.com");
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").open(ModifyMailActivity.class.getName());
        phone.type("et_user_mail", "other@example.com").tap("iv_next");
        assertEquals("邮箱不正确", ShadowToast.getTextOfLatestToast());
        phone.type("et_user_mail", "old@example.com").tap("iv_next");
        // Steps back and confirms the bound mail a second time before the new mail is entered on
        // the following step.
        phone.tap("iv_back").type("et_user_mail", "old@example.com").tap("iv_next");
        phone.type("et_user_mail", "mama@example.com").tap("btn_confirm").pause(500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("mama@example.com", seed.state().get("email").getAsString());
    }

    @Test
    public void theServerRefusesAMalformedMail() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").open(ModifyMailActivity.class.getName());
        // No mail is seeded here, so next is tapped with the field empty; the malformed mail then
        // goes to btn_confirm, and the 500 ms pause lets the reply arrive before the checks.
        phone.tap("iv_next").type("et_user_mail", "mama.example.com").tap("btn_confirm").pause(500);
        assertTrue(phone.top() instanceof ModifyMailActivity);
        assertTrue(!seed.state().has("email"));
    }
}
