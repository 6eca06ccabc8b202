package com.aw.fragment.account;

import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aw.activity.login.ForgetActivity;
import com.aw.constants.ApiUrls;
import com.aw.device.Phone;
import com.aw.net.callback.ApiCallback;
import com.aw.pay.AlipayHelper;
import com.aw.util.RequestHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an order (D9-D11) against the server stand-in; Alipay is the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /** Alipay as only a test may have it: the payment is made. */
    @Implements(AlipayHelper.class)
    public static class PaidAlipay {
        @Implementation
        protected void answer(AlipayHelper.PayResultListener listener) {
            listener.onSuccess();
        }
    }

    @Before
    public void newProcess() {
        Buyer.newProcess();
    }

    /** The "to pay" list of the order screen in front. */
    static CommonOrderFragment ordersToPay(Phone phone) {
        for (android.support.v4.app.Fragment f : ((OrderActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if ("10".equals(f.getArguments().getString("state_type"))) return (CommonOrderFragment) f;
        }
        throw new AssertionError("no list to pay");
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }



    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.aw.pay")
    public void whenAlipayAnswersPaidTheSuccessPageShows() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.loggedIn("13900000003"), "3001|1");
        phone.tap("cb_pay_cloth").tap("cb_pay_balance");
        if (!((CheckBox) phone.find("cb_pay_ali")).isChecked()) phone.tap("cb_pay_ali");
        phone.tap("btn_pay").pause(1000);
        assertTrue(phone.find("btn_continue").isShown());
        phone.tap("btn_continue");
        assertTrue(!(phone.top() instanceof PayActivity));
    }


}
