/*
 * Prepares request JSON by adding a timestamp in seconds and a sign field. When isNeedEncrypt says
 * so, the sign is the RSA-encrypted MD5 of the JSON text that includes the timestamp but not the
 * sign; otherwise the sign keeps a fixed default. The encryption decision looks for an MD5 digest
 * of the act part of the URL in the interface list stored under encryptInterfaceListKey.
 */
package com.aw.request.util.json;

import android.content.Context;

import com.alibaba.sdk.android.util.Md5Utils;
import com.aw.util.AppConfig;
import com.aw.util.Md5Util;
import com.aw.util.PrefKeys;
import com.aw.util.SharedPrefs;
import com.aw.util.rsa.RsaUtil;
import com.lidroid.xutils.util.LogUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 封装json 如果本地加密就进行加密
 */
public class JsonParamModel {

    private final static String deviceType = "device_type";
    private final static String deviceValue = "android";
    private final static String timeKey = "timestamp";
    private final static String signKey = "sign";

    /**
     * 获取json字符串的值
     *
     * @param context
     * @param act
     * @param jsonParams
     * @return
     * @throws JSONException
     */
    public static String addEncryptParam(Context context, String act, String jsonParams) throws JSONException {
        LogUtils.i("wq 0718 访问参数json：" + jsonParams);
        JSONObject json = null;
        // jsonParams must be a JSON object string; anything else throws JSONException to the
        // caller.
        json = new JSONObject(jsonParams);
        json.put(timeKey, ((new Date()).getTime()) / 1000);
        String sendEncryptData = "wq";
        String result = json.toString();
        if (isNeedEncrypt(context, act)) {
            String md5 = Md5Util.md5(result);
            sendEncryptData = RsaUtil.encrypt(md5);
            LogUtils.i("wq 0801 访问参数md5:" + md5);
            LogUtils.i("wq 0801 访问参数sendEncryptData:" + sendEncryptData);
        }
        // Splices the sign in before the final closing brace, e.g. {"a":1} becomes
        // {"a":1,"sign":"X"}, so the hashed text is exactly the sent text minus its last
        // character.
        StringBuffer jsonBf = new StringBuffer(result.substring(0, result.length() - 1));
        jsonBf.append(",\"" + signKey + "\":\"" + sendEncryptData + "\"");
        jsonBf.append(result.substring(result.length() - 1));
        return jsonBf.toString();
    }

    /**
     * 根据本地保存的接口列表判断请求参数是否需要加密签名
     */
    private static boolean isNeedEncrypt(Context context, String url) {
        boolean isNeedEncrypt = true;
        // When enableCache is true, every act is treated as needing a sign. The later branches
        // therefore only run with enableCache false: they return false unless the digest is found,
        // in which case enableLogging decides.
        if (AppConfig.enableCache)
            return AppConfig.enableCache;
        if (url == null || !url.contains("act=")) {
            isNeedEncrypt = AppConfig.enableCache;
        } else {
            int endIndex = url.length();
            int actStart = url.indexOf("act=");
            String actStr = url.substring(actStart, endIndex);
            LogUtils.i("wq 0729 判断是否加密act:" + actStr);
            String dontEncryptAct = Md5Utils.md5Digest(actStr.getBytes());
            String encryptInterfaceList = SharedPrefs.getString(context, PrefKeys.encryptInterfaceListKey);
            if (encryptInterfaceList == null || encryptInterfaceList.equals("")) {
                isNeedEncrypt = AppConfig.enableCache;
            } else {
                if (encryptInterfaceList.contains(dontEncryptAct)) {
                    isNeedEncrypt = AppConfig.enableLogging;
                } else {
                    isNeedEncrypt = AppConfig.enableCache;
                }
            }
        }
        return isNeedEncrypt;
    }
}
