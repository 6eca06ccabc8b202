/*
 * Item-click listener that MyPostAdapter calls for rows shown in MyPostFragment.
 */
package com.aw.fragment.account;

import android.view.View;

import com.app.adapter.MyPostAdapter;

class MyPostItemClickListener implements MyPostAdapter.OnItemClickListener {
    final MyPostFragment fragment;

    MyPostItemClickListener(MyPostFragment myPostFragment) {
        this.fragment = myPostFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        new WordDetailFragment();
    }
}
