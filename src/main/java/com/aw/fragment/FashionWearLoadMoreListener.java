/*
 * Load-more hook installed by the fashion wear callback; each trigger requests the next page with
 * refresh false, so results are appended.
 */
package com.aw.fragment;

import com.aw.view.AnimRFRecyclerView;

class FashionWearLoadMoreListener implements AnimRFRecyclerView.OnLoadMoreListener {
    final FashionWearLoadCallback owner;
    FashionWearLoadMoreListener(FashionWearLoadCallback fashionWearLoadCallback) {
        owner = fashionWearLoadCallback;
    }
    public void onLoadMore() {
        owner.owner.loadData(false);
    }
}
