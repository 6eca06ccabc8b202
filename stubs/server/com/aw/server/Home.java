/*
 * Stands in for the shop backend's home endpoints (part of ShopServer): the home page's modules, the
 * category tree with the goods filters and brands, the matching-sets list, the new-user campaign, the
 * personal centre's member info and order counts, and the app's release package (/download/).
 * Modules, topics and the campaign come from the catalogue's "home_modules" (with their "banners" by
 * web_id), "topics", "fashion_wear" and "new_user"; the member info from the member's own state.
 */
package com.aw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class Home {
    private final Shop shop;
    /** The goods grid's cards, as the goods endpoints make them (Goods keeps no state of its own). */
    private final Goods goods;

    Home(Shop shop) {
        this.shop = shop;
        this.goods = new Goods(shop);
        shop.handle("index.module", this::module);
        shop.handle("goods.goods_class", this::goodsClass);
        shop.handle("goods.fashion_wear", this::fashionWear);
        shop.handle("member.getNewUserImg", this::newUserImg);
        shop.handle("member.member_info", this::memberInfo);
        shop.handle("member_order", this::orderCount);
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private JsonArray array(String key) {
        return shop.catalogue.has(key) ? shop.catalogue.getAsJsonArray(key) : new JsonArray();
    }

    /** index.module: module_id; AwMainBean.result.moduleList, the module with its banners, or empty for an unknown id. */
    private Reply module(JsonObject params) {
        JsonArray modules = new JsonArray();
        for (JsonElement e : array("home_modules")) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            String id = text(module, "web_id");
            if (id.equals(text(params, "module_id"))) {
                JsonArray banners = new JsonArray();
                for (JsonElement b : array("banners")) {
                    if (text(b.getAsJsonObject(), "web_id").equals(id)) {
                        banners.add(b);
                    }
                }
                module.add("bannerList", banners);
                modules.add(module);
            }
        }
        JsonObject result = new JsonObject();
        result.add("moduleList", modules);
        return Reply.ok(result);
    }

    /**
     * goods.goods_class: BrandDetailBean.result {goods_class.class1[0].class2 (the top categories, each with
     * its class3 children), goods_attr (the filters), brand_related (the brands)}.
     */
    private Reply goodsClass(JsonObject params) {
        JsonArray class2 = new JsonArray();
        for (JsonElement e : array("categories")) {
            JsonObject top = e.getAsJsonObject();
            if (text(top, "gc_parent_id").equals("0")) {
                JsonArray class3 = new JsonArray();
                for (JsonElement c : array("categories")) {
                    if (text(c.getAsJsonObject(), "gc_parent_id").equals(text(top, "gc_id"))) {
                        class3.add(c);
                    }
                }
                JsonObject item = top.deepCopy();
                item.add("class3", class3);
                class2.add(item);
            }
        }
        JsonObject class1 = new JsonObject();
        class1.add("class2", class2);
        JsonObject goodsClass = new JsonObject();
        goodsClass.add("class1", new JsonArray());
        goodsClass.getAsJsonArray("class1").add(class1);
        JsonArray brands = new JsonArray();
        for (JsonElement e : array("brands")) {
            JsonObject brand = new JsonObject();
            brand.addProperty("brand_id", text(e.getAsJsonObject(), "brand_id"));
            brand.addProperty("brand_pic", text(e.getAsJsonObject(), "brand_pic"));
            brands.add(brand);
        }
        JsonObject result = new JsonObject();
        result.add("goods_class", goodsClass);
        result.add("goods_attr", array("goods_attr"));
        result.add("brand_related", brands);
        return Reply.ok(result);
    }

    /**
     * goods.fashion_wear: m_index (from 1), m_size; FashionWearBean.result {goods_list: one page of the
     * catalogue's matching sets as goods cards, special_top_two: the first two topics}.
     */
    private Reply fashionWear(JsonObject params) {
        JsonArray ids = shop.catalogue.getAsJsonObject("fashion_wear").getAsJsonArray("goods");
        int size = Integer.parseInt(text(params, "m_size"));
        int from = (Integer.parseInt(text(params, "m_index")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(from + size, ids.size()); i++) {
            page.add(goods.card(ids.get(i).getAsString(), shop.member(params)));
        }
        JsonArray topics = new JsonArray();
        for (int i = 0; i < Math.min(2, array("topics").size()); i++) {
            topics.add(array("topics").get(i));
        }
        JsonObject result = new JsonObject();
        result.add("goods_list", page);
        result.add("special_top_two", topics);
        return Reply.ok(result);
    }

    /** member.getNewUserImg: NewestVipBean {is_show_activity ("1": the campaign runs), img}. */
    private Reply newUserImg(JsonObject params) {
        return Reply.ok(shop.catalogue.getAsJsonObject("new_user"));
    }

    /**
     * member.member_info: member_id; MyPersonBean.result {person {member_avatar, member_truename},
     * member_card {member_card_end_time}, order_not_finished_num, favorites_num}.
     */
    private Reply memberInfo(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject person = new JsonObject();
        person.addProperty("member_avatar", text(m, "member_avatar"));
        person.addProperty("member_truename", text(m, "member_truename").isEmpty() ? text(m, "member_name") : text(m, "member_truename"));
        JsonObject card = new JsonObject();
        card.addProperty("member_card_end_time", text(m, "member_card_end_time").isEmpty() ? "1970-01-01" : text(m, "member_card_end_time"));
        int unfinished = 0;
        for (JsonElement o : m.has("orders") ? m.getAsJsonArray("orders") : new JsonArray()) {
            String state = text(o.getAsJsonObject(), "order_state");
            unfinished += state.equals("0") || state.equals("40") ? 0 : 1;
        }
        JsonObject result = new JsonObject();
        result.add("person", person);
        result.add("member_card", card);
        result.addProperty("order_not_finished_num", String.valueOf(unfinished));
        result.addProperty("favorites_num", String.valueOf(m.has("favorites") ? m.getAsJsonArray("favorites").size() : 0));
        return Reply.ok(result);
    }

    /** member_order (no op): member_id, state_type, m_index, m_size; the member's orders in that state, as the order list has them. */
    private Reply orderCount(JsonObject params) {
        return shop.handler("member_order.order_list").handle(params);
    }

    /** The release package at the app's download_url (/download/...): a stand-in file that names it. */
    static void apk(HttpExchange exchange) throws IOException {
        byte[] body = ("stand-in package " + exchange.getRequestURI().getPath() + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
