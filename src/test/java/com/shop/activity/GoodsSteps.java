package com.shop.activity;

import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.util.SharedPrefs;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Steps that the goods tests share: the start to the main tabs, logging in, waiting for the server. */
class GoodsSteps {

    /** Lets the app run until the condition holds (a view that is not shown yet counts as false), 20 s at most. */
    static Phone await(Phone phone, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            try {
                if (condition.call()) {
                    return phone;
                }
            } catch (IllegalArgumentException notShownYet) {
                // the view is not there yet
            }
            phone.pause(100);
        }
        throw new AssertionError("waited in vain; in front: " + phone.screen());
    }

    /** A later run of the app (the guide seen before): the splash, then the main tabs. */
    static Phone home() throws Exception {
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot();
        return await(phone, () -> phone.top() instanceof MainTabsActivity && phone.find("brandListRl").isShown());
    }

    /** Logs in from the main tabs' 我的 with the catalogue's password, back at the main tabs. */
    static Phone logIn(Phone phone, String mobile) throws Exception {
        phone.tap("tabs_guide5").type("et_phonenum", mobile).type("et_user_password", "123456").tap("iv_login");
        return await(phone, () -> phone.top() instanceof MainTabsActivity);
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** Waits until the view shows that text. */
    static Phone awaitText(Phone phone, String id, String text) throws Exception {
        return await(phone, () -> text.equals(text(phone, id)));
    }
}
