/*
 * Asks the server about an app update by posting the installed version name, then maps the reply
 * with the inherited gson onto a CheckAppUpdateBean that getCheckAppUpdate returns. If the reply
 * carries an encrypt_map array, that array is stored in two places. It is assigned to
 * AppConfig.hostList for the running process, and it is saved as a JSON array string in
 * SharedPrefs under encryptInterfaceListKey. getCheckAppUpdate returns null until parseJsonResult
 * has run.
 */
package com.aw.request.api.app;

import android.annotation.SuppressLint;
import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.app.CheckAppUpdateBean;
import com.aw.util.AppConfig;
import com.aw.util.PrefKeys;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查App更新情况
 */
public class ApiCheckAppUpdate extends HttpPostJsonRequestBase {

    /**
     * Set once in the constructor and sent as the only field, "version", of the JSON body.
     */
    private String versionName;

    private CheckAppUpdateBean checkAppUpdate;

    public ApiCheckAppUpdate(Context context, String versionName) {
        super(context);
        this.versionName = versionName;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("version", versionName);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "system&op=get_app_version_android";
    }

    @SuppressLint("NewApi")
    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0718 get_app_version_android检查App更新情况 查看得到的结果数据json：" + responseInfo);
        // Gson returns null for a null or empty response string, and that case goes to the else
        // branch below.
        checkAppUpdate = gson.fromJson(responseInfo, CheckAppUpdateBean.class);
        if (checkAppUpdate != null) {
            LogUtils.i("kz 0803 get_app_version_android检查App更新情况 解析checkAppUpdate.toString()：" + checkAppUpdate.toString());
            if (checkAppUpdate.getEncrypt_map() != null) {
                LogUtils.i("kz 0803 get_app_version_android检查App接口情况 解析checkAppUpdate.getEncrypt_map()：" + checkAppUpdate.getEncrypt_map().length);
                // Only a non-null map replaces hostList, so a reply without one leaves the
                // previous list and the saved preference as they were.
                AppConfig.hostList = checkAppUpdate.getEncrypt_map();
                //数组设置到SP中去
                try {
                    // The array is rebuilt as a JSONArray so the saved value is a JSON list
                    // string, e.g. ["a","b"]. If this block fails, the error is printed and
                    // skipped, and hostList keeps its new value while the preference does not
                    // change.
                    JSONArray jsonArray = new JSONArray();
                    String[] arrays = checkAppUpdate.getEncrypt_map();
                    for (String str : arrays) {
                        jsonArray.put(str);
                    }
                    LogUtils.i("kz 0803 检查App接口情况 还原checkAppUpdate.getEncrypt_map()：" + jsonArray.toString());
                    SharedPrefs.putString(context, PrefKeys.encryptInterfaceListKey, jsonArray.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            LogUtils.i("kz 0805 get_app_version_android checkAppUpdate = null");
        }
    }

    public CheckAppUpdateBean getCheckAppUpdate() {
        return checkAppUpdate;
    }
}
