package com.aw.device;

import com.aw.util.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

/**
 * The seed member of the server stand-in (member_id "1", phone 13800000000, password 123456) for a test:
 * its server state is kept before the test and put back after it, and logIn() signs it in from the start.
 */
public class SeedMember extends ExternalResource {
    private JsonObject saved;

    /** The seed member's state on the server stand-in, which a test may set up. */
    public JsonObject state() {
        return Phone.server().shop().member("1");
    }

    @Override
    protected void before() {
        // Each test is a new process of the app: its preferences are not the ones it cached in the last.
        saved = state().deepCopy();
    }

    @Override
    protected void after() {
        JsonObject m = state();
        for (String key : new ArrayList<>(m.keySet())) {
            m.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
            m.add(e.getKey(), e.getValue());
        }
    }

    /** Starts the app on a later run (no guide) and logs the seed member in from Mine, which is then in front. */
    public Phone logIn() throws InterruptedException {
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500).tap("tabs_guide5");
        return phone.type("et_phonenum", "13800000000").type("et_user_password", "123456").tap("iv_login").pause(2000);
    }
}
