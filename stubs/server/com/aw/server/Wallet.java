/*
 * Stands in for the shop backend's wallet endpoints (part of ShopServer): balance and cloth tickets with
 * their logs, withdrawal, red envelopes, the new-member gift bag and the membership recharge order. The
 * state is kept in each member's JsonObject (Shop.members): predeposit, reward (cloth tickets),
 * return_price_total, redpacket_total, predeposit_log and reward_log (newest first), redpackets,
 * pd_cash (withdrawals), recharges (membership orders), member_state, member_card_end_time,
 * sevendaysvip_state and newmem_amount_state. The catalogue's "wallet" holds the starting state by member_id.
 */
package com.aw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Registers ten endpoint handlers on the shop, after deep-copying each catalogue "wallet" entry's
 * fields into the member with the same id, so replies can change member state without touching the
 * catalogue. Each handler first resolves the member with shop.member and fails when there is none.
 * Money is read through amount as a two-decimal BigDecimal (zero when absent) and written back as
 * a plain string. Withdrawals, received red envelopes and the new-member gift all change money
 * through credit, which updates the field and puts a new log entry at the front of its log. Log
 * and envelope lists are returned through page, which slices them by 1-based m_index and m_size.
 */
class Wallet {
    /** The new-member gift's cloth tickets and the price of a year's membership. */
    private static final BigDecimal NEW_MEMBER_TICKETS = new BigDecimal("20.00");
    private static final BigDecimal YEAR_PRICE = new BigDecimal("99.00");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Shop shop;

