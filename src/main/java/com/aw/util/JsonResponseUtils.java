/*
 * Reads statusCode and statusMsg from an xUtils response body parsed as a JSON object.
 */
package com.aw.util;

import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseUtils {
    /**
     * 判断网络请求返回状态是否正确
     *
     * @param response
     * @return
     */
    public static boolean isStatusOk(ResponseInfo<?> response) {
        String statusCode = "";
        try {
            // getString turns a numeric 200 into "200". A missing key or bad JSON leaves "", so
            // the check fails. response must be non-null here.
            statusCode = new JSONObject(response.result.toString()).getString("statusCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statusCode.equals("200");
    }

    /**
     * 获取服务器返回
     *
     * @param response
     * @return
     */
    public static String getResponseMessage(ResponseInfo<?> response) {
        String statusMsg = "";
        try {
            // A null response yields empty text.
            if (response != null)
                statusMsg = new JSONObject(response.result.toString()).getString("statusMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statusMsg;
    }
}
