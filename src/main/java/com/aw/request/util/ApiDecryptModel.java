/*
 * Decides whether an API reply must be signature-checked, and performs that check. isNeedDecrypt
 * extracts the act/op part of a URL and looks it up in two lists. validateServiceData rebuilds the
 * signed text from the raw JSON reply, hashes it together with the reply's timestamp, and compares
 * the hash with the RSA-decrypted sign. getStringBuffer cuts the result value out of the raw text
 * for that hash.
 */
package com.aw.request.util;

import android.content.Context;

import com.aw.request.response.JsonDataFormats;
import com.aw.util.AppConfig;
import com.aw.util.EncryptInterfaceHelper;
import com.aw.util.Md5Util;
import com.aw.util.SloganUtil;
import com.aw.util.rsa.RsaUtil;
import com.lidroid.xutils.util.LogUtils;

public class ApiDecryptModel {

    /**
     * Result by case: a URL without act= gives AppConfig.enableDebug; an act found in
     * apiMethodNames gives true; an act found in the encrypt interface list gives the opposite of
     * enableDebug; any other act gives enableDebug. Example: "...?act=member&op=info" becomes
     * "member.info" before the lookups.
     */
    public static boolean isNeedDecrypt(Context context, String url) {
        boolean isNeedEncrypt = true;
        if (url == null || !url.contains("act=")) {
            isNeedEncrypt = AppConfig.enableDebug;
        } else {
            int endIndex = url.length();
            int actStart = url.indexOf("act=");
            String actStr = url.substring(actStart, endIndex);
            actStr = actStr.replace("&op=", ".");
            actStr = actStr.replace("act=", "");
            //这些接口始终需要解密
            String[] alwaysDecryptList = AppConfig.apiMethodNames;
            // This list is checked first, so an entry that is in both lists yields true.
            for (String api : alwaysDecryptList) {
                if (api.equals(actStr)) {
                    return isNeedEncrypt;
                }
            }
            String[] encryptList = EncryptInterfaceHelper.getEncryptInterfaceList(context);
            for (String encryptModel : encryptList) {
                if (actStr.equals(encryptModel)) {
                    isNeedEncrypt = !AppConfig.enableDebug;
                    return isNeedEncrypt;
                }
            }
            isNeedEncrypt = AppConfig.enableDebug;
        }
        return isNeedEncrypt;
    }

    /**
     * @param jsonDataFormats 包含了返回数据的MD5的通用模型
     * @param returnJson      返回的json字符串
     * @return 返回验证成功还是失败
     */
    public static boolean validateServiceData(JsonDataFormats jsonDataFormats, String returnJson) {
        //获取服务器验证我的串 并进行解密
        try {
            String sign = RsaUtil.decrypt(jsonDataFormats.getSign());
            //接收服务器返回的数据
            int index = returnJson.indexOf("\"result\":");
            // If "result": is absent, indexOf gives -1 and substring throws, which the catch turns
            // into false.
            String result = returnJson.substring(index);
            String resu = result.substring("\"result\":".length());
            //一定要保证服务器返回的result 与本地计算 字符串无误
            StringBuffer signBuff = getStringBuffer(resu);
            String timestamp = jsonDataFormats.getTimestamp();

            // The hash input is the result text with the timestamp appended, escaped to ASCII
            // before MD5.
            String ascMsg = SloganUtil.toAsciiEscaped(signBuff.toString() + timestamp);
            String md5Msg = Md5Util.md5(ascMsg);
            if (md5Msg.equals(sign)) {
                LogUtils.i("wq 0803 客户端验证MD5通过");
                return true;
            } else {
                LogUtils.i("wq 0803 客户端验证MD5不通过");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("wq 0803 验证加密的失败");
        }
        return false;
    }

    /**
     * 截取result中返回的前缀
     *
     * @param result
     * @return
     */
    private static StringBuffer getStringBuffer(String result) {
        // Arrays and objects are copied up to the bracket that brings the nesting depth back to
        // zero, e.g. "[1,[2]],"x":0" gives "[1,[2]]". Anything else is cut at the first comma,
        // e.g. "5,"t":1" gives "5"; with no comma, substring(0, -1) throws and the whole remaining
        // text is used instead.
        StringBuffer signBuff = new StringBuffer();
        if (result.startsWith("[")) {
            int pairs = 0;
            int i = 0;
            for (; i < result.length(); i++) {
                char ch = result.charAt(i);
                signBuff.append(ch);
                if ('[' == ch)
                    pairs++;
                if (']' == ch) {
                    pairs--;
                }
                if (0 == pairs)
                    break;
            }
        } else if (result.startsWith("{")) {
            int pairs = 0;
            for (int i = 0; i < result.length(); i++) {
                char ch = result.charAt(i);
                signBuff.append(ch);
                if ('{' == ch) {
                    pairs++;
                }
                if ('}' == ch) {
                    pairs--;
                }
                if (0 == pairs) {
                    break;
                }
            }
        } else {
            try {
                int ind = result.indexOf(",");
                signBuff.append(result.substring(0, ind));
            } catch (Exception e) {
                e.printStackTrace();
                signBuff = new StringBuffer(result);
            }
        }
        return signBuff;
    }
}
