/*
 * Opens the word detail screen for a tapped community row, passing that row's entry from the
 * fragment's show list.
 */
package com.aw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.adapter.CommunityShapeAdapter;
import com.aw.fragment.account.WordDetailActivity;

//点击进入WordDetailActivity
class CommunityItemListener implements CommunityShapeAdapter.OnCommunityItemListener {
    final CommunityFragment owner;
    CommunityItemListener(CommunityFragment communityFragment) {
        owner = communityFragment;
    }

    public void onItemClick(View view, int position) {
        Intent intent = new Intent(owner.context,
                WordDetailActivity.class);
        Bundle bundle = new Bundle();
        // The entry travels as a Serializable under communityInfoList; position must be within
        // showList or get throws.
        bundle.putSerializable("communityInfoList", owner.showList.get(position));
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }

    public void onItemLongClick(View view, int position) {
    }
}
