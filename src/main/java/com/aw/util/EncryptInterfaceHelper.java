/*
 * Supplies the interface-name list kept in AppConfig.hostList and loads it from shared preferences
 * only while that field is null. JsonParamModel reads the same preference key.
 */
package com.aw.util;

import android.content.Context;

import com.google.gson.Gson;

public class EncryptInterfaceHelper {

    public static String[] getEncryptInterfaceList(Context context) {
        if (AppConfig.hostList != null) {
            return AppConfig.hostList;
        } else {
            loadEncryptInterfaceList(context);
            return AppConfig.hostList;
        }
    }

    //从本地缓存装载加密接口列表到内存，缓存为空时使用默认列表并保存
    public static void loadEncryptInterfaceList(Context context) {
        String notLoginApiJson = AppConfig.notLoginApiJson;
        Gson gson = new Gson();
        try {
            String notLoginApi = SharedPrefs.getString(context, PrefKeys.encryptInterfaceListKey);
            // An empty store is seeded with the default JSON. A stored value that parses to null
            // or throws falls back to the default in memory without rewriting the store.
            if (notLoginApi == null || "".equals(notLoginApi)) {
                AppConfig.hostList = gson.fromJson(notLoginApiJson, String[].class);
                SharedPrefs.putString(context, PrefKeys.encryptInterfaceListKey, notLoginApiJson);
            } else {
                AppConfig.hostList = gson.fromJson(notLoginApi, String[].class);
            }
            if (AppConfig.hostList == null){
                AppConfig.hostList = gson.fromJson(notLoginApiJson, String[].class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.hostList = gson.fromJson(notLoginApiJson, String[].class);
        }
    }
}