    Wallet(Shop shop) {
        this.shop = shop;
        if (shop.catalogue.has("wallet")) {
            for (Map.Entry<String, JsonElement> e : shop.catalogue.getAsJsonObject("wallet").entrySet()) {
                for (Map.Entry<String, JsonElement> k : e.getValue().getAsJsonObject().entrySet()) {
                    shop.members.get(e.getKey()).add(k.getKey(), k.getValue().deepCopy());
                }
            }
        }
        shop.handle("member.getNewPredeposit", this::balance);
        shop.handle("member.pd_log_list", this::logs);
        shop.handle("reward.todayamount", this::today);
        shop.handle("member.pd_cash_add", this::withdraw);
        shop.handle("redpacket.redpacketcount", this::redpacketCount);
        shop.handle("redpacket.redpacket_list", this::redpackets);
        shop.handle("redpacket.receive_redpacket", this::receive);
        shop.handle("member.newmemgiftinfo", this::giftState);
        shop.handle("member.newmemgift", this::gift);
        shop.handle("member.vip_recharge", this::vipRecharge);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static BigDecimal amount(JsonObject o, String key) {
        return text(o, key).isEmpty() ? BigDecimal.ZERO.setScale(2) : new BigDecimal(text(o, key)).setScale(2, RoundingMode.HALF_UP);
    }

    private static int state(JsonObject m, String key) {
        return m.has(key) ? m.get(key).getAsInt() : 0;
    }

    private static JsonArray list(JsonObject m, String key) {
        if (!m.has(key)) {
            m.add(key, new JsonArray());
        }
        return m.getAsJsonArray(key);
    }

    /** Adds to the balance ("predeposit") or the cloth tickets ("reward") and logs it, newest first. */
    static void credit(JsonObject m, String key, String type, BigDecimal change, String desc) {
        BigDecimal now = amount(m, key).add(change);
        m.addProperty(key, now.toPlainString());
        JsonObject entry = new JsonObject();
        entry.addProperty("lg_type", type);
        entry.addProperty("lg_av_amount", change.toPlainString());
        entry.addProperty("lg_add_time", LocalDateTime.now().format(TIME));
        entry.addProperty("lg_desc", desc);
        entry.addProperty("available_predeposit", now.toPlainString());
        JsonArray log = list(m, key + "_log");
        JsonArray newest = new JsonArray();
        newest.add(entry);
        newest.addAll(log);
        m.add(key + "_log", newest);
    }

    /** The 1-based page m_index of m_size entries. */
    private static JsonArray page(JsonArray all, JsonObject params) {
        int size = params.has("m_size") ? params.get("m_size").getAsInt() : 10;
        long from = (long) ((params.has("m_index") ? params.get("m_index").getAsInt() : 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (long i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            page.add(all.get((int) i));
        }
        return page;
    }

    /** member.getNewPredeposit: BalanceBean. */
    private Reply balance(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("predeposit", amount(m, "predeposit").toPlainString());
        result.addProperty("reward", amount(m, "reward").toPlainString());
        result.addProperty("predeposit_total", amount(m, "predeposit").toPlainString());
        result.addProperty("return_price_total", amount(m, "return_price_total").toPlainString());
        result.addProperty("redpacket_total", amount(m, "redpacket_total").toPlainString());
        result.addProperty("agent_total", "0.00");
        return Reply.ok(result);
    }

    /** member.pd_log_list: amount_type "1" the cloth-ticket log, else the balance log; paged. */
    private Reply logs(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(page(list(m, "1".equals(text(params, "amount_type")) ? "reward_log" : "predeposit_log"), params));
    }

    /** reward.todayamount: today's cloth-ticket income and spending, from the log. */
    private Reply today(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        BigDecimal income = BigDecimal.ZERO.setScale(2);
        BigDecimal outcome = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : list(m, "reward_log")) {
            if (text(e.getAsJsonObject(), "lg_add_time").startsWith(LocalDate.now().toString())) {
                BigDecimal change = amount(e.getAsJsonObject(), "lg_av_amount");
                income = change.signum() > 0 ? income.add(change) : income;
                outcome = change.signum() < 0 ? outcome.subtract(change) : outcome;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("member_id", text(m, "member_id"));
        result.addProperty("today_reward_income", income.toPlainString());
        result.addProperty("today_reward_outcome", outcome.toPlainString());
        return Reply.ok(result);
    }

    /** member.pd_cash_add: the login password, an amount of at most two decimals within the balance, an account. */
    private Reply withdraw(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        if (!text(m, "member_passwd").equals(text(params, "password"))) {
            return Reply.fail("密码错误");
        }
        BigDecimal sum;
        try {
            sum = new BigDecimal(text(params, "pdc_amount"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的提现金额");
        }
        if (sum.signum() <= 0 || sum.stripTrailingZeros().scale() > 2) {
            return Reply.fail("请输入正确的提现金额");
        }
        if (sum.compareTo(amount(m, "predeposit")) > 0) {
            return Reply.fail("提现金额超出可用余额");
        }
        if (text(params, "alipay_account").isEmpty()) {
            return Reply.fail("请填写支付宝账号");
        }
        sum = sum.setScale(2, RoundingMode.UNNECESSARY);
        JsonObject cash = new JsonObject();
        cash.addProperty("pdc_sn", "C" + System.currentTimeMillis() + list(m, "pd_cash").size());
        cash.addProperty("pdc_amount", sum.toPlainString());
        cash.addProperty("alipay_account", text(params, "alipay_account"));
        cash.addProperty("realname", text(params, "realname"));
        cash.addProperty("pdc_payment_state", "0");
        list(m, "pd_cash").add(cash);
        credit(m, "predeposit", "cash_apply", sum.negate(), "提现到支付宝" + text(params, "alipay_account"));
        JsonObject result = new JsonObject();
        result.addProperty("pdc_sn", text(cash, "pdc_sn"));
        return Reply.ok(result);
    }

    /** redpacket.redpacketcount: the member's envelopes by state ("0" waiting, "1" received, "2" expired). */
    private Reply redpacketCount(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        int[] count = new int[3];
        for (JsonElement e : list(m, "redpackets")) {
            count[Integer.parseInt(text(e.getAsJsonObject(), "red_state"))]++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("member_id", text(m, "member_id"));
        result.addProperty("wait_redpacket_count", String.valueOf(count[0]));
        result.addProperty("already_redpacket_count", String.valueOf(count[1]));
        result.addProperty("bad_redpacket_count", String.valueOf(count[2]));
        return Reply.ok(result);
    }

    /** redpacket.redpacket_list: the member's envelopes in that state, paged. */
    private Reply redpackets(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        JsonArray matching = new JsonArray();
        for (JsonElement e : list(m, "redpackets")) {
            if (text(e.getAsJsonObject(), "red_state").equals(text(params, "state"))) {
                matching.add(e);
            }
        }
        return Reply.ok(page(matching, params));
    }

    /** redpacket.receive_redpacket: a waiting envelope becomes received; its amount goes to the balance. */
    private Reply receive(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        for (JsonElement e : list(m, "redpackets")) {
            JsonObject red = e.getAsJsonObject();
            if (text(red, "redpacket_id").equals(text(params, "redpacket_id"))) {
                if (!"0".equals(text(red, "red_state"))) {
                    return Reply.fail("该红包已领取或已失效");
                }
                red.addProperty("red_state", "1");
                red.addProperty("red_success_time", LocalDateTime.now().format(TIME));
                red.addProperty("red_receive_member_id", text(m, "member_id"));
                BigDecimal sum = amount(red, "red_available_amount");
                m.addProperty("redpacket_total", amount(m, "redpacket_total").add(sum).toPlainString());
                credit(m, "predeposit", "redpacket_receive", sum, "领取红包");
                return Reply.ok(red);
            }
        }
        return Reply.fail("红包不存在");
    }

    /** member.newmemgiftinfo: GiftBagStateBean. */
    private Reply giftState(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("member_id", text(m, "member_id"));
        result.addProperty("sevendaysvip_state", state(m, "sevendaysvip_state"));
        result.addProperty("agent_newmem_amount", state(m, "newmem_amount_state"));
        result.addProperty("agent_send_vip", 0);
        return Reply.ok(result);
    }

    /**
     * member.newmemgift: once per user, seven days of membership (from today or from the card's end) and
     * the new-member cloth tickets; each part only if not had before.
     */
    private Reply gift(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("get_sevendaysvip", 0);
        result.addProperty("get_newmem_amount", 0);
        if (state(m, "sevendaysvip_state") == 1 && state(m, "newmem_amount_state") == 1) {
            return Reply.fail("您已领取过新人礼包");
        }
        if (state(m, "sevendaysvip_state") == 0) {
            LocalDate end = text(m, "member_card_end_time").isEmpty() ? LocalDate.now()
                    : LocalDate.parse(text(m, "member_card_end_time").substring(0, 10));
            m.addProperty("member_card_end_time", (end.isBefore(LocalDate.now()) ? LocalDate.now() : end).plusDays(7).toString());
            m.addProperty("member_state", 1);
            m.addProperty("sevendaysvip_state", 1);
            result.addProperty("get_sevendaysvip", 1);
        }
        if (state(m, "newmem_amount_state") == 0) {
            credit(m, "reward", "agent_newmem", NEW_MEMBER_TICKETS, "新人礼包");
            m.addProperty("newmem_amount_state", 1);
            result.addProperty("get_newmem_amount", 1);
        }
        return Reply.ok(result);
    }

    /** member.vip_recharge: a year's membership order, unpaid until the payment says otherwise; result = its number. */
    private Reply vipRecharge(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("pdr_sn", "R" + System.currentTimeMillis() + list(m, "recharges").size());
        order.addProperty("pdr_amount", YEAR_PRICE.toPlainString());
        order.addProperty("pdr_payment_state", "0");
        list(m, "recharges").add(order);
        return Reply.ok(text(order, "pdr_sn"));
    }
}
