/*
 * Stands in for the shop backend's user endpoints (part of ShopServer): log in, register (with the Geetest
 * captcha when the catalogue's "users" asks for it), reset and change the password, the bound phone and
 * e-mail, the profile and avatar, and the family members, on the users kept in Shop.members.
 */
package com.aw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

class Users {
    /** Display labels of the codes 1.. that the app sends for sex and family identity. */
    private static final String[] SEXES = {"男", "女", "保密"};
    private static final String[] IDENTITIES = {"爸爸", "妈妈", "其他", "儿子", "女儿"};

    private final Shop shop;
    private final JsonObject settings;
    /** Captcha challenges handed out and not used yet. */
    private final Set<String> challenges = new HashSet<>();
    private int nextFamilyId = 1;

    Users(Shop shop) {
        this.shop = shop;
        settings = shop.catalogue.has("users") ? shop.catalogue.getAsJsonObject("users") : new JsonObject();
        shop.handle("login.index", this::login);
        shop.handle("login.register", this::register);
        shop.handle("login.reset_password", this::resetPassword);
        shop.handle("system.graph_validate_power", p -> Reply.ok(String.valueOf(captchaNeeded())));
        shop.handle("captcha.start", this::startCaptcha);
        shop.handle("member.change_password", this::changePassword);
        shop.handle("member.bind_email", this::bindEmail);
        shop.handle("member.bind_phone", this::bindPhone);
        shop.handle("member.change_phone", this::bindPhone);
        shop.handle("member.verify_code", this::verifyCode);
        shop.handle("member.update_info", this::updateInfo);
        shop.handle("member.upload_avatar", this::uploadAvatar);
        shop.handle("member.family_list", this::familyList);
        shop.handle("member.add_family", this::addFamily);
        shop.handle("member.update_family", this::updateFamily);
        shop.handle("member.del_family", this::deleteFamily);
        shop.handle("member.family_avatar", this::familyAvatar);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** The member whose bound phone is this one, or null. */
    private JsonObject byPhone(String phone) {
        for (JsonObject m : shop.members.values()) {
            if (text(m, "mobile_phone").equals(phone)) {
                return m;
            }
        }
        return null;
    }

    private boolean captchaNeeded() {
        return settings.has("captcha") && settings.get("captcha").getAsBoolean();
    }

    /** login.index: mobile_phone + member_passwd; LoginBean.result {member_id, memberInfo}. */
    private Reply login(JsonObject params) {
        JsonObject m = byPhone(text(params, "mobile_phone"));
        if (m == null) {
            return Reply.fail("该手机号尚未注册");
        }
        if (!text(m, "member_passwd").equals(text(params, "member_passwd"))) {
            return Reply.fail("密码错误");
        }
        JsonObject info = new JsonObject();
        info.addProperty("email", text(m, "email"));
        info.addProperty("member_state", m.has("member_state") ? m.get("member_state").getAsInt() : 0);
        info.addProperty("member_card_end_time", text(m, "member_card_end_time").isEmpty() ? "1970-01-01" : text(m, "member_card_end_time"));
        info.addProperty("sevendaysvip_state", m.has("sevendaysvip_state") ? m.get("sevendaysvip_state").getAsInt() : 0);
        info.addProperty("newmem_amount_state", m.has("newmem_amount_state") ? m.get("newmem_amount_state").getAsInt() : 0);
        info.addProperty("icon", text(m, "member_avatar"));
        JsonObject result = new JsonObject();
        result.addProperty("member_id", text(m, "member_id"));
        result.addProperty("member_name", text(m, "member_name"));
        result.add("memberInfo", info);
        return Reply.ok(result);
    }

    /** login.register: a new member for an unregistered phone; RegUserBean.result {member_id, member_name, token}. */
    private Reply register(JsonObject params) {
        String phone = text(params, "mobile_phone");
        String password = text(params, "member_passwd");
        if (captchaNeeded()) {
            JsonObject captcha = params.has("geetest") ? params.getAsJsonObject("geetest") : new JsonObject();
            if (!challenges.remove(text(captcha, "geetest_challenge")) || text(captcha, "geetest_validate").isEmpty()) {
                return Reply.fail("请先完成验证");
            }
        }
        if (!isPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            return Reply.fail("该手机号已被注册");
        }
        if (password.length() < 6 || !password.equals(text(params, "password_confirm"))) {
            return Reply.fail("两次输入的密码不一致或少于6位");
        }
        int id = 0;
        for (String key : shop.members.keySet()) {
            id = Math.max(id, Integer.parseInt(key));
        }
        JsonObject m = new JsonObject();
        m.addProperty("member_id", String.valueOf(id + 1));
        m.addProperty("mobile_phone", phone);
        m.addProperty("member_passwd", password);
        m.addProperty("member_name", text(params, "member_name").isEmpty() ? phone : text(params, "member_name"));
        m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        shop.members.put(text(m, "member_id"), m);
        JsonObject result = new JsonObject();
        for (String key : new String[] {"member_id", "member_name", "token"}) {
            result.add(key, m.get(key));
        }
        return Reply.ok(result);
    }

    /** Geetest's first step (GET /wxshop/gt/StartCaptchaServlet.php, answered bare by ShopServer): a new challenge. */
    private Reply startCaptcha(JsonObject params) {
        String challenge = UUID.randomUUID().toString().replace("-", "");
        challenges.add(challenge);
        JsonObject result = new JsonObject();
        result.addProperty("gt", "shop-stand-in");
        result.addProperty("challenge", challenge);
        result.addProperty("success", 1);
        return Reply.ok(result);
    }

    /** login.reset_password: a new password for a registered phone (the SMS code is checked by the app). */
    private Reply resetPassword(JsonObject params) {
        JsonObject m = byPhone(text(params, "mobile_phone"));
        if (m == null) {
            return Reply.fail("该手机号尚未注册");
        }
        return setPassword(m, text(params, "new_password"));
    }

    private Reply setPassword(JsonObject m, String password) {
        if (password.length() < 6) {
            return Reply.fail("密码不能少于6位");
        }
        m.addProperty("member_passwd", password);
        return Reply.ok("修改成功");
    }

    /** member.change_password: checked against the current password. */
    private Reply changePassword(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        if (!text(m, "member_passwd").equals(text(params, "orig_password"))) {
            return Reply.fail("原密码错误");
        }
        return setPassword(m, text(params, "new_password"));
    }

    /** member.bind_email: checked against the current password. */
    private Reply bindEmail(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        if (!text(m, "member_passwd").equals(text(params, "password"))) {
            return Reply.fail("密码错误");
        }
        if (!text(params, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("邮箱格式不正确");
        }
        m.addProperty("email", text(params, "email"));
        return Reply.ok("绑定成功");
    }

    /** member.bind_phone and member.change_phone: a phone that no member has bound yet. */
    private Reply bindPhone(JsonObject params) {
        JsonObject m = shop.member(params);
        String phone = text(params, "mobile_phone");
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        if (!isPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            return Reply.fail("该手机号已被注册");
        }
        m.addProperty("mobile_phone", phone);
        return Reply.ok("绑定成功");
    }

    /** member.verify_code: texts a new code to the phone; VerifyBean.result.content is that code. */
    private Reply verifyCode(JsonObject params) {
        String phone = text(params, "mobile_phone");
        if (!isPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (byPhone(phone) != null) {
            return Reply.fail("该手机号已被注册");
        }
        String code = String.format("%04d", new java.util.Random().nextInt(10000));
        shop.text(phone, "您的验证码是：" + code + "。请不要把验证码泄露给其他人。");
        JsonObject result = new JsonObject();
        result.addProperty("content", code);
        return Reply.ok(result);
    }

    /** The label of a code 1.. from the app, or null for a code out of range; "" for none. */
    private static String label(String[] labels, String code) {
        if (code.isEmpty()) {
            return "";
        }
        int i = code.matches("\\d") ? Integer.parseInt(code) - 1 : -1;
        return i >= 0 && i < labels.length ? labels[i] : null;
    }

    /** Copies nickName, birthday, sex and family_status from the app's body into o (name and birthday under o's keys). */
    private static Reply edit(JsonObject o, JsonObject params, String name, String birthday, String sex) {
        String sexLabel = label(SEXES, text(params, sex));
        String identity = label(IDENTITIES, text(params, "family_status"));
        if (sexLabel == null || identity == null) {
            return Reply.fail("参数错误");
        }
        if (!text(params, "birthday").isEmpty() && !text(params, "birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return Reply.fail("生日格式不正确");
        }
        o.addProperty(name, text(params, "nickName"));
        o.addProperty(birthday, text(params, "birthday"));
        o.addProperty(sex, sexLabel);
        o.addProperty("family_status", identity);
        return Reply.ok("修改成功");
    }

    /** member.update_info: submit "1" answers PersonBean.result; submit "ok" saves the edited fields. */
    private Reply updateInfo(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        if ("ok".equals(text(params, "submit"))) {
            return edit(m, params, "member_truename", "member_birthday", "member_sex");
        }
        JsonObject result = new JsonObject();
        for (String key : new String[] {"member_avatar", "member_truename", "member_sex", "member_birthday", "family_status", "mobile_phone"}) {
            result.addProperty(key, text(m, key));
        }
        return Reply.ok(result);
    }

    /** Keeps an uploaded Base64 picture and answers the URL it is served at, or null if it is no picture. */
    private String keepPicture(String base64, String name) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length < 4 || (bytes[0] & 0xff) != 0xff || (bytes[1] & 0xff) != 0xd8) {
            return null;
        }
        String path = "/img/" + name + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        shop.images.put(path, bytes);
        return text(settings, "base") + path;
    }

    /** member.upload_avatar: a JPEG in Base64, shown from then on as member_avatar. */
    private Reply uploadAvatar(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        String url = keepPicture(text(params, "avatar"), "avatar-" + text(m, "member_id"));
        if (url == null) {
            return Reply.fail("图片格式不正确");
        }
        m.addProperty("member_avatar", url);
        return Reply.ok("上传成功");
    }

    private static JsonArray family(JsonObject m) {
        if (!m.has("family")) {
            m.add("family", new JsonArray());
        }
        return m.getAsJsonArray("family");
    }

    /** The member's family member of the body's family_id, or null. */
    private static JsonObject relative(JsonObject m, JsonObject params) {
        for (JsonElement f : family(m)) {
            if (text(f.getAsJsonObject(), "family_id").equals(text(params, "family_id"))) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    /** member.family_list: FamilyListBean.Result[] {member_id, family_id, nick_name, sex, birthday, family_status, avatar}. */
    private Reply familyList(JsonObject params) {
        JsonObject m = shop.member(params);
        return m == null ? Reply.fail("用户不存在") : Reply.ok(family(m));
    }

    /** member.add_family: a named family member with their avatar. */
    private Reply addFamily(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("用户不存在");
        }
        if (text(params, "nickName").isEmpty()) {
            return Reply.fail("请填写昵称");
        }
        JsonObject f = new JsonObject();
        f.addProperty("member_id", text(m, "member_id"));
        f.addProperty("family_id", String.valueOf(nextFamilyId++));
        String url = keepPicture(text(params, "avatar"), "family-" + text(f, "family_id"));
        if (url == null) {
            return Reply.fail("图片格式不正确");
        }
        f.addProperty("avatar", url);
        Reply reply = edit(f, params, "nick_name", "birthday", "sex");
        if (reply.statusCode == 200) {
            family(m).add(f);
        }
        return reply;
    }

    /** member.update_family: edits one of the member's family members. */
    private Reply updateFamily(JsonObject params) {
        JsonObject m = shop.member(params);
        JsonObject f = m == null ? null : relative(m, params);
        if (f == null) {
            return Reply.fail("家庭成员不存在");
        }
        if (text(params, "nickName").isEmpty()) {
            return Reply.fail("请填写昵称");
        }
        return edit(f, params, "nick_name", "birthday", "sex");
    }

    /** member.del_family: removes one of the member's family members. */
    private Reply deleteFamily(JsonObject params) {
        JsonObject m = shop.member(params);
        JsonObject f = m == null ? null : relative(m, params);
        if (f == null) {
            return Reply.fail("家庭成员不存在");
        }
        family(m).remove(f);
        return Reply.ok("删除成功");
    }

    /** member.family_avatar: a new avatar for one of the member's family members. */
    private Reply familyAvatar(JsonObject params) {
        JsonObject m = shop.member(params);
        JsonObject f = m == null ? null : relative(m, params);
        if (f == null) {
            return Reply.fail("家庭成员不存在");
        }
        String url = keepPicture(text(params, "avatar"), "family-" + text(f, "family_id"));
        if (url == null) {
            return Reply.fail("图片格式不正确");
        }
        f.addProperty("avatar", url);
        return Reply.ok("上传成功");
    }
}
