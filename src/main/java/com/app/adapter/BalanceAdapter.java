/*
 * Shows balance log entries, one row per entry, with a type label, the amount, the time and the
 * balance after the entry. onCreateViewHolder inflates balance_log_layout into a LogViewHolder,
 * and onBindViewHolder converts the entry's type code into a Chinese label, then copies the
 * remaining fields as given. The log list is kept by reference, so changes to it need an adapter
 * notification.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aw.R;
import com.aw.bean.BalanceLogBean;

import java.util.ArrayList;

public class BalanceAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Same list object the caller passed; it is read on every bind and count.
     */
    private ArrayList<BalanceLogBean.ResultEntity> logs;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLogViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createLogViewHolder produces every holder this adapter uses.
        bindLogViewHolder((LogViewHolder) holder, position);
    }

    public BalanceAdapter(Context context, ArrayList<BalanceLogBean.ResultEntity> logs) {
        this.context = context;
        this.logs = logs;
    }

    public LogViewHolder createLogViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater is obtained from the stored context on each creation, and parent is used
        // only for layout params (attach is false).
        return new LogViewHolder(LayoutInflater.from(context).inflate(R.layout.balance_log_layout, parent, false));
    }

    public void bindLogViewHolder(LogViewHolder holder, int position) {
        // Maps lg_type to a label by exact, case-sensitive match. getLg_type() must be non-null
        // since equals is called on it. A type not listed here clears the label.
        if (logs.get(position).getLg_type().equals("order_pay")) {
            holder.typeView.setText("余额消费");
        } else if (logs.get(position).getLg_type().equals("cash_apply")) {
            holder.typeView.setText("余额提现");
        } else if (logs.get(position).getLg_type().equals("cash_del")) {
            holder.typeView.setText("取消提现");
        } else if (logs.get(position).getLg_type().equals("refund")) {
            holder.typeView.setText("退款");
        } else if (logs.get(position).getLg_type().equals("recharge")) {
            holder.typeView.setText("购买会员");
        } else if (logs.get(position).getLg_type().equals("order_cancel")) {
            holder.typeView.setText("取消订单");
        } else if (logs.get(position).getLg_type().equals("return_price")) {
            holder.typeView.setText("余额返现");
        } else if (logs.get(position).getLg_type().equals("order_freeze")) {
            holder.typeView.setText("余额冻结");
        } else {
            holder.typeView.setText("");
        }
        // Amount, time and balance are shown exactly as the entry's strings, with no formatting
        // here.
        holder.moneyView.setText(logs.get(position).getLg_av_amount());
        holder.dateView.setText(logs.get(position).getLg_add_time());
        holder.balanceView.setText(logs.get(position).getAvailable_predeposit());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, and an empty list shows no rows.
        return logs.size();
    }

}
