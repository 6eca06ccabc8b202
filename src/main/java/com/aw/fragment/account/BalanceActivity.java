/*
 * Hosts the balance pages and picks the first fragment from the launch intent. If a "balance"
 * extra is present, it goes straight to withdrawal; otherwise it shows the balance overview.
 */
package com.aw.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

/**
 * 我的余额: 余额与明细, 提现. 由 start 带着余额打开时直接进入提现页.
 */
public class BalanceActivity extends BaseActivity {

    @Override
    public String pageEventName() {
        return getResources().getString(R.string.dplus_balance_page_browse);
    }

    @Override
    public String pageTitle() {
        return getResources().getString(R.string.title_my_balance);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        if (getIntent().hasExtra("balance")) {
            WithdrawFragment withdrawFragment = new WithdrawFragment();
            // The whole extras bundle becomes the fragment's arguments, so WithdrawFragment
            // receives the "balance" value under the same key.
            withdrawFragment.setArguments(getIntent().getExtras());
            changeFragment(withdrawFragment, true);
        } else {
            changeFragment(new MyBalanceFragment(), true);
        }
    }

    public static void start(Context context, Double balance) {
        Intent intent = new Intent(context, BalanceActivity.class);
        // Unboxing a null balance throws a NullPointerException before the activity starts; the
        // value is stored as a primitive double.
        intent.putExtra("balance", balance.doubleValue());
        context.startActivity(intent);
    }
}
