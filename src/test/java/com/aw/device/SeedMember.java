package com.aw.device;

import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

/**
 * The seed member of the server stand-in (member_id "1", phone 13800000000, password 123456) for a test:
 * its server state (which starts from the catalogue in each test).
 */
public class SeedMember extends ExternalResource {
    /** The seed member's state on the server stand-in, which a test may set up. */
    public JsonObject state() {
        return Phone.server().shop().member("1");
    }
}
