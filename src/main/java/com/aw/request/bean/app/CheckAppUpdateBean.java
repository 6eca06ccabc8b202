/*
 * Data holder for an app update check. It keeps the name, download address, version, package size,
 * description and three update flags, all as strings, plus a string array encrypt_map. Only
 * encrypt_map has a setter, and the other fields have getters alone.
 */
package com.aw.request.bean.app;

import java.util.Arrays;

public class CheckAppUpdateBean {
    private String app_name;
    private String download_url;
    /**
     * The flags are strings rather than booleans, so callers compare their text.
     */
    private String is_forced_updating;
    private String is_new;
    private String is_prompt_update;
    private String package_size;
    private String update_description;
    private String version;
    private String[] encrypt_map;

    public String[] getEncrypt_map() {
        return encrypt_map;
    }

    public void setEncrypt_map(String[] encrypt_map) {
        this.encrypt_map = encrypt_map;
    }
    public String getApp_name() {
        return app_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getIs_forced_updating() {
        return is_forced_updating;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getIs_prompt_update() {
        return is_prompt_update;
    }

    public String getPackage_size() {
        return package_size;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // encrypt_map goes through Arrays.toString so its elements are printed rather than the
        // array's identity, and a null array prints as null.
        return "CheckAppUpdateBean{" +
                "app_name='" + app_name + '\'' +
                ", download_url='" + download_url + '\'' +
                ", is_forced_updating='" + is_forced_updating + '\'' +
                ", is_new='" + is_new + '\'' +
                ", is_prompt_update='" + is_prompt_update + '\'' +
                ", package_size='" + package_size + '\'' +
                ", update_description='" + update_description + '\'' +
                ", version='" + version + '\'' +
                ", encrypt_map=" + Arrays.toString(encrypt_map) +
                '}';
    }
}
