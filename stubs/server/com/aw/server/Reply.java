/*
 * Stands in for the shop backend's reply (part of ShopServer): what an endpoint answers, before ShopServer
 * wraps it in the envelope and signs it.
 */
package com.aw.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Reply {
    private static final Gson GSON = new Gson();

    final int statusCode;
    final String statusMsg;
    final JsonElement result;
    /** Keys that the reply carries at the top level, beside result (after timestamp). */
    final JsonObject besides = new JsonObject();

    private Reply(int statusCode, String statusMsg, JsonElement result) {
        this.statusCode = statusCode;
        this.statusMsg = statusMsg;
        this.result = result;
    }

    /** Success (200) with the result; an empty list is answered 400 "数据为空！", as the app expects. */
    static Reply ok(Object result) {
        JsonElement json = GSON.toJsonTree(result);
        if (json.isJsonArray() && json.getAsJsonArray().size() == 0) {
            return new Reply(400, "数据为空！", json);
        }
        return new Reply(200, "获取成功！", json);
    }

    /** Success (200) whose message is the answer, where the app reads statusMsg. */
    static Reply okSaying(String message) {
        return new Reply(200, message, new JsonArray());
    }

    /** A refusal (400) with the message the app shows. */
    static Reply fail(String message) {
        return new Reply(400, message, new JsonArray());
    }
}
