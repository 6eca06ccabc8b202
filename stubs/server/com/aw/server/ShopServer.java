/*
 * Stands in for the shop's backend (the server at HttpRequestBase.BASE_URL and ApiUrls.BASE_URL, set by
 * the system property "shop.server") and for the GuoDu SMS gateway of ApiSmsGuoDu ("shop.sms"): an HTTP
 * server on 127.0.0.1 that answers /api/index.php?act=..&op=.. in the envelope the app reads, serves a
 * placeholder PNG for every image URL under /img/ and keeps the text messages it is asked to send.
 */
package com.aw.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class ShopServer {
    public static final String SERVER_PROPERTY = "shop.server";
    public static final String SMS_PROPERTY = "shop.sms";
    public static final String KUAIDI100_PROPERTY = "shop.kuaidi100";

    /** The private half of the key pair whose public half is in com.aw.util.rsa.RsaUtil (PKCS#8, Base64). */
    private static final String PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCHQZZpqt+2FHtHdaXsugFy4rbp"
            + "a1rLvLYG7seTAyzV8hOsdi+ZdRRmp3fyQYWUI03yPiSFZn7A8V2ks6Sd7PblV8gbAA1y0HalTZAT"
            + "b2vHWR8OsUXdepguzwxD/rnbxVHAzjIc/hSkh7wizqR0+C6EpkV8SphoaDXY+qn/9doA+VwnSjFN"
            + "8n0NgUOghEMMtOO2BQNG+WQ/D+Z/u0YATjsy686pCSNbVEt02qdRJwpJ+/8gxQujK4ZBba3RTYs7"
            + "YPmKcTrXqyFZltmq18W2Ju6FWXszvtqnGGsXkBj6Pnarzz+NF295IWpnB7kOX4ymVtT2yUfA54v6"
            + "6RO12Y+yhCmRAgMBAAECggEAJM3TCPPHJfuSxBIeUTkX9dP9I6zjqvaxrVdCFR3TEHBrrA0IzMAQ"
            + "ChLdz5zGpVWp+xWvyGDocsX6zjtXuuVlFWj6eWZdQnW5Iyfk4XT7JeZ5Tf0s3qRiTrJmSwZAOq4J"
            + "neY9uqfkpBSPPAVwuKdjuRKpa7W8nQRmSqGCqrSSWpsalEX5xBiv8dNBhWMG3tiGOAKSiArpO4vf"
            + "E0YoaPiLnALuESl8s4TT4ft7/5AQWn6y/xe41pKf8+v8OYO8ect99K41F55ROFqS78ftobk/0+DD"
            + "/DVGV8dpgyUYF7uWwP3VOtuRqpR24DlSV+cI4a2qUixL8IvGTs3TuFxeptHKxQKBgQC7GuTr62LA"
            + "31tozvhLAvMolDDmBLPtqJDCSqyW0RVDZh0vBFuGWc58BuDB2CZBKBaTWxQ1U7OTcBrtwwZ8IaVe"
            + "Va1c9DsqovUZsW3eySJTf0JU0uH5vm4xqRiRQ6TwBzCfg0mERrIi5DXE6Vh72lXjoLONdsmFZ5+H"
            + "cDZ2Go7qPwKBgQC5D0I6mmIVlBGCF8enralBC8vHxycrW+V440HD8Mby8J26W3yBYtSWROK9yywr"
            + "Ply4w2Xfy4zQUFOQ/ddYZ+1dnnKA6TPNckKOFYmxgAE1s5TVXwWGcLb0EpG5r9t0Dw56tE5zFUqU"
            + "k0hvYfJPkBc46ibsgcqqeiJ6tnDMZt7YLwKBgQCslm47P/DjwCPtVZyqdJofADLqucPOoQKGdaMl"
            + "qs9WUEbzK63RC93vgdiodd0zlOreGdFWL1Mh2PK+Bntg3RhRH+6+I3rAJXi4rnWOXzGOm4BwBeX0"
            + "HLhAjp3ewOrPjZJIUS3rGdsPXDpM3IGGHSvEwGNfRgc1SxRYNiXGY1EYuQKBgH89m5b5sXkOvt8J"
            + "BLEo+ZgMyUeKikcIv4XYE87qjZBamsiYwMmhr3PG13QR70OodE5ho3k11pMgt+SYdGmHw7A8EpTK"
            + "Q2D+L/7LlkoiLjLDUBFJbV4bv9+fqOzYmnZ5J8Z8lPgR6p6vif1zhgzokN8EOFEjiLqgkXZ4XKRe"
            + "EtjnAoGBAIl930kPslRtFSVTtBLLeyMgBZGsy/gIoT6J24vUVVgIAGApWf4QjBzLefyXhXBpWvAf"
            + "Avr4ZPdNOmwP+EHgLlvFg/QqtdohQAyDVHHbIduIq2SvHFN/FC7ki1hWemzXiNDHIc1oDIqB/AJ7"
            + "I79/OFNARFEb5fZ+TgnX3jf4di36";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private String baseUrl;
    private Shop shop;
    private PrivateKey privateKey;
    private byte[] png;

    /** Starts the server on a free port of 127.0.0.1 and returns its base URL ("http://127.0.0.1:PORT"). */
    public String start() throws Exception {
        privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        png = solidPng();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        shop = new Shop(baseUrl);
        http.createContext("/api/index.php", this::api);
        http.createContext("/img/", this::image);
        http.createContext("/wxshop/gt/StartCaptchaServlet.php", this::captcha);
        http.createContext("/wxshop/", Community::page);
        http.createContext("/download/", Home::apk);
        http.createContext("/HttpQuickProcess/submitMessageAll", this::sms);
        http.createContext("/kuaidi100/", this::kuaidi100);
        http.start();
        return baseUrl;
    }

    /**
     * Points the app's settings for its server and its SMS gateway at this server. ApiUrls reads them once,
     * when its class is loaded, so call this before.
     */
    public void useForApp() {
        System.setProperty(SERVER_PROPERTY, baseUrl);
        System.setProperty(SMS_PROPERTY, baseUrl);
        System.setProperty(KUAIDI100_PROPERTY, baseUrl + "/kuaidi100");
    }

    public Shop shop() {
        return shop;
    }

    /** Starts the shop's state again from its starting data, as a newly started server has it. */
    public void reset() throws Exception {
        shop = new Shop(baseUrl);
    }

    public void stop() {
        http.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery(), "UTF-8");
            String act = query.get("op") == null ? query.get("act") : query.get("act") + "." + query.get("op");
            Shop.Handler handler = shop.handler(act);
            if (handler == null) {
                System.err.println("shop server: no endpoint " + act);
                send(exchange, 404, "text/plain", ("no endpoint " + act).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = read(exchange);
            Reply reply;
            if (!body.isEmpty() && !signedByApp(body)) {
                reply = Reply.fail("签名验证失败");
            } else {
                JsonObject params = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
                synchronized (shop) {
                    reply = handler.handle(params);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The app (JsonParamModel) ends the body with ,"sign":"S" where S is Base64 of the RSA encryption, with
     * the public key, of the md5 of the body without that member.
     */
    private boolean signedByApp(String body) {
        int start = body.lastIndexOf(",\"sign\":\"");
        int end = start < 0 ? -1 : body.indexOf('"', start + 9);
        if (end < 0) {
            return false;
        }
        try {
            byte[] sign = rsa(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(body.substring(start + 9, end)));
            return new String(sign, StandardCharsets.UTF_8).equals(md5(body.substring(0, start) + body.substring(end + 1)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Compact ASCII JSON: {"statusCode":..,"statusMsg":..,"result":..,"timestamp":"..","sign":".."}. The sign
     * is Base64 of the RSA encryption, with the private key, of md5(result text + timestamp), the result text
     * cut from the body as ApiDecryptModel cuts it.
     */
    private String envelope(Reply reply) throws GeneralSecurityException {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String head = ascii("{\"statusCode\":" + reply.statusCode + ",\"statusMsg\":" + gson.toJson(reply.statusMsg)
                + ",\"result\":" + gson.toJson(reply.result) + ",\"timestamp\":\"" + timestamp + "\""
                + (reply.besides.size() == 0 ? "" : "," + gson.toJson(reply.besides).substring(1, gson.toJson(reply.besides).length() - 1)));
        String signed = resultText(head.substring(head.indexOf("\"result\":") + 9)) + timestamp;
        byte[] sign = rsa(Cipher.ENCRYPT_MODE, md5(signed).getBytes(StandardCharsets.UTF_8));
        return head + ",\"sign\":\"" + Base64.getEncoder().encodeToString(sign) + "\"}";
    }

    /** ApiDecryptModel.getStringBuffer: a bracketed value up to its matching bracket, else up to the first comma. */
    private static String resultText(String rest) {
        char open = rest.charAt(0);
        if (open == '[' || open == '{') {
            char close = open == '[' ? ']' : '}';
            int depth = 0;
            for (int i = 0; i < rest.length(); i++) {
                depth += rest.charAt(i) == open ? 1 : rest.charAt(i) == close ? -1 : 0;
                if (depth == 0) {
                    return rest.substring(0, i + 1);
                }
            }
            return rest;
        }
        int comma = rest.indexOf(',');
        return comma < 0 ? rest : rest.substring(0, comma);
    }

    /**
     * Writes every non-ASCII character, and every bracket inside a string, as a JSON unicode escape: the text is ASCII
     * (toAsciiEscaped leaves it as it is) and ApiDecryptModel's bracket count finds the end of the result.
     */
    private static String ascii(String json) {
        StringBuilder out = new StringBuilder();
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c >= 0x80 || inString && "[]{}".indexOf(c) >= 0) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
                if (c == '\\') {
                    out.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = !inString;
                }
            }
        }
        return out.toString();
    }

    /** Lowercase hex md5 of the text's bytes in the platform charset, as the app's Md5Util takes them. */
    private static String md5(String text) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private byte[] rsa(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, privateKey);
        return cipher.doFinal(data);
    }

    private void image(HttpExchange exchange) throws IOException {
        byte[] uploaded = shop.images.get(exchange.getRequestURI().getPath());
        send(exchange, 200, uploaded == null ? "image/png" : "image/jpeg", uploaded == null ? png : uploaded);
    }

    /** Geetest's first step, which the app asks of its own server: the bare JSON {gt, challenge, success}. */
    private void captcha(HttpExchange exchange) throws IOException {
        Reply reply;
        synchronized (shop) {
            reply = shop.handler("captcha.start").handle(new JsonObject());
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply.result).getBytes(StandardCharsets.UTF_8));
    }

    /** The GuoDu gateway: form fields DesMobile and Content (the text, URL-encoded in GBK); "03,ID" means sent. */
    private void sms(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(read(exchange), "UTF-8");
        String text = URLDecoder.decode(form.getOrDefault("Content", ""), "GBK");
        int id = shop.text(form.get("DesMobile"), text);
        send(exchange, 200, "text/plain; charset=utf-8", ("03," + id).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The courier-tracking service (kuaidi100) of GoodsDeliverActivity ("shop.kuaidi100"): /kuaidi100/OP?..
     * is answered by the handler "kuaidi100.OP" with its result as plain text or JSON, outside the envelope.
     */
    private void kuaidi100(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        form(exchange.getRequestURI().getRawQuery(), "UTF-8").forEach(params::addProperty);
        params.addProperty("service", baseUrl + "/kuaidi100");
        Shop.Handler handler = shop.handler("kuaidi100." + exchange.getRequestURI().getPath().substring("/kuaidi100/".length()));
        if (handler == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        com.google.gson.JsonElement result;
        synchronized (shop) {
            result = handler.handle(params).result;
        }
        send(exchange, 200, result.isJsonPrimitive() ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                (result.isJsonPrimitive() ? result.getAsString() : gson.toJson(result)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String text, String charset) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset));
        }
        return fields;
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] solidPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xDDDDDD));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
