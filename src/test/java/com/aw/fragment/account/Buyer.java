package com.aw.fragment.account;

import android.content.Intent;

import com.aw.activity.login.LoginActivity;
import com.aw.device.Phone;
import com.aw.util.SharedPrefs;
import com.shop.activity.OrderConfirmActivity;
import com.shop.activity.UserPortraitActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The steps of a buyer that the cart and order tests share. The stand-in's members for them: 13900000002
 * (a cart), 13900000003 (a member with an address, balance and cloth tickets), 13900000020 (not a member)
 * and 13900000021 (balance, an address); password 123456.
 */
public class Buyer {

    /** The app started as on a later run: the main tabs, past the guide and the new-user portrait. */
    public static Phone started() throws Exception {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500);
        return phone.top() instanceof UserPortraitActivity ? phone.back() : phone;
    }

    /** Logs in from the main tabs' Mine with that phone and password 123456: Mine is then in front (past the new-user portrait). */
    public static Phone logIn(Phone phone, String number) throws Exception {
        loggedIn(phone.tap("tabs_guide5").type("et_phonenum", number).type("et_user_password", "123456").tap("iv_login"));
        return phone.top() instanceof UserPortraitActivity ? phone.back() : phone;
    }

    /** After a tap on login: 2 s, and on a loaded machine up to 10 s more until the login screen closes (a second after the answer), then a second for the new-user portrait. */
    public static Phone loggedIn(Phone phone) throws Exception {
        phone.pause(2000);
        if (phone.top() instanceof LoginActivity) {
            for (int i = 0; i < 40 && phone.top() instanceof LoginActivity; i++) phone.pause(250);
            phone.pause(1000);
        }
        return phone;
    }

    /** Buys now ("goods_id|num", as the goods detail would), submits the order: the payment screen is in front. */
    public static Phone buyNow(Phone phone, String... goods) throws Exception {
        Intent confirm = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("from_where", "0").putExtra("store_id", "1")
                .putStringArrayListExtra("order_list", new ArrayList<>(Arrays.asList(goods)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(confirm);
        phone.settle();
        phone.pause(1500).tap("order_confirm_btn").pause(1500);
        return phone;
    }

    /** The pay_sn of the payment screen in front. */
    public static String paySn(Phone phone) {
        return phone.top().getIntent().getStringExtra("pay_sn");
    }

    /** Pays on the payment screen with the balance and cloth tickets it chose, after the password. */
    public static Phone payFromWallet(Phone phone) throws Exception {
        return phone.tap("btn_pay").type("et_user_password", "123456").tap("btn_pay_order").pause(1500);
    }
}
