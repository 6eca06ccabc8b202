/*
 * Stands in for the shop backend's community, topic, magazine and parenting-guide endpoints (part of
 * ShopServer), and for its web pages under /wxshop/ (the new-user goods, the free membership, the
 * activity rule and the topics), plain HTML from stubs/server/pages that calls the app's "awapp" bridge.
 * Posts ("shows"), their comments and likes are kept in memory, starting from the catalogue's
 * "community"; the posts a member liked are the member's "praised_shows" (showId strings); a post's
 * pictures are kept with the other uploads (Shop.images).
 * Topics are the catalogue's "topics"; magazines and the guide are the "community" key's.
 */
package com.aw.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

class Community {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Shop shop;
    private final JsonObject data;
    /** The posts, oldest first, each with its "comments" (oldest first), which the feed does not carry. */
    private final JsonArray shows = new JsonArray();

    Community(Shop shop) {
        this.shop = shop;
        this.data = shop.catalogue.getAsJsonObject("community");
        for (JsonElement e : data.getAsJsonArray("shows")) {
            shows.add(e.deepCopy());
        }
        shop.handle("community.index", this::index);
        shop.handle("community.comment_list", this::comments);
        shop.handle("community.add_comment", this::addComment);
        shop.handle("community.praise", this::praise);
        shop.handle("community.add_show", this::addShow);
        shop.handle("special.special_list", this::topics);
        shop.handle("magazine.magazine_list", this::magazines);
        shop.handle("parenting.category", params -> Reply.ok(data.getAsJsonArray("parenting")));
        shop.handle("parenting.parenting_list", this::articles);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(JsonObject o, String key, int otherwise) {
        return text(o, key).matches("\\d+") ? Integer.parseInt(text(o, key)) : otherwise;
    }

    /** The rows [from, from + size) of the list. */
    private static JsonArray page(JsonArray list, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(list.size(), from + size); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private JsonObject show(String showId) {
        for (JsonElement e : shows) {
            if (text(e.getAsJsonObject(), "showId").equals(showId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** community.index (no body): BabyMainBean.result {bannerList, showList (newest first, without comments)}. */
    private Reply index(JsonObject params) {
        JsonArray list = new JsonArray();
        for (JsonElement e : shows) {
            JsonObject show = e.getAsJsonObject().deepCopy();
            show.remove("comments");
            list.add(show);
        }
        JsonArray newest = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newest.add(list.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("bannerList", data.getAsJsonArray("banners"));
        result.add("showList", newest);
        return Reply.ok(result);
    }

    /** community.comment_list: showId, m_index (from 1), m_size; CommentBean.result, newest first. */
    private Reply comments(JsonObject params) {
        JsonObject show = show(text(params, "showId"));
        if (show == null) {
            return Reply.fail("留言不存在");
        }
        JsonArray newest = new JsonArray();
        JsonArray all = show.getAsJsonArray("comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            newest.add(all.get(i));
        }
        int size = number(params, "m_size", 10);
        return Reply.ok(page(newest, (number(params, "m_index", 1) - 1) * size, size));
    }

    /** community.add_comment: member_id, showId, comment_message; the comment is added under the post. */
    private Reply addComment(JsonObject params) {
        JsonObject m = shop.member(params);
        JsonObject show = show(text(params, "showId"));
        if (m == null) {
            return Reply.fail("请先登录");
        }
        if (show == null) {
            return Reply.fail("留言不存在");
        }
        if (text(params, "comment_message").trim().isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("memeberId", text(m, "member_id"));
        comment.addProperty("memeberAvatar", text(m, "member_avatar"));
        comment.addProperty("nickName", text(m, "member_name"));
        comment.addProperty("createTime", LocalDateTime.now().format(TIME));
        comment.addProperty("comment_content", text(params, "comment_message"));
        show.getAsJsonArray("comments").add(comment);
        show.addProperty("countComments", String.valueOf(show.getAsJsonArray("comments").size()));
        return Reply.ok(comment);
    }

    /** community.praise: member_id, showId; a member likes a post once. */
    private Reply praise(JsonObject params) {
        JsonObject m = shop.member(params);
        JsonObject show = show(text(params, "showId"));
        if (m == null) {
            return Reply.fail("请先登录");
        }
        if (show == null) {
            return Reply.fail("留言不存在");
        }
        if (!m.has("praised_shows")) {
            m.add("praised_shows", new JsonArray());
        }
        if (m.getAsJsonArray("praised_shows").contains(show.get("showId"))) {
            return Reply.fail("您已经赞过了");
        }
        m.getAsJsonArray("praised_shows").add(show.get("showId"));
        show.addProperty("countLikes", String.valueOf(number(show, "countLikes", 0) + 1));
        JsonObject result = new JsonObject();
        result.addProperty("countLikes", text(show, "countLikes"));
        return Reply.ok(result);
    }

    /** community.add_show: member_id, showDes, showImages (Base64 pictures, at most nine); the new post. */
    private Reply addShow(JsonObject params) {
        JsonObject m = shop.member(params);
        if (m == null) {
            return Reply.fail("请先登录");
        }
        String des = text(params, "showDes").trim();
        if (des.isEmpty()) {
            return Reply.fail("请输入内容");
        }
        JsonArray pictures = params.has("showImages") ? params.getAsJsonArray("showImages") : new JsonArray();
        if (pictures.size() > 9) {
            return Reply.fail("最多只能上传9张图片");
        }
        String showId = String.valueOf(shows.size() == 0 ? 1 : number(shows.get(shows.size() - 1).getAsJsonObject(), "showId", 0) + 1);
        JsonArray images = new JsonArray();
        List<byte[]> bytes = new ArrayList<>();
        for (JsonElement p : pictures) {
            try {
                bytes.add(Base64.getMimeDecoder().decode(p.getAsString()));
                if (ImageIO.read(new ByteArrayInputStream(bytes.get(bytes.size() - 1))) == null) {
                    return Reply.fail("图片格式错误");
                }
            } catch (IOException | IllegalArgumentException e) {
                return Reply.fail("图片格式错误");
            }
        }
        for (byte[] picture : bytes) {
            String path = "/img/show-" + showId + "-" + (images.size() + 1) + ".jpg";
            shop.images.put(path, picture);
            JsonObject image = new JsonObject();
            image.addProperty("showImageId", showId + "-" + (images.size() + 1));
            image.addProperty("showImage", text(data, "base") + path);
            images.add(image);
        }
        JsonObject show = new JsonObject();
        show.addProperty("showId", showId);
        show.addProperty("showTitle", des.length() > 15 ? des.substring(0, 15) : des);
        show.addProperty("showDes", des);
        show.addProperty("countLikes", "0");
        show.addProperty("countComments", "0");
        show.addProperty("createTime", LocalDateTime.now().format(TIME));
        show.addProperty("memeberId", text(m, "member_id"));
        show.addProperty("nickName", text(m, "member_name"));
        show.addProperty("cover", images.size() == 0 ? "" : text(images.get(0).getAsJsonObject(), "showImage"));
        show.add("showImages", images);
        show.add("comments", new JsonArray());
        shows.add(show);
        return Reply.ok(show);
    }

    /** special.special_list (no body): FashionListBean.result, the catalogue's topics. */
    private Reply topics(JsonObject params) {
        return Reply.ok(shop.catalogue.has("topics") ? shop.catalogue.getAsJsonArray("topics") : new JsonArray());
    }

    /** magazine.magazine_list: class_id, m_index (the first row, from 0), page (rows); MagazineListBean.result. */
    private Reply magazines(JsonObject params) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("magazines")) {
            if (text(e.getAsJsonObject(), "class_id").equals(text(params, "class_id"))) {
                list.add(e);
            }
        }
        return Reply.ok(page(list, number(params, "m_index", 0), number(params, "page", 5)));
    }

    /** parenting.parenting_list: son_class_id, m_index (from 1), m_size; CareBabyFlatBean.result. */
    private Reply articles(JsonObject params) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (text(e.getAsJsonObject(), "ac_id").equals(text(params, "son_class_id"))) {
                list.add(e);
            }
        }
        int size = number(params, "m_size", 20);
        return Reply.ok(page(list, (number(params, "m_index", 1) - 1) * size, size));
    }

    /**
     * The web pages under /wxshop/: the page named by the query's op (wx_shop.php?act=goods&op=NAME) or
     * by the file (NAME.php), from stubs/server/pages/NAME.html.
     */
    static void page(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String path = exchange.getRequestURI().getPath();
        String name = query != null && query.matches("(.*&)?op=\\w+(&.*)?") ? query.replaceAll("(.*&)?op=(\\w+).*", "$2")
                : path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        Path file = Paths.get("stubs/server/pages", name + ".html");
        boolean found = name.matches("\\w+") && Files.exists(file);
        byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes();
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
