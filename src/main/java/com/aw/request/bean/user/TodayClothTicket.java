/*
 * Holds a member id and the day's reward income and outcome as strings. Nothing here parses or
 * totals them, so a net figure means parsing both values and subtracting; for example, "8" and "3"
 * give 5.
 */
package com.aw.request.bean.user;

/**
 * 会员今日作品赚券
 */

public class TodayClothTicket {

    private String member_id;
    private String today_reward_income;
    private String today_reward_outcome;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getToday_reward_income() {
        return today_reward_income;
    }

    public void setToday_reward_income(String today_reward_income) {
        this.today_reward_income = today_reward_income;
    }

    public String getToday_reward_outcome() {
        return today_reward_outcome;
    }

    public void setToday_reward_outcome(String today_reward_outcome) {
        this.today_reward_outcome = today_reward_outcome;
    }

    /**
     * Prints the three fields quoted, so null values appear as 'null'.
     */
    @Override
    public String toString() {
        return "TodayClothTicket{" +
                "member_id='" + member_id + '\'' +
                ", today_reward_income='" + today_reward_income + '\'' +
                ", today_reward_outcome='" + today_reward_outcome + '\'' +
                '}';
    }
}
