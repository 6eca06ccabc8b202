/*
 * Holds the four TextViews of one RecyclerView row, found once by id when the holder is built, so
 * binding code can fill in balance, date, money and type name without repeated lookups.
 */
package com.aw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aw.R;

class BalanceVH extends RecyclerView.ViewHolder {
    public TextView tvLogBalance, tvLogDate, tvLogMoney, tvLogTypeName;

    public BalanceVH(View itemView) {
        super(itemView);
        tvLogBalance = (TextView) itemView.findViewById(R.id.tv_log_balance);
        tvLogDate = (TextView) itemView.findViewById(R.id.tv_log_date);
        tvLogMoney = (TextView) itemView.findViewById(R.id.tv_log_money);
        tvLogTypeName = (TextView) itemView.findViewById(R.id.tv_log_type_name);
    }
}
