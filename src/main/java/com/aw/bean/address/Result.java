/*
 * One address record held as Strings, from ids and contact to province, city, area and street,
 * plus is_default. It implements Serializable with only String fields, so it can be written whole;
 * is_default is text, so callers must compare it as a string rather than as a boolean.
 */
package com.aw.bean.address;

import java.io.Serializable;

public class Result implements Serializable {

    private String address_id;
    private String member_id;
    private String true_name;
    private String tel_phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getTel_phone() {
        return tel_phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }
}
