/*
 * Stands in for the shop backend's after-sales and address endpoints (part of ShopServer): each member's
 * shipping addresses (one default), returns and exchanges of order items with their logs, the tracking
 * number and courier of a shipped order, and the courier-tracking service (kuaidi100) that the app asks
 * about them.
 */
package com.aw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

class AfterSales {
    /** The courier codes of the app (GoodsDeliverActivity) and their names. */
    private static final String[] COURIERS = {"EMS", "EMS", "ems", "E邮宝", "shunfeng", "顺丰快递", "shentong", "申通快递",
            "yuandong", "圆通快递", "yunda", "韵达快递", "zhongtong", "中通快递", "huidongkuaidi", "汇通快递", "tiantian", "天天快递",
            "zhaijisong", "宅急送", "disifang", "递四方", "quanfengkuaidi", "全峰快递", "youzhengguonei", "邮政小包",
            "230138", "经济快递", "230100", "客户自提"};

    private final Shop shop;
    private int lastAddressId;
    private int lastRefundId;

    AfterSales(Shop shop) {
        this.shop = shop;
        for (JsonObject member : shop.members.values()) {
            for (JsonElement a : addresses(member)) {
                lastAddressId = Math.max(lastAddressId, Integer.parseInt(text(a.getAsJsonObject(), "address_id")));
            }
        }
        shop.handle("member.address_list", this::addressList);
        shop.handle("member.save_address", this::saveAddress);
        shop.handle("member.del_address", this::deleteAddress);
        shop.handle("member.add_refund", this::addRefund);
        shop.handle("member_order.refund_return_log_list", this::refundLog);
        shop.handle("member_order.deliver_query", this::deliverQuery);
        shop.handle("kuaidi100.applyurl", this::trackingPageUrl);
        shop.handle("kuaidi100.result", this::trackingPage);
        shop.handle("kuaidi100.api", this::tracking);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The member's addresses (member JsonObject key "addresses"), made when missing. */
    private static JsonArray addresses(JsonObject member) {
        if (!member.has("addresses")) {
            member.add("addresses", new JsonArray());
        }
        return member.getAsJsonArray("addresses");
    }

    private static JsonObject address(JsonArray addresses, String addressId) {
        for (JsonElement a : addresses) {
            if (text(a.getAsJsonObject(), "address_id").equals(addressId)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** Makes the address the only default; with none given, the first address becomes the default if none is. */
    private static void setDefault(JsonArray addresses, JsonObject chosen) {
        boolean any = false;
        for (JsonElement a : addresses) {
            if (chosen != null) {
                a.getAsJsonObject().addProperty("is_default", a == chosen ? "1" : "0");
            }
            any |= text(a.getAsJsonObject(), "is_default").equals("1");
        }
        if (!any && addresses.size() > 0) {
            addresses.get(0).getAsJsonObject().addProperty("is_default", "1");
        }
    }

    /** member.address_list: the member's addresses, the default first; none is "数据为空！". */
    private Reply addressList(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement a : addresses(member)) {
            if (text(a.getAsJsonObject(), "is_default").equals("1")) {
                list.add(a);
            }
        }
        for (JsonElement a : addresses(member)) {
            if (!text(a.getAsJsonObject(), "is_default").equals("1")) {
                list.add(a);
            }
        }
        return Reply.ok(list);
    }

    /** member.save_address: a new address (address_id "") or a change to one of the member's; is_default "1" makes it the default. */
    private Reply saveAddress(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        if (text(params, "true_name").trim().isEmpty()) {
            return Reply.fail("请填写收货人姓名");
        }
        if (text(params, "province").isEmpty() || text(params, "area").isEmpty()) {
            return Reply.fail("请选择所在地区");
        }
        if (text(params, "address").trim().isEmpty()) {
            return Reply.fail("请填写详细地址");
        }
        if (!text(params, "tel_phone").matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号码");
        }
        JsonArray addresses = addresses(member);
        JsonObject address;
        if (text(params, "address_id").isEmpty()) {
            address = new JsonObject();
            address.addProperty("address_id", String.valueOf(++lastAddressId));
            address.addProperty("member_id", text(member, "member_id"));
            addresses.add(address);
        } else {
            address = address(addresses, text(params, "address_id"));
            if (address == null) {
                return Reply.fail("该地址不存在");
            }
        }
        for (String key : new String[] {"true_name", "tel_phone", "province", "city", "area", "address"}) {
            address.addProperty(key, text(params, key));
        }
        if (!address.has("is_default")) {
            address.addProperty("is_default", "0");
        }
        setDefault(addresses, text(params, "is_default").equals("1") ? address : null);
        return Reply.ok(address);
    }

    /** member.del_address: removes one of the member's addresses; the first left becomes the default if it was. */
    private Reply deleteAddress(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        JsonArray addresses = addresses(member);
        JsonObject address = address(addresses, text(params, "address_id"));
        if (address == null) {
            return Reply.fail("该地址不存在");
        }
        addresses.remove(address);
        setDefault(addresses, null);
        return Reply.ok(new JsonObject());
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (text(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray list(JsonObject member, String key) {
        if (!member.has(key)) {
            member.add(key, new JsonArray());
        }
        return member.getAsJsonArray(key);
    }

    private static void log(JsonObject refund, String content) {
        JsonObject entry = new JsonObject();
        entry.addProperty("content", content);
        entry.addProperty("time", time(System.currentTimeMillis() / 1000));
        list(refund, "log").add(entry);
    }

    /**
     * member.add_refund: member_id, order_id, goods_id, refund_type ("1" exchange, "2" return), refund_amount,
     * refund_reason, buyer_message, goods_num: a return or exchange of an item of a shipped order, at most
     * the item's paid amount and number, one open at a time; the item then carries it (refund_id,
     * return_type, refund_state "1" and seller_state "1": waiting for the shop), which holds up receipt.
     */
    private Reply addRefund(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        JsonObject order = find(list(member, "orders"), "order_id", text(params, "order_id"));
        if (order == null || "1".equals(text(order, "delete_state"))) {
            return Reply.fail("订单不存在");
        }
        if (!text(order, "order_state").equals("30")) {
            return Reply.fail("只有已发货的订单可以申请退换货");
        }
        JsonObject goods = find(order.getAsJsonArray("extend_order_goods"), "goods_id", text(params, "goods_id"));
        if (goods == null) {
            return Reply.fail("订单中没有该商品");
        }
        String type = text(params, "refund_type");
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail("请选择退货或换货");
        }
        if (!text(goods, "return_type").equals("0") && !text(goods, "refund_state").equals("3")) {
            return Reply.fail("该商品已申请退换货，请等待处理");
        }
        if (text(params, "refund_reason").trim().isEmpty()) {
            return Reply.fail("请选择退换货原因");
        }
        BigDecimal amount;
        int num;
        try {
            amount = new BigDecimal(text(params, "refund_amount"));
            num = Integer.parseInt(text(params, "goods_num"));
        } catch (NumberFormatException e) {
            return Reply.fail("退款金额或数量有误");
        }
        if (amount.signum() < 0 || amount.compareTo(new BigDecimal(text(goods, "goods_pay_price"))) > 0) {
            return Reply.fail("退款金额不能超过商品实付金额");
        }
        if (num < 1 || num > Integer.parseInt(text(goods, "goods_num"))) {
            return Reply.fail("退换货数量有误");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("refund_id", String.valueOf(++lastRefundId));
        refund.addProperty("order_id", text(order, "order_id"));
        refund.addProperty("order_sn", text(order, "order_sn"));
        refund.addProperty("goods_id", text(goods, "goods_id"));
        refund.addProperty("refund_type", type);
        refund.addProperty("refund_amount", amount.toPlainString());
        refund.addProperty("goods_num", String.valueOf(num));
        refund.addProperty("refund_reason", text(params, "refund_reason"));
        refund.addProperty("buyer_message", text(params, "buyer_message"));
        refund.addProperty("refund_state", "1");
        refund.addProperty("seller_state", "1");
        log(refund, (type.equals("2") ? "您的退货申请已经提交" : "您的换货申请已经提交") + "：" + text(params, "refund_reason")
                + "，" + text(params, "buyer_message"));
        list(member, "refunds").add(refund);
        goods.addProperty("refund_id", text(refund, "refund_id"));
        goods.addProperty("return_type", type);
        goods.addProperty("refund_state", "1");
        goods.addProperty("seller_state", "1");
        return Reply.ok("提交成功");
    }

    /** member_order.refund_return_log_list: member_id, refund_id: the log of one of the member's returns or exchanges, newest first. */
    private Reply refundLog(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        JsonObject refund = find(list(member, "refunds"), "refund_id", text(params, "refund_id"));
        if (refund == null) {
            return Reply.fail("退换货记录不存在");
        }
        JsonArray log = refund.getAsJsonArray("log");
        JsonArray newestFirst = new JsonArray();
        for (int i = log.size() - 1; i >= 0; i--) {
            newestFirst.add(log.get(i));
        }
        return Reply.ok(newestFirst);
    }

    /** The shipped order with that courier and tracking number, of any member, or null. */
    private JsonObject shipment(String courier, String number) {
        for (JsonObject member : shop.members.values()) {
            for (JsonElement e : list(member, "orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!number.isEmpty() && text(o, "shipping_code").equals(number) && text(o, "express_code").equals(courier)) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * member_order.deliver_query: member_id, inputParam {order_sn}: the member's shipped order's tracking
     * number and courier code, as the statusMsg "NUMBER_COURIER".
     */
    private Reply deliverQuery(JsonObject params) {
        JsonObject member = shop.member(params);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        String orderSn = params.has("inputParam") ? text(params.getAsJsonObject("inputParam"), "order_sn") : "";
        JsonObject order = find(list(member, "orders"), "order_sn", orderSn);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (text(order, "shipping_code").isEmpty()) {
            return Reply.fail("该订单尚未发货");
        }
        return Reply.okSaying(text(order, "shipping_code") + "_" + text(order, "express_code"));
    }

    /** The tracking steps of a shipment, newest first: shipped, and received once the buyer confirmed it. */
    private static JsonArray steps(JsonObject order) {
        JsonArray steps = new JsonArray();
        if (!text(order, "finnshed_time").isEmpty()) {
            JsonObject received = new JsonObject();
            received.addProperty("time", time(Long.parseLong(text(order, "finnshed_time"))));
            received.addProperty("context", "已签收，签收人：" + text(order.getAsJsonObject("reciver_info"), "reciver_name"));
            steps.add(received);
        }
        JsonObject shipped = new JsonObject();
        shipped.addProperty("time", time(Long.parseLong(text(order, "shipping_time"))));
        shipped.addProperty("context", text(order, "store_name") + " 已发货，快递单号 " + text(order, "shipping_code"));
        steps.add(shipped);
        return steps;
    }

    private static String courierName(String code) {
        for (int i = 0; i < COURIERS.length; i += 2) {
            if (COURIERS[i].equals(code)) {
                return COURIERS[i + 1];
            }
        }
        return code;
    }

    /** kuaidi100 applyurl: key, com, nu: the address of the tracking page of that shipment, as text. */
    private Reply trackingPageUrl(JsonObject params) {
        if (shipment(text(params, "com"), text(params, "nu")) == null) {
            return Reply.ok("单号不存在或者已经过期");
        }
        return Reply.ok(text(params, "service") + "/result?com=" + text(params, "com") + "&nu=" + text(params, "nu"));
    }

    /** kuaidi100 result page: com, nu: the shipment's steps as an HTML page. */
    private Reply trackingPage(JsonObject params) {
        JsonObject order = shipment(text(params, "com"), text(params, "nu"));
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>快递查询</title></head><body><h3>")
                .append(courierName(text(params, "com"))).append(" ").append(text(params, "nu")).append("</h3><ul>");
        for (JsonElement step : order == null ? new JsonArray() : steps(order)) {
            page.append("<li>").append(text(step.getAsJsonObject(), "time")).append(" ")
                    .append(text(step.getAsJsonObject(), "context")).append("</li>");
        }
        return Reply.ok(page.append(order == null ? "<li>单号不存在或者已经过期</li>" : "").append("</ul></body></html>").toString());
    }

    /** kuaidi100 api: id, com, nu, show=0: the shipment's steps as JSON {status, message, com, nu, comurl, data}. */
    private Reply tracking(JsonObject params) {
        JsonObject order = shipment(text(params, "com"), text(params, "nu"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", order == null ? "0" : "1");
        answer.addProperty("message", order == null ? "单号不存在或者已经过期" : "ok");
        if (order != null) {
            answer.addProperty("com", text(params, "com"));
            answer.addProperty("nu", text(params, "nu"));
            answer.addProperty("comurl", text(params, "service") + "/result?com=" + text(params, "com") + "&nu=" + text(params, "nu"));
            answer.add("data", steps(order));
        }
        return Reply.ok(answer);
    }
}
