/*
 * Holds the four text views of one log row: balance, date, money and type name. They are looked up
 * by id once, when the holder is created, so binding a row needs no further findViewById calls.
 */
package com.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aw.R;

class LogViewHolder extends RecyclerView.ViewHolder {
    public TextView balanceView;
    public TextView dateView;
    public TextView moneyView;
    public TextView typeView;

    public LogViewHolder(View view) {
        super(view);
        this.balanceView = (TextView) view.findViewById(R.id.tv_log_balance);
        this.dateView = (TextView) view.findViewById(R.id.tv_log_date);
        this.moneyView = (TextView) view.findViewById(R.id.tv_log_money);
        this.typeView = (TextView) view.findViewById(R.id.tv_log_type_name);
    }
}
