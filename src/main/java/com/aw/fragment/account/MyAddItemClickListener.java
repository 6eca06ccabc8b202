/*
 * Item-click listener that MyAddAdapter calls for rows shown in MyAddFragment.
 */
package com.aw.fragment.account;

import android.view.View;

import com.app.adapter.MyAddAdapter;

class MyAddItemClickListener implements MyAddAdapter.OnItemClickListener {
    final MyAddFragment fragment;

    MyAddItemClickListener(MyAddFragment myAddFragment) {
        this.fragment = myAddFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        new WordDetailFragment();
    }
}
