/*
 * Stands in for the shop backend's data and endpoints (part of ShopServer): the catalogue from
 * stubs/server/catalogue.json, what happens later kept in memory, and one handler method per act.op,
 * registered in the constructor.
 */
package com.aw.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Shop {
    /** The acts whose replies the app checks (encrypt_map): the app's own default list (AppConfig). */
    private static final String[] SIGNED_ACTS = {"buy.buy_step1", "buy.buy_step2", "cart", "member.getNewPredeposit",
            "buy.order_Pay", "member.return_half_orderMoney", "member_order", "redpacket.redpacketcount",
            "member.newmemgift", "member.del_address", "member.pd_cash_add"};

    interface Handler {
        Reply handle(JsonObject params);
    }

    /** A text message that the SMS gateway was asked to send. */
    public static class Sms {
        public final String phone;
        public final String text;

        Sms(String phone, String text) {
            this.phone = phone;
            this.text = text;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Sms> sms = new CopyOnWriteArrayList<>();
    /** The catalogue file, with "${base}" in it replaced by the server's base URL. */
    public final JsonObject catalogue;

    /** The members by member_id (the app names the user only by member_id in each body), from the catalogue's "members". */
    final Map<String, JsonObject> members = new java.util.LinkedHashMap<>();

    /** Pictures that users uploaded, by the path of their URL under /img/. */
    final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();

    Shop(String baseUrl) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")), StandardCharsets.UTF_8);
        catalogue = new JsonParser().parse(text.replace("${base}", baseUrl)).getAsJsonObject();
        if (catalogue.has("members")) {
            for (com.google.gson.JsonElement m : catalogue.getAsJsonArray("members")) {
                members.put(m.getAsJsonObject().get("member_id").getAsString(), m.getAsJsonObject());
            }
        }
        handle("system.get_app_version_android", this::appVersion);
        // Each area's endpoints register themselves here, one line each.
        new Community(this);
        new Wallet(this);
        new Goods(this);
        new Users(this);
        new Home(this);
        new AfterSales(this);
        new Orders(this);
    }

    /** Registers the handler of "act.op" (or of "act" for an act with no op). */
    void handle(String act, Handler handler) {
        handlers.put(act, handler);
    }

    /** The member that the body's member_id names, or null. */
    JsonObject member(JsonObject params) {
        return params.has("member_id") ? members.get(params.get("member_id").getAsString()) : null;
    }

    /** The member of that member_id, or null: its state, which tests may look at and set up. */
    public JsonObject member(String memberId) {
        return members.get(memberId);
    }

    Handler handler(String act) {
        return handlers.get(act);
    }

    /** The messages sent so far, oldest first. */
    public List<Sms> sms() {
        return sms;
    }

    /** Keeps and prints a text message; returns its number. */
    int text(String phone, String text) {
        sms.add(new Sms(phone, text));
        System.out.println("SMS to " + phone + ": " + text);
        return sms.size();
    }

    /**
     * The shop staff's side: publishes a release of the app, which the update check then offers, and stops
     * serving the older releases named after it (those must update).
     */
    public synchronized String release(String version, String... withdrawn) {
        catalogue.getAsJsonObject("app").addProperty("version", version);
        for (String old : withdrawn) {
            catalogue.getAsJsonObject("app").getAsJsonArray("forced_versions").add(old);
        }
        return "released version " + version + (withdrawn.length > 0 ? "; withdrew " + String.join(", ", withdrawn) : "");
    }

    /** system.get_app_version_android: the release in the catalogue, offered when the app's version differs. */
    private Reply appVersion(JsonObject params) {
        JsonObject app = catalogue.getAsJsonObject("app").deepCopy();
        String newer = params.has("version") && !params.get("version").getAsString().equals(app.get("version").getAsString()) ? "1" : "0";
        app.addProperty("is_new", newer);
        app.addProperty("is_prompt_update", newer);
        // A release that the catalogue lists in forced_versions is no longer served: it must update.
        app.addProperty("is_forced_updating", newer.equals("1") && app.getAsJsonArray("forced_versions").contains(params.get("version")) ? "1" : "0");
        app.add("encrypt_map", gson.toJsonTree(SIGNED_ACTS));
        return Reply.ok(app);
    }
}
