/*
 * Holds one red packet record as plain strings. One group covers the member (id, name, real name,
 * avatar, available count and grade). A detail group holds the state, add time, packet id, origin
 * and receiving member ids, order serial and id, and success time. Fields and accessors are
 * interleaved rather than grouped; each getter returns its field and each setter stores its
 * argument unchanged, with no parsing or checks.
 */
package com.aw.request.bean.user;

public class RedEnvelopeRecordBean {

    private String member_id;     //已领ag经销商ID
    private String member_name;   //经销商姓名
    private String member_truename;    //经销商真实姓名
    private String member_avatar;  //经销商头像
    /**
     * Stored as text even though it holds a count, so callers must parse it and handle null or
     * blank before comparing.
     */
    private String red_available_amount;  //经销商红包个数

    public String getRed_grade() {
        return red_grade;
    }

    public void setRed_grade(String red_grade) {
        this.red_grade = red_grade;
    }

    /**
     * Declared below its accessors; the order of field declarations has no effect on behaviour.
     */
    private String red_grade;      //会员等级


    /** 详情所需字段 **/
    private String red_state;
    private String red_add_time;
    private String redpacket_id;

    public String getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    /**
     * The origin and receiving member ids are separate fields, so they can differ within one
     * record.
     */
    private String red_origin_member_id;

    /**
     * The order serial and the order id are independent strings; nothing here ties one to the
     * other.
     */
    private String red_order_sn;
    private String red_order_id;
    private String red_success_time;
    private String red_receive_member_id;


    public String getRed_order_sn() {
        return red_order_sn;
    }

    public void setRed_order_sn(String red_order_sn) {
        this.red_order_sn = red_order_sn;
    }


    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getRed_origin_member_id() {
        return red_origin_member_id;
    }

    public void setRed_origin_member_id(String red_origin_member_id) {
        this.red_origin_member_id = red_origin_member_id;
    }

    public String getRed_available_amount() {
        return red_available_amount;
    }

    public void setRed_available_amount(String red_available_amount) {
        this.red_available_amount = red_available_amount;
    }

    public String getRed_order_id() {
        return red_order_id;
    }

    public void setRed_order_id(String red_order_id) {
        this.red_order_id = red_order_id;
    }

    public String getRed_add_time() {
        return red_add_time;
    }

    public void setRed_add_time(String red_add_time) {
        this.red_add_time = red_add_time;
    }

    public String getRed_state() {
        return red_state;
    }

    public void setRed_state(String red_state) {
        this.red_state = red_state;
    }

    public String getRed_success_time() {
        return red_success_time;
    }

    public void setRed_success_time(String red_success_time) {
        this.red_success_time = red_success_time;
    }

    public String getRed_receive_member_id() {
        return red_receive_member_id;
    }

    public void setRed_receive_member_id(String red_receive_member_id) {
        this.red_receive_member_id = red_receive_member_id;
    }
}
