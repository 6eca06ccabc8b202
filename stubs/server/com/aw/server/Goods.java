/*
 * Stands in for the shop backend's goods endpoints (part of ShopServer): goods and suit detail, the goods
 * lists (brand, search, category, attribute filters) and brand hall, hot keywords, the wish list, adding
 * to the cart, and the new-person offer's check. Goods come from the catalogue's "goods" (one entry per
 * sellable item, grouped by goods_commonid), "goods_common" (what the detail page adds to a group) and
 * "suits"; a member's wish list is the member's "favorites" (goods_commonid strings, newest last) and
 * the cart the member's "cart" ({cart_id, goods_id, goods_commonid, quantity} items).
 */
package com.aw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Goods {
    private final Shop shop;

    Goods(Shop shop) {
        this.shop = shop;
        shop.handle("goods.goods_detail", this::goodsDetail);
        shop.handle("goods.suit_detail", this::suitDetail);
        shop.handle("goods.goods_list", this::goodsList);
        shop.handle("goods.search", this::goodsList);
        shop.handle("goods.hot_keywords", this::hotKeywords);
        shop.handle("brand.brand_list", this::brandList);
        shop.handle("member.add_favorites", this::addFavorite);
        shop.handle("member.del_favorites", this::removeFavorite);
        shop.handle("member.favorites_list", this::wishList);
        shop.handle("cart.add_cart", this::addCart);
        shop.handle("member.NewUserOrderStatus", this::newUserOrderStatus);
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double number(JsonObject o, String key) {
        return text(o, key).isEmpty() ? 0 : Double.parseDouble(text(o, key));
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private JsonArray array(String key) {
        return shop.catalogue.has(key) ? shop.catalogue.getAsJsonArray(key) : new JsonArray();
    }

    /** The sellable item with this goods_id, or null. */
    JsonObject item(String goodsId) {
        for (JsonElement e : array("goods")) {
            if (text(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The sellable items of one goods_commonid, in catalogue order. */
    private List<JsonObject> items(String commonId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : array("goods")) {
            if (text(e.getAsJsonObject(), "goods_commonid").equals(commonId)) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    /** A goods group: its first item's fields with the group's "goods_common" entry over them; null if none. */
    private JsonObject common(String commonId) {
        List<JsonObject> items = items(commonId);
        if (items.isEmpty()) {
            return null;
        }
        JsonObject common = items.get(0).deepCopy();
        for (JsonElement e : array("goods_common")) {
            if (text(e.getAsJsonObject(), "goods_commonid").equals(commonId)) {
                for (String key : e.getAsJsonObject().keySet()) {
                    common.add(key, e.getAsJsonObject().get(key));
                }
            }
        }
        return common;
    }

    private JsonObject suit(String suitId) {
        for (JsonElement e : array("suits")) {
            if (text(e.getAsJsonObject(), "goods_commonid").equals(suitId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of a suit, one (the named goods_id) of each goods group in it. */
    private List<JsonObject> suitItems(JsonObject suit) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : suit.getAsJsonArray("goods_ids")) {
            items.add(item(id.getAsString()));
        }
        return items;
    }

    private int storage(String commonId) {
        int storage = 0;
        for (JsonObject item : items(commonId)) {
            storage += (int) number(item, "goods_storage");
        }
        return storage;
    }

    private static boolean onShelf(JsonObject common) {
        return !"0".equals(text(common, "goods_state"));
    }

    private static JsonArray favorites(JsonObject member) {
        if (!member.has("favorites")) {
            member.add("favorites", new JsonArray());
        }
        return member.getAsJsonArray("favorites");
    }

    /** The other shoppers' collects from the catalogue plus the members' wish lists. */
    private int collectCount(String commonId, JsonObject data) {
        int count = (int) number(data, "goods_collect");
        for (JsonObject m : shop.members.values()) {
            count += m.has("favorites") && m.getAsJsonArray("favorites").contains(new JsonPrimitive(commonId)) ? 1 : 0;
        }
        return count;
    }

    private static boolean collected(JsonObject member, String commonId) {
        return member != null && member.has("favorites") && member.getAsJsonArray("favorites").contains(new JsonPrimitive(commonId));
    }

    /** goods_info of the detail pages, from a goods group or a suit (whose prices are its items' sums). */
    private JsonObject goodsInfo(String commonId, JsonObject data, List<JsonObject> priced, JsonObject member) {
        JsonObject info = new JsonObject();
        info.addProperty("goods_commonid", commonId);
        info.addProperty("goods_name", text(data, "goods_name"));
        double price = 0, market = 0, cost = 0, back = 0;
        for (JsonObject item : priced) {
            price += number(item, "goods_price");
            market += number(item, "goods_marketprice");
            cost += number(item, "goods_costprice");
            back += number(item, "return_price");
        }
        info.addProperty("goods_price", money(price));
        info.addProperty("goods_marketprice", money(market));
        info.addProperty("goods_costprice", money(cost));
        info.addProperty("return_price", money(data.has("return_price") ? number(data, "return_price") : back));
        info.addProperty("goods_recommend_reason", text(data, "goods_recommend_reason"));
        info.addProperty("goods_guide", text(data, "goods_guide"));
        info.addProperty("goods_image", text(data, "goods_image"));
        info.add("goods_image_mobile", data.has("goods_image_mobile") ? data.get("goods_image_mobile")
                : new JsonArray());
        info.addProperty("goods_body", text(data, "goods_body"));
        info.addProperty("store_id", "1");
        info.addProperty("is_collected", collected(member, commonId) ? 1 : 0);
        info.addProperty("goods_state", onShelf(data) ? "1" : "0");
        info.addProperty("goods_collect", String.valueOf(collectCount(commonId, data)));
        return info;
    }

    /** goods_assemble: each item's spec (colour, size), stock and goods_id. */
    private JsonArray assemble(String commonId) {
        JsonArray assemble = new JsonArray();
        for (JsonObject item : items(commonId)) {
            JsonObject a = new JsonObject();
            a.add("goods_spec", item.get("goods_spec"));
            a.addProperty("goods_storage", text(item, "goods_storage"));
            a.addProperty("return_price", text(item, "return_price"));
            a.addProperty("goods_id", text(item, "goods_id"));
            assemble.add(a);
        }
        return assemble;
    }

    /**
     * goods.goods_detail: goods_id is an item's goods_id when id_type is "1", else a goods_commonid;
     * GoodsDetailsBean {goods_info, relation_goods_list: the suits that hold the goods}.
     */
    private Reply goodsDetail(JsonObject params) {
        String commonId = text(params, "goods_id");
        if ("1".equals(text(params, "id_type"))) {
            JsonObject item = item(commonId);
            commonId = item == null ? "" : text(item, "goods_commonid");
        }
        JsonObject data = common(commonId);
        if (data == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject info = goodsInfo(commonId, data, items(commonId).subList(0, 1), shop.member(params));
        info.add("goods_assemble", assemble(commonId));
        JsonArray suits = new JsonArray();
        for (JsonElement e : array("suits")) {
            JsonObject suit = e.getAsJsonObject();
            for (JsonObject item : suitItems(suit)) {
                if (text(item, "goods_commonid").equals(commonId)) {
                    JsonObject card = card(text(suit, "goods_commonid"), null);
                    JsonObject related = new JsonObject();
                    related.addProperty("goods_commonid", text(suit, "goods_commonid"));
                    related.addProperty("goods_name", text(suit, "goods_name"));
                    related.addProperty("goods_pic", text(suit, "goods_image"));
                    related.addProperty("goods_price", text(card, "goods_price_nonMember"));
                    related.addProperty("market_price", text(card, "goods_marketprice"));
                    suits.add(related);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("goods_info", info);
        result.add("relation_goods_list", suits);
        return Reply.ok(result);
    }

    /** goods.suit_detail: goods_id is the suit's; SuitDetailBean {goods_info, relation_goods_list: its items}. */
    private Reply suitDetail(JsonObject params) {
        JsonObject suit = suit(text(params, "goods_id"));
        if (suit == null) {
            return Reply.fail("套装不存在");
        }
        List<JsonObject> items = suitItems(suit);
        JsonObject info = goodsInfo(text(suit, "goods_commonid"), suit, items, shop.member(params));
        info.add("goods_assemble", new JsonArray());
        JsonArray goods = new JsonArray();
        for (JsonObject item : items) {
            String commonId = text(item, "goods_commonid");
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", text(item, "goods_id"));
            g.addProperty("goods_name", text(item, "goods_name"));
            g.addProperty("goods_pic", text(item, "goods_image"));
            g.addProperty("goods_price", text(item, "goods_price"));
            g.addProperty("goods_costprice", text(item, "goods_costprice"));
            g.addProperty("market_price", text(item, "goods_marketprice"));
            g.addProperty("return_price", text(item, "return_price"));
            g.addProperty("goods_state", onShelf(common(commonId)) ? "1" : "0");
            g.addProperty("goods_storage", String.valueOf(storage(commonId)));
            g.add("goods_assemble", assemble(commonId));
            goods.add(g);
        }
        JsonObject result = new JsonObject();
        result.add("goods_info", info);
        result.add("relation_goods_list", goods);
        return Reply.ok(result);
    }

    /** A card of the goods grids (BrandGoodsBean.Result) for a goods group or a suit, or null. */
    JsonObject card(String commonId, JsonObject member) {
        JsonObject suit = suit(commonId);
        JsonObject data = suit != null ? suit : common(commonId);
        if (data == null) {
            return null;
        }
        List<JsonObject> priced = suit != null ? suitItems(suit) : items(commonId).subList(0, 1);
        JsonObject info = goodsInfo(commonId, data, priced, member);
        int remain = Integer.MAX_VALUE;
        for (JsonObject item : priced) {
            remain = Math.min(remain, storage(text(item, "goods_commonid")));
        }
        JsonObject card = new JsonObject();
        card.addProperty("goods_commonid", commonId);
        card.addProperty("goods_name", text(data, "goods_name"));
        card.addProperty("goods_image", text(data, "goods_image"));
        card.addProperty("goods_price_member", text(info, "goods_costprice"));
        card.addProperty("goods_price_nonMember", text(info, "goods_price"));
        card.addProperty("goods_marketprice", text(info, "goods_marketprice"));
        card.addProperty("return_price", text(info, "return_price"));
        card.addProperty("goods_single", suit != null ? "1" : "0");
        card.addProperty("id_type", "0");
        card.addProperty("goods_remain_num", remain);
        card.addProperty("is_collected", info.get("is_collected").getAsInt());
        card.addProperty("goods_collect", text(info, "goods_collect"));
        card.addProperty("goods_state", text(info, "goods_state"));
        return card;
    }

    /** The category and every category under it. */
    private List<String> categoryAndChildren(String gcId) {
        List<String> ids = new ArrayList<>(Arrays.asList(gcId));
        for (JsonElement e : array("categories")) {
            if (text(e.getAsJsonObject(), "gc_parent_id").equals(gcId)) {
                ids.add(text(e.getAsJsonObject(), "gc_id"));
            }
        }
        return ids;
    }

    /** The comma-separated ids of a filter key, without empty parts ("12,5," gives 12 and 5). */
    private static List<String> ids(JsonObject params, String key) {
        List<String> ids = new ArrayList<>();
        for (String id : text(params, key).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private boolean matches(JsonObject data, JsonObject params) {
        String cate = text(params, "cate_id");
        List<String> brands = ids(params, "b_id");
        List<String> attrs = ids(params, "a_id");
        JsonArray has = data.has("attr_ids") ? data.getAsJsonArray("attr_ids") : new JsonArray();
        for (String attr : attrs) {
            if (!has.contains(new JsonPrimitive(attr))) {
                return false;
            }
        }
        return onShelf(data)
                && (cate.isEmpty() || categoryAndChildren(cate).contains(text(data, "gc_id")))
                && (brands.isEmpty() || brands.contains(text(data, "brand_id")))
                && text(data, "goods_name").contains(text(params, "keyword"));
    }

    /** One page (m_index from 1, m_size) of a list. */
    private static <T> List<T> page(List<T> all, JsonObject params) {
        int size = (int) number(params, "m_size");
        int from = Math.max(0, ((int) number(params, "m_index") - 1) * size);
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /**
     * goods.goods_list and goods.search: the goods groups and suits on the shelf that match cate_id (or a
     * category under it), b_id and a_id (comma-separated; every attribute must match) and keyword (in the
     * name), paged; BrandGoodsBean.result cards.
     */
    private Reply goodsList(JsonObject params) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array("goods")) {
            String commonId = text(e.getAsJsonObject(), "goods_commonid");
            if (!ids.contains(commonId) && matches(common(commonId), params)) {
                ids.add(commonId);
            }
        }
        for (JsonElement e : array("suits")) {
            if (matches(e.getAsJsonObject(), params)) {
                ids.add(text(e.getAsJsonObject(), "goods_commonid"));
            }
        }
        JsonArray cards = new JsonArray();
        for (String id : page(ids, params)) {
            cards.add(card(id, shop.member(params)));
        }
        return Reply.ok(cards);
    }

    /** goods.hot_keywords (GET): the catalogue's hot keywords, as the top-level "keywords". */
    private Reply hotKeywords(JsonObject params) {
        Reply reply = Reply.ok(new JsonObject());
        reply.besides.add("keywords", array("hot_keywords"));
        return reply;
    }

    /** brand.brand_list: BrandListBean.result {brandAdv (the hall's banner), brandList (one page)}. */
    private Reply brandList(JsonObject params) {
        List<JsonElement> brands = new ArrayList<>();
        array("brands").forEach(brands::add);
        JsonArray page = new JsonArray();
        page(brands, params).forEach(page::add);
        JsonObject result = new JsonObject();
        result.add("brandAdv", array("brand_adv"));
        result.add("brandList", page);
        return Reply.ok(result);
    }

    private boolean exists(String commonId) {
        return suit(commonId) != null || common(commonId) != null;
    }

    /** member.add_favorites: member_id, goods_commonid (goods group or suit) into the wish list. */
    private Reply addFavorite(JsonObject params) {
        JsonObject member = shop.member(params);
        String commonId = text(params, "goods_commonid");
        if (member == null) {
            return Reply.fail("请先登录");
        }
        if (!exists(commonId)) {
            return Reply.fail("商品不存在");
        }
        if (collected(member, commonId)) {
            return Reply.fail("您已经收藏过该商品");
        }
        favorites(member).add(commonId);
        return Reply.ok("收藏成功");
    }

    /** member.del_favorites: member_id, goods_commonid out of the wish list. */
    private Reply removeFavorite(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        if (!favorites(member).remove(new JsonPrimitive(text(params, "goods_commonid")))) {
            return Reply.fail("该商品不在心愿单中");
        }
        return Reply.ok("取消收藏成功");
    }

    /** member.favorites_list: member_id, m_index, m_size; the wish list's cards, newest first. */
    private Reply wishList(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : favorites(member)) {
            ids.add(0, e.getAsString());
        }
        JsonArray cards = new JsonArray();
        for (String id : page(ids, params)) {
            cards.add(card(id, member));
        }
        return Reply.ok(cards);
    }

    /**
     * cart.add_cart: member_id, cart_all [{goods_id, quantity}]: each item joins the member's cart, or adds
     * to its quantity there, within the item's stock; nothing is added if one item can't be.
     */
    private Reply addCart(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        if (!member.has("cart")) {
            member.add("cart", new JsonArray());
        }
        JsonArray cart = member.getAsJsonArray("cart").deepCopy();
        JsonArray all = params.has("cart_all") ? params.getAsJsonArray("cart_all") : new JsonArray();
        if (all.size() == 0) {
            return Reply.fail("请选择商品");
        }
        for (JsonElement e : all) {
            JsonObject item = item(text(e.getAsJsonObject(), "goods_id"));
            int quantity = (int) number(e.getAsJsonObject(), "quantity");
            if (item == null) {
                return Reply.fail("商品不存在");
            }
            if (!onShelf(common(text(item, "goods_commonid")))) {
                return Reply.fail(text(item, "goods_name") + "已下架");
            }
            JsonObject line = null;
            int lastId = 0;
            for (JsonElement c : cart) {
                lastId = Math.max(lastId, (int) number(c.getAsJsonObject(), "cart_id"));
                if (text(c.getAsJsonObject(), "goods_id").equals(text(item, "goods_id"))) {
                    line = c.getAsJsonObject();
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cart_id", String.valueOf(lastId + 1));
                line.addProperty("goods_id", text(item, "goods_id"));
                line.addProperty("goods_commonid", text(item, "goods_commonid"));
                line.addProperty("quantity", 0);
                cart.add(line);
            }
            int total = (int) number(line, "quantity") + quantity;
            if (quantity < 1 || total > number(item, "goods_storage")) {
                return Reply.fail(text(item, "goods_name") + "库存不足");
            }
            line.addProperty("quantity", total);
        }
        member.add("cart", cart);
        return Reply.ok(cart);
    }

    /**
     * member.NewUserOrderStatus: member_id; the new-person offer is for a member who has no order yet (the
     * member's "orders").
     */
    private Reply newUserOrderStatus(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        if (member.has("orders") && member.getAsJsonArray("orders").size() > 0) {
            return Reply.fail("新人专享仅限首次购物的用户，您已经购买过商品了");
        }
        return Reply.ok("可以购买");
    }
}
