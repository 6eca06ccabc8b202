package com.aw.device;

import com.aw.util.SharedPrefs;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The seed member of the server stand-in (member_id "1", phone 13800000000, password 123456) for a test:
 * its server state (which starts from the catalogue in each test), and logIn() signs it in from the start.
 */
public class SeedMember extends ExternalResource {
    /** The seed member's state on the server stand-in, which a test may set up. */
    public JsonObject state() {
        return Phone.server().shop().member("1");
    }

    /** Starts the app on a later run (no guide) and logs the seed member in from Mine, which is then in front. */
    public Phone logIn() throws InterruptedException {
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500).tap("tabs_guide5");
        return phone.type("et_phonenum", "13800000000").type("et_user_password", "123456").tap("iv_login").pause(2000);
    }
}
