/*
 * Hosts the wish list. Both page names come from the title_my_wish string, and onCreate sets the
 * activity_wish layout and then shows WishFragment through the base class changeFragment. The
 * click handler is empty.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.view.View;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

public class WishActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public String pageEventName() {
        return getResources().getString(R.string.title_my_wish);
    }

    @Override
    public String pageTitle() {
        return getResources().getString(R.string.title_my_wish);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish);
        changeFragment(new WishFragment(), true);
    }


    @Override
    public void onClick(View v) {
    }

}
