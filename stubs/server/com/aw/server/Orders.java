/*
 * Stands in for the shop backend's cart, order and payment endpoints (part of ShopServer): the cart list,
 * its changes and the guest cart's sync, the order preview and the order made from it, the pay state with
 * balance and cloth-ticket payment (in part), the order lists and counts and the order's cancel, full
 * refund, receipt and deletion; and, for the shop staff, shipping an order (the start's "ship" command).
 * State, in each member's JsonObject (Shop.members): "cart" ({cart_id, goods_id, goods_commonid, quantity}
 * items, as Goods adds them) and "orders" (one JsonObject per order with the keys of the app's order list,
 * order_state a code: "10" unpaid, "20" paid, "30" shipped, "40" finished, "0" cancelled; besides them
 * rcb_amount (cloth tickets paid), return_amount (cash-back due on receipt), express_code (the courier),
 * delete_state). Balance and cloth tickets are Wallet's "predeposit" and "reward".
 */
package com.aw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Orders {
    private static final String STORE_ID = "1";
    private static final String STORE_NAME = "示例商城";
    /** Freight of an order whose goods come to less than FREE_FREIGHT_FROM. */
    private static final BigDecimal FREIGHT = new BigDecimal("10.00");
    private static final BigDecimal FREE_FREIGHT_FROM = new BigDecimal("99.00");
    private static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);
    private static final String[] STATES = {"0", "已取消", "10", "未付款", "20", "未发货", "30", "已发货", "40", "已完成"};

    private final Shop shop;
    private int lastOrderId;

    Orders(Shop shop) {
        this.shop = shop;
        for (JsonObject m : shop.members.values()) {
            for (JsonElement o : m.has("orders") ? m.getAsJsonArray("orders") : new JsonArray()) {
                lastOrderId = Math.max(lastOrderId, Integer.parseInt(text(o.getAsJsonObject(), "order_id")));
            }
        }
        shop.handle("cart", this::cartList);
        shop.handle("cart.update_cart", this::updateCart);
        shop.handle("cart.del_cart", this::deleteCart);
        shop.handle("cart.sync_cart", this::syncCart);
        shop.handle("buy.buy_step1", this::preview);
        shop.handle("buy.buy_step2", this::submit);
        shop.handle("buy.order_Pay", this::pay);
        shop.handle("member_order.order_list", this::orderList);
        shop.handle("member_order.ordercount", this::orderCount);
        shop.handle("member.return_half_orderMoney", this::cancel);
        shop.handle("member.add_refund_all", this::refundAll);
        shop.handle("member_order.change_state", this::receive);
        shop.handle("member_order.del_order", this::delete);
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static BigDecimal amount(JsonObject o, String key) {
        return text(o, key).isEmpty() ? ZERO : new BigDecimal(text(o, key)).setScale(2);
    }

    private static JsonArray list(JsonObject m, String key) {
        if (!m.has(key)) {
            m.add(key, new JsonArray());
        }
        return m.getAsJsonArray(key);
    }

    /** The first object of the array whose field has that value, or null. */
    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (text(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray catalogue(String key) {
        return shop.catalogue.has(key) ? shop.catalogue.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject goods(String goodsId) {
        return find(catalogue("goods"), "goods_id", goodsId);
    }

    /** "0" when the goods' group is off the shelf, else "1". */
    private String goodsState(JsonObject goods) {
        return "0".equals(text(find(catalogue("goods_common"), "goods_commonid", text(goods, "goods_commonid")), "goods_state")) ? "0" : "1";
    }

    private static boolean isMember(JsonObject m) {
        return m.has("member_state") && m.get("member_state").getAsInt() == 1;
    }

    /** A member pays the member price (goods_costprice), others goods_price. */
    private static BigDecimal price(JsonObject m, JsonObject goods) {
        return isMember(m) ? amount(goods, "goods_costprice") : amount(goods, "goods_price");
    }

    // ---- cart ----

    /** cart: member_id; CartBean.result, one entry per cart line with its goods. */
    private Reply cartList(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : list(m, "cart")) {
            JsonObject goods = goods(text(e.getAsJsonObject(), "goods_id"));
            JsonObject r = new JsonObject();
            r.addProperty("cart_id", text(e.getAsJsonObject(), "cart_id"));
            r.addProperty("goods_num", text(e.getAsJsonObject(), "quantity"));
            for (String key : new String[] {"goods_id", "goods_name", "goods_image", "goods_price", "goods_costprice",
                    "goods_marketprice", "return_price", "goods_storage"}) {
                r.addProperty(key, text(goods, key));
            }
            r.addProperty("goods_spec", String.join(",", specs(goods)));
            r.addProperty("goods_state", goodsState(goods));
            result.add(r);
        }
        return Reply.ok(result);
    }

    private static List<String> specs(JsonObject goods) {
        List<String> specs = new ArrayList<>();
        for (JsonElement s : goods.getAsJsonArray("goods_spec")) {
            specs.add(s.getAsString());
        }
        return specs;
    }

    /** cart.update_cart: member_id, cart_all [{goods_id, quantity}]: quantity is the change, the result between 1 and the stock. */
    private Reply updateCart(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        for (JsonElement e : params.getAsJsonArray("cart_all")) {
            JsonObject line = find(list(m, "cart"), "goods_id", text(e.getAsJsonObject(), "goods_id"));
            if (line == null) {
                return Reply.fail("购物车中没有该商品");
            }
            int quantity = line.get("quantity").getAsInt() + e.getAsJsonObject().get("quantity").getAsInt();
            if (quantity < 1) {
                return Reply.fail("商品数量不能少于1件");
            }
            if (quantity > amount(goods(text(line, "goods_id")), "goods_storage").intValue()) {
                return Reply.fail("库存不足");
            }
            line.addProperty("quantity", quantity);
        }
        return cartList(params);
    }

    /** cart.del_cart: member_id, cart_id. */
    private Reply deleteCart(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        if (!list(m, "cart").remove(find(list(m, "cart"), "cart_id", text(params, "cart_id")))) {
            return Reply.fail("购物车中没有该商品");
        }
        return Reply.ok("删除成功");
    }

    /** cart.sync_cart: member_id, cart_all [{goods_id, quantity}]: the guest cart joins the member's, within the stock. */
    private Reply syncCart(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        JsonArray cart = list(m, "cart");
        for (JsonElement e : params.getAsJsonArray("cart_all")) {
            JsonObject goods = goods(text(e.getAsJsonObject(), "goods_id"));
            if (goods == null) {
                continue;
            }
            JsonObject line = find(cart, "goods_id", text(goods, "goods_id"));
            if (line == null) {
                int lastId = 0;
                for (JsonElement c : cart) {
                    lastId = Math.max(lastId, Integer.parseInt(text(c.getAsJsonObject(), "cart_id")));
                }
                line = new JsonObject();
                line.addProperty("cart_id", String.valueOf(lastId + 1));
                line.addProperty("goods_id", text(goods, "goods_id"));
                line.addProperty("goods_commonid", text(goods, "goods_commonid"));
                line.addProperty("quantity", 0);
                cart.add(line);
            }
            line.addProperty("quantity", Math.min(line.get("quantity").getAsInt() + Integer.parseInt(text(e.getAsJsonObject(), "quantity")),
                    amount(goods, "goods_storage").intValue()));
        }
        return cartList(params);
    }

    // ---- buying ----

    /** One goods of an order being made: the goods, how many, and its cart line (null for a direct buy). */
    private static class Item {
        JsonObject goods;
        int num;
        JsonObject cartLine;
    }

    /**
     * Puts into items what cart_id names: "cart_id|num" from the cart (ifcart "1") or "goods_id|num" (a
     * direct buy); returns a refusal's message where one can't be bought, else null.
     */
    private String items(JsonObject m, JsonObject params, List<Item> items) {
        boolean fromCart = "1".equals(text(params, "ifcart"));
        for (JsonElement e : params.has("cart_id") ? params.getAsJsonArray("cart_id") : new JsonArray()) {
            String[] idNum = e.getAsString().split("\\|");
            Item item = new Item();
            item.cartLine = fromCart ? find(list(m, "cart"), "cart_id", idNum[0]) : null;
            if (fromCart && item.cartLine == null) {
                return "购物车中没有该商品";
            }
            item.goods = goods(fromCart ? text(item.cartLine, "goods_id") : idNum[0]);
            item.num = Integer.parseInt(idNum[1]);
            if (item.goods == null) {
                return "商品不存在";
            }
            if (goodsState(item.goods).equals("0")) {
                return text(item.goods, "goods_name") + "已下架";
            }
            if (item.num < 1 || item.num > amount(item.goods, "goods_storage").intValue()) {
                return text(item.goods, "goods_name") + "库存不足";
            }
            items.add(item);
        }
        return items.isEmpty() ? "请选择商品" : null;
    }

    private static BigDecimal goodsTotal(JsonObject m, List<Item> items) {
        BigDecimal total = ZERO;
        for (Item item : items) {
            total = total.add(price(m, item.goods).multiply(BigDecimal.valueOf(item.num)));
        }
        return total;
    }

    private static BigDecimal freight(BigDecimal goodsTotal) {
        return goodsTotal.compareTo(FREE_FREIGHT_FROM) >= 0 ? ZERO : FREIGHT;
    }

    private static JsonObject defaultAddress(JsonObject m) {
        return find(list(m, "addresses"), "is_default", "1");
    }

    /** buy.buy_step1: member_id, ifcart, cart_id [..]: OrderBean.result, the goods of the one store with freight, totals and the default address. */
    private Reply preview(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        List<Item> items = new ArrayList<>();
        String refusal = items(m, params, items);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        BigDecimal goodsTotal = goodsTotal(m, items);
        BigDecimal marketTotal = ZERO;
        JsonArray store = new JsonArray();
        for (Item item : items) {
            JsonObject g = new JsonObject();
            g.addProperty("store_name", STORE_NAME);
            g.addProperty("cart_id", item.cartLine != null ? text(item.cartLine, "cart_id") : text(item.goods, "goods_id"));
            for (String key : new String[] {"goods_id", "goods_name", "goods_image", "goods_price", "goods_costprice"}) {
                g.addProperty(key, text(item.goods, key));
            }
            g.addProperty("goods_num", String.valueOf(item.num));
            g.addProperty("goods_freight", freight(goodsTotal).toPlainString());
            g.add("goods_spec", item.goods.get("goods_spec").deepCopy());
            store.add(g);
            marketTotal = marketTotal.add(amount(item.goods, "goods_marketprice").multiply(BigDecimal.valueOf(item.num)));
        }
        JsonArray stores = new JsonArray();
        stores.add(store);
        JsonObject byStore = new JsonObject();
        byStore.addProperty("store_goods_total", goodsTotal);
        byStore.addProperty("store_marketprice_total", marketTotal);
        JsonArray totals = new JsonArray();
        totals.add(byStore);
        JsonObject dashboard = new JsonObject();
        dashboard.addProperty("grand_total", goodsTotal.add(freight(goodsTotal)).toPlainString());
        dashboard.addProperty("checkout_goods_total", goodsTotal.toPlainString());
        dashboard.addProperty("shipment_fee", freight(goodsTotal).toPlainString());
        JsonObject address = new JsonObject();
        address.addProperty("address_id", text(defaultAddress(m), "address_id"));
        JsonObject result = new JsonObject();
        result.add("store_cart_list", stores);
        result.add("goods_total_byStore", totals);
        result.add("dashboard_amount", dashboard);
        result.add("address_info", address);
        return Reply.ok(result);
    }

    /**
     * buy.buy_step2: member_id, ifcart, cart_id [..], pay_message [..], address_id: the order, unpaid, at
     * the member's prices; the stock is taken and the cart lines leave the cart. Result {pay_sn}.
     */
    private Reply submit(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        List<Item> items = new ArrayList<>();
        String refusal = items(m, params, items);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        JsonObject address = find(list(m, "addresses"), "address_id", text(params, "address_id"));
        if (text(params, "address_id").isEmpty() || address == null) {
            return Reply.fail("请选择收货地址");
        }
        String orderId = String.valueOf(++lastOrderId);
        BigDecimal goodsTotal = goodsTotal(m, items);
        BigDecimal cashBack = ZERO;
        JsonArray goodsList = new JsonArray();
        for (Item item : items) {
            JsonObject g = new JsonObject();
            g.addProperty("order_id", orderId);
            for (String key : new String[] {"goods_id", "goods_name", "goods_image"}) {
                g.addProperty(key, text(item.goods, key));
            }
            g.addProperty("goods_price", price(m, item.goods).toPlainString());
            g.addProperty("goods_pay_price", price(m, item.goods).multiply(BigDecimal.valueOf(item.num)).toPlainString());
            g.addProperty("goods_num", String.valueOf(item.num));
            g.add("goods_spec", item.goods.get("goods_spec").deepCopy());
            g.addProperty("refund_id", "");
            g.addProperty("refund_state", "0");
            g.addProperty("seller_state", "0");
            g.addProperty("return_type", "0");
            goodsList.add(g);
            if (isMember(m)) {
                cashBack = cashBack.add(amount(item.goods, "return_price").multiply(BigDecimal.valueOf(item.num)));
            }
            item.goods.addProperty("goods_storage", String.valueOf(amount(item.goods, "goods_storage").intValue() - item.num));
            list(m, "cart").remove(item.cartLine);
        }
        JsonObject receiver = new JsonObject();
        receiver.addProperty("reciver_name", text(address, "true_name"));
        receiver.addProperty("address", text(address, "province") + " " + text(address, "city") + " " + text(address, "area") + " " + text(address, "address"));
        receiver.addProperty("phone", text(address, "tel_phone"));
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("order_sn", String.format("8%08d", lastOrderId));
        order.addProperty("pay_sn", String.format("9%08d", lastOrderId));
        order.addProperty("store_id", STORE_ID);
        order.addProperty("store_name", STORE_NAME);
        order.addProperty("buyer_id", text(m, "member_id"));
        order.addProperty("buyer_name", text(m, "member_name"));
        order.addProperty("buyer_email", text(m, "email"));
        order.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("goods_amount", goodsTotal.toPlainString());
        order.addProperty("goods_freight", freight(goodsTotal).toPlainString());
        order.addProperty("order_amount", goodsTotal.add(freight(goodsTotal)).toPlainString());
        order.addProperty("pd_amount", ZERO.toPlainString());
        order.addProperty("rcb_amount", ZERO.toPlainString());
        order.addProperty("return_amount", cashBack.toPlainString());
        order.addProperty("order_message", params.has("pay_message") && params.getAsJsonArray("pay_message").size() > 0
                ? params.getAsJsonArray("pay_message").get(0).getAsString() : "");
        order.addProperty("order_state", "10");
        order.addProperty("refund_state", "0");
        order.addProperty("refund_amount", ZERO.toPlainString());
        order.addProperty("shipping_code", "");
        order.add("reciver_info", receiver);
        order.add("extend_order_goods", goodsList);
        list(m, "orders").add(order);
        System.out.println("order " + text(order, "order_sn") + " made, pay_sn " + text(order, "pay_sn"));
        JsonObject result = new JsonObject();
        result.addProperty("pay_sn", text(order, "pay_sn"));
        return Reply.ok(result);
    }

    /** The member's orders that are not deleted and, where given, of that pay_sn. */
    private static List<JsonObject> orders(JsonObject m, String paySn) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : list(m, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!"1".equals(text(o, "delete_state")) && (paySn.isEmpty() || text(o, "pay_sn").equals(paySn))) {
                orders.add(o);
            }
        }
        return orders;
    }

    /**
     * buy.order_Pay: member_id, pay_sn, password, use_reward, use_predeposit: PayStateBean. With neither
     * flag it tells what is due and what is paid of it. With cloth tickets (taken first) and/or the balance
     * it checks the password and pays from them what they cover; continue_price is what is left to pay.
     */
    private Reply pay(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> unpaid = new ArrayList<>();
        boolean paid = false;
        for (JsonObject o : orders(m, text(params, "pay_sn"))) {
            paid |= !text(o, "order_state").equals("0") && !text(o, "order_state").equals("10");
            if (text(o, "order_state").equals("10")) {
                unpaid.add(o);
            }
        }
        BigDecimal due = ZERO;
        JsonObject result = new JsonObject();
        result.addProperty("alredy_reward", ZERO.toPlainString());
        result.addProperty("alredy_predeposit", ZERO.toPlainString());
        for (JsonObject o : unpaid) {
            due = due.add(amount(o, "order_amount"));
            result.addProperty("alredy_reward", amount(result, "alredy_reward").add(amount(o, "rcb_amount")).toPlainString());
            result.addProperty("alredy_predeposit", amount(result, "alredy_predeposit").add(amount(o, "pd_amount")).toPlainString());
        }
        result.addProperty("pay_sn", text(params, "pay_sn"));
        result.addProperty("order_price", due.toPlainString());
        BigDecimal left = due.subtract(amount(result, "alredy_reward")).subtract(amount(result, "alredy_predeposit"));
        if (unpaid.isEmpty()) {
            if (!paid) {
                return Reply.fail("订单不存在或已取消");
            }
            result.addProperty("order_state", "20");
            result.addProperty("continue_price", ZERO.toPlainString());
            return Reply.ok(result);
        }
        boolean useReward = "1".equals(text(params, "use_reward"));
        boolean usePredeposit = "1".equals(text(params, "use_predeposit"));
        if (useReward || usePredeposit) {
            if (!text(m, "member_passwd").equals(text(params, "password"))) {
                return Reply.fail("支付密码错误");
            }
            BigDecimal reward = useReward ? amount(m, "reward").min(left) : ZERO;
            BigDecimal predeposit = usePredeposit ? amount(m, "predeposit").min(left.subtract(reward)) : ZERO;
            left = left.subtract(reward).subtract(predeposit);
            for (JsonObject o : unpaid) {
                BigDecimal owed = amount(o, "order_amount").subtract(amount(o, "rcb_amount")).subtract(amount(o, "pd_amount"));
                BigDecimal fromReward = reward.min(owed);
                BigDecimal fromPredeposit = predeposit.min(owed.subtract(fromReward));
                reward = reward.subtract(fromReward);
                predeposit = predeposit.subtract(fromPredeposit);
                o.addProperty("rcb_amount", amount(o, "rcb_amount").add(fromReward).toPlainString());
                o.addProperty("pd_amount", amount(o, "pd_amount").add(fromPredeposit).toPlainString());
                if (fromReward.add(fromPredeposit).compareTo(owed) == 0) {
                    o.addProperty("order_state", "20");
                    o.addProperty("payment_time", String.valueOf(System.currentTimeMillis() / 1000));
                }
                if (fromReward.signum() > 0) {
                    Wallet.credit(m, "reward", "reward_pay", fromReward.negate(), "订单支付" + text(o, "order_sn"));
                }
                if (fromPredeposit.signum() > 0) {
                    Wallet.credit(m, "predeposit", "order_pay", fromPredeposit.negate(), "订单支付" + text(o, "order_sn"));
                }
                result.addProperty("alredy_reward", amount(result, "alredy_reward").add(fromReward).toPlainString());
                result.addProperty("alredy_predeposit", amount(result, "alredy_predeposit").add(fromPredeposit).toPlainString());
            }
        }
        result.addProperty("order_state", left.signum() == 0 ? "20" : "10");
        result.addProperty("continue_price", left.toPlainString());
        return Reply.ok(result);
    }

    // ---- my orders ----

    /** member_order.ordercount: member_id; StatisticalOrder, the member's orders counted by order_state, "50" the deleted. */
    private Reply orderCount(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        JsonObject counts = new JsonObject();
        for (String state : new String[] {"0", "10", "20", "30", "40", "50"}) {
            counts.addProperty(state, "0");
        }
        for (JsonElement e : list(m, "orders")) {
            String state = "1".equals(text(e.getAsJsonObject(), "delete_state")) ? "50" : text(e.getAsJsonObject(), "order_state");
            if (counts.has(state)) {
                counts.addProperty(state, String.valueOf(counts.get(state).getAsInt() + 1));
            }
        }
        return Reply.ok(counts);
    }

    /** The order as the app's list reads it: order_state as its text. */
    private static JsonObject shown(JsonObject o) {
        JsonObject copy = o.deepCopy();
        for (int i = 0; i < STATES.length; i += 2) {
            if (STATES[i].equals(text(o, "order_state"))) {
                copy.addProperty("order_state", STATES[i + 1]);
            }
        }
        return copy;
    }

    /**
     * member_order.order_list: member_id, state_type ("" all, or a state code), pay_sn, m_index, m_size:
     * OrderListBean.result {order_all}, one entry per payment, newest first, paged.
     */
    private Reply orderList(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> groups = new ArrayList<>();
        List<JsonObject> orders = orders(m, text(params, "pay_sn"));
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (!text(params, "state_type").isEmpty() && !text(params, "state_type").equals(text(o, "order_state"))) {
                continue;
            }
            JsonObject group = null;
            for (JsonObject g : groups) {
                group = text(g, "pay_sn").equals(text(o, "pay_sn")) ? g : group;
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("pay_sn", text(o, "pay_sn"));
                group.addProperty("order_state", text(o, "order_state"));
                group.addProperty("pay_amount", ZERO.toPlainString());
                group.add("order_list", new JsonArray());
                groups.add(group);
            }
            if (text(o, "order_state").equals("10")) {
                group.addProperty("pay_amount", amount(group, "pay_amount").add(amount(o, "order_amount")).toPlainString());
            }
            group.getAsJsonArray("order_list").add(shown(o));
        }
        int size = text(params, "m_size").isEmpty() ? Math.max(groups.size(), 1) : Integer.parseInt(text(params, "m_size"));
        int from = (text(params, "m_index").isEmpty() ? 0 : Integer.parseInt(text(params, "m_index")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < groups.size() && i < from + size; i++) {
            page.add(groups.get(i));
        }
        if (page.size() == 0) {
            return Reply.fail("数据为空！");
        }
        JsonObject result = new JsonObject();
        result.add("order_all", page);
        return Reply.ok(result);
    }

    private static JsonObject order(JsonObject m, String orderId) {
        for (JsonObject o : orders(m, "")) {
            if (text(o, "order_id").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** Puts an order's goods back in stock. */
    private void restock(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("extend_order_goods")) {
            JsonObject goods = goods(text(e.getAsJsonObject(), "goods_id"));
            goods.addProperty("goods_storage", String.valueOf(amount(goods, "goods_storage").intValue()
                    + Integer.parseInt(text(e.getAsJsonObject(), "goods_num"))));
        }
    }

    /** member.return_half_orderMoney: member_id, pay_sn: the payment's unpaid orders are cancelled; a part paid goes back. */
    private Reply cancel(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        int cancelled = 0;
        for (JsonObject o : orders(m, text(params, "pay_sn"))) {
            if (text(o, "order_state").equals("10")) {
                o.addProperty("order_state", "0");
                restock(o);
                cancelled++;
                if (amount(o, "rcb_amount").signum() > 0) {
                    Wallet.credit(m, "reward", "refund", amount(o, "rcb_amount"), "订单取消" + text(o, "order_sn"));
                }
                if (amount(o, "pd_amount").signum() > 0) {
                    Wallet.credit(m, "predeposit", "refund", amount(o, "pd_amount"), "订单取消" + text(o, "order_sn"));
                }
            }
        }
        return cancelled == 0 ? Reply.fail("该订单不能取消") : Reply.ok("取消订单成功");
    }

    /**
     * member.add_refund_all: member_id, order_id, buyer_message: a paid order not yet shipped is cancelled
     * and refunded in full: cloth tickets back as cloth tickets, the rest to the balance.
     */
    private Reply refundAll(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = order(m, text(params, "order_id"));
        if (o == null || !text(o, "order_state").equals("20")) {
            return Reply.fail("只有已付款未发货的订单可以申请退款");
        }
        if (text(params, "buyer_message").trim().isEmpty()) {
            return Reply.fail("请填写退款原因");
        }
        o.addProperty("order_state", "0");
        o.addProperty("refund_state", "3");
        o.addProperty("refund_amount", text(o, "order_amount"));
        o.addProperty("refund_message", text(params, "buyer_message"));
        restock(o);
        if (amount(o, "rcb_amount").signum() > 0) {
            Wallet.credit(m, "reward", "refund", amount(o, "rcb_amount"), "订单退款" + text(o, "order_sn"));
        }
        BigDecimal rest = amount(o, "order_amount").subtract(amount(o, "rcb_amount"));
        if (rest.signum() > 0) {
            Wallet.credit(m, "predeposit", "refund", rest, "订单退款" + text(o, "order_sn"));
        }
        return Reply.ok("退款成功");
    }

    /**
     * member_order.change_state: member_id, order_id, state_type "order_receive": a shipped order with no
     * open return or exchange is finished; a member's cash-back then goes to the balance.
     */
    private Reply receive(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = order(m, text(params, "order_id"));
        if (!"order_receive".equals(text(params, "state_type")) || o == null || !text(o, "order_state").equals("30")) {
            return Reply.fail("该订单不能确认收货");
        }
        for (JsonElement e : o.getAsJsonArray("extend_order_goods")) {
            if (!text(e.getAsJsonObject(), "return_type").equals("0") && !text(e.getAsJsonObject(), "refund_state").equals("3")) {
                return Reply.fail("请先完成或取消退换货");
            }
        }
        o.addProperty("order_state", "40");
        o.addProperty("finnshed_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (amount(o, "return_amount").signum() > 0) {
            m.addProperty("return_price_total", amount(m, "return_price_total").add(amount(o, "return_amount")).toPlainString());
            Wallet.credit(m, "predeposit", "return_price", amount(o, "return_amount"), "商品返现" + text(o, "order_sn"));
        }
        return Reply.ok("确认收货成功");
    }

    /** member_order.del_order: member_id, order_id: a cancelled or finished order leaves the lists. */
    private Reply delete(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = order(m, text(params, "order_id"));
        if (o == null || !(text(o, "order_state").equals("0") || text(o, "order_state").equals("40"))) {
            return Reply.fail("只有已取消或已完成的订单可以删除");
        }
        o.addProperty("delete_state", "1");
        return Reply.ok("删除成功");
    }

    /**
     * The shop staff ships a paid order (by its order_id or order_sn) with a courier's code and a tracking
     * number; the answer says what happened.
     */
    public static String ship(Shop shop, String orderId, String courier, String number) {
        synchronized (shop) {
            for (JsonObject m : shop.members.values()) {
                for (JsonObject o : orders(m, "")) {
                    if (text(o, "order_id").equals(orderId) || text(o, "order_sn").equals(orderId)) {
                        if (!text(o, "order_state").equals("20")) {
                            return "order " + orderId + " is not waiting to ship (" + shown(o).get("order_state").getAsString() + ")";
                        }
                        o.addProperty("order_state", "30");
                        o.addProperty("shipping_code", number);
                        o.addProperty("express_code", courier);
                        o.addProperty("shipping_time", String.valueOf(System.currentTimeMillis() / 1000));
                        return "shipped order " + text(o, "order_sn") + " by " + courier + ", tracking number " + number;
                    }
                }
            }
            return "no order " + orderId;
        }
    }
}
