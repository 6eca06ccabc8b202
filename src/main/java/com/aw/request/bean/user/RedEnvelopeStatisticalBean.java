/*
 * Serializable summary of three red packet counts for one member; the counts and the member id are
 * strings passed through unchanged.
 */
package com.aw.request.bean.user;

import java.io.Serializable;

/**红包信息
 * wait_redpacket_count  未使用,未过期红包
 * already_redpacket_count  已使用红包
 * bad_redpacket_count  已过期但还未使用
 */

public class RedEnvelopeStatisticalBean implements Serializable {

    private String member_id;
    /**
     * A count of "0" and a missing value (null) are different here, so check for null before
     * parsing. For example, "2", "1" and "0" add up to 3 only after Integer.parseInt is applied to
     * each.
     */
    private String wait_redpacket_count;
    private String already_redpacket_count;
    private String bad_redpacket_count;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getWait_redpacket_count() {
        return wait_redpacket_count;
    }

    public void setWait_redpacket_count(String wait_redpacket_count) {
        this.wait_redpacket_count = wait_redpacket_count;
    }

    public String getAlready_redpacket_count() {
        return already_redpacket_count;
    }

    public void setAlready_redpacket_count(String already_redpacket_count) {
        this.already_redpacket_count = already_redpacket_count;
    }

    public String getBad_redpacket_count() {
        return bad_redpacket_count;
    }

    public void setBad_redpacket_count(String bad_redpacket_count) {
        this.bad_redpacket_count = bad_redpacket_count;
    }

    /**
     * Prints all four fields quoted, so null values appear as 'null'.
     */
    @Override
    public String toString() {
        return "RedEnvelopeStatisticalBean{" +
                "member_id='" + member_id + '\'' +
                ", wait_redpacket_count='" + wait_redpacket_count + '\'' +
                ", already_redpacket_count='" + already_redpacket_count + '\'' +
                ", bad_redpacket_count='" + bad_redpacket_count + '\'' +
                '}';
    }
}
